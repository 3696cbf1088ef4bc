/*
 * Runs a product search screen that works in one of two modes, picked once in onCreate from the
 * global keyword status. With "True", a keyword list read from internal storage feeds
 * NewSuggestion, which filters it locally as the user types. In the other mode every text change
 * calls attemptPullRefresh, whose background task posts a JSON search through
 * GlobalClass.Callurl_med and hands the parsed SearchData list to ProductAdpater. In both modes
 * Enter, a tapped suggestion or a voice result opens NewSearchList with the text as the "name"
 * extra. ProductAdpater rows work out discount figures, open a variant picker, send favourite
 * changes to the server and insert cart rows through Main_impl, updating the cart badge that
 * onCreate first fills.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.PopularData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.SearchData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.variant;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Constants;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SearchActivity extends AppCompatActivity {
    String NameSpaceUrl;
    GlobalClass globalVariable;
    ProductAdpater adpater;
    NewSuggestion newSuggestionadptr;
    /**
     * Holds the latest search response with every double quote removed. It is public and static,
     * so it outlives this screen and is overwritten by each finished search.
     */
    public static String CategoryJsonResponse;
    /**
     * Keyword for the server search. attemptPullRefresh copies the box text here and the
     * background task reads the field when doInBackground runs, so a task sends whatever the field
     * holds at that moment.
     */
    String search = "";
    /**
     * Rows of the current server search. The background task clears it before the request and
     * onPostExecute replaces it with a new list built from the response.
     */
    private ArrayList<SearchData> list = new ArrayList<SearchData>();
    private ArrayList<PopularData> listpop = new ArrayList<PopularData>();
    /**
     * Raw response text returned by the search task, or the exception message when the request
     * throws.
     */
    String imagestring;
    ListView lstvw_product_search;
    EditText edt_search;
    ProgressBar progress;
    String tag, qtystatus, TimeSlot;
    String uploadfileimg;
    String fimage = "";
    String response_str;
    Dialog dialog;
    int timeOfDay;
    String ServerUrl;
    String ImgPath;
    LinearLayout lin,mainlo,empty_lo;
    ImageView backpress;
    /**
     * Keywords for local suggestions. In keyword mode this same list object becomes the adapter's
     * shown list, so NewSuggestion.filter changes its contents.
     */
    ArrayList<String> arrImg;
    /**
     * Name, variant name and price of the last product added to the cart, read from the row's text
     * views. UserId1 is the user id as text, and a length of one or less is treated as not logged
     * in.
     */
    String amount, pname, vname, UserId1;
    Main_impl impl;
    /**
     * Cart rows read through Main_impl. Only its size is used, for the badge count.
     */
    private ArrayList<mycart> listcart = new ArrayList<mycart>();
    ImageView tx_cart;
    TextView tx_cart_num;
    RelativeLayout cart_visible;
    ImageView img_popup, img_minimize;
    Button btn_animate;
    EditText edt_feedback;
    String TDate, TDate1, TMonth, TMonth1;
    String datebirth, feedback, finalimage, finalimgpath, finalpath, imagename, img_pro;
    Uri outputFileUri;
    RelativeLayout rel_attach, rel_enter;
    TextView tx_hisory;
    private List<String> permissionsList;
    private List<String> permissionsNeeded;
    private List<String> permissionsNeededRationale;
    String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    String[] permissionsTitle = {"Camera"};
    String notes = "";
    public static ProgressDialog progressDialog;

    private static final int CAMERA_REQUEST = 1888;
    private static final int Premission_Grant_requestCode = 20;
    private static String mResult = "";
    String easytext = "";
    String TempImageName = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its configured fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // On Lollipop and later the window must draw system bar backgrounds and drop the
            // translucent status flag for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }

        Calendar calendar = Calendar.getInstance();
        // Hour of day on the device clock, from 0 to 23.
        timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        // The application object is cast to GlobalClass, so the app must use that class or this
        // throws ClassCastException. The settings read next are copied once here and are not
        // refreshed while the screen lives.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        qtystatus = globalVariable.GetQtyStatus();
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        // Starts empty. Only keyword mode may fill it from storage, so in the other mode it stays
        // empty.
        arrImg = new ArrayList<String>();


        edt_search = (EditText) findViewById(R.id.edt_search);
        lstvw_product_search = (ListView) findViewById(R.id.lstvw_product_search);
        progress = (ProgressBar) findViewById(R.id.progress);
        lin = (LinearLayout) findViewById(R.id.lin);
        mainlo=(LinearLayout)findViewById(R.id.mainloid);
        empty_lo=(LinearLayout)findViewById(R.id.empty_loid);
        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        backpress = (ImageView) findViewById(R.id.backpressid);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);


        // The progress bar and the "no data" layout start hidden. attemptPullRefresh and the
        // search task's onPostExecute toggle them later.
        progress.setVisibility(View.GONE);
        lin.setVisibility(View.GONE);

        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Impl Object
        impl = new Main_impl(this);
        // The badge shows the number of stored cart rows, and its container is hidden when there
        // are none. Add-to-cart clicks in ProductAdpater redo this count.
        listcart = impl.getUser();
        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }

        tx_cart_num.setText(String.valueOf(listcart.size()));

        // Compared with the exact string "True". Any other value, including "true", selects the
        // server search mode.
        if (globalVariable.GetKeywordStatus().equals("True")) {
            if (InternalStorage.fileExists(this, "HotelList")) {
                // A failed read only prints the trace and leaves arrImg as the empty list, which
                // leads to the empty layout below.
                try {
                    arrImg = (ArrayList<String>) InternalStorage.readObject(this, "HotelList");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // With no stored keywords the main layout is hidden and the empty layout is shown.
            if (arrImg.isEmpty()) {
                mainlo.setVisibility(View.GONE);
                empty_lo.setVisibility(View.VISIBLE);
            }else{
                mainlo.setVisibility(View.VISIBLE);
                empty_lo.setVisibility(View.GONE);
            }
            // The adapter keeps arrImg as its shown list and holds a separate copy to filter from,
            // so filtering never loses entries.
            newSuggestionadptr = new NewSuggestion(this, arrImg);
            lstvw_product_search.setAdapter(newSuggestionadptr);
            edt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each non-empty change filters against the lowercased text. An empty box only
                    // shows the empty layout again and does not call filter.
                    if (edt_search.getText().length() > 0) {
                        lstvw_product_search.setVisibility(View.VISIBLE);
                        String text = edt_search.getText().toString().toLowerCase(Locale.getDefault());
                        newSuggestionadptr.filter(text);
                        empty_lo.setVisibility(View.GONE);
                    } else {
                        empty_lo.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            edt_search.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Matching only ACTION_DOWN makes one press of Enter open one result screen.
                    // Returning true consumes the key, so the text box does not also handle it.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        String name = edt_search.getText().toString();
                        Intent i1 = new Intent(SearchActivity.this, NewSearchList.class);
                        i1.putExtra("name", name);
                        startActivity(i1);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // arrImg is never loaded in this mode, so it is empty here and the empty layout shows
            // until a search returns rows.
            if (arrImg.isEmpty()) {
                mainlo.setVisibility(View.GONE);
                empty_lo.setVisibility(View.VISIBLE);
            }else{
                mainlo.setVisibility(View.VISIBLE);
                empty_lo.setVisibility(View.GONE);
            }
            edt_search.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        String name = edt_search.getText().toString();
                        Intent i1 = new Intent(SearchActivity.this, NewSearchList.class);
                        i1.putExtra("name", name);
                        startActivity(i1);
                        return true;
                    }
                    return false;
                }
            });

            edt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each non-empty change, one per keystroke, calls attemptPullRefresh. Clearing
                    // the box starts no search.
                    if (edt_search.getText().length() > 0) {
                        empty_lo.setVisibility(View.GONE);
                        attemptPullRefresh();
                    } else {
                        empty_lo.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            lstvw_product_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // adpater is set by the search task's onPostExecute, so the position indexes
                    // the most recent result list.
                    SearchData set = (SearchData) adpater.getItem(position);
                    Intent i = new Intent(SearchActivity.this, Product_details.class);
                    i.putExtra("ProId", set.getProduct_id());
                    // Search results open the product page with category "0" and empty notes and
                    // percentage extras.
                    i.putExtra("CatId", "0");
                    i.putExtra("notes", "");
                    i.putExtra("prcntage", "");
                    startActivity(i);
                }
            });
        }
        if (edt_search.getText().length() > 0) {
            // If the box already holds text, every compound drawable is removed, including the
            // right-hand icon that the touch listener below measures.
            edt_search.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        edt_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom in that order, so index
                // 2 is the right-hand drawable.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The tap counts when its raw x is at or past the box's right edge minus the
                    // icon width. For example, a right edge of 1000 and a 60 px icon accept taps
                    // at x 940 and above.
                    if (event.getRawX() >= (edt_search.getRight() - edt_search.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        // tap on the right-hand (microphone) drawable starts voice search
                        promptSpeechInput();
                        return true;
                    }
                }
                return false;
            }
        });

        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart with empty address extras and through_address set to "0".
                Intent i = new Intent(SearchActivity.this, MyCart_Activity.class);
                i.putExtra("name", "");
                i.putExtra("address", "");
                i.putExtra("addressid", "");
                i.putExtra("pincode", "");
                i.putExtra("through_address", "0");
                startActivity(i);
            }
        });

    }

    /**
     * Request code that onActivityResult matches to recognise the speech result.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput() {
        // Asks the system recognizer for free-form speech in the device's default locale, showing
        // the speech_prompt string.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Only a successful result that carries data is used. Cancelling the recognizer
                // does nothing.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String text = edt_search.getText().toString();

                    Intent i = new Intent(SearchActivity.this, NewSearchList.class);
                    // The first entry of EXTRA_RESULTS is the recognizer's best match. It goes
                    // straight to NewSearchList without being written into the search box.
                    i.putExtra("name", result.get(0));
                    startActivity(i);

                }
                break;
            }

        }
    }

    private void attemptPullRefresh() {
        // The keyword is kept in the search field for the background task. The list and the "no
        // data" layout hide while the progress bar shows.
        search = edt_search.getText().toString();
        progress.setVisibility(View.VISIBLE);
        lstvw_product_search.setVisibility(View.GONE);
        lin.setVisibility(View.GONE);

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The search runs only when an active network is available and connected. Otherwise no
        // request is made and the views stay as set above.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            AsyncTaskRunner_PullRefresh runner = new AsyncTaskRunner_PullRefresh();
            // From Honeycomb on, the task runs on the thread pool, so searches started by
            // consecutive keystrokes may run at the same time. Each onPostExecute replaces the
            // adapter, so the list shows whichever task finishes last. Older versions use plain
            // execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner.execute();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen resets the global list-update flag that ProductAdpater.getView checks
        // before applying the favourite override.
        super.onBackPressed();
        globalVariable.SetListviewUpdate("No");
    }

    // Loads search results into the product list
    private class AsyncTaskRunner_PullRefresh extends AsyncTask<String, String, String> {
        private String response;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // Builds
                // {"type":"search_products","keyword":...,"options":{"user_id":...,"row_offset":"0","row_count":"500"}},
                // which asks for up to 500 rows starting from the first.
                JSONObject main = new JSONObject();
                JSONObject options = new JSONObject();
                options.put("user_id", UserId1);
                options.put("row_offset", "0");
                options.put("row_count", "500");

                try {
                    main.put("type", "search_products");
                    main.put("keyword", String.valueOf(search));
                    main.put("options", options);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The adapter built from the previous result holds this same list object, so
                // clearing it also empties that adapter's rows before the new response arrives.
                list.clear();
                // Callurl_med sends the JSON text to the NameSpaceUrl endpoint. Its string result
                // is what onPostExecute parses.
                imagestring = globalVariable.Callurl_med(NameSpaceUrl, main.toString());
                Log.e("sync task", "http://api.shop-host.example/new_formate.php \n" + main.toString());

            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the message text becomes the result, so onPostExecute treats it
                // like a response string. A null message leaves the progress bar showing.
                imagestring = e.getMessage();
            }

            return imagestring;
        }


        @Override
        protected void onPostExecute(String result) {
            Log.d("respsearch", "" + result);
            super.onPostExecute(result);
            // A null result skips every update, leaving the progress bar visible and the list
            // hidden.
            if (result != null) {
                progress.setVisibility(View.GONE);
                try {
                    // Quotes are stripped before the comparison, so a response of "\"No Data
                    // Found\"" matches the literal and shows the no-data layout.
                    CategoryJsonResponse = result.replace("\"", "");
                    if (CategoryJsonResponse.equals("No Data Found")) {
                        lin.setVisibility(View.VISIBLE);
                        lstvw_product_search.setVisibility(View.GONE);
                    } else {
                        lin.setVisibility(View.GONE);
                        // Any other response is parsed from the unstripped result. An exception
                        // from parsing or binding is caught and printed, and the list stays hidden
                        // because it is only shown after parsing succeeds.
                        list = Common.ConvertSearchJsonToArray(result);
                        lstvw_product_search.setVisibility(View.VISIBLE);
                        // A fresh adapter is made for each result, and it shares its list object
                        // with this activity's list field.
                        adpater = new ProductAdpater(SearchActivity.this, list);
                        lstvw_product_search.setAdapter(adpater);
                        adpater.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Binds each SearchData to a single_product_search row. A row shows images, availability,
     * favourite state, and price and discount figures taken from the first variant or from the
     * product itself, plus a variant picker dialog and an add-to-cart button. Its stts field is
     * shared by every row.
     */
    public class ProductAdpater extends BaseAdapter {

        String url1 = "http://www.shop-host.example/";
        String spn_var = "";
        ArrayAdapter<String> adp_var;
        String var_name = "";
        String var_price = "";
        String prodctid, stts;
        private Context context;
        private ArrayList<SearchData> rowlist;
        private ProgressDialog progressDialog;
        private PopupWindow pwindo;
        String text;
        String strApplyURL = "http://api.shop-host.example/index.php";
        String SelectedMaterailId, FavStatus;

        public ProductAdpater(Context context, ArrayList<SearchData> rowlist) {
            this.context = context;
            this.rowlist = rowlist;
        }

        public void add(SearchData obj) {
            rowlist.add(obj);
        }

        @Override
        public int getCount() {

            return rowlist.size();
        }

        @Override
        public Object getItem(int position) {

            return rowlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the first index whose element equals the item at this position. This matches
            // the position unless equal items repeat.
            return rowlist.indexOf(getItem(position));
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // reuse the row's holder when the view is recycled
            final viewHolder rowHolder;
            if (view == null) {
                // Inflating with a null parent means the layout params on the XML root are not
                // applied to the row.
                view = inflater.inflate(R.layout.single_product_search, null);
                rowHolder = new viewHolder();
                rowHolder.txt_name = (TextView) view.findViewById(R.id.txt_prdct_name);
                rowHolder.txt_price = (TextView) view.findViewById(R.id.txt_prdct_price);
                rowHolder.txt_discount = (TextView) view.findViewById(R.id.txt_discount);
                rowHolder.spn_variant = (TextView) view.findViewById(R.id.spn_variant);
                rowHolder.rel_variant = (LinearLayout) view.findViewById(R.id.rel_variant);
                rowHolder.status = (TextView) view.findViewById(R.id.status);
                rowHolder.tx_pro_id = (TextView) view.findViewById(R.id.tx_pro_id);
                rowHolder.tx_prcentage = (TextView) view.findViewById(R.id.tx_prcentage);
                rowHolder.tx_status_check = (TextView) view.findViewById(R.id.tx_status_check);
                rowHolder.txt_qty = (TextView) view.findViewById(R.id.txt_qty);
                rowHolder.txt_q = (TextView) view.findViewById(R.id.txt_q);
                rowHolder.img_fav = (ImageView) view.findViewById(R.id.img_fav);
                rowHolder.img_un_fav = (ImageView) view.findViewById(R.id.img_un_fav);
                rowHolder.lin_fav_un = (RelativeLayout) view.findViewById(R.id.lin_fav_un);
                rowHolder.txt_save = (TextView) view.findViewById(R.id.txt_save);
                rowHolder.img_product = (ImageView) view.findViewById(R.id.img_product);
                rowHolder.img_product2 = (ImageView) view.findViewById(R.id.img_product2);
                rowHolder.lin_add_cart = (LinearLayout) view.findViewById(R.id.lin_add_cart);
                rowHolder.lin_rs = (LinearLayout) view.findViewById(R.id.lin_rs);
                rowHolder.lin_qtystatus = (LinearLayout) view.findViewById(R.id.lin_qtystatus);
                rowHolder.txt_rs = (TextView) view.findViewById(R.id.txt_rs);
                view.setTag(rowHolder);
                // Only a freshly inflated row starts with the second image hidden. A recycled row
                // keeps its previous visibility, which is visible once the delayed runnable has
                // run.
                rowHolder.img_product.setVisibility(View.VISIBLE);
                rowHolder.img_product2.setVisibility(View.GONE);
            } else {
                rowHolder = (viewHolder) view.getTag();
            }
            final SearchData obj = rowlist.get(position);

            // Each product must have at least one image, or get(0) throws
            // IndexOutOfBoundsException. The file name is the text after the last slash, so
            // ".../p/solar.jpg" gives "solar.jpg".
            String firstImage = obj.getImg().get(0).toString();
            String imgName = firstImage.substring(firstImage.lastIndexOf("/") + 1);

            // If a file exists at the image8 path, that path is loaded with the holder
            // placeholder. Otherwise the original-size path from Constants is loaded with no
            // placeholder.
            File file = new File(ImgPath + "images/mobile_server/business_products/image8/" + imgName);
            if (file.exists()) {
                Picasso.with(getApplicationContext())
                        .load(ImgPath + "images/mobile_server/business_products/image8/" + imgName)
                        .placeholder(R.drawable.holder)
                        .into(rowHolder.img_product);
            } else {
                Picasso.with(context)
                        .load(ImgPath + Constants.imgpath_original + imgName)
                        .into(rowHolder.img_product);
            }

            // The second image view makes the same choice, using the image4 path.
            File file2 = new File(ImgPath + "images/mobile_server/business_products/image4/" + imgName);
            if (file2.exists()) {
                Picasso.with(getApplicationContext())
                        .load(ImgPath + "images/mobile_server/business_products/image4/" + imgName)
                        .placeholder(R.drawable.holder)
                        .into(rowHolder.img_product2);
            } else {
                Picasso.with(context)
                        .load(ImgPath + Constants.imgpath_original + imgName)
                        .into(rowHolder.img_product2);
            }

            // show the second image after a short delay
            final Handler handler = new Handler();
            // Every bind posts a new runnable that shows the second image 3000 ms later. The
            // handler belongs to the main thread, where the list calls getView.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rowHolder.img_product2.setVisibility(View.VISIBLE);
                }
            }, 3000);

            rowHolder.tx_pro_id.setText("PID : " + obj.getProduct_id().toString());

            // Availability is compared with exact strings. "coming_soon" hides the buying
            // controls, and every other value, including "out_of_stock", shows them; out-of-stock
            // products are handled in the click listeners.
            if (obj.getAvalibility().equals("coming_soon")) {
                rowHolder.tx_status_check.setText("Coming Soon");
                rowHolder.lin_add_cart.setVisibility(View.GONE);
                rowHolder.lin_fav_un.setVisibility(View.GONE);
                rowHolder.txt_price.setVisibility(View.GONE);
                rowHolder.txt_discount.setVisibility(View.GONE);
                rowHolder.txt_save.setVisibility(View.GONE);
                rowHolder.txt_rs.setVisibility(View.GONE);
            } else {
                // A row recycled from a coming-soon product shows these again.
                rowHolder.tx_status_check.setText("");
                rowHolder.lin_add_cart.setVisibility(View.VISIBLE);
                rowHolder.lin_fav_un.setVisibility(View.VISIBLE);
                rowHolder.txt_price.setVisibility(View.VISIBLE);
                rowHolder.txt_rs.setVisibility(View.VISIBLE);
            }

            // When the global update flag is "Yes", the row whose id equals the global product id
            // takes its favourite state from whether the global status is "true". It writes that
            // state back into the SearchData so later binds keep it. All other rows use their
            // stored status.
            if (globalVariable.GetListviewUpdate().equals("Yes")) {
                if (obj.getProduct_id().equals(globalVariable.GetListviewproduct_id())) {
                    if (globalVariable.GetListviewStatus().equals("true")) {
                        obj.setProduct_Favourite_Status("FAVOURITE");
                        rowHolder.img_fav.setVisibility(View.VISIBLE);
                        rowHolder.img_un_fav.setVisibility(View.GONE);
                    } else {
                        obj.setProduct_Favourite_Status("UNFAVOURITE");
                        rowHolder.img_fav.setVisibility(View.GONE);
                        rowHolder.img_un_fav.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (obj.getProduct_Favourite_Status().equals("FAVOURITE")) {
                        rowHolder.img_fav.setVisibility(View.VISIBLE);
                        rowHolder.img_un_fav.setVisibility(View.GONE);
                    } else {
                        rowHolder.img_fav.setVisibility(View.GONE);
                        rowHolder.img_un_fav.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                if (obj.getProduct_Favourite_Status().equals("FAVOURITE")) {
                    rowHolder.img_fav.setVisibility(View.VISIBLE);
                    rowHolder.img_un_fav.setVisibility(View.GONE);
                } else {
                    rowHolder.img_fav.setVisibility(View.GONE);
                    rowHolder.img_un_fav.setVisibility(View.VISIBLE);
                }
            }

            rowHolder.txt_name.setText(obj.getProduct_name());
            // The percentage and savings texts start hidden and are shown again only by the
            // discount branches below.
            rowHolder.tx_prcentage.setVisibility(View.GONE);
            rowHolder.txt_save.setVisibility(View.GONE);

            // Products with variants take name, prices and quantity from the first variant. The
            // else branch uses the product's own price, discount and quantity.
            if (obj.getVariant().size() > 0) {
                // A value of "" or "0", or an empty discount, hides every discount text. The "0"
                // test also stops the percentage below from dividing by zero.
                if (obj.getVariant().get(0).getValue().toString().equals("") || obj.getVariant().get(0).getValue().toString().equals("0") || obj.getVariant().get(0).getDiscount1().equals("")) {

                    rowHolder.txt_discount.setBackground(null);
                    rowHolder.txt_discount.setVisibility(View.GONE);
                    rowHolder.tx_prcentage.setVisibility(View.GONE);
                    rowHolder.txt_save.setVisibility(View.GONE);
                } else {
                    rowHolder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));

                    // getValue is the full price and getDiscount1 the selling price, and both must
                    // parse as numbers or parseDouble throws. For example, value 1000 and discount
                    // 667 give difference 333 and pe 33.3, shown as " 33.3% \n Off " and "Save
                    // ₹333".
                    double discount_actul_price = Double.parseDouble(obj.getVariant().get(0).getDiscount1().toString());
                    double actual_price = Double.parseDouble(obj.getVariant().get(0).getValue().toString());

                    double difference = actual_price - discount_actul_price;
                    double pe = (difference / actual_price) * 100;
                    // The "##.##" pattern keeps at most two decimals and has no grouping
                    // separator. In locales with a comma decimal mark, the only comma is the
                    // decimal one, which the checks below turn into a dot before Float.valueOf.
                    String answe = String.valueOf(new DecimalFormat("##.##").format(pe));

                    rowHolder.tx_prcentage.setText(" " + answe + "% \n Off ");
                    rowHolder.tx_prcentage.setVisibility(View.VISIBLE);
                    rowHolder.txt_discount.setVisibility(View.VISIBLE);
                    rowHolder.txt_save.setVisibility(View.VISIBLE);
                    rowHolder.txt_save.setText("Save \u20B9" + new DecimalFormat("##.##").format(difference));

                    // A rounded saving of zero or less hides all three texts. For example, value
                    // 400 and discount 450 give difference -50, which hides them, and the
                    // percentage -12.5 keeps the percentage hidden below.
                    if (Float.valueOf(String.valueOf(new DecimalFormat("##.##").format(difference)).replace(',', '.')) <= 0) {
                        rowHolder.tx_prcentage.setVisibility(View.GONE);
                        rowHolder.txt_discount.setVisibility(View.GONE);
                        rowHolder.txt_save.setVisibility(View.GONE);
                    }

                    // The full price is shown again whenever it exceeds the selling price. For
                    // example, value 100.004 and discount 100 round the saving to "0" and hide
                    // everything above, then this line shows txt_discount again while the "0"
                    // percentage stays hidden.
                    if (actual_price > discount_actul_price) {
                        rowHolder.txt_discount.setVisibility(View.VISIBLE);
                    }
                    if (Float.valueOf(String.valueOf(answe).replace(',', '.')) > 0) {
                        rowHolder.tx_prcentage.setVisibility(View.VISIBLE);
                    } else {
                        rowHolder.tx_prcentage.setVisibility(View.GONE);
                    }
                }

                // When the global quantity status is "true", add-to-cart is hidden for a first
                // variant with quantity "0" or "". For "false" only the quantity layout is hidden
                // and add-to-cart keeps its earlier visibility. Other values change neither.
                if (qtystatus.equals("true")) {
                    rowHolder.lin_qtystatus.setVisibility(View.GONE);

                    if (obj.getVariant().get(0).getQuantity().toString().equals("0") || obj.getVariant().get(0).getQuantity().toString().equals("")) {
                        rowHolder.lin_add_cart.setVisibility(View.GONE);
                    } else {
                        rowHolder.lin_add_cart.setVisibility(View.VISIBLE);
                    }
                } else if (qtystatus.equals("false")) {
                    rowHolder.lin_qtystatus.setVisibility(View.GONE);
                }

                rowHolder.txt_qty.setText(obj.getVariant().get(0).getQuantity());

                // Shows the adapter-wide stts. It is null until the first add-to-cart click sets
                // it to "true" or "false", and after that every row shows the same value.
                rowHolder.status.setText(stts);

                Log.d("amnt", "" + obj.getVariant().get(0).getValue().toString());

                // With no discount, the full value is the price. Otherwise the selling price goes
                // in txt_price and the full value in txt_discount.
                if (obj.getVariant().get(0).getDiscount1().equals("")) {
                    rowHolder.txt_price.setText(obj.getVariant().get(0).getValue().toString());
                } else {
                    rowHolder.txt_price.setText(obj.getVariant().get(0).getDiscount1().toString());
                    rowHolder.txt_discount.setText(obj.getVariant().get(0).getValue().toString());
                }
                rowHolder.rel_variant.setVisibility(View.VISIBLE);
                rowHolder.spn_variant.setText(obj.getVariant().get(0).getName());
                // The picker dialog gets a copy of the variants. The picked variant is written
                // only into the row's text views, and add-to-cart reads name, price and quantity
                // back from those views.
                final ArrayList<variant> varray = new ArrayList<variant>();

                for (final variant Obj1 : obj.getVariant()) {
                    varray.add(new variant(Obj1.getName(), Obj1.getValue(), Obj1.getDiscount1(), Obj1.getQuantity()));
                }

                rowHolder.rel_variant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A new untitled dialog is built on each tap and dismissed after a pick.
                        // Rebinding the row resets its texts to the first variant.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.single_variant);

                        final ListView list_search = (ListView) dialog.findViewById(R.id.lst_variant);

                        final VariantAdpater adpater1 = new VariantAdpater(context, varray);
                        list_search.setAdapter(adpater1);
                        dialog.show();

                        list_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                variant obj1 = (variant) adpater1.getItem(position);
                                rowHolder.spn_variant.setText(obj1.getName());
                                rowHolder.txt_qty.setText(obj1.getQuantity());

                                if (obj1.getDiscount1().equals("")) {
                                    rowHolder.txt_price.setText(obj1.getValue().toString());
                                } else {
                                    rowHolder.txt_price.setText(obj1.getDiscount1().toString());
                                    rowHolder.txt_discount.setText(obj1.getValue().toString());
                                }

                                // The picked variant's quantity gets the same add-to-cart rule as
                                // the first variant above.
                                if (qtystatus.equals("true")) {
                                    rowHolder.lin_qtystatus.setVisibility(View.GONE);

                                    if (obj1.getQuantity().toString().equals("0") || obj1.getQuantity().toString().equals("")) {
                                        rowHolder.lin_add_cart.setVisibility(View.GONE);
                                    } else {
                                        rowHolder.lin_add_cart.setVisibility(View.VISIBLE);
                                    }
                                } else if (qtystatus.equals("false")) {
                                    rowHolder.lin_qtystatus.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                });
            } else {
                // Rows without variants show "false" in the status text and hide the variant
                // picker at the end of this branch.
                rowHolder.status.setText("false");
                if (qtystatus.equals("true")) {
                    rowHolder.lin_qtystatus.setVisibility(View.GONE);
                    if (obj.getQuantity().toString().equals("0") || obj.getQuantity().toString().equals("")) {
                        rowHolder.lin_add_cart.setVisibility(View.GONE);
                    } else {
                        rowHolder.lin_add_cart.setVisibility(View.VISIBLE);
                    }
                } else if (qtystatus.equals("false")) {
                    rowHolder.lin_qtystatus.setVisibility(View.GONE);
                    // For "false" add-to-cart is shown here, unlike in the variant branch.
                    rowHolder.lin_add_cart.setVisibility(View.VISIBLE);
                }

                rowHolder.txt_qty.setText(obj.getQuantity());

                if (obj.getProduct_price().toString().equals("")) {
                    rowHolder.txt_discount.setBackground(null);
                    rowHolder.txt_discount.setVisibility(View.GONE);
                } else {
                    rowHolder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                    rowHolder.txt_discount.setVisibility(View.VISIBLE);
                }

                // A missing or zero product price, or an empty discount, shows a single price: the
                // product price when the discount is empty, otherwise the discount. For example,
                // price "0" with discount "150" shows 150 with no discount figures.
                if (obj.getProduct_price().toString().equals("") || obj.getProduct_price().toString().equals("0") || obj.getDiscount().equals("")) {
                    rowHolder.txt_price.setText(obj.getDiscount().equals("") ? obj.getProduct_price() : obj.getDiscount());
                    rowHolder.tx_prcentage.setVisibility(View.GONE);
                    rowHolder.txt_discount.setVisibility(View.GONE);
                    rowHolder.txt_save.setVisibility(View.GONE);
                } else {
                    rowHolder.txt_price.setText(obj.getDiscount());
                    rowHolder.txt_discount.setText(obj.getProduct_price().toString());
                    // discount_actul_price holds the product price and actual_price holds the
                    // discount. For example, 250 and 200 give difference 50 and pe 20, shown as "
                    // 20% \n Off " and "Save ₹50".
                    double discount_actul_price = Double.parseDouble(obj.getProduct_price().toString());
                    double actual_price = Double.parseDouble(obj.getDiscount().toString());
                    double difference = discount_actul_price - actual_price;
                    double pe = (difference / discount_actul_price) * 100;
                    String answe = String.valueOf(new DecimalFormat("##.##").format(pe));

                    rowHolder.tx_prcentage.setText(" " + answe + "% \n Off ");
                    rowHolder.tx_prcentage.setVisibility(View.VISIBLE);
                    rowHolder.txt_save.setVisibility(View.VISIBLE);
                    rowHolder.txt_save.setText("Save \u20B9" + new DecimalFormat("##.##").format(difference));
                    if (Float.valueOf(String.valueOf(new DecimalFormat("##.##").format(difference)).replace(',', '.')) <= 0) {
                        rowHolder.tx_prcentage.setVisibility(View.GONE);
                        rowHolder.txt_discount.setVisibility(View.GONE);
                        rowHolder.txt_save.setVisibility(View.GONE);
                    }
                    // Compares the two prices as displayed and shows the full price again when it
                    // is higher. Both texts must parse as floats.
                    if (Float.valueOf(rowHolder.txt_discount.getText().toString()) > Float.valueOf(rowHolder.txt_price.getText().toString())) {
                        rowHolder.txt_discount.setVisibility(View.VISIBLE);
                    }
                    if (Float.valueOf(String.valueOf(answe).replace(',', '.')) > 0) {
                        rowHolder.tx_prcentage.setVisibility(View.VISIBLE);
                    } else {
                        rowHolder.tx_prcentage.setVisibility(View.GONE);
                    }
                }
                rowHolder.rel_variant.setVisibility(View.GONE);
            }


            // Tapping the unfavourite icon needs a user id longer than one character; otherwise it
            // opens NewLogin and closes this screen. The icon and stored status flip before the
            // stock check, and an out-of-stock product gets a toast and a disabled icon with no
            // request sent.
            rowHolder.img_un_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserId1.toString().length() > 1) {

                        rowHolder.img_fav.setVisibility(View.VISIBLE);
                        rowHolder.img_un_fav.setVisibility(View.GONE);
                        obj.setProduct_Favourite_Status("FAVOURITE");

                        if (obj.getAvalibility().equals("out_of_stock")) {
                            rowHolder.img_un_fav.setEnabled(false);
                            Toast.makeText(context, "Out of stock.", Toast.LENGTH_SHORT).show();
                        } else {
                            AttempToFavourite(obj.getProduct_id());
                        }
                    } else {
                        startActivity(new Intent(SearchActivity.this, NewLogin.class));
                        finish();
                    }

                }
            });

            // Mirrors the unfavourite icon: it clears the favourite state and sends UNFAVOURITE
            // unless the product is out of stock, with the same login rule.
            rowHolder.img_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserId1.toString().length() > 1) {
                        rowHolder.img_fav.setVisibility(View.GONE);
                        rowHolder.img_un_fav.setVisibility(View.VISIBLE);
                        obj.setProduct_Favourite_Status("UNFAVOURITE");

                        if (obj.getAvalibility().equals("out_of_stock")) {
                            rowHolder.img_fav.setEnabled(false);
                            Toast.makeText(context, "Out of stock.", Toast.LENGTH_SHORT).show();
                        } else {
                            AttempToUnFavourite(obj.getProduct_id());
                        }

                    } else {
                        startActivity(new Intent(SearchActivity.this, NewLogin.class));
                        finish();
                    }
                }
            });

            rowHolder.lin_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (obj.getAvalibility().equals("out_of_stock")) {
                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                    } else {
                        // A product whose id Main_impl.isExist reports is not inserted again,
                        // whatever variant the row shows.
                        if (new Main_impl(SearchActivity.this).isExist(obj.getProduct_id())) {
                            Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                        } else {
                            final Main_impl main_impl = new Main_impl(SearchActivity.this);
                            if (obj.getVariant().size() > 0) {
                                // Variant rows store "true" in stts and a name of the form "Name /
                                // Variant". Price and quantity are read from the row's texts, so
                                // they reflect the picked variant.
                                stts = "true";
                                pname = rowHolder.txt_name.getText().toString() + " / " + rowHolder.spn_variant.getText().toString();
                                vname = rowHolder.spn_variant.getText().toString();
                                amount = rowHolder.txt_price.getText().toString();

                                // The row is inserted with "1" and with the displayed price passed
                                // in two positions, plus the first image path prefixed with
                                // ImgPath.
                                long insert = main_impl.insert(new mycart(0, obj.getProduct_id(), pname, amount,
                                        "", obj.getProduct_spec(), obj.getDiscount(), obj.getAvalibility(),
                                        ImgPath + obj.getImg().get(0), String.valueOf(1), amount, stts, rowHolder.txt_qty.getText().toString(), vname));

                                // Reading the cart again after the insert keeps the badge count in
                                // step with storage and shows the badge even if it was hidden.
                                listcart = main_impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));

                                cart_visible.setVisibility(View.VISIBLE);

                                Log.d("cart_insert", "" + insert);

                            } else {
                                // Products without variants store "false", an empty variant name
                                // and their own trimmed quantity.
                                stts = "false";
                                listcart = main_impl.getUser();
                                pname = rowHolder.txt_name.getText().toString();
                                amount = rowHolder.txt_price.getText().toString();

                                long insert = main_impl.insert(new mycart(0, obj.getProduct_id(), pname, amount,
                                        "", obj.getProduct_spec(), obj.getDiscount(), obj.getAvalibility(),
                                        ImgPath + obj.getImg().get(0), String.valueOf(1), amount, stts, obj.getQuantity().trim(), ""));

                                listcart = main_impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));

                                cart_visible.setVisibility(View.VISIBLE);

                                Log.d("cart_insert", "" + insert);

                            }
                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            return view;
        }

        private class viewHolder {
            TextView txt_name;
            TextView txt_price;
            TextView txt_discount;
            TextView txt_qty;
            TextView txt_q;
            TextView txt_save;
            TextView spn_variant;
            TextView txt_rs, status;
            LinearLayout rel_variant, lin_add_cart, lin_rs, lin_qtystatus;
            TextView tx_pro_id, tx_prcentage, tx_status_check;
            ImageView img_fav, img_un_fav, img_product, img_product2;
            RelativeLayout lin_fav_un;
        }

        /**
         * The id is kept in the adapter field SelectedMaterailId, which the background task reads
         * instead of taking a parameter. Without a connected network only a toast is shown.
         */
        private void AttempToFavourite(String s) {
            SelectedMaterailId = s;
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
                AsyncTaskRunner_Material runner = new AsyncTaskRunner_Material();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    runner.execute();
                }
            } else {
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Posts
         * {"type":"business_favourite_process","user_id":...,"action":"add_product","options":{"product_id":...,"status":"FAVOURITE"}}
         * through Callurl_med. The reply is only logged, and errors are logged and swallowed.
         */
        private class AsyncTaskRunner_Material extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    JSONObject main = new JSONObject();
                    JSONObject info = new JSONObject();

                    //  add parametrer
                    info.put("product_id", String.valueOf(SelectedMaterailId));
                    info.put("status", "FAVOURITE");

                    try {
                        main.put("type", "business_favourite_process");
                        main.put("user_id", String.valueOf(UserId1));
                        main.put("action", "add_product");
                        main.put("options", info);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String chck = globalVariable.Callurl_med(NameSpaceUrl, String.valueOf(main));
                    Log.d("chck", chck);
                } catch (Exception e) {
                    Log.d("Background Task", e.toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // The toast appears whenever the task ends, because the reply is not checked.
                Toast.makeText(context, "added to favourite", Toast.LENGTH_SHORT).show();
                super.onPostExecute(result);
            }
        }

        /**
         * Follows the same flow as AttempToFavourite but starts AsyncTaskRunner_unfavrt.
         */
        private void AttempToUnFavourite(String s) {
            SelectedMaterailId = s;
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
                AsyncTaskRunner_unfavrt runner = new AsyncTaskRunner_unfavrt();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    runner.execute();
                }
            } else {
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * Sends the same request as the favourite task but with status "UNFAVOURITE". The action
         * stays "add_product", so only the status tells the two apart. No toast follows.
         */
        private class AsyncTaskRunner_unfavrt extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    JSONObject main = new JSONObject();
                    JSONObject info = new JSONObject();

                    //  add parametrer
                    info.put("product_id", String.valueOf(SelectedMaterailId));
                    info.put("status", "UNFAVOURITE");

                    try {
                        main.put("type", "business_favourite_process");
                        main.put("user_id", String.valueOf(UserId1));
                        main.put("action", "add_product");
                        main.put("options", info);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String chck = globalVariable.Callurl_med(NameSpaceUrl, String.valueOf(main));
                    Log.d("chck", chck);
                } catch (Exception e) {
                    Log.d("Background Task", e.toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
        }

        /**
         * Lists the variants in the picker dialog, one single_item_variant row each, showing the
         * name and the selling price.
         */
        public class VariantAdpater extends BaseAdapter {

            String url1 = "http://www.shop-host.example/";
            String spn_var = "";
            ArrayAdapter<String> adp_var;
            String var_name = "";
            String var_price = "";
            String prodctid, UserId1, stts;
            private Context context;
            private ArrayList<variant> rowlist;
            private ProgressDialog progressDialog;
            String strApplyURL = "http://api.shop-host.example/index.php";

            public VariantAdpater(Context context, ArrayList<variant> rowlist) {
                this.context = context;
                this.rowlist = rowlist;
            }

            @Override
            public int getCount() {

                return rowlist.size();
            }

            @Override
            public Object getItem(int position) {

                return rowlist.get(position);
            }

            @Override
            public long getItemId(int position) {
                return rowlist.indexOf(getItem(position));
            }

            @Override
            public View getView(final int position, View view, ViewGroup parent) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // reuse the row's holder when the view is recycled
                final viewHolder rowHolder;
                if (view == null) {
                    view = inflater.inflate(R.layout.single_item_variant, null);
                    rowHolder = new viewHolder();
                    rowHolder.tx_name = (TextView) view.findViewById(R.id.tx_name);
                    rowHolder.tx_price = (TextView) view.findViewById(R.id.tx_price);
                    view.setTag(rowHolder);
                } else {
                    rowHolder = (viewHolder) view.getTag();
                }
                final variant obj = rowlist.get(position);

                rowHolder.tx_name.setText(obj.getName());
                // The price column shows getDiscount1, so a variant with an empty discount shows
                // no price here.
                rowHolder.tx_price.setText(obj.getDiscount1());
                return view;
            }

            private class viewHolder {
                TextView tx_name, tx_price;
            }
        }

    }

    /**
     * Suggestion adapter over a string list. rowcountry is the shown list and is the same object
     * passed in; rowlist is a copy taken at construction, which filter draws from.
     */
    public class NewSuggestion extends BaseAdapter {

        private List<String> rowcountry = null;
        private Context context;

        private ProgressDialog progressDialog;
        String text;
        String prodctid, stts;
        String strApplyURL = "http://api.shop-host.example/index.php";
        String spn_var = "";
        String var_name = "";
        String var_price = "";
        ArrayList<String> rowlist;
        String SelectedMaterailId, FavStatus;

        public NewSuggestion(Context context, ArrayList<String> rowcountry) {
            this.rowcountry = rowcountry;
            this.context = context;
            rowlist = new ArrayList<String>();
            // The copy is the full set. filter rebuilds the shown list from it, so entries dropped
            // by one filter come back with a wider one.
            rowlist.addAll(rowcountry);
        }

        @Override
        public int getCount() {
            return rowcountry.size();
        }

        @Override
        public Object getItem(int position) {
            return rowcountry.get(position);
        }

        @Override
        public long getItemId(int position) {
            return rowcountry.indexOf(getItem(position));
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final viewHolder rowHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.single_suggestion, null);
                rowHolder = new viewHolder();
                rowHolder.tx_suggstn = (TextView) view.findViewById(R.id.tx_suggstn);
                rowHolder.rel_whole = (RelativeLayout) view.findViewById(R.id.rel_whole);
                view.setTag(rowHolder);
            } else {
                rowHolder = (viewHolder) view.getTag();
            }
            rowHolder.tx_suggstn.setText(rowcountry.get(position).toString());

            // Each bind sets a new listener that captures the current position, so a recycled row
            // opens the suggestion it now shows.
            rowHolder.rel_whole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(SearchActivity.this, NewSearchList.class);
                    i.putExtra("name", rowcountry.get(position).toString());
                    startActivity(i);
                }
            });
            return view;
        }

        // Narrows the suggestions to those containing the typed text
        public void filter(String text) {
            // Lowercasing here keeps the match case-insensitive even if a caller passes mixed
            // case. For example, from ["Solar Panel","Inverter"], "PAN" keeps only "Solar Panel".
            text = text.toLowerCase(Locale.getDefault());
            rowcountry.clear();
            // An empty text restores the full list.
            if (text.length() == 0) {
                rowcountry.addAll(rowlist);
            } else {
                for (String wp : rowlist) {
                    if (wp.toLowerCase(Locale.getDefault()).contains(text)) {
                        rowcountry.add(wp);
                    }
                }
            }
            // Notifying makes the list redraw with the new rows.
            notifyDataSetChanged();
        }

        private class viewHolder {
            TextView tx_suggstn;
            RelativeLayout rel_whole;
        }

    }
}
