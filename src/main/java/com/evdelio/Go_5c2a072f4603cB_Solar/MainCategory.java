package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
 * The home: stores the server settings, then shows the top-level categories as a grid.
 */
public class MainCategory extends AppCompatActivity {
    GlobalClass globalVariable;
    String NameSpaceUrl, ImgPath;
    TextView tx_app_name, tx_no_data;
    GridView lst_layer;
    ArrayList<CategoryDatas> list = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        globalVariable = (GlobalClass) getApplicationContext();
        globalVariable.SetImgPath(getString(R.string.server_url));
        globalVariable.SetServerImg(getString(R.string.image_server));
        globalVariable.SetServarUrl(getString(R.string.image_server));
        NameSpaceUrl = globalVariable.GetImgPath();
        ImgPath = globalVariable.GetServerImg();

        tx_app_name = (TextView) findViewById(R.id.tx_app_name);
        tx_app_name.setTypeface(Common.MyFont2(getAssets()));
        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        lst_layer = (GridView) findViewById(R.id.lst_layer);

        new Getwebservice().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class Getwebservice extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JSONObject mainObject = new JSONObject();
            try {
                JSONObject data = new JSONObject();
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
            lst_layer.setAdapter(new CategoryAdapter());
        }
    }

    private class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MainCategory.this).inflate(R.layout.single_cat_layer2, parent, false);
            }
            CategoryDatas row_pos = list.get(position);
            ((TextView) convertView.findViewById(R.id.tx_name)).setText(row_pos.getCategory_name());
            Picasso.with(getApplicationContext()).load(ImgPath + row_pos.getImage_path())
                    .placeholder(R.drawable.holder).into((ImageView) convertView.findViewById(R.id.imgvw));
            return convertView;
        }
    }
}
