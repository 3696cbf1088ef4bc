/*
 * Lists the products of the category whose id, name and notes arrive as extras, and opens
 * Product_details for a tapped row. onCreate reads the user id, request URL and image base from
 * the application object, wires the back, cart and row taps, then starts GetProducts. GetProducts
 * posts a get_business_folderwise request keyed by the category id and replaces list with the
 * converted reply. onResume shows the size of Main_impl's getUser result in the badge and hides
 * the badge at zero.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.PicassoLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The products of a leaf category, with its name and notes. A tap opens the product's details.
 */
public class SectionBProduct extends AppCompatActivity {
    /**
     * id is the category id, sent as the request keyword and passed on as CatId. NameSpaceUrl is
     * the request URL. ImgPath is the prefix joined to each product image name.
     */
    String id, name, notes, UserId1, NameSpaceUrl, ImgPath;
    GlobalClass globalVariable;
    ArrayList<Product> list = new ArrayList<>();
    ListView lst_product;
    TextView tx_no_data, tx_cart_num;
    RelativeLayout cart_visible;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy's wrapper has to be attached here, before any view is inflated, so that
        // inflation goes through it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_bproduct);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        globalVariable = (GlobalClass) getApplicationContext();
        // Read once at creation; GetProducts sends these values even if they change later.
        UserId1 = globalVariable.GetUserId();
        NameSpaceUrl = globalVariable.GetImgPath();
        ImgPath = globalVariable.GetServerImg();

        Intent localIntent = getIntent();
        id = localIntent.getStringExtra("id");
        name = localIntent.getStringExtra("name");
        notes = localIntent.getStringExtra("notes");
        ((TextView) findViewById(R.id.tx_app_name)).setText(name);
        ((TextView) findViewById(R.id.tx_notes)).setText(notes);
        // The notes extra must be present, possibly "": a null here throws NullPointerException.
        // Empty notes hide the notes panel.
        findViewById(R.id.rel_notes).setVisibility(notes.equals("") ? View.GONE : View.VISIBLE);

        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        findViewById(R.id.rel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tx_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart with empty name and address fields and through_address "0".
                Intent go = new Intent(SectionBProduct.this, MyCart_Activity.class);
                go.putExtra("name", "");
                go.putExtra("address", "");
                go.putExtra("addressid", "");
                go.putExtra("pincode", "");
                go.putExtra("through_address", "0");
                startActivity(go);
            }
        });

        lst_product = (ListView) findViewById(R.id.lst_product);
        lst_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Intent i = new Intent(SectionBProduct.this, Product_details.class);
                // The row position indexes list directly; the adapter was built over that same
                // list.
                i.putExtra("ProId", list.get(position).getProductId());
                i.putExtra("CatId", id);
                i.putExtra("notes", notes);
                // The category's notes go along with the product, and the percentage is left
                // empty.
                i.putExtra("prcntage", "");
                startActivity(i);
            }
        });
        // Products are fetched once per onCreate; returning to the screen does not refetch them.
        new GetProducts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return, for example from the cart, so the
        // badge catches changes made elsewhere. A count of 3 shows "3"; a count of 0 hides the
        // badge.
        int count = new Main_impl(this).getUser().size();
        cart_visible.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tx_cart_num.setText(String.valueOf(count));
    }

    private class GetProducts extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            try {
                JSONObject options = new JSONObject();
                options.put("user_id", UserId1);
                options.put("row_offset", "0");
                // Requests rows from offset 0 up to 5000 in one call; there is no further paging.
                options.put("row_count", "5000");
                json.put("type", "get_business_folderwise");
                // The category id is sent as the keyword.
                json.put("keyword", id);
                json.put("options", options);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return GlobalClass.Callurl_med(NameSpaceUrl, json.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                list = Common.ConvertProductJsonToArray(result);
            } catch (JSONException e) {
                // A reply that fails to convert becomes an empty list, which shows the no-data
                // text.
                list = new ArrayList<>();
            }
            tx_no_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            // The adapter is built after list is reassigned, so it holds the list that the row
            // taps read.
            lst_product.setAdapter(new ProductAdapter());
        }
    }

    private class ProductAdapter extends ArrayAdapter<Product> {
        ProductAdapter() {
            // The resource id is 0 because getView inflates its own row layout.
            super(SectionBProduct.this, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SectionBProduct.this).inflate(R.layout.single_section_product, parent, false);
            }
            Product row = list.get(position);
            ((TextView) convertView.findViewById(R.id.txt_prdct_name)).setText(row.getProductName());
            ((TextView) convertView.findViewById(R.id.txt_prdct_price)).setText("₹ " + row.getDiscount());
            // Only the first image is shown; with no images, no load is started.
            if (row.getImg().size() > 0) {
                // The URL is the server image base plus the stored name, for example base +
                // "p1.jpg".
                PicassoLoader.loadImage(SectionBProduct.this, (ImageView) convertView.findViewById(R.id.img_product), ImgPath + row.getImg().get(0));
            }
            return convertView;
        }
    }
}
