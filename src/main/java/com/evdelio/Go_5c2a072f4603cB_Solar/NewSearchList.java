/*
 * Shows a paged list of products matching the keyword passed in the "name" intent extra, and lets
 * the user open, favourite or add each product to the cart. onCreate saves the keyword to the
 * "HotelList" keyword list, shows the cart badge from Main_impl, and binds a ProductAdpater that
 * holds the same ArrayList as the field list. Scrolling to the last loaded row calls
 * attemptPullRefresh, whose task posts a search_products request for limit rows from offset start
 * and appends the parsed rows through adpater.add. The loadingMore flag makes sure only one page
 * request is in flight at a time.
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
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.CategoryDatas;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.SearchData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.variant;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Constants;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NewSearchList extends AppCompatActivity {
    /**
     * Holds the last search response with all double quotes removed, so a quoted reply such as "No
     * Data Found" can be compared as plain text.
     */
    public static String CategoryJsonResponse2, CategoryJsonResponse3;
    public static ProgressDialog progressDialog;
    int offset = 0;
    int offcount = 10;
    int highoffset = 0;
    int highoffcount = 10;

    Uri outputFileUri;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * start is the row offset sent with the next search request and grows by one for each appended
     * row. limit is the page size, and it is also the divisor that decides whether more pages may
     * exist.
     */
    int start = 0, limit = 10;
    /**
     * Guards attemptPullRefresh so that scroll callbacks cannot start a second page request while
     * one is still pending.
     */
    boolean loadingMore = false;
    /**
     * Footer row shown under the results while more pages may follow; it is removed once the
     * results are known to be complete.
     */
    View loadMoreView;
    int timeOfDay;
    ImageView img_popup, img_minimize;
    EditText edt_feedback;
    String feedback;
    GlobalClass globalVariable;
    String UserId1, qtystatus, ServerUrl, ImgPath, NameSpaceUrl;
    ListView lstvw_product_item;
    Main_impl impl;
    /**
     * Shared with the adapter as the same ArrayList instance, so rows added through adpater.add
     * are counted by list.size() in the scroll listener and in onPostExecute.
     */
    private ArrayList<SearchData> list = new ArrayList<>();
    /**
     * Cart rows read from Main_impl; only their count is used here, to fill the badge in
     * tx_cart_num.
     */
    private ArrayList<mycart> listcart = new ArrayList<mycart>();
    /**
     * The search keyword from the "name" extra. It is stored in the keyword list, shown as the
     * title and sent as "keyword" in every page request.
     */
    String imagestring, id, amount, vname, pname;
    RelativeLayout rel_attach, rel_cart, rel_enter;
    private static String mResult = "";
    String tag;
    String easytext = "";
    String response_str, img_pro;
    TextView tvsearchprodname, tx_hisory;
    LinearLayout lin;
    RelativeLayout cart_visible;
    ImageView tx_cart;
    TextView tx_cart_num;
    String TimeSlot, TDate, datebirth, TMonth, TDate1, TMonth1;
    Button btn_animate;
    CategoryDatas datas;

    ProductAdpater adpater;
    TextView prodcttool_bar;

    Dialog dialog;
    private static final int CAMERA_REQUEST = 1888;
    private static final int Premission_Grant_requestCode = 20;
    private List<String> permissionsList;
    private List<String> permissionsNeeded;
    private List<String> permissionsNeededRationale;
    String TempImageName = "";
    String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    String[] permissionsTitle = new String[]{"Camera"};
    String notes = "";
    String fimage = "";
    String finalimage, finalimgpath, finalpath, imagename, uploadfileimg;

    /**
     * Wraps the base context with Calligraphy, so its font settings apply to the views this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_list);

        // On Lollipop and later the window draws its own status bar background in the status
        // color; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through onBackPressed, so it also resets the list-update flag
        // there.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Calendar calendar = Calendar.getInstance();
        timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        this.qtystatus = globalVariable.GetQtyStatus();
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();

        lstvw_product_item = (ListView) findViewById(R.id.lstvw_product_item);
        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        lin = (LinearLayout) findViewById(R.id.lin);
        tvsearchprodname = (TextView) findViewById(R.id.tvsearchprodname);
        impl = new Main_impl(this);
        listcart = impl.getUser();
        lin.setVisibility(View.GONE);

        // The cart badge is hidden when the cart is empty and shown otherwise. It is shown again
        // after the first add-to-cart in getView.
        if (listcart.size() == 0) {
            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));

        id = getIntent().getStringExtra("name");
        // A submitted keyword is kept as a suggestion of the search screen.
        try {
            // The keyword list is read if the file exists, or started empty, then written back. A
            // keyword already in the list is not added twice. Any failure skips SetKeywordStatus
            // and is only printed.
            ArrayList<String> keywords = InternalStorage.fileExists(this, "HotelList")
                    ? (ArrayList<String>) InternalStorage.readObject(this, "HotelList") : new ArrayList<String>();
            if (!keywords.contains(id)) {
                keywords.add(id);
            }
            InternalStorage.writeObject(this, "HotelList", keywords);
            globalVariable.SetKeywordStatus("True");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvsearchprodname.setText(id);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadMoreView = inflater.inflate(R.layout.loading_view, null, false);
        // The footer must be added before setAdapter is called, so the list wraps the adapter to
        // include it. The footer then takes the position just after the last data row.
        lstvw_product_item.addFooterView(loadMoreView);

        // Opens the cart with empty address extras and "0" for through_address.
        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewSearchList.this, MyCart_Activity.class);
                intent.putExtra("name", "");
                intent.putExtra("address", "");
                intent.putExtra("addressid", "");
                intent.putExtra("pincode", "");
                intent.putExtra("through_address", "0");
                startActivity(intent);
            }
        });

        adpater = new ProductAdpater(NewSearchList.this, list);
        lstvw_product_item.setAdapter(adpater);
        lstvw_product_item.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Never read or updated; only onScroll decides when to load.
            int mLastFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem + visibleItemCount is one past the last visible row. The sum
                // equals list.size() when the last data row is the last one on screen. With an
                // empty list, a callback that reports no visible rows gives 0 + 0 == 0, so the
                // first page is requested the same way as later pages.
                if (firstVisibleItem + visibleItemCount == list.size()) {
                    // More pages are assumed only while the size is a whole number of pages. For
                    // example, 20 rows with limit 10 asks for more, but 25 rows means the last
                    // page was short and stops.
                    if (list.size() % limit == 0) {
                        attemptPullRefresh();
                    }
                }
            }
        });

        lstvw_product_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // A click on the footer arrives at position list.size(), which has no SearchData
                // behind it, so it is ignored.
                if (i >= adpater.getCount()) return;
                Intent intent = new Intent(NewSearchList.this, Product_details.class);
                intent.putExtra("ProId", ((SearchData)adpater.getItem(i)).getProduct_id());
                intent.putExtra("CatId", "0");
                intent.putExtra("notes", "");
                intent.putExtra("prcntage", "");
                startActivity(intent);
            }
        });
    }

    /**
     * Binds each SearchData row. It works out the price and discount display from the first
     * variant or from the product's own price fields, and wires the variant chooser, the favourite
     * toggles and add-to-cart.
     */
    public class ProductAdpater extends BaseAdapter {
        private ArrayList<SearchData> rowlist;
        private ProgressDialog progressDialog;
        String FavStatus, SelectedMaterailId;
        private Context context;
        private PopupWindow pwindo;
        ArrayAdapter<String> adp_var;
        String prodctid, text, stts;
        String url1 = "http://www.shopfront.example/";
        String spn_var = "", var_name = "", var_price = "";
        String strApplyURL = "http://api.shopfront.example/index.php";

        public ProductAdpater(Context context, ArrayList<SearchData> listtt) {
            this.context = context;
            this.rowlist = listtt;
        }

        public void add(SearchData item) {
            rowlist.add(item);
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
            // indexOf returns the first equal element, so the id equals position unless an earlier
            // element is equal to this one.
            return rowlist.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final viewHolder rowHolder;

            // A new row inflates the layout and caches its views in a viewHolder tag. A recycled
            // row keeps the visibility and text of its previous product, so every branch below
            // must set each view it relies on.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.single_product_search, null);
                rowHolder = new viewHolder();
                rowHolder.txt_name = (TextView) convertView.findViewById(R.id.txt_prdct_name);
                rowHolder.txt_price = (TextView) convertView.findViewById(R.id.txt_prdct_price);
                rowHolder.txt_discount = (TextView) convertView.findViewById(R.id.txt_discount);
                rowHolder.spn_variant = (TextView) convertView.findViewById(R.id.spn_variant);
                rowHolder.rel_variant = (LinearLayout) convertView.findViewById(R.id.rel_variant);
                rowHolder.status = (TextView) convertView.findViewById(R.id.status);
                rowHolder.tx_pro_id = (TextView) convertView.findViewById(R.id.tx_pro_id);
                rowHolder.tx_prcentage = (TextView) convertView.findViewById(R.id.tx_prcentage);
                rowHolder.tx_status_check = (TextView) convertView.findViewById(R.id.tx_status_check);
                rowHolder.txt_qty = (TextView) convertView.findViewById(R.id.txt_qty);
                rowHolder.txt_q = (TextView) convertView.findViewById(R.id.txt_q);
                rowHolder.img_fav = (ImageView) convertView.findViewById(R.id.img_fav);
                rowHolder.img_un_fav = (ImageView) convertView.findViewById(R.id.img_un_fav);
                rowHolder.lin_fav_un = (RelativeLayout) convertView.findViewById(R.id.lin_fav_un);
                rowHolder.txt_save = (TextView) convertView.findViewById(R.id.txt_save);
                rowHolder.img_product = (ImageView) convertView.findViewById(R.id.img_product);
                rowHolder.img_product2 = (ImageView) convertView.findViewById(R.id.img_product2);
                rowHolder.lin_add_cart = (LinearLayout) convertView.findViewById(R.id.lin_add_cart);
                rowHolder.lin_rs = (LinearLayout) convertView.findViewById(R.id.lin_rs);
                rowHolder.lin_qtystatus = (LinearLayout) convertView.findViewById(R.id.lin_qtystatus);
                rowHolder.txt_rs = (TextView) convertView.findViewById(R.id.txt_rs);
                convertView.setTag(rowHolder);

                // Only newly inflated rows start with the second image hidden. Recycled rows keep
                // whatever visibility they last had.
                rowHolder.img_product.setVisibility(View.VISIBLE);
                rowHolder.img_product2.setVisibility(View.GONE);

            } else {
                rowHolder = (viewHolder) convertView.getTag();
            }

            final SearchData obj = rowlist.get(position);
            final ArrayList<variant> varray;
            // Every SearchData must carry at least one image; only the first one is used.
            String firstImage = obj.getImg().get(0).toString();
            // Keeps the text after the last slash. For example, "a/b/c.jpg" gives "c.jpg", and a
            // name with no slash is kept whole because lastIndexOf returns -1.
            final String imgName = firstImage.substring(firstImage.lastIndexOf("/") + 1);
            File file = new File(ImgPath + "images/mobile_server/business_products/image8/" + imgName);

            // If a file exists at the image8 path built from ImgPath, that path is loaded with a
            // placeholder. Otherwise the image is loaded from ImgPath plus
            // Constants.imgpath_original.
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

            // Same choice for the second image view, using the image4 path.
            File file_b = new File(ImgPath + "images/mobile_server/business_products/image4/" + imgName);
            if (file_b.exists()) {
                Picasso.with(getApplicationContext())
                        .load(ImgPath + "images/mobile_server/business_products/image4/" + imgName)
                        .placeholder(R.drawable.holder)
                        .into(rowHolder.img_product2);
            } else {
                Picasso.with(context)
                        .load(ImgPath + Constants.imgpath_original + imgName)
                        .into(rowHolder.img_product2);
            }

            // Makes the second image visible three seconds after binding. The runnable holds this
            // holder, so if the row has been recycled by then, it affects whatever product the row
            // now shows.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rowHolder.img_product2.setVisibility(View.VISIBLE);
                }
            }, 3000);

            rowHolder.tx_pro_id.setText("PID : " + obj.getProduct_id().toString());

            // Coming-soon products hide cart, favourite and all price views, and show the status
            // text instead.
            if (obj.getAvalibility().equals("coming_soon")) {
                rowHolder.tx_status_check.setText("Coming Soon");
                rowHolder.lin_add_cart.setVisibility(View.GONE);
                rowHolder.lin_fav_un.setVisibility(View.GONE);
                rowHolder.txt_price.setVisibility(View.GONE);
                rowHolder.txt_discount.setVisibility(View.GONE);
                rowHolder.txt_rs.setVisibility(View.GONE);
            } else {
                // A row recycled from a coming-soon product shows these again.
                rowHolder.tx_status_check.setText("");
                // txt_discount is not restored here; the price logic below decides whether to show
                // it.
                rowHolder.lin_add_cart.setVisibility(View.VISIBLE);
                rowHolder.lin_fav_un.setVisibility(View.VISIBLE);
                rowHolder.txt_price.setVisibility(View.VISIBLE);
                rowHolder.txt_rs.setVisibility(View.VISIBLE);
            }

            // While the global list-update flag is "Yes", the product matching the global product
            // id takes its favourite state from the global status. That state is also written into
            // the row object, so later binds keep it after the flag is reset.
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
                } else {
                    // Every other row shows the favourite state stored on its SearchData.
                    if (obj.getProduct_Favourite_Status().equals("FAVOURITE")) {
                        rowHolder.img_fav.setVisibility(View.VISIBLE);
                        rowHolder.img_un_fav.setVisibility(View.GONE);
                    } else {
                        rowHolder.img_fav.setVisibility(View.GONE);
                        rowHolder.img_un_fav.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (obj.getProduct_Favourite_Status().equals("FAVOURITE")) {
                    rowHolder.img_fav.setVisibility(View.VISIBLE);
                    rowHolder.img_un_fav.setVisibility(View.GONE);
                } else {
                    rowHolder.img_fav.setVisibility(View.GONE);
                    rowHolder.img_un_fav.setVisibility(View.VISIBLE);
                }
            }

            rowHolder.txt_name.setText(obj.getProduct_name());
            rowHolder.tx_prcentage.setVisibility(View.GONE);
            rowHolder.txt_save.setVisibility(View.GONE);

            // Products with variants are priced from the first variant. Products without variants
            // use their own price and discount fields in the else branch.
            if (obj.getVariant().size() > 0) {
                // A discount display needs both the variant's value (original price) and its
                // discount1 (selling price).
                if (!obj.getVariant().get(0).getValue().toString().equals("") && !obj.getVariant().get(0).getDiscount1().equals("")) {
                    rowHolder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                    // Example: value 500 and discount1 400 give sub_pr 100 and (100 / 500) * 100 =
                    // 20, shown as "20% Off" and "Save ₹100".
                    double dis_price = Double.parseDouble(obj.getVariant().get(0).getDiscount1().toString());
                    double o_price = Double.parseDouble(obj.getVariant().get(0).getValue().toString());
                    double sub_pr = o_price - dis_price;
                    // DecimalFormat("##.##") rounds to at most two decimals, so 33.3333 becomes
                    // "33.33", and it uses the default locale's decimal separator.
                    String percentage = String.valueOf(new DecimalFormat("##.##").format((sub_pr / o_price) * 100));
                    rowHolder.tx_prcentage.setText(" " + percentage + "% \n Off ");
                    rowHolder.tx_prcentage.setVisibility(View.VISIBLE);
                    rowHolder.txt_discount.setVisibility(View.VISIBLE);
                    rowHolder.txt_save.setVisibility(View.VISIBLE);
                    rowHolder.txt_save.setText("Save ₹" + new DecimalFormat("##.##").format(sub_pr));
                    // The comma is swapped for a dot because locales with a comma decimal
                    // separator would make Float.valueOf fail. When discount1 is at least value, p
                    // ≤ 0 and the discount, percentage and savings views are hidden.
                    Float p = Float.valueOf(String.valueOf(new DecimalFormat("##.##").format(sub_pr)).replace(',', '.'));
                    if (p <= 0) {
                        rowHolder.tx_prcentage.setVisibility(View.GONE);
                        rowHolder.txt_discount.setVisibility(View.GONE);
                        rowHolder.txt_save.setVisibility(View.GONE);
                    }

                    // The original price is shown again only when it is higher than the selling
                    // price. The percentage view follows the sign of the percentage the same way.
                    if (o_price > dis_price) {
                        rowHolder.txt_discount.setVisibility(View.VISIBLE);
                    }

                    if (Float.valueOf(String.valueOf(percentage).replace(',', '.')) > 0) {
                        rowHolder.tx_prcentage.setVisibility(View.VISIBLE);
                    } else {
                        rowHolder.tx_prcentage.setVisibility(View.GONE);
                    }
                } else {
                    rowHolder.txt_discount.setBackground(null);
                    rowHolder.txt_discount.setVisibility(View.GONE);
                    rowHolder.tx_prcentage.setVisibility(View.GONE);
                    rowHolder.txt_save.setVisibility(View.GONE);
                }

                // With qtystatus "true", add-to-cart is hidden when the first variant's quantity
                // is "0" or empty. With "false", only the quantity row is hidden. Any other value
                // leaves both views as they were.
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
                // Shows the adapter field stts, which is set only by add-to-cart clicks ("true" or
                // "false").
                rowHolder.status.setText(stts);
                Log.d("amnt", "" + obj.getVariant().get(0).getValue().toString());

                // Without a discount1, the value is shown as the price. Otherwise discount1 is the
                // price and value goes into the discount view.
                if (obj.getVariant().get(0).getDiscount1().equals("")) {
                    rowHolder.txt_price.setText(obj.getVariant().get(0).getValue().toString());
                } else {
                    rowHolder.txt_price.setText(obj.getVariant().get(0).getDiscount1().toString());
                    rowHolder.txt_discount.setText(obj.getVariant().get(0).getValue().toString());
                }

                rowHolder.rel_variant.setVisibility(View.VISIBLE);
                rowHolder.spn_variant.setText(obj.getVariant().get(0).getName());
                // The dialog works on new variant objects built from name, value, discount1 and
                // quantity, not on the product's own variant list.
                varray = new ArrayList<>();

                for (variant x : obj.getVariant()) {
                    varray.add(new variant(x.getName(), x.getValue(), x.getDiscount1(), x.getQuantity()));
                }

                // Tapping the variant row opens a dialog listing the variants. Each listener
                // created here captures this row's holder and product.
                rowHolder.rel_variant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.single_variant);

                        ListView lstvw_variant = (ListView) dialog.findViewById(R.id.lst_variant);
                        final VariantAdpater variantAdpater = new VariantAdpater(context, varray);
                        lstvw_variant.setAdapter(variantAdpater);

                        dialog.show();

                        // Picking a variant rewrites the name, quantity and prices shown in the
                        // row. Add-to-cart reads those texts back, so the chosen variant is what
                        // goes into the cart. The percentage and savings views keep the first
                        // variant's values.
                        lstvw_variant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int ii, long id) {
                                variant selectvariant = (variant) variantAdpater.getItem(ii);
                                rowHolder.spn_variant.setText(selectvariant.getName());
                                rowHolder.txt_qty.setText(selectvariant.getQuantity());

                                // Same price rule as the first variant: discount1 is shown when
                                // present, with value moved into the discount view.
                                if (selectvariant.getDiscount1().equals("")) {
                                    rowHolder.txt_price.setText(selectvariant.getValue().toString());
                                } else {
                                    rowHolder.txt_price.setText(selectvariant.getDiscount1().toString());
                                    rowHolder.txt_discount.setText(selectvariant.getValue().toString());
                                }

                                // Same quantity rule as the first variant, applied to the picked
                                // variant's quantity.
                                if (qtystatus.equals("true")) {
                                    rowHolder.lin_qtystatus.setVisibility(View.GONE);
                                    if (selectvariant.getQuantity().toString().equals("0") || selectvariant.getQuantity().toString().equals("")) {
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
                // Products without variants show "false" in the status view.
                rowHolder.status.setText("false");
                // Same quantity rule, applied to the product's own quantity. With "false",
                // add-to-cart is also made visible.
                if (qtystatus.equals("true")) {
                    rowHolder.lin_qtystatus.setVisibility(View.GONE);
                    if (obj.getQuantity().toString().equals("0") || obj.getQuantity().toString().equals("")) {
                        rowHolder.lin_add_cart.setVisibility(View.GONE);
                    } else {
                        rowHolder.lin_add_cart.setVisibility(View.VISIBLE);
                    }
                } else if (qtystatus.equals("false")) {
                    rowHolder.lin_qtystatus.setVisibility(View.GONE);
                    rowHolder.lin_add_cart.setVisibility(View.VISIBLE);
                }
                rowHolder.txt_qty.setText(obj.getQuantity());

                // The button_line background goes on the discount view only when a product price
                // exists.
                if (!obj.getProduct_price().toString().equals("")) {
                    rowHolder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                } else {
                    rowHolder.txt_discount.setBackground(null);
                }

                // If either the product price or the discount is empty, the non-empty one
                // (discount first) becomes the price and no saving is shown.
                if (obj.getProduct_price().toString().equals("") || obj.getDiscount().equals("")) {
                    rowHolder.txt_price.setText(obj.getDiscount().equals("") ? obj.getProduct_price() : obj.getDiscount());
                    rowHolder.tx_prcentage.setVisibility(View.GONE);
                    rowHolder.txt_discount.setVisibility(View.GONE);
                    rowHolder.txt_save.setVisibility(View.GONE);
                } else {
                    // Here product_price is the original price and discount is the selling price,
                    // even though dis_price and o_price hold them the other way round.
                    rowHolder.txt_price.setText(obj.getDiscount());
                    rowHolder.txt_discount.setText(obj.getProduct_price().toString());

                    // Example: product_price 1000 and discount 750 give sub_pr 250 and (250 /
                    // 1000) * 100 = 25, shown as "25% Off" and "Save ₹250".
                    double dis_price = Double.parseDouble(obj.getProduct_price().toString());
                    double o_price = Double.parseDouble(obj.getDiscount().toString());
                    double sub_pr = dis_price - o_price;
                    String percentage = String.valueOf(new DecimalFormat("##.##").format((sub_pr / dis_price) * 100));
                    rowHolder.tx_prcentage.setText(" " + percentage + "% \n Off ");
                    rowHolder.tx_prcentage.setVisibility(View.VISIBLE);
                    rowHolder.txt_save.setVisibility(View.VISIBLE);
                    rowHolder.txt_save.setText("Save ₹" + new DecimalFormat("##.##").format(sub_pr));
                    Float p = Float.valueOf(String.valueOf(new DecimalFormat("##.##").format(sub_pr)).replace(',', '.'));
                    if (p <= 0) {
                        rowHolder.tx_prcentage.setVisibility(View.GONE);
                        rowHolder.txt_discount.setVisibility(View.GONE);
                        rowHolder.txt_save.setVisibility(View.GONE);
                    }
                    // Compares the two shown texts as floats, so both texts must parse as plain
                    // numbers at this point.
                    if (Float.valueOf(rowHolder.txt_discount.getText().toString()) > Float.valueOf(rowHolder.txt_price.getText().toString())) {
                        rowHolder.txt_discount.setVisibility(View.VISIBLE);
                    }
                    if (Float.valueOf(String.valueOf(percentage).replace(',', '.')) > 0) {
                        rowHolder.tx_prcentage.setVisibility(View.VISIBLE);
                    } else {
                        rowHolder.tx_prcentage.setVisibility(View.GONE);
                    }
                }

                // The variant row is hidden, so the chooser dialog cannot be opened for these
                // products.
                rowHolder.rel_variant.setVisibility(View.GONE);
            }

            // A user id of one character or fewer sends the user to NewLogin. Otherwise the icon
            // and the row object flip to favourite at once, before any server reply.
            rowHolder.img_un_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserId1.toString().length() > 1) {
                        rowHolder.img_fav.setVisibility(View.VISIBLE);
                        rowHolder.img_un_fav.setVisibility(View.GONE);
                        obj.setProduct_Favourite_Status("FAVOURITE");

                        // Out-of-stock products keep the flipped state but disable the icon and
                        // send no request.
                        if (obj.getAvalibility().equals("out_of_stock")) {
                            rowHolder.img_un_fav.setEnabled(false);
                            Toast.makeText(context, "Out of stock.", Toast.LENGTH_SHORT).show();
                        } else {
                            AttempToFavourite(obj.getProduct_id());
                        }
                    } else {
                        startActivity(new Intent(NewSearchList.this, NewLogin.class));
                    }
                }
            });

            // Mirror of the favourite handler. It flips to unfavourite and sends the unfavourite
            // request unless the product is out of stock.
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
                        startActivity(new Intent(NewSearchList.this, NewLogin.class));
                    }
                }
            });

            // Out-of-stock products are refused. A product already in the cart is refused by
            // product id alone, so a second variant of the same product cannot be added.
            rowHolder.lin_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (obj.getAvalibility().equals("out_of_stock")) {
                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                    } else {
                        boolean flag = new Main_impl(NewSearchList.this).isExist(obj.getProduct_id());
                        if (flag) {
                            Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                        } else {
                            int i = 0;
                            Main_impl impl = new Main_impl(NewSearchList.this);
                            // Both branches insert a cart row with id 0 and quantity "1", using
                            // the displayed price for both amount arguments. They then refresh the
                            // badge from a fresh getUser() read.
                            if (obj.getVariant().size() > 0) {
                                stts = "true";
                                // The cart name is "product / variant", taken from the texts
                                // currently shown in the row.
                                pname = rowHolder.txt_name.getText().toString() + " / " + rowHolder.spn_variant.getText().toString();
                                vname = rowHolder.spn_variant.getText().toString();
                                amount = rowHolder.txt_price.getText().toString();
                                long k = impl.insert(new mycart(i, obj.getProduct_id(), pname, amount, "", obj.getProduct_spec(), obj.getDiscount(), obj.getAvalibility(), ImgPath + obj.getImg().get(0), String.valueOf(1), amount, stts, rowHolder.txt_qty.getText().toString(), vname));
                                listcart = impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);
                                Log.d("keval", "" + k);
                            } else {
                                // Without variants, the stored quantity is the product's quantity
                                // with whitespace trimmed, and the variant name is empty.
                                stts = "false";
                                listcart = impl.getUser();
                                pname = rowHolder.txt_name.getText().toString();
                                amount = rowHolder.txt_price.getText().toString();
                                long k = impl.insert(new mycart(i, obj.getProduct_id(), pname, amount, "", obj.getProduct_spec(), obj.getDiscount(), obj.getAvalibility(), ImgPath + obj.getImg().get(0), String.valueOf(1), amount, stts, obj.getQuantity().trim(), ""));
                                listcart = impl.getUser();
                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                cart_visible.setVisibility(View.VISIBLE);
                                Log.d("keval", "" + k);
                            }
                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            return convertView;
        }

        public class VariantAdpater extends BaseAdapter {
            private ArrayList<variant> rowlist;
            private ProgressDialog progressDialog;
            private Context context;
            String UserId1;
            ArrayAdapter<String> adp_var;
            String prodctid, stts;
            String url1 = "http://www.shopfront.example/";
            String spn_var = "", var_name = "", var_price = "";
            String strApplyURL = "http://api.shopfront.example/index.php";

            public VariantAdpater(Context context, ArrayList<variant> listtt) {
                this.context = context;
                this.rowlist = listtt;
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
            public View getView(int position, View convertView, ViewGroup parent) {

                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final viewHolder rowHolder;

                if (convertView == null) {
                    convertView = vi.inflate(R.layout.single_item_variant, null);
                    rowHolder = new viewHolder();

                    rowHolder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
                    rowHolder.tx_price = (TextView) convertView.findViewById(R.id.tx_price);
                    convertView.setTag(rowHolder);
                } else {
                    rowHolder = (viewHolder) convertView.getTag();
                }

                variant obj = rowlist.get(position);
                rowHolder.tx_name.setText(obj.getName());
                rowHolder.tx_price.setText(obj.getDiscount1());
                return convertView;
            }

            private class viewHolder {
                TextView tx_name;
                TextView tx_price;
            }
        }

        private class viewHolder {
            ImageView img_product;
            ImageView img_product2;
            TextView spn_variant;
            LinearLayout lin_add_cart;
            TextView txt_name, txt_price, txt_discount, txt_save, status, txt_qty, tx_prcentage, tx_pro_id, tx_status_check;
            TextView txt_rs;
            TextView txt_q;
            LinearLayout rel_variant;
            LinearLayout lin_rs, lin_qtystatus;
            ImageView img_fav;
            ImageView img_un_fav;
            RelativeLayout lin_fav_un;
        }

        /**
         * The product id is kept in a shared adapter field and read by the task when it runs, so
         * the request sends whichever id was stored last.
         */
        private void AttempToFavourite(String selectedproductid) {
            this.SelectedMaterailId = selectedproductid;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            // Without an active, available and connected network, only a toast is shown and no
            // request is made.
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                AsyncTaskRunner_Material runnerupdate = new AsyncTaskRunner_Material();
                // From Honeycomb on, the task runs on the thread pool, so it is not queued behind
                // other tasks on the default serial executor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    runnerupdate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    runnerupdate.execute();
            } else {
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same flow as AttempToFavourite, but it starts the unfavourite task.
         */
        private void AttempToUnFavourite(String selectedproductid) {
            this.SelectedMaterailId = selectedproductid;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                AsyncTaskRunner_unfavrt runner = new AsyncTaskRunner_unfavrt();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    runner.execute();
            } else {
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Posts a business_favourite_process request with status UNFAVOURITE for
         * SelectedMaterailId. The reply is only logged, and the row state set on click is never
         * rolled back.
         */
        private class AsyncTaskRunner_unfavrt extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    JSONObject json = new JSONObject();
                    JSONObject option = new JSONObject();
                    // Both favourite tasks send action "add_product"; only the status in options
                    // tells favourite and unfavourite apart.
                    option.put("product_id", String.valueOf(SelectedMaterailId));
                    option.put("status", "UNFAVOURITE");
                    try {
                        json.put("type", "business_favourite_process");
                        json.put("user_id", String.valueOf(UserId1));
                        json.put("action", "add_product");
                        json.put("options", option);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Callurl_med runs on the background thread. Any exception from it or from
                    // building the JSON is only logged.
                    String str = globalVariable.Callurl_med(NameSpaceUrl, String.valueOf(json));
                    Log.d("chck", str);
                } catch (Exception e) {
                    Log.d("Background Task", e.toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        /**
         * Same request as the unfavourite task but with status FAVOURITE. It shows a toast when
         * done.
         */
        private class AsyncTaskRunner_Material extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    JSONObject json = new JSONObject();
                    JSONObject option = new JSONObject();
                    option.put("product_id", String.valueOf(SelectedMaterailId));
                    option.put("status", "FAVOURITE");
                    try {
                        json.put("type", "business_favourite_process");
                        json.put("user_id", String.valueOf(UserId1));
                        json.put("action", "add_product");
                        json.put("options", option);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String str = globalVariable.Callurl_med(NameSpaceUrl, String.valueOf(json));
                    Log.d("chck", str);
                } catch (Exception e) {
                    Log.d("Background Task", e.toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The toast is shown whether or not the request succeeded.
                Toast.makeText(context, "added to favourite", Toast.LENGTH_SHORT).show();
                super.onPostExecute(aVoid);
            }
        }
    }

    /**
     * Resetting the flag to "No" ends the global favourite override used in getView.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        globalVariable.SetListviewUpdate("No");
    }

    /**
     * Requests the next page only when a network is connected and no page request is pending.
     * Otherwise the call does nothing.
     */
    private void attemptPullRefresh() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            if (!loadingMore) {
                // loadingMore is set before the task starts and cleared only after a page is
                // parsed and appended. It stays true after "No Data Found", a null response or a
                // parse failure, so no further page is requested for the rest of this screen.
                AsyncTaskRunner_PullRefresh runner = new AsyncTaskRunner_PullRefresh();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                    runner.execute();
            }
        }
    }

    /**
     * One page of search results: onPreExecute marks loading, doInBackground posts the request,
     * and onPostExecute parses and appends the rows on the UI thread.
     */
    private class AsyncTaskRunner_PullRefresh extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before doInBackground, so scroll callbacks that arrive
            // meanwhile see the flag and skip.
            loadingMore = true;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();
                JSONObject option = new JSONObject();
                // The offset and count are sent as strings. For example, after two full pages,
                // start is 20 and the request asks for rows 20 to 29.
                option.put("row_offset", String.valueOf(start));
                option.put("row_count", String.valueOf(limit));
                option.put("user_id", UserId1);
                try {
                    json.put("type", "search_products");
                    json.put("keyword", String.valueOf(id));
                    json.put("options", option);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The raw reply is kept in the activity field imagestring and returned to
                // onPostExecute.
                imagestring = globalVariable.Callurl_med(NameSpaceUrl, json.toString());
                Log.d("sectionlist", "" + imagestring);
                Log.e("sync task", "http://api.shopfront.example/new_formate.php \n" + json.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, the exception message is passed on as if it were a reply, and
                // parsing it then fails inside the catch in onPostExecute.
                imagestring = e.getMessage();
            }
            return imagestring;
        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("resppull", "" + s);
            super.onPostExecute(s);
            ArrayList<SearchData> items = null;
            // A null reply does nothing, so loadingMore stays true and the footer stays.
            if (s != null) {
                try {
                    CategoryJsonResponse2 = s.replace("\"", "");
                    // "No Data Found" removes the footer and shows lin. This also happens for a
                    // later page, with earlier rows still listed.
                    if (CategoryJsonResponse2.equals("No Data Found")) {
                        lstvw_product_item.removeFooterView(loadMoreView);
                        lin.setVisibility(View.VISIBLE);
                    } else {
                        // count records the size before appending, so a parse that yields no rows
                        // can be detected below.
                        items = Common.ConvertSearchJsonToArray(s);
                        int count = list.size();
                        Log.d("size", "" + items.size());
                        // start grows by exactly the number of appended rows, so the next request
                        // continues where this page ended.
                        for (int i = 0; i < items.size(); i++) {
                            start++;
                            adpater.add(items.get(i));
                        }
                        // Only a page that parsed successfully clears loadingMore, which lets the
                        // next scroll request another page.
                        adpater.notifyDataSetChanged();
                        loadingMore = false;

                        // The footer is removed when the page was short (for example, 7 rows with
                        // limit 10) or when nothing was appended.
                        if ((items.size() % limit != 0) || (count == list.size())) {
                            lstvw_product_item.removeFooterView(loadMoreView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
