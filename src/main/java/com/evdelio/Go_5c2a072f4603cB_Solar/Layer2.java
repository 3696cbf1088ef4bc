/*
 * Shows one category's subcategories in a grid and sends a tap on to the next screen. onCreate
 * reads the id, name, tag and notes extras from the launching intent, sets up the toolbar, notes
 * banner and cart badge, and then calls attemptCategories. That method starts the Getwebservice
 * task only when a network is connected. The task posts a JSON request to NameSpaceUrl and parses
 * the reply into the list field. The inner layer2 adapter then binds that list to the grid, and
 * the item click handler reads the same list to pick SectionBProduct or Layer3. onResume reloads
 * the cart count each time the screen returns.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.Manifest;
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

public class Layer2 extends AppCompatActivity {
    public static String url = "https://www.storefront.example/";
    /**
     * id is sent as category_id in the request, and tag is passed unchanged to the next screen.
     * notes starts as an empty string, but onCreate replaces it with the intent extra, so a launch
     * without a notes extra leaves it null before equals is called on it.
     */
    String id, name, tag, notes = "", finalimage, uploadfileimg, easytext = "", img_pro;

    TextView prodcttool_bar, tx_app_name, tx_notes, tx_no_data;
    /**
     * Starts empty and is replaced by the parsed reply in onPostExecute, so the grid click handler
     * always indexes whatever list was last loaded.
     */
    ArrayList<CategoryDatas> list = new ArrayList<>();

    layer2 adapter2;
    EditText edt_feedback;
    GridView lst_layer;
    RelativeLayout rel_attach, rel_enter, rel_search, cart_visible, rel_notes, rel_back;
    ImageView img_popup, img_minimize, et_home, item_image, tx_cart;

    /**
     * Static and shared: onPreExecute creates and shows it, and onPostExecute dismisses it.
     */
    public static ProgressDialog progressDialog;
    GlobalClass globalVariable;
    String UserId1 = "";
    private static String mResult = "";
    TextView tx_cart_num;
    /**
     * imagestring receives the raw server reply, or an exception message, from the background
     * task.
     */
    String response_str, finalpath, finalimgpath, fimage = "", datebirth, TempImageName = "",
            SERVER_URL = "https://storefront.example/image_upload_api.php", feedback, imagename, imagestring;
    Main_impl impl;
    private ArrayList<mycart> listcart = new ArrayList<>();
    String NameSpaceUrl, CategoryJsonResponse, ServerUrl, ImgPath;
    Uri outputFileUri;
    Dialog dialog;

    /**
     * Positions match permissionsTitle, so index 0 is the camera permission and its title
     * "Camera".
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] permissionsTitle = new String[]{"Camera","Storage","Memory"};

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to every view
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layer2);

        // Colouring the status bar needs API 21 or later, the system-bar-background flag set and
        // the translucent-status flag cleared.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The cast holds only while the application object is a GlobalClass; it provides the user
        // id, the request endpoint and the image URL prefix read below.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        TempImageName = String.valueOf(globalVariable.GetImageType());
        NameSpaceUrl = globalVariable.GetImgPath();

        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();


        tx_no_data = (TextView) findViewById(R.id.tx_no_data);
        prodcttool_bar = (TextView) findViewById(R.id.prodcttool_bar);
        lst_layer = (GridView) findViewById(R.id.lst_layer);
        rel_search = (RelativeLayout) findViewById(R.id.rel_search);
        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        rel_notes = (RelativeLayout) findViewById(R.id.rel_notes);
        tx_notes = (TextView) findViewById(R.id.tx_notes);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        item_image = (ImageView) findViewById(R.id.item_image);

        tx_app_name = (TextView) findViewById(R.id.tx_app_name);
        tx_app_name.setTypeface(Common.MyFont2(getAssets()));

        rel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Layer2.this, SearchActivity.class);
                startActivity(i);
            }
        });

        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent localIntent = this.getIntent();
        id = localIntent.getStringExtra("id");
        name = localIntent.getStringExtra("name");
        tag = localIntent.getStringExtra("tag");
        notes = localIntent.getStringExtra("notes");
        tx_app_name.setText(name);

        // Shows the notes banner only when the intent supplied non-empty notes.
        if (!notes.equals("")) {
            rel_notes.setVisibility(View.VISIBLE);
            tx_notes.setText(notes);
        } else {
            rel_notes.setVisibility(View.GONE);
        }

        impl = new Main_impl(this);
        // The badge shows the number of rows that Main_impl.getUser returns, and it is hidden when
        // there are none.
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
                Intent go = new Intent(Layer2.this, MyCart_Activity.class);
                go.putExtra("name", "");
                go.putExtra("address", "");
                go.putExtra("addressid", "");
                go.putExtra("pincode", "");
                go.putExtra("through_address", "0");
                startActivity(go);
            }
        });

        // Toolbar title is the category name without its last character
        String str = name;
        // name needs at least one character: "Panels" becomes "Panel", but an empty name makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        int i = 1;
        prodcttool_bar.setText(str.substring(0,name.length() - i));
        lst_layer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's child value must parse as an integer, or NumberFormatException is
                // thrown. A value of 0 opens the product screen with lastchar and pushnoti set to
                // "0". Any other value opens Layer3 with the same id, name, tag and notes, so the
                // tree can be walked one more level down.
                if (Integer.parseInt(list.get(position).getChild()) == 0) {
                    Intent int1 = new Intent(Layer2.this, SectionBProduct.class);
                    int1.putExtra("id", list.get(position).getId());
                    int1.putExtra("name", list.get(position).getCategory_name());
                    int1.putExtra("tag", tag);
                    int1.putExtra("lastchar", "0");
                    int1.putExtra("pushnoti", "0");
                    int1.putExtra("notes", list.get(position).getNotes());
                    startActivity(int1);
                } else {
                    Intent int1 = new Intent(Layer2.this, Layer3.class);
                    int1.putExtra("id", list.get(position).getId());
                    int1.putExtra("name", list.get(position).getCategory_name());
                    int1.putExtra("tag", tag);
                    int1.putExtra("notes", list.get(position).getNotes());
                    startActivity(int1);
                }
            }
        });
        attemptCategories();
    }

    private void attemptCategories() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks must pass before any request is sent. Otherwise NoInternet is started
        // and a toast shown, and the grid stays empty because no task runs.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            Getwebservice getwebservice = new Getwebservice();
            // From API 11 the thread-pool executor lets this task run alongside other AsyncTasks
            // instead of waiting in the default serial queue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getwebservice.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                getwebservice.execute();
            }
        } else {
            {
                Intent in = new Intent(this, NoInternet.class);
                startActivity(in);

                Toast.makeText(getApplicationContext(),
                        "Please Check Internet Connection",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return, so the badge reflects
        // items added on the cart or product screens.
        UserId1 = String.valueOf(globalVariable.GetUserId());

        listcart = new Main_impl(this).getUser();
        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after the activity has begun finishing; String.valueOf turns a null feedback
        // into the text "null" before it is stored in the global easy text.
        globalVariable.SetEasyText(String.valueOf(feedback));
    }

    private class Getwebservice extends AsyncTask<String, String, String> {

        private String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the user cannot touch the screen until onPostExecute dismisses
            // the dialog.
            progressDialog = new ProgressDialog(Layer2.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject mainObject = new JSONObject();
                JSONObject data = new JSONObject();
                // The request body becomes
                // {"type":"get_product_category","category":"levelwise","options":{"level":"2","category_id":id,"row_offset":"0","row_count":"5000"}},
                // which asks for up to 5000 rows from the start. Every option is sent as a string.
                data.put("level", "2");
                data.put("category_id", id);
                data.put("row_offset", "0");
                data.put("row_count", "5000");
                try {
                    mainObject.put("type", "get_product_category");
                    mainObject.put("category", "levelwise");
                    mainObject.put("options", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply is kept in the imagestring field. On any exception, the exception
                // message is returned instead and handed to the parser. A null message skips
                // onPostExecute's work but for closing the dialog.
                imagestring = GlobalClass.Callurl_med(NameSpaceUrl, String.valueOf(mainObject));
            } catch (Exception e) {
                e.printStackTrace();
                imagestring = e.getMessage();
            }

            return imagestring;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("resplayer1", "" + result);
            super.onPostExecute(result);

            // The dialog is dismissed before parsing, so it closes even if parsing later throws.
            progressDialog.dismiss();
            if (result != null) {
                try {
                    CategoryJsonResponse = result;
                    // If the reply holds an exception message or malformed JSON, the parse throws
                    // and is caught below. list then keeps its earlier contents and no adapter is
                    // set.
                    list = Common.ConvertLayer2JsonToArrays(CategoryJsonResponse);
                    adapter2 = new layer2(Layer2.this, list);
                    // The no-data label is only ever made visible here and is never hidden again.
                    if (list.size() == 0) {
                        tx_no_data.setVisibility(View.VISIBLE);
                    }

                    // Setting the adapter already refreshes the grid; notifyDataSetChanged after
                    // it causes a second redraw of the same data.
                    lst_layer.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class layer2 extends BaseAdapter {
        /**
         * The constructor replaces this initial list with the caller's list reference, so the
         * adapter and the activity's list field share one object.
         */
        ArrayList<CategoryDatas> rowItems2 = new ArrayList<CategoryDatas>();
        Context context;
        public int selectedPosition;
        String SelectedMaterailId;

        public layer2(Context context, ArrayList<CategoryDatas> rowItem) {
            this.context = context;
            this.rowItems2 = rowItem;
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
            // Returns the index of the first element equal to the item at position. This equals
            // position unless an earlier element compares equal under CategoryDatas.equals.
            return rowItems2.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated only when no recycled view is offered; a recycled view reuses
            // the ViewHolder stored in its tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.single_cat_layer2,
                        parent, false);
                holder = new ViewHolder();
                holder.tx_name = (TextView) convertView
                        .findViewById(R.id.tx_name);
                holder.imgvw = (ImageView) convertView.findViewById(R.id.imgvw);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            CategoryDatas row_pos = (CategoryDatas) getItem(position);
            holder.tx_name.setText(row_pos.getCategory_name());
            // The server's relative image path is joined to the ImgPath prefix taken from
            // GlobalClass.
            String ImageUrl = ImgPath + row_pos.getImage_path();
            String defaults = "images\\/recent.jpg";
            // The comparison uses the joined URL, so the image is hidden only when ImgPath plus
            // the image path equals this literal exactly. In every other case the image is loaded.
            if (ImageUrl.equals(defaults)) {
                holder.imgvw.setVisibility(View.GONE);
            } else {
                holder.imgvw.setVisibility(View.VISIBLE);
                // Picasso loads the image off the main thread and shows the holder drawable until
                // it arrives. Because the visibility is set on both branches, a recycled row never
                // keeps the previous row's state.
                Picasso.with(getApplicationContext()).load(ImageUrl).placeholder(R.drawable.holder).into(holder.imgvw);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView tx_name;
            ImageView imgvw;
        }
    }

}
