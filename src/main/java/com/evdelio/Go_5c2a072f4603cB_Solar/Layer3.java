/*
 * Shows one level of product categories in a grid for the category id passed in the launching
 * intent, and opens SectionBProduct for a tapped cell. onCreate reads user and server settings
 * from the application object, wires the toolbar buttons, shows the cart count from Main_impl,
 * then calls attemptCategories, which starts Getwebservice only when a connected network is
 * reported. The task sends a level-3 request off the UI thread and, back on it, parses the reply
 * into list and binds it through the layer2 adapter, whose cells take their image base from
 * ImgPath. onResume re-reads the cart so the badge follows changes made on other screens.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.CategoryDatas;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Layer3 extends AppCompatActivity {

    /**
     * Static, so every Layer3 instance shares it; each Getwebservice run replaces it in
     * onPreExecute and dismisses it in onPostExecute.
     */
    public static ProgressDialog progressDialog;
    public static String url = "https://www.shop.example/";
    GlobalClass globalVariable;
    layer2 adapter;
    android.app.Dialog dialog;
    GridView lst_layer;
    /**
     * Rows shown in the grid; onPostExecute replaces this list, and the item-click handler indexes
     * into it by grid position, so it must be the same list the adapter was built with.
     */
    ArrayList<CategoryDatas> list = new ArrayList<>();
    String CategoryJsonResponse;
    Main_impl impl;
    String feedback;
    String UserId1, NameSpaceUrl, ServerUrl, ImgPath;
    //upload img
    String SERVER_URL = "https://shop.example/image_upload_api.php";
    EditText edt_feedback;
    TextView prodcttool_bar, tx_cart_num, tx_notes, tx_app_name, tx_no_data;
    ImageView tx_cart, et_home, img_popup, img_minimize;
    RelativeLayout cart_visible, rel_notes, rel_search, rel_back, rel_attach, rel_click, rel_enter;
    String id, name, tag;
    String notes = "";

    private static final int CAMERA_REQUEST = 1888;
    String fimage = "";
    String TempImageName = "";
    Uri outputFileUri;
    private static final int SELECT_PICTURE = 1;
    String finalpath;
    private static String mResult = "";

    String uploadfileimg, finalimgpath, finalimage;


    String datebirth, img_pro;
    String imagestring, imagename;
    String response_str;
    String easytext = "";
    String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    String[] permissionsTitle = {"Camera", "Storage", "Memory"};

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layer3);
        // Status bar colouring needs API 21; older devices keep the system default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The application object must be a GlobalClass or this cast throws; ImgPath is later used
        // by the adapter and NameSpaceUrl by the web request.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        TempImageName = String.valueOf(globalVariable.GetImageType());
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();

        prodcttool_bar = (TextView) findViewById(R.id.prodcttool_bar);

        lst_layer = (GridView) findViewById(R.id.lst_layer);

        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);

        rel_notes = (RelativeLayout) findViewById(R.id.rel_notes);
        tx_notes = (TextView) findViewById(R.id.tx_notes);
        rel_search = (RelativeLayout) findViewById(R.id.rel_search);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);

        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        tx_app_name = (TextView) findViewById(R.id.tx_app_name);
        tx_app_name.setTypeface(Common.MyFont2(getAssets()));


        rel_search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Layer3.this, SearchActivity.class));
            }
        });

        rel_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // id is sent in the category request, name titles the screen, and tag is forwarded
        // unchanged to the product screen.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        tag = intent.getStringExtra("tag");
        notes = intent.getStringExtra("notes");

        tx_app_name.setText(name);

        // Empty notes hide the notes panel; any other text is shown in it.
        if (!notes.equals("")) {
            rel_notes.setVisibility(View.VISIBLE);
            tx_notes.setText(notes);
        } else {
            rel_notes.setVisibility(View.GONE);
        }

        impl = new Main_impl(Layer3.this);
        // Only the size of the cart rows is used here: it fills the badge and hides the cart icon
        // when zero.
        listcart = impl.getUser();

        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }

        tx_cart_num.setText(String.valueOf(listcart.size()));

        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Layer3.this, MyCart_Activity.class);
                intent.putExtra("name", "");
                intent.putExtra("address", "");
                intent.putExtra("addressid", "");
                intent.putExtra("pincode", "");
                intent.putExtra("through_address", "0");
                startActivity(intent);
            }
        });


        // Drops the last character of name for the toolbar title, for example "Panels" becomes
        // "Panel".
        String productname1 = name.substring(0, name.length() - 1);
        prodcttool_bar.setText(productname1);

        // Loading starts only after every view and listener above is set, because onPostExecute
        // writes to tx_no_data and lst_layer.
        attemptCategories();

        lst_layer.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, int position, long id) {

                // Each cell opens SectionBProduct with that row's id, name and notes, the current
                // tag, and lastchar and pushnoti set to "0"; the tag value does not change the
                // extras sent.
                if (tag.equals("2")) {
                    Intent i = new Intent(Layer3.this, SectionBProduct.class);
                    i.putExtra("id", list.get(position).getId());
                    i.putExtra("name", list.get(position).getCategory_name());
                    i.putExtra("tag", tag);
                    i.putExtra("lastchar", "0");
                    i.putExtra("pushnoti", "0");
                    i.putExtra("notes", list.get(position).getNotes());
                    startActivity(i);
                } else {
                    Intent i = new Intent(Layer3.this, SectionBProduct.class);
                    i.putExtra("id", list.get(position).getId());
                    i.putExtra("name", list.get(position).getCategory_name());
                    i.putExtra("tag", tag);
                    i.putExtra("lastchar", "0");
                    i.putExtra("pushnoti", "0");
                    i.putExtra("notes", list.get(position).getNotes());
                    startActivity(i);
                }

            }
        });
    }


    /**
     * Cart rows from Main_impl, read again in onCreate and onResume.
     */
    private ArrayList<mycart> listcart = new ArrayList<>();

    private void attemptCategories() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request runs only when an active network reports both available and connected;
        // otherwise the NoInternet screen opens, a toast is shown, and the grid stays empty.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            //Call webService
            Getwebservice getwebservice = new Getwebservice();
            // From API 11 plain execute runs tasks one at a time on a shared serial executor, so
            // the thread pool executor is chosen to keep this request from waiting behind other
            // tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getwebservice.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                getwebservice.execute();
            }
        } else {
            startActivity(new Intent(Layer3.this, NoInternet.class));
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        // A fresh Main_impl reads the cart again so items added or removed on another screen
        // update the badge when this screen returns.
        listcart = new Main_impl(Layer3.this).getUser();

        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }

        tx_cart_num.setText(String.valueOf(listcart.size()));

    }


    /**
     * Order of steps: onPreExecute shows a blocking dialog, doInBackground builds and sends the
     * JSON and returns the raw reply, onPostExecute closes the dialog and fills the grid.
     */
    private class Getwebservice extends AsyncTask<String, String, String> {
        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Layer3.this);
            progressDialog.setTitle("Please wait");
            // Not cancelable, so the user cannot close it while the request runs; only
            // onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                JSONObject jsonObject = new JSONObject();

                JSONObject mainObj = new JSONObject();
                // Asks for level-3 categories under id from row 0 with up to 5000 rows, so one
                // request fetches the whole level.
                mainObj.put("level", "3");
                mainObj.put("category_id", id);
                mainObj.put("row_offset", "0");
                mainObj.put("row_count", "5000");

                try {
                    jsonObject.put("type", "get_product_category");
                    jsonObject.put("category", "levelwise");
                    jsonObject.put("options", mainObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Passes the endpoint and the JSON text to GlobalClass.Callurl_med; its result is
                // kept in imagestring and becomes the task result.
                imagestring = GlobalClass.Callurl_med(NameSpaceUrl, jsonObject.toString());

                Log.e("sync task", "http://api.shop.example/new_formate.php \n" + jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the exception message takes the place of a reply, so
                // onPostExecute tries to parse that text like one.
                imagestring = e.getMessage();
            }
            return imagestring;
        }


        @Override
        protected void onPostExecute(String resp) {
            Log.d("resplayer1", "" + resp);
            super.onPostExecute(resp);

            progressDialog.dismiss();
            // A null result leaves the grid and tx_no_data unchanged; a parse exception is caught
            // before the adapter is replaced, so the grid also keeps its previous state.
            if (resp != null) {
                try {
                    CategoryJsonResponse = resp;
                    list = Common.ConvertLayer3JsonToArrays(resp);

                    // An empty result shows the no-data text but still binds an empty adapter
                    // below.
                    if (list.size() == 0) {
                        tx_no_data.setVisibility(View.VISIBLE);
                    }

                    // The adapter receives the same list object the click handler reads, so
                    // positions in the grid match indexes in list.
                    adapter = new layer2(Layer3.this, list);
                    lst_layer.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Grid adapter over CategoryDatas rows; each cell shows the category name and, unless the path
     * test in getView hides it, an image loaded from ImgPath plus the row's image path.
     */
    public class layer2 extends BaseAdapter {
        String SelectedMaterailId;
        Context context;
        ArrayList<CategoryDatas> rowItems2 = new ArrayList<>();
        public int selectedPosition;

        public layer2(Context context, ArrayList<CategoryDatas> items) {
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
            // Returns the index of the first row equal to this one, which is the position itself
            // unless an earlier row compares equal.
            return rowItems2.indexOf(getItem(position));
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi = convertView;

            final ViewHolder holder;
            // Views are recycled: a new view and ViewHolder are made only when convertView is
            // null, otherwise the holder kept in the view's tag is reused, avoiding repeated
            // findViewById calls.
            if (convertView == null) {
                vi = mInflater.inflate(R.layout.single_cat_layer2, parent, false);
                holder = new ViewHolder();
                holder.tx_name = (TextView) vi.findViewById(R.id.tx_name);
                holder.imgvw = (ImageView) vi.findViewById(R.id.imgvw);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            CategoryDatas rowItem1 = (CategoryDatas) getItem(position);
            holder.tx_name.setText(rowItem1.getCategory_name());

            // The image is hidden only when ImgPath joined with the row's path equals this exact
            // text; every other path is loaded by Picasso with a placeholder. Visibility is set in
            // both branches because a recycled view keeps the previous row's state.
            if ((ImgPath + rowItem1.getImage_path()).equals("images\\/recent.jpg")) {
                holder.imgvw.setVisibility(View.GONE);
            } else {
                holder.imgvw.setVisibility(View.VISIBLE);
                Picasso.with(getApplicationContext()).load(ImgPath + rowItem1.getImage_path()).placeholder(R.drawable.holder).into(holder.imgvw);
            }

            return vi;
        }

        private class ViewHolder {
            TextView tx_name;
            ImageView imgvw;
        }
    }

}
