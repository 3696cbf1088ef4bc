/*
 * Starts the home screen by copying the server addresses and the qty_status value from string
 * resources into the shared GlobalClass. It then fetches the first level of product categories on
 * a background thread and shows them in a grid. The fetched categories live in the field list,
 * which both the grid adapter and the click handler index by position, so a tap opens Layer2 for
 * exactly the category drawn in that cell. The options menu maps each item to another screen and
 * gives every one the same through_address extra.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.CategoryDatas;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The home: stores the server settings, then shows the top-level categories as a grid. A category
 * opens its sub-levels; the menu opens the other screens.
 */
public class MainCategory extends AppCompatActivity {
    GlobalClass globalVariable;
    String NameSpaceUrl, ImgPath;
    TextView tx_app_name, tx_no_data;
    GridView lst_layer;
    /**
     * Starts empty so the grid and the no-data check have a list before the fetch returns;
     * onPostExecute replaces it.
     */
    ArrayList<CategoryDatas> list = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so that library's font settings apply to this
        // screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        globalVariable = (GlobalClass) getApplicationContext();
        // These setters must run before the two getters below. NameSpaceUrl receives the request
        // address, and ImgPath receives the image prefix that CategoryAdapter puts in front of
        // each image_path.
        globalVariable.SetImgPath(getString(R.string.server_url));
        globalVariable.SetServerImg(getString(R.string.image_server));
        globalVariable.SetServarUrl(getString(R.string.image_server));
        globalVariable.SetQtyStatus(getString(R.string.qty_status));
        NameSpaceUrl = globalVariable.GetImgPath();
        ImgPath = globalVariable.GetServerImg();

        tx_app_name = (TextView) findViewById(R.id.tx_app_name);
        tx_app_name.setTypeface(Common.MyFont2(getAssets()));
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        lst_layer = (GridView) findViewById(R.id.lst_layer);
        // A cell's position is used as an index into list, which is valid because CategoryAdapter
        // was built over that same list in onPostExecute.
        lst_layer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent int1 = new Intent(MainCategory.this, Layer2.class);
                int1.putExtra("id", list.get(position).getId());
                int1.putExtra("name", list.get(position).getCategory_name());
                int1.putExtra("tag", "0");
                int1.putExtra("notes", list.get(position).getNotes());
                startActivity(int1);
            }
        });

        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        new Getwebservice().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent go;
        // Each handled case only prepares its Intent and breaks. The shared tail then adds
        // through_address "0" and starts the Intent, so a new menu case must assign go and break
        // rather than return.
        switch (item.getItemId()) {
            case R.id.action_search:
                go = new Intent(this, SearchActivity.class);
                break;
            case R.id.action_cart:
                // The cart opens with name, address, addressid and pincode present but blank.
                go = new Intent(this, MyCart_Activity.class);
                go.putExtra("name", "");
                go.putExtra("address", "");
                go.putExtra("addressid", "");
                go.putExtra("pincode", "");
                break;
            case R.id.action_cleaning:
                go = new Intent(this, CleaningOrderActivity.class);
                break;
            case R.id.action_repairing:
                go = new Intent(this, RepairingActivity.class);
                break;
            case R.id.action_water_heater:
                go = new Intent(this, Water_heater_repairing_Activity.class);
                break;
            case R.id.action_health_checkup:
                go = new Intent(this, HealthCheckupActivity.class);
                break;
            case R.id.action_new_installation:
                go = new Intent(this, NewInstallationActivity.class);
                break;
            case R.id.action_my_orders:
                go = new Intent(this, MyOrders.class);
                break;
            case R.id.action_my_favourites:
                go = new Intent(this, MyFavourite.class);
                break;
            case R.id.action_share:
                go = new Intent(this, SharePage.class);
                break;
            case R.id.action_price_help:
                go = new Intent(this, PriceHelp.class);
                break;
            case R.id.action_product_image:
                go = new Intent(this, Product_image.class);
                break;
            default:
                // Unhandled items go to the superclass and skip the tail, so go is never used
                // unassigned.
                return super.onOptionsItemSelected(item);
        }
        go.putExtra("through_address", "0");
        startActivity(go);
        return true;
    }

    private class Getwebservice extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JSONObject mainObject = new JSONObject();
            try {
                JSONObject data = new JSONObject();
                // Asks for level 1 under category_id 0, up to 5000 rows starting at row 0.
                data.put("level", "1");
                data.put("category_id", "0");
                data.put("row_offset", "0");
                data.put("row_count", "5000");
                mainObject.put("type", "get_product_category");
                mainObject.put("category", "levelwise");
                mainObject.put("options", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(mainObject));
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                list = Common.ConvertCategoryJsonToArrays(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tx_no_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            // A new adapter is made on every load because ArrayAdapter keeps the list reference it
            // was given, and list may now refer to a different object.
            lst_layer.setAdapter(new CategoryAdapter());
        }
    }

    private class CategoryAdapter extends ArrayAdapter<CategoryDatas> {
        CategoryAdapter() {
            super(MainCategory.this, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MainCategory.this).inflate(R.layout.single_cat_layer2, parent, false);
            }
            CategoryDatas row_pos = list.get(position);
            ((TextView) convertView.findViewById(R.id.tx_name)).setText(row_pos.getCategory_name());
            // The image URL is ImgPath followed by the row's image_path; Picasso shows the holder
            // drawable until the image loads.
            Picasso.with(getApplicationContext()).load(ImgPath + row_pos.getImage_path())
                    .placeholder(R.drawable.holder).into((ImageView) convertView.findViewById(R.id.imgvw));
            return convertView;
        }
    }
}
