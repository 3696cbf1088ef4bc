/*
 * Shows an order confirmation built from a JSON string passed in the "data" intent extra. onCreate
 * puts the order date, item count, status and delivery address into header views, turns each
 * "info" array element into an info row via GetInfoFromJObject, and lists the rows through the
 * inner PlaceAdapter. The total and server paths come from GlobalClass, not the JSON, and the
 * static ImgPath must be set from it before rows are built. Tapping a row opens Product_details,
 * the menu opens the cart or favourites, and back goes to MainCategory.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.PlaceOrderget_set;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.info;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.PicassoLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Place_Order extends AppCompatActivity {

    TextView tx_order_on;
    TextView tx_item;
    TextView tx_total_amnt;
    TextView tx_pymnt_mode;
    TextView tx_name;
    TextView tx_addrss;
    TextView tx_numbr;
    TextView tx_status;

    Button btn_my_order;
    ListView lst_order;


    /**
     * Raw order JSON from the "data" extra, parsed once in onCreate.
     */
    String OrderJsonResponse;

    /**
     * Filled in key order inside the try block, so a missing key leaves that field and every later
     * one null.
     */
    String orderon,items,total,total_amnt, name, address, number, status;

    GlobalClass globalVariable;


    String NameSpaceUrl,ServerUrl;

    /**
     * Appended to only by SetData; the list view is fed from a separate list built in onCreate.
     */
    ArrayList<info> list = new ArrayList<>();



    PlaceOrderget_set arraylist;

    PlaceAdapter adapter;

    /**
     * Static so the static GetInfoFromJObject can prefix image names with it; it is shared by all
     * instances and holds the value from the latest onCreate.
     */
    static String ImgPath;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_place__order);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the overridden onBackPressed, so the toolbar arrow also lands on
                // MainCategory.
                onBackPressed();
            }
        });

        tx_order_on= (TextView) findViewById(R.id.tx_order_on);
        tx_item= (TextView) findViewById(R.id.tx_item);
        tx_total_amnt= (TextView) findViewById(R.id.tx_total_amnt);
        tx_pymnt_mode= (TextView) findViewById(R.id.tx_pymnt_mode);
        tx_name= (TextView) findViewById(R.id.tx_name);
        tx_addrss= (TextView) findViewById(R.id.tx_addrss);
        tx_numbr= (TextView) findViewById(R.id.tx_numbr);
        tx_status= (TextView) findViewById(R.id.tx_status);

        btn_my_order= (Button) findViewById(R.id.btn_my_order);

        lst_order= (ListView) findViewById(R.id.lst_order);


        globalVariable = (GlobalClass) getApplicationContext();
        // The total is concatenated as-is after the rupee sign, so whatever String.valueOf
        // produces is what the user sees.
        total= String.valueOf(globalVariable.GetTotalamount());
        NameSpaceUrl=globalVariable. GetImgPath();
        ServerUrl=globalVariable.GetServarUrl();
        // Must run before the parsing below, because each row's image URL is built from ImgPath.
        ImgPath=globalVariable.GetServerImg();

        tx_total_amnt.setText("₹ "+total);


        btn_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Place_Order.this,MyOrders.class));

            }
        });

        OrderJsonResponse=getIntent().getStringExtra("data");

        try {
            // Any missing key or wrong type throws JSONException; if that happens before the
            // adapter is set, the list stays empty.
            JSONObject jObj_Main= new JSONObject(OrderJsonResponse);

            items = jObj_Main.getString("Total_items");
            orderon = jObj_Main.getString("Order_Date");
            status = jObj_Main.getString("status");

            JSONObject jObj_address= jObj_Main.getJSONObject("address");

            name = jObj_address.getString("name");
            address = jObj_address.getString("address");
            number = jObj_address.getString("phone");

            JSONArray jar_info= jObj_Main.getJSONArray("info");

            ArrayList<info>PlaceOrderSetterArray = new ArrayList<info>();

            // Rows keep the array order; an array of three objects gives adapter positions 0 to 2.
            for (int i=0; i<jar_info.length();i++)
            {
                JSONObject item = jar_info.getJSONObject(i);
                PlaceOrderSetterArray.add(GetInfoFromJObject(item));
            }

            adapter = new PlaceAdapter(this, PlaceOrderSetterArray);

            lst_order.setAdapter(adapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set outside the try so values parsed before a failure are still shown.
        tx_item.setText(items);
        tx_name.setText(name);

        tx_addrss.setText(address);

        tx_numbr.setText(number);
        tx_order_on.setText(orderon);
        tx_status.setText(status);

        // The payment mode is fixed text, not read from the JSON.
        tx_pymnt_mode.setText("Cash On Delivery");

        lst_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(Place_Order.this,Product_details.class);
                // The clicked row's product id is sent with a category of "0" and empty notes and
                // percentage.
                i.putExtra("ProId",((info) adapter.getItem(position)).getId());
                i.putExtra("CatId", "0");
                i.putExtra("notes", "");
                i.putExtra("prcntage", "");
                startActivity(i);

            }
        });


    }

    /**
     * Each of the six keys is required, and a missing one throws and aborts the whole parse in
     * onCreate; the image is ImgPath followed by the image value with no separator added, so "p/"
     * plus "a.jpg" gives "p/a.jpg".
     */
    public static info GetInfoFromJObject(JSONObject item) throws JSONException {
        return new info(ImgPath+item.getString("image"),item.getString("ID"),item.getString("Quantity"),item.getString("Price"),item.getString("variant_name"),item.getString("Product_name"));
    }


    @Override
    public void onBackPressed() {

        // Opens MainCategory and finishes this activity instead of returning to the screen that
        // started it.
        startActivity(new Intent(Place_Order.this,MainCategory.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.place_ordr_cart, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.action_shoping_cart)
        {
            // Opens the cart with blank address extras and through_address "0".
            Intent i = new Intent(Place_Order.this,MyCart_Activity.class);
            i.putExtra("name", "");
            i.putExtra("address", "");
            i.putExtra("addressid", "");
            i.putExtra("pincode", "");
            i.putExtra("through_address", "0");
            startActivity(i);
        }
        else if (id == R.id.action_favrt)
        {
            Intent i = new Intent(Place_Order.this,MyFavourite.class);
            startActivity(i);
        }

        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    void SetData(PlaceOrderget_set responce)
    {
        list.addAll(responce.getInfos());


    }

    /**
     * Holds the caller's list by reference; getItem and getCount read it directly.
     */
    public class PlaceAdapter extends BaseAdapter{

        Context context;
        ArrayList<info> rowItems2;

        public PlaceAdapter(Context context, ArrayList<info> items) {
            this.context = context;
            this.rowItems2 = items;
        }

        @Override
        public int getCount() {
            return rowItems2.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems2.get(position);
        }

        @Override
        public long getItemId(int position) {
            // ArrayList.indexOf returns the first element equal to the one at position, so rows
            // equal by equals() share the id of the first.
            return rowItems2.indexOf(getItem(position));
        }

        /* private view holder class */
        private class ViewHolder {


            public TextView tx_order_id;
            public TextView tx_total_price;
            public TextView tx_qty;
            public TextView tx_name;
            public ImageView img_plce;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row already carries its ViewHolder in its tag, so the findViewById
            // lookups run only when a row is first inflated.
            if (convertView == null) {
                // Inflated without a parent, so the list view supplies the layout params.
                convertView = mInflater.inflate(R.layout.single_place_order, null);
                holder = new ViewHolder();

                holder.tx_order_id = (TextView) convertView.findViewById(R.id.tx_order_id);
                holder.tx_total_price = (TextView) convertView.findViewById(R.id.tx_total_price);
                holder.tx_qty = (TextView) convertView.findViewById(R.id.tx_qty);
                holder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
                holder.img_plce = (ImageView)convertView.findViewById(R.id.img_plce);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            info rowItem2 = (info) getItem(position);


            holder.tx_order_id .setText(rowItem2.getId());
            holder.tx_total_price .setText("₹ "+rowItem2.getPrice());
            holder.tx_qty .setText(rowItem2.getQty());
            // getProduct_name() "A" and getName() "B" show as "A/B".
            holder.tx_name .setText(rowItem2.getProduct_name()+"/"+rowItem2.getName());

            // The URL is the ImgPath-prefixed value built in GetInfoFromJObject.
            PicassoLoader.loadImage(context, holder.img_plce, rowItem2.getImage());

            return convertView;
        }

    }

}
