/*
 * Lists the signed-in user's favourite products. onCreate wires the list and opens NewLogin when
 * no user id is set, and onResume fetches the favourites in the background only once a user id
 * exists. Because onResume runs again when the user comes back from login, a fresh sign-in leads
 * straight to a load. The fetched list is read by both the adapter and the click handler, so a tap
 * opens Product_details for the row it hit.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.FavouriteModel;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.PicassoLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's favourite products; a tap opens a product's details. Without a user the
 * login opens first.
 */
public class MyFavourite extends AppCompatActivity {
    GlobalClass globalVariable;
    ArrayList<FavouriteModel> list = new ArrayList<>();
    ListView lst_favourite;
    TextView tx_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourite);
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
        lst_favourite = (ListView) findViewById(R.id.lst_favourite);
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        lst_favourite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MyFavourite.this, Product_details.class);
                // Only the product id comes from the row; the category id, notes and prcntage
                // extras are passed as fixed values.
                i.putExtra("ProId", list.get(position).getProductId());
                i.putExtra("CatId", "0");
                i.putExtra("notes", "");
                i.putExtra("prcntage", "");
                startActivity(i);
            }
        });
        // A user id of one character or fewer counts as no user. The screen does not finish, so it
        // stays behind the login.
        if (globalVariable.GetUserId().length() <= 1) {
            startActivity(new Intent(this, NewLogin.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same length test as onCreate and repeats it on every resume, so the list
        // reloads each time the screen returns to the front.
        if (globalVariable.GetUserId().length() > 1) {
            new GetFavourites().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private class GetFavourites extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", "get_favourite_products");
                json.put("user_id", globalVariable.GetUserId());
                // Asks for at most 500 favourites starting at row 0; any beyond that are not
                // requested.
                json.put("options", new JSONObject().put("row_offset", "0").put("row_count", "500"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return GlobalClass.Callurl_med(globalVariable.GetImgPath(), json.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                list = Common.ConvertMyFavouriteJsonToArray(result);
            } catch (JSONException e) {
                // A parse error gives an empty list, so the no-data text shows instead of earlier
                // rows.
                list = new ArrayList<>();
            }
            tx_no_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            // The adapter is rebuilt after each load because it keeps the list reference passed to
            // its constructor.
            lst_favourite.setAdapter(new FavouriteAdapter());
        }
    }

    private class FavouriteAdapter extends ArrayAdapter<FavouriteModel> {
        FavouriteAdapter() {
            super(MyFavourite.this, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MyFavourite.this).inflate(R.layout.single_section_product, parent, false);
            }
            FavouriteModel row = list.get(position);
            ((TextView) convertView.findViewById(R.id.txt_prdct_name)).setText(row.getProductName());
            ((TextView) convertView.findViewById(R.id.txt_prdct_price)).setText("₹ " + row.getDiscount());
            // An image is loaded only when the product has at least one, and then only the first,
            // prefixed by the server image path.
            if (row.getImg().size() > 0) {
                PicassoLoader.loadImage(MyFavourite.this, (ImageView) convertView.findViewById(R.id.img_product), globalVariable.GetServerImg() + row.getImg().get(0));
            }
            return convertView;
        }
    }
}
