/*
 * Lists the signed-in user's past orders and opens the confirmation screen for a tapped one.
 * onCreate sends a missing user to NewLogin, and onResume reloads the orders whenever a user id is
 * set. On a tap, the order's total is put into GlobalClass first; confirmation then reshapes the
 * OrderData into the JSON that Place_Order receives as its data extra.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.OrderData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product_LIST;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's orders with date, total, status and items; a tap opens the order's
 * confirmation. Without a user the login opens first.
 */
public class MyOrders extends AppCompatActivity {
    GlobalClass globalVariable;
    ArrayList<OrderData> list = new ArrayList<>();
    ListView lst_orders;
    TextView tx_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        globalVariable = (GlobalClass) getApplicationContext();
        lst_orders = (ListView) findViewById(R.id.lst_orders);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        lst_orders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The confirmation shows the total that GlobalClass holds: this order's.
                    globalVariable.SetTotalamount(list.get(position).getTotal_Amount());
                    Intent i = new Intent(MyOrders.this, Place_Order.class);
                    // confirmation can throw JSONException. In that case the catch below only
                    // prints it and no screen opens, though the total set above stays in
                    // GlobalClass.
                    i.putExtra("data", confirmation(list.get(position)).toString());
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // A user id of at most one character means no user, and the login opens on top of this
        // screen.
        if (globalVariable.GetUserId().length() <= 1) {
            startActivity(new Intent(this, NewLogin.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from login or from an order's confirmation
        // refreshes the list.
        if (globalVariable.GetUserId().length() > 1) {
            new GetOrders().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** The order in the form the confirmation screen reads. */
    static JSONObject confirmation(OrderData order) throws JSONException {
        // Builds one entry per product. An item with no images gets an empty image string, which
        // avoids calling get(0) on an empty list.
        JSONArray info = new JSONArray();
        for (Product_LIST item : order.getProducts()) {
            info.put(new JSONObject()
                    .put("image", item.getImg().size() > 0 ? item.getImg().get(0) : "")
                    .put("ID", item.getProduct_id())
                    .put("Quantity", item.getQuantity())
                    .put("Price", item.getPrice())
                    .put("variant_name", item.getVariant_name())
                    .put("Product_name", item.getProduct_name()));
        }
        // Total_items counts product entries, not units: an order of 3 panels and 1 battery gives
        // "2". The name, address and phone are nested under a single address object.
        return new JSONObject()
                .put("Total_items", String.valueOf(order.getProducts().size()))
                .put("Order_Date", order.getOrder_Date())
                .put("status", order.getCurrent_status())
                .put("address", new JSONObject().put("name", order.getAd_name())
                        .put("address", order.getAd_adrss()).put("phone", order.getAd_phone()))
                .put("info", info);
    }

    private class GetOrders extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", "get_my_orders");
                json.put("user_id", globalVariable.GetUserId());
                // Asks for at most 500 orders starting at row 0.
                json.put("options", new JSONObject().put("row_offset", "0").put("row_count", "500"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return GlobalClass.Callurl_med(globalVariable.GetImgPath(), json.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                list = Common.ConvertMyOrdersJsonToArray(result);
            } catch (JSONException e) {
                // A parse error gives an empty list, so the no-data text shows.
                list = new ArrayList<>();
            }
            tx_no_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            // A fresh adapter is needed because list now refers to the parsed result, not the list
            // the previous adapter was built over.
            lst_orders.setAdapter(new OrderAdapter());
        }
    }

    private class OrderAdapter extends ArrayAdapter<OrderData> {
        OrderAdapter() {
            super(MyOrders.this, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A view is inflated only when no recycled one is offered. All five texts of a
                // recycled view are overwritten below, so no row keeps another order's data.
                convertView = LayoutInflater.from(MyOrders.this).inflate(R.layout.single_my_order, parent, false);
            }
            OrderData row = list.get(position);
            // Builds one line per product as name x quantity, e.g. "Panel x 2\nBattery x 1\n"; the
            // trim below drops the last newline.
            StringBuilder items = new StringBuilder();
            for (Product_LIST item : row.getProducts()) {
                items.append(item.getProduct_name()).append(" x ").append(item.getQuantity()).append("\n");
            }
            ((TextView) convertView.findViewById(R.id.tx_order_id)).setText("Order " + row.getOrder_ID());
            ((TextView) convertView.findViewById(R.id.tx_order_date)).setText(row.getOrder_Date());
            ((TextView) convertView.findViewById(R.id.tx_total)).setText("₹ " + row.getTotal_Amount());
            ((TextView) convertView.findViewById(R.id.tx_status)).setText(row.getCurrent_status());
            ((TextView) convertView.findViewById(R.id.tx_items)).setText(items.toString().trim());
            return convertView;
        }
    }
}
