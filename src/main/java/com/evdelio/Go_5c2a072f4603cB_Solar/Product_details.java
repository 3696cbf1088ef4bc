/*
 * Shows one product's detail screen and lets the user add it to the local cart, add it and go
 * straight to the cart, mark it as favourite, check delivery for a pincode and share it. onCreate
 * takes the product id either from the last path segment of a deep-link URI or from intent extras.
 * It then starts AsyncTasks that fetch the details, the rating summary and, unless the category id
 * is "0", a strip of recommended products. Getwebservice parses the details into the shared field
 * data and fills prices, discount percentage, stock, the image pager and the variant picker; the
 * cart button and tap-to-zoom return early while data is null, and the favourite, buy-now and
 * share listeners are attached only after it is filled. The cart paths read price, name and
 * quantity back from the on-screen TextViews and write a mycart row through Main_impl, so those
 * views must already hold the loaded values, while a scroll callback shifts the image pager for a
 * parallax effect.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.ProductDetails;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.variantdet;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Constants;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Utils;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity for a single product. It implements ObservableScrollView.OnScrollChangedListener so
 * mScrollView reports each scroll to onScrollChanged. Nearly all state lives in package-private
 * fields shared by the listeners set in onCreate, the AsyncTask inner classes and the adapters, so
 * each task's onPostExecute writes straight into the views and fields that the click handlers
 * later read.
 */
public class Product_details extends AppCompatActivity implements ObservableScrollView.OnScrollChangedListener {

    public static ProgressDialog progressDialog;

    /**
     * Strings shared across callbacks. imagestring is the return buffer reused by several tasks.
     * CategoryJsonResponse keeps the raw details reply for the zoom screen. stts is "true" when
     * the product has variants and "false" otherwise. vname is the chosen variant name, "" without
     * variants. qtystatus "true" turns on stock limits. prcntage, when non-empty, lowers the price
     * stored in the cart by that percentage.
     */
    String CategoryJsonResponse, CategoryJsonResponse2, status, UserId1, product, NameSpaceUrl, imagestring, ServerUrl, ImgPath,
            discount, description, specification, product_name, product_price, availability, prcntage, stts, cartQty, vname, qtystatus;

    /**
     * Starts as "" because the deep-link path assigns it directly. The extras path replaces it
     * with getStringExtra, which returns null when the "notes" extra is absent, and onCreate calls
     * equals on it without a null check. Callers launching with extras must therefore pass notes,
     * CatId and prcntage.
     */
    String notes = "";

    TextView txt_prdct_id, txt_prdct_name1, txt_prdct_prce1, txt_discount, txt_prdct_avblt1, txt_descrptn, txt_spcfctn, spn_variant1, tx_qty_avail, tx_q, tx_prcentage,
            t_quantity_num, tx_change_pin, tx_check_pin, txt_save, txt_no_rating, txt_avg_rating, txt_total_rate_review, txt_star_5, txt_star_4, txt_star_3, txt_star_2,
            txt_star_1, txt_pin_result_main, tx_notes, tx_descrptn, tx_spcfctn;

    RelativeLayout rel_notes, cart_visible, rel_share, rel_qty, rel_avail_qty, rel_click, rel_det, rel_back, rel_cart, rel_search;

    /**
     * Used once in onCreate to read the current cart; the cart writes further down each create
     * their own Main_impl.
     */
    Main_impl impl;
    EditText edt_pincode;
    String pinnumber;
    AVLoadingIndicatorView loding;
    String strApplyURL = "http://api.catalog-service.example/index.php";

    LinearLayout lin_pro_det, lin_rate, lin_before_pin, lin_after_pin, lin_bottom;
    LinearLayout rel_variant;

    /**
     * Cart rows as returned by Main_impl.getUser. Only the size is used, as the number on the cart
     * badge, and the list is reloaded after every insert so the badge follows the stored cart.
     */
    private ArrayList<mycart> listcart = new ArrayList<>();

    TextView tx_product_name, btn_add_cart;
    ImageView tx_cart, img_share, img_fav, img_un_fav, et_home, viewpager;
    TextView tx_cart_num;
    GlobalClass globalVariable;
    ImageView img_avg_start, img_start;
    Button btn_add_rate;
    FloatingActionButton fab;

    HListView grid_recomend;
    ViewPager viewPager;

    /**
     * Display labels that replace the availability codes "coming_soon", "available" and
     * "out_of_stock"; any other code is shown exactly as the server sent it.
     */
    String comingsoon = "Comming Soon";
    String available = "Available";
    String outofstock = "Out Of Stock";

    /**
     * imglistfnl is the current image list joined with ", " and handed to the zoom screen. It is
     * rebuilt whenever the pager adapter is replaced and is "" when the product has no images.
     * jsonFav and jsonUnFav hold the raw replies of the two favourite tasks.
     */
    String jsonFav, jsonUnFav, imglistfnl, img;

    TabLayout tab_layout;
    CardView card_recomend;

    ImageView imgvw_minus, imgvw_plus;

    /**
     * Mirrors the quantity on screen. Both quantity buttons re-read it from t_quantity_num before
     * changing it, so the TextView is the real source of the quantity, and the cart handlers read
     * it from there as well.
     */
    int count = 1;

    /**
     * Null until Getwebservice parses a successful reply, so handlers that can fire earlier test
     * it first. data1 is the variant picked in the variant dialog. It stays null until a pick, and
     * in that case the cart image falls back to the first variant.
     */
    ProductDetails data;
    variantdet data1;

    /**
     * Recommended products in the order they are shown, so a click position indexes this list
     * directly. catid is "0" for deep links, and "0" turns recommendations off.
     */
    ArrayList<Product> listpro;
    String catid;

    RecomendAdapter adapterrecomed;
    /**
     * mScrollView reports scroll changes, and imgContainer is the view whose position on screen
     * drives the parallax offset applied to viewPager.
     */
    ObservableScrollView mScrollView;
    View imgContainer;
    /**
     * Turns raw pager touches into confirmed single taps for TapGestureListener.
     */
    GestureDetectorCompat tapGestureDetector;
    ArrayAdapter<String> adp_var;

    /**
     * Wraps the base context with Calligraphy so views inflated by setContentView use its font
     * settings. The framework calls this before onCreate.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setStatusBarColor exists from API 21. The window has to draw system bar backgrounds and
        // drop the translucent status flag for the color to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }

        img_start = (ImageView) findViewById(R.id.img_start);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);

        lin_bottom = (LinearLayout) findViewById(R.id.lin_bottom);
        txt_prdct_id = (TextView) findViewById(R.id.txt_prdct_id);
        txt_prdct_name1 = (TextView) findViewById(R.id.txt_prdct_name1);
        txt_prdct_prce1 = (TextView) findViewById(R.id.txt_prdct_prce1);
        txt_discount = (TextView) findViewById(R.id.txt_discount);
        txt_prdct_avblt1 = (TextView) findViewById(R.id.txt_prdct_avblt1);
        txt_descrptn = (TextView) findViewById(R.id.txt_descrptn);
        tx_descrptn = (TextView) findViewById(R.id.tx_descrptn);
        txt_spcfctn = (TextView) findViewById(R.id.txt_spcfctn);
        tx_spcfctn = (TextView) findViewById(R.id.tx_spcfctn);
        spn_variant1 = (TextView) findViewById(R.id.spn_variant1);
        rel_variant = (LinearLayout) findViewById(R.id.rel_variant);
        lin_pro_det = (LinearLayout) findViewById(R.id.lin_pro_det);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tx_product_name = (TextView) findViewById(R.id.tx_product_name);
        tx_cart = (ImageView) findViewById(R.id.tx_cart);
        tx_cart_num = (TextView) findViewById(R.id.tx_cart_num);

        tx_qty_avail = (TextView) findViewById(R.id.tx_qty_avail);
        tx_q = (TextView) findViewById(R.id.tx_q);
        tx_prcentage = (TextView) findViewById(R.id.tx_prcentage);
        txt_save = (TextView) findViewById(R.id.txt_save);
        img_fav = (ImageView) findViewById(R.id.img_fav);
        img_un_fav = (ImageView) findViewById(R.id.img_un_fav);
        et_home = (ImageView) findViewById(R.id.et_home);

        rel_avail_qty = (RelativeLayout) findViewById(R.id.rel_avail_qty);

        rel_cart = (RelativeLayout) findViewById(R.id.rel_cart);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        rel_click = (RelativeLayout) findViewById(R.id.rel_click);
        rel_search = (RelativeLayout) findViewById(R.id.rel_search);
        // The search entry is hidden here, so its click listener below only takes effect if the
        // view is made visible again.
        rel_search.setVisibility(View.GONE);
        rel_share = (RelativeLayout) findViewById(R.id.rel_share);
        cart_visible = (RelativeLayout) findViewById(R.id.cart_visible);
        rel_det = (RelativeLayout) findViewById(R.id.rel_det);
        loding = (AVLoadingIndicatorView) findViewById(R.id.loding);

        lin_rate = (LinearLayout) findViewById(R.id.lin_rate);
        txt_no_rating = (TextView) findViewById(R.id.txt_no_rating);
        txt_avg_rating = (TextView) findViewById(R.id.txt_avg_rating);
        img_avg_start = (ImageView) findViewById(R.id.img_avg_start);
        txt_total_rate_review = (TextView) findViewById(R.id.txt_total_rate_review);
        txt_star_5 = (TextView) findViewById(R.id.txt_star_5);
        txt_star_4 = (TextView) findViewById(R.id.txt_star_4);
        txt_star_3 = (TextView) findViewById(R.id.txt_star_3);
        txt_star_2 = (TextView) findViewById(R.id.txt_star_2);
        txt_star_1 = (TextView) findViewById(R.id.txt_star_1);
        btn_add_rate = (Button) findViewById(R.id.btn_add_rate);

        edt_pincode = (EditText) findViewById(R.id.edt_pincode);
        tx_check_pin = (TextView) findViewById(R.id.tx_check_pin);
        tx_change_pin = (TextView) findViewById(R.id.tx_change_pin);
        txt_pin_result_main = (TextView) findViewById(R.id.txt_pin_result_main);
        lin_before_pin = (LinearLayout) findViewById(R.id.lin_before_pin);
        lin_after_pin = (LinearLayout) findViewById(R.id.lin_after_pin);

        grid_recomend = (HListView) findViewById(R.id.grid_recomend);
        card_recomend = (CardView) findViewById(R.id.card_recomend);

        tx_notes = (TextView) findViewById(R.id.tx_notes);
        rel_notes = (RelativeLayout) findViewById(R.id.rel_notes);

        t_quantity_num = (TextView) findViewById(R.id.t_quantity_num);
        imgvw_minus = (ImageView) findViewById(R.id.imgvw_minus);
        imgvw_plus = (ImageView) findViewById(R.id.imgvw_plus);
        rel_qty = (RelativeLayout) findViewById(R.id.rel_qty);

        img_share = (ImageView) findViewById(R.id.img_share);

        // The home icon acts like the Back key and returns to the previous screen rather than
        // starting a new one.
        et_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The pincode result panel stays hidden until AsyncTaskRunner_PinCheck gets a reply;
        // tx_change_pin switches back to the input panel.
        lin_after_pin.setVisibility(View.GONE);

        mScrollView = (ObservableScrollView) findViewById(R.id.mScrollView);
        imgContainer = findViewById(R.id.imgContainer);

        // Registers this activity as the scroll callback. onScrollChanged uses viewPager, which is
        // already bound at this point.
        mScrollView.setOnScrollChangedListener(this);

        // The details stay behind the loading indicator until Getwebservice.onPostExecute receives
        // a non-null reply. With no network, or with a null reply, they stay hidden.
        rel_det.setVisibility(View.GONE);
        loding.setVisibility(View.VISIBLE);

        // The application object must be a GlobalClass for this cast to work. User id, stock-limit
        // flag, service path and image base are read once here. Only UserId1 is read again, in
        // onResume, so a login made on another screen is picked up when the user comes back.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        qtystatus = globalVariable.GetQtyStatus();
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();

        // Both rating views start hidden, so nothing shows until GetGetRate chooses between the
        // summary and the no-rating text.
        lin_rate.setVisibility(View.GONE);
        txt_no_rating.setVisibility(View.GONE);

        impl = new Main_impl(Product_details.this);
        listcart = impl.getUser();
        // The badge container shows only when the cart has rows; the count text is set either way.
        if (listcart.size() == 0) {

            cart_visible.setVisibility(View.GONE);
        } else {
            cart_visible.setVisibility(View.VISIBLE);
        }
        tx_cart_num.setText(String.valueOf(listcart.size()));
        tx_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart with empty address extras and "through_address" set to "0", the
                // same set of extras the buy-now path sends.
                Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                i.putExtra("name", "");
                i.putExtra("address", "");
                i.putExtra("addressid", "");
                i.putExtra("pincode", "");
                i.putExtra("through_address", "0");
                startActivity(i);
            }
        });

        Intent intent = getIntent();
        Uri uri = intent.getData();
        Log.d("deepuri", "" + uri);
        // A non-empty data URI means a deep link. The product id is whatever follows the last "/",
        // so a URI ending in "/item/417" gives "417". catid "0" skips recommendations, and notes
        // and prcntage are emptied so no extra percentage is taken off the cart price.
        if (uri != null && !uri.equals(Uri.EMPTY)) {
            product = String.valueOf(uri).substring(String.valueOf(uri).lastIndexOf("/") + 1);
            catid = "0";
            notes = "";
            prcntage = "";
        } else {
            // Launch from inside the app: all four values come from extras set by the caller, as
            // the recommendation click below does.
            product = intent.getStringExtra("ProId");
            catid = intent.getStringExtra("CatId");
            notes = intent.getStringExtra("notes");
            prcntage = intent.getStringExtra("prcntage");
        }

        rel_variant.setVisibility(View.GONE);
        // The notes row shows only for a non-empty note.
        if (!notes.equals("")) {
            rel_notes.setVisibility(View.VISIBLE);
            tx_notes.setText(notes);
        } else {
            rel_notes.setVisibility(View.GONE);
        }
        // Any category id other than "0" requests recommendations; "0" hides the whole card.
        if (!catid.equals("0")) {
            attemptRecomendProduct();
        } else {
            card_recomend.setVisibility(View.GONE);
        }

        // The details request runs on the thread pool beside the recommendation request, so either
        // reply can arrive first. The two replies fill separate views.
        attemptProductDetails();


        imgvw_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the stock limit on, the plus button stops once the quantity reaches the
                // number in tx_qty_avail. parseDouble accepts forms such as "5.00": with stock "3"
                // and quantity 3, the toast shows and the quantity stays 3. An empty stock text
                // makes parseDouble throw, so the limit relies on that view holding a number.
                count = Integer.parseInt(t_quantity_num.getText().toString());
                if (qtystatus.equals("true")) {
                    if (count >= Double.parseDouble(tx_qty_avail.getText().toString())) {
                        Toast.makeText(getApplication(), "Thats it folks!!! We have only this much Quantity left for now", Toast.LENGTH_SHORT).show();
                    } else {
                        if (count < 1) {
                            imgvw_minus.setVisibility(View.GONE);
                        }
                        // The increment path; the minus button is made visible after every
                        // increment.
                        count++;
                        imgvw_minus.setVisibility(View.VISIBLE);
                        String qtyquantity = String.valueOf(count);
                        t_quantity_num.setText(qtyquantity);
                    }
                } else {
                    // Without the stock limit, the quantity has no upper bound.
                    if (count < 1) {
                        imgvw_minus.setVisibility(View.GONE);
                    }
                    count++;
                    imgvw_minus.setVisibility(View.VISIBLE);
                    String qtyquantity = String.valueOf(count);
                    t_quantity_num.setText(qtyquantity);
                }
            }
        });
        imgvw_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1. It only decreases from values above 1, so 2
                // becomes 1 and 1 stays 1.
                count = Integer.parseInt(t_quantity_num.getText().toString());
                if (count < 1) {
                    imgvw_minus.setVisibility(View.GONE);
                    t_quantity_num.setEnabled(false);
                }
                if (count > 1) {
                    count--;
                    imgvw_minus.setVisibility(View.VISIBLE);
                    String qtyquantity = String.valueOf(count);
                    t_quantity_num.setText(qtyquantity);
                }
            }
        });
        // Swaps the result panel back to the input panel so the user can try another pincode.
        tx_change_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_after_pin.setVisibility(View.GONE);
                lin_before_pin.setVisibility(View.VISIBLE);
            }
        });
        // Validation and the request itself are in attemptPinCheck.
        tx_check_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptPinCheck();
            }
        });

        rel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Product_details.this, SearchActivity.class));
            }
        });

        rel_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call, so this tap makes no call by itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:5550100199"));
                ActivityCompat.checkSelfPermission(Product_details.this,
                        android.Manifest.permission.CALL_PHONE);

                startActivity(callIntent);

            }
        });

        btn_add_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RateReview receives the product id. When the user returns, onResume fetches the
                // rating summary again so a new review appears.
                Intent i = new Intent(Product_details.this, RateReview.class);
                i.putExtra("Pid", product);
                startActivity(i);
            }
        });


        // A recommended product opens in a fresh instance of this screen with the same category
        // and extra percentage and empty notes. finish() removes the current instance, so Back
        // skips the product that was being viewed.
        grid_recomend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent i = new Intent(Product_details.this, Product_details.class);
                i.putExtra("ProId", listpro.get(position).getProductId());
                i.putExtra("CatId", catid);
                i.putExtra("notes", "");
                i.putExtra("prcntage", prcntage);
                startActivity(i);
                finish();
            }
        });

        // Add-to-cart. It does nothing until the details are loaded and refuses out-of-stock and
        // coming-soon products. Name, price, availability, description, specification and quantity
        // are read back from the views, so the stored price is the selling price on screen,
        // including a picked variant's price. If Main_impl already has this product id, a variant
        // product is added only under a variant name not yet stored, and a product without
        // variants is refused.
        rel_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) return;
                if (data.getAvalibility().equals("out_of_stock")) {
                    Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                } else {
                    if (data.getAvalibility().equals("coming_soon")) {
                        Toast.makeText(getApplicationContext(), "Coming Soon.", Toast.LENGTH_SHORT).show();
                    } else {
                        final Main_impl main_impl = new Main_impl(Product_details.this);
                        product_name = txt_prdct_name1.getText().toString();
                        product_price = txt_prdct_prce1.getText().toString();
                        availability = txt_prdct_avblt1.getText().toString();
                        description = txt_descrptn.getText().toString();
                        specification = txt_spcfctn.getText().toString();
                        cartQty = t_quantity_num.getText().toString();
                        if (main_impl.isExist(data.getProductId())) {
                            // Already-in-cart case: a product with variants may be added again
                            // under another variant, so the duplicate test moves to vname.
                            if (data.getVariant_details().size() > 0) {
                                if (!main_impl.isVariantExist(vname)) {
                                    // With the stock limit on, an empty stock text means nothing
                                    // is inserted and no message appears.
                                    if (qtystatus.equals("true")) {
                                        if (!tx_qty_avail.getText().toString().equals("")) {
                                            if (data.getVariant_details().size() > 0) {
                                                // Image for the cart row: the picked variant
                                                // (data1), or else the first variant, as long as the
                                                // first variant has images; otherwise the row stores
                                                // an empty image path.
                                                if (data.getVariant_details().get(0).getImages().size() > 0) {
                                                    Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                    if (!prcntage.equals("")) {
                                                        // The caller's extra percentage lowers the stored
                                                        // price. With price "200" and prcntage "10", percent
                                                        // is 200 / 100 * 10 = 20 and d is "180.0". d then
                                                        // goes into both price slots of the row in place of
                                                        // product_price.
                                                        double percent = (Double.parseDouble(product_price) / 100)
                                                                * Double.parseDouble(prcntage);
                                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                        // The image argument is ImgPath plus the first image
                                                        // of data1 when a variant was picked, else of the
                                                        // first variant; get(0) needs the picked variant to
                                                        // carry at least one image.
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                    } else {
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                    }

                                                    // Reloading the cart after the insert keeps the
                                                    // badge equal to the stored row count.
                                                    listcart = main_impl0.getUser();
                                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                                    cart_visible.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Same insert with an empty image path, because the
                                                    // first variant has no images.
                                                    Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                    if (!prcntage.equals("")) {
                                                        double percent = (Double.parseDouble(product_price) / 100)
                                                                * Double.parseDouble(prcntage);
                                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                    } else {
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                    }
                                                    listcart = main_impl0.getUser();
                                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                                    cart_visible.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                // Products without variants take their row image
                                                // from the first entry of img_path when there is
                                                // one, and an empty path otherwise.
                                                if (data.getImg_path().size() > 0) {
                                                    Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                    if (!prcntage.equals("")) {
                                                        double percent = (Double.parseDouble(product_price) / 100)
                                                                * Double.parseDouble(prcntage);
                                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                ImgPath + data.getImg_path().get(0),
                                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                    } else {
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                ImgPath + data.getImg_path().get(0),
                                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                    }

                                                    listcart = main_impl0.getUser();
                                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                                    cart_visible.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                    if (!prcntage.equals("")) {
                                                        double percent = (Double.parseDouble(product_price) / 100)
                                                                * Double.parseDouble(prcntage);
                                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                    } else {
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                    }

                                                    listcart = main_impl0.getUser();
                                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                                    cart_visible.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    } else {
                                        // Stock limit off: the same image and price choices run
                                        // without looking at the stock text.
                                        if (data.getVariant_details().size() > 0) {
                                            if (data.getVariant_details().get(0).getImages().size() > 0) {
                                                Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                if (!prcntage.equals("")) {
                                                    double percent = (Double.parseDouble(product_price) / 100)
                                                            * Double.parseDouble(prcntage);
                                                    String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                            ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                            String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                } else {
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                            ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                            String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                }

                                                listcart = main_impl0.getUser();
                                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                                cart_visible.setVisibility(View.VISIBLE);
                                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                            } else {
                                                final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                if (!prcntage.equals("")) {
                                                    double percent = (Double.parseDouble(product_price) / 100)
                                                            * Double.parseDouble(prcntage);
                                                    String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                            String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                } else {
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                            String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                }

                                                listcart = main_impl0.getUser();
                                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                                cart_visible.setVisibility(View.VISIBLE);
                                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            if (data.getImg_path().size() > 0) {
                                                Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                if (!prcntage.equals("")) {
                                                    double percent = (Double.parseDouble(product_price) / 100)
                                                            * Double.parseDouble(prcntage);
                                                    String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                            ImgPath + data.getImg_path().get(0),
                                                            String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                } else {
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                            ImgPath + data.getImg_path().get(0),
                                                            String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                }

                                                listcart = main_impl0.getUser();
                                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                                cart_visible.setVisibility(View.VISIBLE);
                                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                            } else {
                                                final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                if (!prcntage.equals("")) {
                                                    double percent = (Double.parseDouble(product_price) / 100)
                                                            * Double.parseDouble(prcntage);
                                                    String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                            String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                } else {
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                            String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                }

                                                listcart = main_impl0.getUser();
                                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                                cart_visible.setVisibility(View.VISIBLE);
                                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } else {
                                    // The chosen variant name is already stored for this product,
                                    // so no second row is written.
                                    Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A product without variants that is already in the cart is not
                                // added again, and the stored row's quantity is left as it was.
                                Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // First time this product goes into the cart: the row is inserted
                            // without consulting qtystatus or the stock text, unlike the
                            // already-in-cart path and the buy-now path.
                            if (data.getVariant_details().size() > 0) {
                                if (data.getVariant_details().get(0).getImages().size() > 0) {
                                    Main_impl main_impl0 = new Main_impl(Product_details.this);
                                    if (!prcntage.equals("")) {
                                        double percent = (Double.parseDouble(product_price) / 100)
                                                * Double.parseDouble(prcntage);
                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                    } else {
                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    }

                                    listcart = main_impl0.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                } else {
                                    final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                    if (!prcntage.equals("")) {
                                        double percent = (Double.parseDouble(product_price) / 100)
                                                * Double.parseDouble(prcntage);
                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);

                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                    } else {
                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    }

                                    listcart = main_impl0.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (data.getImg_path().size() > 0) {
                                    Main_impl main_impl0 = new Main_impl(Product_details.this);
                                    if (!prcntage.equals("")) {
                                        double percent = (Double.parseDouble(product_price) / 100)
                                                * Double.parseDouble(prcntage);
                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                ImgPath + data.getImg_path().get(0),
                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                    } else {
                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                ImgPath + data.getImg_path().get(0),
                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    }

                                    listcart = main_impl0.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                } else {
                                    final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                    if (!prcntage.equals("")) {
                                        double percent = (Double.parseDouble(product_price) / 100)
                                                * Double.parseDouble(prcntage);
                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                    } else {
                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                    }

                                    listcart = main_impl0.getUser();
                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                    cart_visible.setVisibility(View.VISIBLE);
                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });
        // Pager touches are fed to the detector. onTouch returns false so the ViewPager still
        // receives the same events and keeps swiping.
        tapGestureDetector = new GestureDetectorCompat(this, new TapGestureListener());

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Product_details.this.tapGestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Runs after onCreate and on every return to the screen. The user id is read again so
     * favourites use a login made elsewhere, and the rating summary is requested again. On first
     * launch Getwebservice.onPostExecute also requests it, and each reply simply redraws the same
     * rating views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserId1 = String.valueOf(globalVariable.GetUserId());
        attemptGetRate();
    }

    /**
     * Starts the details request only when an active, connected network exists. Otherwise a toast
     * shows and the loading indicator stays on screen, because nothing will replace it.
     */
    private void attemptProductDetails() {
        ConnectivityManager check = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (check.getActiveNetworkInfo() != null && check.getActiveNetworkInfo().isAvailable() && check.getActiveNetworkInfo().isConnected()) {
            Getwebservice t = new Getwebservice();
            // executeOnExecutor puts the task on the shared pool so it does not wait behind other
            // AsyncTasks, which from Honeycomb run one at a time with plain execute().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                t.execute();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the product details for the id in product, then fills almost the whole screen in
     * onPostExecute. The reply is parsed by Common.ConvertDetailJsonToArray into data, and the
     * views and listeners that depend on the product are set only after that succeeds.
     */
    private class Getwebservice extends AsyncTask<String, String, String> {
        private String response;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String[] params) {
            try {
                // The body nests the user id and the product id, sent as keyword, as
                // {"options":{"input":{...}}}.
                JSONObject json = new JSONObject();
                JSONObject json_options = new JSONObject();
                JSONObject json_input = new JSONObject();
                json_input.put("user_id", UserId1);
                json_input.put("keyword", product);
                json_options.put("input", json_input);

                try {
                    json.put("options", json_options);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Utils.Callurl_med2 sends the JSON, and the string it returns becomes the task
                // result.
                imagestring = Utils.Callurl_med2("http://api.catalog-service.example/API/ecommerce/product_details", json.toString(), getApplication());
                Log.e("sync task", "http://api.catalog-service.example/new_formate.php" + " \n" + json.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the exception message becomes the result. It is not JSON, so the
                // parse in onPostExecute throws and is caught, leaving the detail area visible but
                // empty. A null message gives a null result, and the loading indicator then stays.
                imagestring = e.getMessage();
            }
            return imagestring;
        }


        @Override
        protected void onPostExecute(String result) {
            Log.d("resprodet", "" + result);
            super.onPostExecute(result);
            // The rating request goes out whatever the details reply was, since it only needs the
            // product id.
            attemptGetRate();
            if (result != null) {
                // The detail area is revealed before the reply is parsed, so a reply that fails to
                // parse still hides the loading indicator.
                rel_det.setVisibility(View.VISIBLE);
                loding.setVisibility(View.GONE);
                try {
                    JSONObject requestjson = new JSONObject(result);
                    String code = requestjson.getString("code");
                    String message = requestjson.getString("message");
                    // Only the code "000200" counts as success. Any other code shows the server's
                    // message and leaves the views as laid out.
                    if (code.equals("000200")) {
                        CategoryJsonResponse = result;
                        data = Common.ConvertDetailJsonToArray(result);

                        // Description and specification sections hide independently when empty,
                        // and their container hides when both are empty. The single & evaluates
                        // both sides.
                        if (data.getProduct_spec().equals("")) {
                            txt_spcfctn.setVisibility(View.GONE);
                            tx_spcfctn.setVisibility(View.GONE);
                        }
                        if (data.getProductDesc().equals("")) {
                            txt_descrptn.setVisibility(View.GONE);
                            tx_descrptn.setVisibility(View.GONE);
                        }
                        if (data.getProduct_spec().equals("") & data.getProductDesc().equals("")) {
                            lin_pro_det.setVisibility(View.GONE);
                        }
                        // Html.fromHtml renders the description's markup; the specification below
                        // also gets an image getter for embedded pictures.
                        txt_prdct_id.setText("PID : " + data.getProductId().toString());
                        txt_prdct_name1.setText(data.getProductName());
                        tx_product_name.setText(data.getProductName());
                        txt_descrptn.setText(Html.fromHtml(data.getProductDesc()));
                        // The label is first set from the code and then overwritten for the three
                        // known codes. "coming_soon" and "out_of_stock" also hide tx_q, and any
                        // other code stays as raw text in the default color.
                        if (data.getAvalibility().equals("coming_soon")) {
                            txt_prdct_avblt1.setText(comingsoon);
                        } else {
                            txt_prdct_avblt1.setText(data.getAvalibility());
                        }
                        if (data.getAvalibility().equals("available")) {
                            txt_prdct_avblt1.setTextColor(Color.parseColor("#40b654"));
                            txt_prdct_avblt1.setText(available);
                        } else if (data.getAvalibility().equals("coming_soon")) {
                            txt_prdct_avblt1.setTextColor(Color.parseColor("#40b654"));
                            txt_prdct_avblt1.setText(comingsoon);
                            tx_q.setVisibility(View.GONE);
                        } else if (data.getAvalibility().equals("out_of_stock")) {
                            txt_prdct_avblt1.setText(outofstock);
                            txt_prdct_avblt1.setTextColor(Color.RED);

                            tx_q.setVisibility(View.GONE);
                        }
                        // img_fav is the filled state: it shows for a favourite, and tapping it
                        // removes the favourite. img_un_fav is the reverse.
                        if (data.isFavourite_status()) {
                            img_fav.setVisibility(View.VISIBLE);
                            img_un_fav.setVisibility(View.GONE);
                        } else {
                            img_fav.setVisibility(View.GONE);
                            img_un_fav.setVisibility(View.VISIBLE);
                        }
                        // URLImageParser loads each <img> in the specification HTML on its own
                        // task and invalidates txt_spcfctn when the picture arrives. The text
                        // therefore appears first, with empty placeholders.
                        Product_details.URLImageParser p = new Product_details.URLImageParser(txt_spcfctn, getApplicationContext());
                        Spanned htmlSpan = Html.fromHtml(data.getProduct_spec(), p, null);
                        txt_spcfctn.setText(htmlSpan);

                        // Image source order: the first variant's images, then the product's
                        // img_path, else none. When variants exist but the first has no images,
                        // img_start gets the placeholder even if img_path has pictures, while the
                        // pager still uses img_path.
                        if (data.getVariant_details().size() > 0) {
                            if (data.getVariant_details().get(0).getImages().size() > 0) {
                                imglistfnl = TextUtils.join(", ", data.getVariant_details().get(0).getImages());
                                Custom_Adapter customPagerAdapter = new Custom_Adapter(data.getVariant_details().get(0).getImages(), Product_details.this);
                                viewPager.setAdapter(customPagerAdapter);
                                // Passing true lets TabLayout rebuild its tabs whenever the
                                // adapter changes, so the page dots follow the replacement
                                // adapters set by the variant dialog.
                                tab_layout.setupWithViewPager(viewPager, true);
                                Picasso.with(getApplicationContext()).load(ImgPath + data.getVariant_details().get(0).getImages().get(0)).placeholder(R.drawable.holder).into(img_start);
                            } else {
                                Picasso.with(getApplicationContext()).load(R.drawable.holder).into(img_start);
                                if (data.getImg_path().size() > 0) {
                                    imglistfnl = TextUtils.join(", ", data.getImg_path());
                                    Custom_Adapter customPagerAdapter = new Custom_Adapter(data.getImg_path(), Product_details.this);
                                    viewPager.setAdapter(customPagerAdapter);
                                    tab_layout.setupWithViewPager(viewPager, true);
                                } else {
                                    imglistfnl = "";
                                }
                            }
                        } else {
                            if (data.getImg_path().size() > 0) {
                                imglistfnl = TextUtils.join(", ", data.getImg_path());
                                Custom_Adapter customPagerAdapter = new Custom_Adapter(data.getImg_path(), Product_details.this);
                                viewPager.setAdapter(customPagerAdapter);
                                tab_layout.setupWithViewPager(viewPager, true);
                            } else {
                                imglistfnl = "";
                            }
                            if (data.getImg_path().size() > 0) {
                                // img_start holds the first image. It is the bitmap the share
                                // button sends.
                                Picasso.with(getApplicationContext()).load(ImgPath + data.getImg_path().get(0)).placeholder(R.drawable.holder).into(img_start);
                            } else {
                                Picasso.with(getApplicationContext()).load(R.drawable.holder).into(img_start);
                            }
                        }

                        // Variant products: the first variant supplies the initial stock, price,
                        // discount and name, and the variant row becomes clickable.
                        if (data.getVariant_details().size() > 0) {
                            stts = "true";
                            rel_variant.setVisibility(View.VISIBLE);
                            spn_variant1.setVisibility(View.VISIBLE);
                            // The stock row hides only for the exact text "0"; "0.00" or "" keep
                            // it visible.
                            tx_qty_avail.setText(data.getVariant_details().get(0).getQuantity().toString());
                            if (data.getVariant_details().get(0).getQuantity().toString().equals("0")) {
                                rel_avail_qty.setVisibility(View.GONE);
                            } else {
                                rel_avail_qty.setVisibility(View.VISIBLE);
                            }

                            // Discount display for the first variant, where Value is the list
                            // price and Discount1 the selling price. Value 500 and Discount1 400
                            // give a saving of 100, and 100 / 500 * 100 = 20, shown as "20% Off"
                            // on two lines and as a "Save" line with the currency sign. An empty
                            // or "0" Value, or an empty Discount1, hides all three views.
                            if (data.getVariant_details().get(0).getValue().toString().equals("") || data.getVariant_details().get(0).getValue().toString().equals("0") || data.getVariant_details().get(0).getDiscount1().equals("")) {
                                txt_discount.setVisibility(View.GONE);
                                txt_discount.setBackground(null);
                                tx_prcentage.setVisibility(View.GONE);
                                txt_save.setVisibility(View.GONE);
                            } else {
                                txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                                // Both strings must be numeric. Other text throws and ends the
                                // whole onPostExecute in the catch at its end.
                                double sgprc = Double.parseDouble(data.getVariant_details().get(0).getDiscount1().toString());
                                double nrlprc = Double.parseDouble(data.getVariant_details().get(0).getValue().toString());
                                double svspri = nrlprc - sgprc;
                                double perce = (svspri / nrlprc) * 100;
                                // "##.##" keeps at most two decimals, so 33.333 becomes "33.33"
                                // and 20.0 becomes "20". DecimalFormat follows the device locale,
                                // which may write a comma as the decimal separator, hence
                                // replace(',', '.') before Float.valueOf.
                                DecimalFormat df = new DecimalFormat("##.##");
                                String sv = df.format(perce);
                                tx_prcentage.setText(" " + sv + "% \n Off ");
                                tx_prcentage.setVisibility(View.VISIBLE);
                                txt_discount.setVisibility(View.VISIBLE);
                                txt_save.setVisibility(View.VISIBLE);
                                df = new DecimalFormat("##.##");
                                txt_save.setText("Save ₹" + df.format(svspri));
                                float save = Float.valueOf(String.valueOf(df.format(svspri)).replace(',', '.'));
                                // A saving of zero or less, for example when Discount1 is above
                                // Value, hides the discount views again.
                                if (save <= 0) {
                                    tx_prcentage.setVisibility(View.GONE);
                                    txt_discount.setVisibility(View.GONE);
                                    txt_save.setVisibility(View.GONE);
                                }
                                float per = Float.valueOf(String.valueOf(sv).replace(',', '.'));
                                if (per > 0) {
                                    tx_prcentage.setVisibility(View.VISIBLE);
                                } else {
                                    tx_prcentage.setVisibility(View.GONE);
                                }
                            }

                            // With the stock limit on, a first variant whose quantity is "0.00" or
                            // "" hides both the cart button and the bottom bar. With the limit
                            // off, they always show. Any other qtystatus value leaves them as laid
                            // out.
                            if (qtystatus.equals("true")) {
                                if (data.getVariant_details().get(0).getQuantity().toString().equals("0.00") || data.getVariant_details().get(0).getQuantity().toString().equals("")) {
                                    rel_cart.setVisibility(View.GONE);
                                    lin_bottom.setVisibility(View.GONE);
                                } else {
                                    rel_cart.setVisibility(View.VISIBLE);
                                    lin_bottom.setVisibility(View.VISIBLE);
                                }
                            } else if (qtystatus.equals("false")) {
                                rel_cart.setVisibility(View.VISIBLE);
                                lin_bottom.setVisibility(View.VISIBLE);
                            }

                            // The selling price shown is Discount1 when present, else Value; when
                            // Discount1 is present, the struck-through view shows Value.
                            if (data.getVariant_details().get(0).getDiscount1().equals("")) {
                                txt_prdct_prce1.setText(data.getVariant_details().get(0).getValue().toString());
                            } else {
                                txt_prdct_prce1.setText(data.getVariant_details().get(0).getDiscount1().toString());
                                txt_discount.setText(data.getVariant_details().get(0).getValue().toString());
                            }

                            spn_variant1.setText(data.getVariant_details().get(0).getName().toString());
                            // The dialog adapter gets new variantdet objects built from each
                            // variant's name, value, discount, quantity and image list, in server
                            // order.
                            final ArrayList<variantdet> varray = new ArrayList<>();
                            for (variantdet d : data.getVariant_details()) {
                                // This local data1 shadows the field of the same name. The field
                                // is assigned only when a variant is picked in the dialog.
                                variantdet data1 = new variantdet(d.getName(), d.getValue(), d.getDiscount1()
                                        , d.getQuantity(), d.getImages());
                                varray.add(data1);
                            }

                            // vname starts as the first variant's name. The cart handlers use it
                            // for duplicate checks and store it in the row.
                            txt_prdct_name1.setText(data.getProductName().toString() + " / " + data.getVariant_details().get(0).getName().toString());
                            vname = data.getVariant_details().get(0).getName().toString();
                            // Clicking the variant row opens a title-less dialog listing varray. A
                            // pick updates the field data1, the pager and image list, the name,
                            // stock, price and cart visibility, then closes the dialog.
                            rel_variant.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final Dialog dialog = new Dialog(Product_details.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.single_variant);
                                    final ListView lst = (ListView) dialog.findViewById(R.id.lst_variant);
                                    final VariantAdpater adpater = new VariantAdpater(Product_details.this, varray);
                                    lst.setAdapter(adpater);
                                    dialog.show();
                                    lst.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                                            // From here on, the cart handlers take the row image
                                            // from data1's images.
                                            data1 = (variantdet) adpater.getItem(position);
                                            Custom_Adapter customPagerAdapter = new Custom_Adapter(data1.getImages(), Product_details.this);
                                            viewPager.setAdapter(customPagerAdapter);
                                            tab_layout.setupWithViewPager(viewPager, true);
                                            imglistfnl = TextUtils.join(", ", data1.getImages());
                                            spn_variant1.setText(data1.getName());
                                            // The stock row hides only for "0", as it does for the
                                            // first variant.
                                            if (data1.getQuantity().toString().equals("0")) {
                                                rel_avail_qty.setVisibility(View.GONE);
                                            } else {
                                                rel_avail_qty.setVisibility(View.VISIBLE);
                                            }

                                            tx_qty_avail.setText(data1.getQuantity().toString());
                                            vname = data1.getName().toString();
                                            // Without Discount1, the list price is the selling
                                            // price, and the percentage and saving views are
                                            // hidden.
                                            if (data1.getDiscount1().equals("")) {
                                                txt_prdct_prce1.setText(data1.getValue().toString());
                                                tx_prcentage.setVisibility(View.GONE);
                                                txt_save.setVisibility(View.GONE);
                                            } else {
                                                txt_prdct_prce1.setText(data1.getDiscount1().toString());
                                                txt_discount.setText(data1.getValue().toString());
                                            }

                                            // With the stock limit on, a quantity of "0" or "" for
                                            // the picked variant hides the cart button and bottom
                                            // bar. Here "0.00" does not hide them.
                                            if (qtystatus.equals("true")) {
                                                if (data1.getQuantity().toString().equals("0") || data1.getQuantity().toString().equals("")) {
                                                    rel_cart.setVisibility(View.GONE);
                                                    lin_bottom.setVisibility(View.GONE);
                                                } else {
                                                    rel_cart.setVisibility(View.VISIBLE);
                                                    lin_bottom.setVisibility(View.VISIBLE);
                                                }
                                            } else if (qtystatus.equals("false")) {
                                                tx_qty_avail.setText(data1.getQuantity().toString());
                                                rel_cart.setVisibility(View.VISIBLE);
                                                lin_bottom.setVisibility(View.VISIBLE);
                                            }

                                            txt_prdct_name1.setText(data.getProductName().toString() + " / " + data1.getName().toString());
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });

                        } else {
                            // Products without variants: stts is "false" and vname is empty, so
                            // cart rows carry no variant name and duplicates are caught by product
                            // id alone.
                            stts = "false";
                            spn_variant1.setVisibility(View.GONE);
                            rel_variant.setVisibility(View.GONE);
                            // The stock row hides for "" or "0" after trimming; its text is set
                            // either way.
                            if (data.getQuantity().toString().trim().equals("") ||
                                    (data.getQuantity().toString().trim().equals("0"))) {
                                rel_avail_qty.setVisibility(View.GONE);
                            }
                            tx_qty_avail.setText(data.getQuantity().toString());
                            vname = "";

                            // With the stock limit on, the availability label is replaced by the
                            // raw code from the reply. A zero or empty quantity also hides the
                            // quantity label, the cart button and the bottom bar.
                            if (qtystatus.equals("true")) {
                                txt_prdct_avblt1.setText(data.getAvalibility().toString());
                                if (data.getQuantity().toString().trim().equals("0") ||
                                        data.getQuantity().toString().trim().equals("")) {
                                    tx_q.setVisibility(View.GONE);
                                    rel_cart.setVisibility(View.GONE);
                                    lin_bottom.setVisibility(View.GONE);
                                } else {
                                    rel_cart.setVisibility(View.VISIBLE);
                                    lin_bottom.setVisibility(View.VISIBLE);
                                }
                            } else if (qtystatus.equals("false")) {
                            }

                            // The strike-through background shows only when a list price exists
                            // and is not "0".
                            if (data.getProductPrice().toString().equals("") || data.getProductPrice().toString().equals("0")) {
                                txt_discount.setBackground(null);
                                txt_discount.setVisibility(View.GONE);
                            } else {
                                txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                                txt_discount.setVisibility(View.VISIBLE);
                            }

                            // The selling price shown is Discount when present, else ProductPrice.
                            if (data.getDiscount().equals("")) {
                                txt_prdct_prce1.setText(data.getProductPrice().toString());
                                tx_prcentage.setVisibility(View.GONE);
                                txt_save.setVisibility(View.GONE);
                            } else {
                                txt_prdct_prce1.setText(data.getDiscount().toString());
                                txt_discount.setText(data.getProductPrice().toString());
                            }


                            // Same percentage logic as for variants, with ProductPrice as list
                            // price and Discount as selling price: 1000 and 750 give a saving of
                            // 250 and "25% Off". A missing list price, a "0" list price or a
                            // missing discount hides all three views.
                            if (data.getProductPrice().toString().equals("") || data.getProductPrice().toString().equals("0") || data.getDiscount().equals("")) {
                                tx_prcentage.setVisibility(View.GONE);
                                txt_discount.setVisibility(View.GONE);
                                txt_save.setVisibility(View.GONE);
                            } else {
                                tx_prcentage.setVisibility(View.GONE);
                                txt_discount.setText(data.getProductPrice().toString());
                                double nrlprc = Double.parseDouble(data.getProductPrice().toString());
                                double sgprc = Double.parseDouble(data.getDiscount().toString());
                                double svspri = nrlprc - sgprc;
                                double perce = (svspri / nrlprc) * 100;
                                DecimalFormat df = new DecimalFormat("##.##");
                                String sv = df.format(perce);
                                tx_prcentage.setText(" " + sv + "% \n Off ");
                                tx_prcentage.setVisibility(View.VISIBLE);
                                txt_save.setVisibility(View.VISIBLE);
                                df = new DecimalFormat("##.##");
                                txt_save.setText("Save ₹" + df.format(svspri));
                                float save = Float.valueOf(String.valueOf(df.format(svspri)).replace(',', '.'));
                                if (save <= 0) {
                                    tx_prcentage.setVisibility(View.GONE);
                                    txt_discount.setVisibility(View.GONE);
                                    txt_save.setVisibility(View.GONE);
                                }

                                // The struck-through list price is shown again when its number
                                // exceeds the selling price on screen. Both texts must parse as
                                // floats; otherwise the catch below ends the update.
                                if (Float.valueOf(txt_discount.getText().toString()) > Float.valueOf(txt_prdct_prce1.getText().toString())) {
                                    txt_discount.setVisibility(View.VISIBLE);
                                }
                                float per = Float.valueOf(String.valueOf(sv).replace(',', '.'));
                                if (per > 0) {
                                    tx_prcentage.setVisibility(View.VISIBLE);
                                } else {
                                    tx_prcentage.setVisibility(View.GONE);
                                }
                            }
                        }

                        // A UserId1 longer than one character counts as signed in; otherwise the
                        // login screen opens. The icons flip before any request is made. An
                        // out-of-stock product disables img_fav and sends nothing, so in that case
                        // the icon change never reaches the server.
                        img_fav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UserId1.toString().length() > 1) {
                                    img_fav.setVisibility(View.GONE);
                                    img_un_fav.setVisibility(View.VISIBLE);
                                    if (data.getAvalibility().equals("out_of_stock")) {
                                        img_fav.setEnabled(false);
                                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        AttempToUnFavourite();
                                    }
                                } else {
                                    startActivity(new Intent(Product_details.this, NewLogin.class));
                                }
                            }
                        });
                        // Mirror of the listener above: marks the product as favourite through
                        // AttempToFavourite.
                        img_un_fav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UserId1.toString().length() > 1) {
                                    img_fav.setVisibility(View.VISIBLE);
                                    img_un_fav.setVisibility(View.GONE);
                                    if (data.getAvalibility().equals("out_of_stock")) {
                                        img_fav.setEnabled(false);
                                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        AttempToFavourite();
                                    }
                                } else {
                                    startActivity(new Intent(Product_details.this, NewLogin.class));
                                }
                            }
                        });
                    } else {
                        // A non-success code shows the server's message, and the layout keeps its
                        // defaults.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the recommendation request when online. Offline it only shows a toast, and the
     * recommendation card stays visible with no adapter.
     */
    private void attemptRecomendProduct() {
        ConnectivityManager check = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (check.getActiveNetworkInfo() != null && check.getActiveNetworkInfo().isAvailable() && check.getActiveNetworkInfo().isConnected()) {
            GetRecomend t = new GetRecomend();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                t.execute();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches up to ten products of category catid and shows them in the horizontal list when more
     * than one comes back.
     */
    private class GetRecomend extends AsyncTask<String, String, String> {
        private String response;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String[] params) {
            try {
                JSONObject json = new JSONObject();
                JSONObject options = new JSONObject();

                // Asks for rows 0 to 9 (offset 0, count 10) of the category given as keyword; both
                // numbers are sent as strings.
                options.put("user_id", UserId1);
                options.put("row_offset", String.valueOf(0));
                options.put("row_count", String.valueOf(10));
                try {
                    json.put("type", "get_business_folderwise");
                    json.put("keyword", catid);
                    json.put("options", options);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // GlobalClass.Callurl_med sends the body to NameSpaceUrl. Its string is the task
                // result, or the exception message on failure.
                imagestring = GlobalClass.Callurl_med(NameSpaceUrl, json.toString());
                Log.e("sync task", "http://api.catalog-service.example/new_formate.php" + " \n" + json.toString());
            } catch (Exception e) {
                e.printStackTrace();
                imagestring = e.getMessage();
            }
            return imagestring;
        }


        @Override
        protected void onPostExecute(String result) {
            Log.d("respdetrecomend", "" + result);
            super.onPostExecute(result);
            try {
                if (result != null) {
                    CategoryJsonResponse2 = result;
                    listpro = Common.ConvertProductJsonToArray(result);
                    // The card hides when the list has zero or one product; only two or more fill
                    // the strip.
                    if (listpro.size() > 1) {
                        adapterrecomed = new RecomendAdapter(Product_details.this, listpro);
                        grid_recomend.setAdapter(adapterrecomed);
                    } else {
                        card_recomend.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Adapter for the recommendation strip. Each row shows the name, the first image and the
     * price, using the same list-price and selling-price pairing as the detail screen.
     */
    public class RecomendAdapter extends BaseAdapter {
        private Context context;
        private List<Product> rowlist;
        public String folder_name;

        public RecomendAdapter(Context context, List<Product> rowItems) {
            this.context = context;
            this.rowlist = rowItems;
            this.folder_name = "";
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
            return rowlist.size();
        }


        private class viewHolder {
            TextView textViewAndroid, txt_price, txt_discount, tx_prcentage;
            ImageView imageViewAndroid;
            LinearLayout lin_price;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holder reuse: a row is inflated and its views cached in the tag only when
            // convertView is null. Recycled rows reuse the cached views.
            Product_details.RecomendAdapter.viewHolder holder = null;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.single_recomend, null);
                holder = new Product_details.RecomendAdapter.viewHolder();

                holder.textViewAndroid = (TextView) convertView.findViewById(R.id.item_text);
                holder.imageViewAndroid = (ImageView) convertView.findViewById(R.id.item_image);

                holder.txt_discount = (TextView) convertView.findViewById(R.id.txt_discount);
                holder.txt_price = (TextView) convertView.findViewById(R.id.txt_prdct_price);
                holder.tx_prcentage = (TextView) convertView.findViewById(R.id.tx_prcentage);
                holder.lin_price = (LinearLayout) convertView.findViewById(R.id.lin_price);

                convertView.setTag(holder);
            } else {
                holder = (Product_details.RecomendAdapter.viewHolder) convertView.getTag();
            }
            Product mDataModel = rowlist.get(position);
            holder.textViewAndroid.setText(mDataModel.getProductName());

            // Takes the file name after the last "/" of the first image, so each product needs at
            // least one image. exists() is a java.io.File lookup on the device for the path built
            // from ImgPath. When it fails, Picasso loads the name from ImgPath plus
            // Constants.imgpath_original, without a placeholder.
            String img = mDataModel.getImg().get(0).toString();
            String imgName = img.substring(img.lastIndexOf("/") + 1);
            File f = new File(ImgPath + "images/mobile_server/business_products/image8/" + imgName);
            if (f.exists()) {
                Picasso.with(getApplicationContext())
                        .load(ImgPath + "images/mobile_server/business_products/image8/" + imgName)
                        .placeholder(R.drawable.holder).into(holder.imageViewAndroid);
            } else {
                Picasso.with(context).load(ImgPath + Constants.imgpath_original + imgName).into(holder.imageViewAndroid);
            }
            // Coming-soon products show no prices. Rows are reused, so visibility set here carries
            // into later rows drawn in the same view unless another branch changes it.
            if (mDataModel.getAvalibility().equals("coming_soon")) {
                holder.txt_price.setVisibility(View.GONE);
                holder.txt_discount.setVisibility(View.GONE);
            }

            // Variant pricing uses the first variant. The percentage is cut to an int, so 33.9
            // becomes "33% Off", and the view stays hidden.
            if (mDataModel.getVariant().size() > 0) {
                if (mDataModel.getVariant().get(0).getValue().toString().equals("") || mDataModel.getVariant().get(0).getDiscount1().equals("")) {
                    holder.txt_discount.setBackground(null);
                    holder.tx_prcentage.setVisibility(View.GONE);
                } else {
                    holder.txt_discount.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_line, null));
                    double sgprc = Double.parseDouble(mDataModel.getVariant().get(0).getDiscount1().toString());
                    double nrlprc = Double.parseDouble(mDataModel.getVariant().get(0).getValue().toString());
                    double svspri = nrlprc - sgprc;
                    double perce = (svspri / nrlprc) * 100;
                    String sv = String.valueOf((int) perce);
                    holder.tx_prcentage.setText(sv + "% Off");
                    holder.tx_prcentage.setVisibility(View.GONE);
                }

                // The selling price is Discount1 when present, else Value; when Discount1 is
                // present, the struck-through text shows Value.
                if ((mDataModel.getVariant().get(0).getDiscount1().equals(""))) {
                    holder.txt_price.setText(mDataModel.getVariant().get(0).getValue().toString());
                } else {
                    holder.txt_price.setText(mDataModel.getVariant().get(0).getDiscount1().toString());
                    holder.txt_discount.setText(mDataModel.getVariant().get(0).getValue().toString());
                }
            } else {

                // With price or discount missing, the row shows the discount if set, else the list
                // price, and hides the struck-through price and the percentage.
                if (mDataModel.getProductPrice().toString().equals("") || mDataModel.getDiscount().equals("")) {
                    holder.txt_price.setText(mDataModel.getDiscount().equals("") ? mDataModel.getProductPrice() : mDataModel.getDiscount());
                    holder.tx_prcentage.setVisibility(View.GONE);
                    holder.txt_discount.setVisibility(View.GONE);
                } else {
                    // With both prices present, the row shows Discount as selling price and the
                    // list price struck through. The truncated percentage text is prepared while
                    // its view stays hidden.
                    holder.txt_discount.setVisibility(View.VISIBLE);
                    holder.tx_prcentage.setVisibility(View.GONE);
                    holder.txt_price.setText(mDataModel.getDiscount());
                    holder.txt_discount.setText(mDataModel.getProductPrice().toString());

                    double nrlprc = Double.parseDouble(mDataModel.getProductPrice().toString());
                    double sgprc = Double.parseDouble(mDataModel.getDiscount().toString());
                    double svspri = nrlprc - sgprc;
                    double perce = (svspri / nrlprc) * 100;
                    String sv = String.valueOf((int) perce);
                    holder.tx_prcentage.setText(sv + "% Off");
                }
            }
            return convertView;
        }
    }

    /**
     * Pager adapter over a list of image paths. Each page loads a small and a large copy of its
     * image. instantiateItem also attaches the buy-now and share listeners, so those exist only
     * once at least one page has been built.
     */
    public class Custom_Adapter extends PagerAdapter {
        private LayoutInflater inflater;
        private List<String> img;
        private Context context;

        public Custom_Adapter(List<String> img, Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.img = img;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return img.size();
        }

        @Override
        public Object instantiateItem(ViewGroup parent, final int position) {
            System.gc();
            // The page layout holds two stacked images. imgviw loads from the image8 folder and
            // imgviw_big from the image2 folder, and each falls back to Constants.imgpath_original
            // when the local File test fails. The large image starts hidden.
            final View itemView = inflater.inflate(R.layout.single_image2, parent, false);
            final ImageView imgviw = (ImageView) itemView.findViewById(R.id.imgviw);
            final ImageView imgviw_big = (ImageView) itemView.findViewById(R.id.imgviw_big);
            imgviw_big.setVisibility(View.GONE);
            String imgName = img.get(position).substring(img.get(position).lastIndexOf("/") + 1);
            // Same kind of File test as in RecomendAdapter: a device lookup on the path built from
            // ImgPath.
            File f = new File(ImgPath + "images/mobile_server/business_products/image8/" + imgName);
            File f1 = new File(ImgPath + "images/mobile_server/business_products/image2/" + imgName);
            if (f.exists()) {
                Picasso.with(getApplicationContext())
                        .load(ImgPath + "images/mobile_server/business_products/image8/" + imgName)
                        .placeholder(R.drawable.holder).into(imgviw);
            } else {
                Picasso.with(context).load(ImgPath + Constants.imgpath_original + imgName).into(imgviw);
            }
            if (f1.exists()) {
                Picasso.with(getApplicationContext())
                        .load(ImgPath + "images/mobile_server/business_products/image2/" + imgName)
                        .placeholder(R.drawable.holder).into(imgviw_big);
            } else {
                Picasso.with(context).load(ImgPath + Constants.imgpath_original + imgName).into(imgviw_big);
            }

            // show the larger image after a short delay
            final Handler handler = new Handler();
            // After 3000 ms the large image becomes visible. The Runnable holds this page's views
            // until it runs, even if the page has been removed in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String imgName = img.get(position).substring(img.get(position).lastIndexOf("/") + 1);
                    imgviw_big.setVisibility(View.VISIBLE);
                }
            }, 3000);

            // Buy-now. Each page that is built replaces the listener on rel_share with an
            // identical one. It repeats the add-to-cart checks and inserts and opens
            // MyCart_Activity after each insert. It needs no null check on data because pages are
            // only built after data is set.
            rel_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getAvalibility().equals("out_of_stock")) {
                        Toast.makeText(getApplicationContext(), "Out of stock.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (data.getAvalibility().equals("coming_soon")) {
                            Toast.makeText(getApplicationContext(), "Coming Soon.", Toast.LENGTH_SHORT).show();
                        } else {
                            final Main_impl main_impl = new Main_impl(Product_details.this);
                            product_name = txt_prdct_name1.getText().toString();
                            product_price = txt_prdct_prce1.getText().toString();
                            availability = txt_prdct_avblt1.getText().toString();
                            description = txt_descrptn.getText().toString();
                            specification = txt_spcfctn.getText().toString();
                            cartQty = t_quantity_num.getText().toString();
                            // Already in cart: the same variant-name rule as add-to-cart. When the
                            // row is refused, only a toast appears and the cart does not open.
                            if (main_impl.isExist(data.getProductId())) {
                                if (data.getVariant_details().size() > 0) {
                                    if (!main_impl.isVariantExist(vname)) {
                                        // With the stock limit on, an empty stock text stops the
                                        // insert with no message, as in add-to-cart.
                                        if (qtystatus.equals("true")) {
                                            if (!tx_qty_avail.getText().toString().equals("")) {
                                                if (data.getVariant_details().size() > 0) {
                                                    if (data.getVariant_details().get(0).getImages().size() > 0) {
                                                        Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                        // Same price reduction as add-to-cart: price 200
                                                        // with prcntage 10 is stored as "180.0".
                                                        if (!prcntage.equals("")) {
                                                            double percent = (Double.parseDouble(product_price) / 100)
                                                                    * Double.parseDouble(prcntage);
                                                            String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                            main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                    prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                    ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                                    String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                        } else {
                                                            main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                    prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                    ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                                    String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                        }

                                                        listcart = main_impl0.getUser();
                                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                                        cart_visible.setVisibility(View.VISIBLE);
                                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                        // After inserting, the cart screen opens with the
                                                        // same empty address extras as the cart icon sends.
                                                        Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                        i.putExtra("name", "");
                                                        i.putExtra("address", "");
                                                        i.putExtra("addressid", "");
                                                        i.putExtra("pincode", "");
                                                        i.putExtra("through_address", "0");
                                                        startActivity(i);
                                                    } else {
                                                        Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                        if (!prcntage.equals("")) {
                                                            double percent = (Double.parseDouble(product_price) / 100)
                                                                    * Double.parseDouble(prcntage);
                                                            String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                            main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                    prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                    String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                        } else {
                                                            main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                    prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                    String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                        }
                                                        listcart = main_impl0.getUser();
                                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                                        cart_visible.setVisibility(View.VISIBLE);
                                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                        Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                        i.putExtra("name", "");
                                                        i.putExtra("address", "");
                                                        i.putExtra("addressid", "");
                                                        i.putExtra("pincode", "");
                                                        i.putExtra("through_address", "0");
                                                        startActivity(i);
                                                    }
                                                } else {
                                                    if (data.getImg_path().size() > 0) {
                                                        Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                        if (!prcntage.equals("")) {
                                                            double percent = (Double.parseDouble(product_price) / 100)
                                                                    * Double.parseDouble(prcntage);
                                                            String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                            main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                    prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                    ImgPath + data.getImg_path().get(0),
                                                                    String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                        } else {
                                                            main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                    prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                    ImgPath + data.getImg_path().get(0),
                                                                    String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                        }

                                                        listcart = main_impl0.getUser();
                                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                                        cart_visible.setVisibility(View.VISIBLE);
                                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                        Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                        i.putExtra("name", "");
                                                        i.putExtra("address", "");
                                                        i.putExtra("addressid", "");
                                                        i.putExtra("pincode", "");
                                                        i.putExtra("through_address", "0");
                                                        startActivity(i);
                                                    } else {
                                                        final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                        if (!prcntage.equals("")) {
                                                            double percent = (Double.parseDouble(product_price) / 100)
                                                                    * Double.parseDouble(prcntage);
                                                            String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                            main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                    prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                    String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                        } else {
                                                            main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                    prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                    String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                        }

                                                        listcart = main_impl0.getUser();
                                                        tx_cart_num.setText(String.valueOf(listcart.size()));
                                                        cart_visible.setVisibility(View.VISIBLE);
                                                        Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                        Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                        i.putExtra("name", "");
                                                        i.putExtra("address", "");
                                                        i.putExtra("addressid", "");
                                                        i.putExtra("pincode", "");
                                                        i.putExtra("through_address", "0");
                                                        startActivity(i);
                                                    }
                                                }
                                            }
                                        } else {
                                            if (data.getVariant_details().size() > 0) {
                                                if (data.getVariant_details().get(0).getImages().size() > 0) {
                                                    Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                    if (!prcntage.equals("")) {
                                                        double percent = (Double.parseDouble(product_price) / 100)
                                                                * Double.parseDouble(prcntage);
                                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                    } else {
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                    }

                                                    listcart = main_impl0.getUser();
                                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                                    cart_visible.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                    Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                    i.putExtra("name", "");
                                                    i.putExtra("address", "");
                                                    i.putExtra("addressid", "");
                                                    i.putExtra("pincode", "");
                                                    i.putExtra("through_address", "0");
                                                    startActivity(i);
                                                } else {
                                                    final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                    if (!prcntage.equals("")) {
                                                        double percent = (Double.parseDouble(product_price) / 100)
                                                                * Double.parseDouble(prcntage);
                                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                    } else {
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                    }

                                                    listcart = main_impl0.getUser();
                                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                                    cart_visible.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                    Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                    i.putExtra("name", "");
                                                    i.putExtra("address", "");
                                                    i.putExtra("addressid", "");
                                                    i.putExtra("pincode", "");
                                                    i.putExtra("through_address", "0");
                                                    startActivity(i);
                                                }
                                            } else {
                                                if (data.getImg_path().size() > 0) {
                                                    Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                    if (!prcntage.equals("")) {
                                                        double percent = (Double.parseDouble(product_price) / 100)
                                                                * Double.parseDouble(prcntage);
                                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                ImgPath + data.getImg_path().get(0),
                                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                    } else {
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                                ImgPath + data.getImg_path().get(0),
                                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                    }

                                                    listcart = main_impl0.getUser();
                                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                                    cart_visible.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                    Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                    i.putExtra("name", "");
                                                    i.putExtra("address", "");
                                                    i.putExtra("addressid", "");
                                                    i.putExtra("pincode", "");
                                                    i.putExtra("through_address", "0");
                                                    startActivity(i);
                                                } else {
                                                    final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                    if (!prcntage.equals("")) {
                                                        double percent = (Double.parseDouble(product_price) / 100)
                                                                * Double.parseDouble(prcntage);
                                                        String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                    } else {
                                                        main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                                prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                                String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                    }

                                                    listcart = main_impl0.getUser();
                                                    tx_cart_num.setText(String.valueOf(listcart.size()));
                                                    cart_visible.setVisibility(View.VISIBLE);
                                                    Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                    Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                    i.putExtra("name", "");
                                                    i.putExtra("address", "");
                                                    i.putExtra("addressid", "");
                                                    i.putExtra("pincode", "");
                                                    i.putExtra("through_address", "0");
                                                    startActivity(i);
                                                }
                                            }
                                        }
                                    } else {
                                        // The chosen variant is already stored, so nothing is
                                        // added and the cart is not opened.
                                        Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A product without variants is already stored, so nothing is
                                    // added and the cart is not opened.
                                    Toast.makeText(getApplicationContext(), "Product already exist in Cart.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // New product: unlike add-to-cart, this path also applies the
                                // stock limit. With qtystatus "true" and an empty stock text,
                                // nothing is inserted and the cart does not open.
                                if (qtystatus.equals("true")) {
                                    if (!tx_qty_avail.getText().toString().equals("")) {
                                        if (data.getVariant_details().size() > 0) {
                                            if (data.getVariant_details().get(0).getImages().size() > 0) {
                                                Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                if (!prcntage.equals("")) {
                                                    double percent = (Double.parseDouble(product_price) / 100)
                                                            * Double.parseDouble(prcntage);
                                                    String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                            ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                            String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                } else {
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                            ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                            String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                }

                                                listcart = main_impl0.getUser();
                                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                                cart_visible.setVisibility(View.VISIBLE);
                                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                i.putExtra("name", "");
                                                i.putExtra("address", "");
                                                i.putExtra("addressid", "");
                                                i.putExtra("pincode", "");
                                                i.putExtra("through_address", "0");
                                                startActivity(i);
                                            } else {
                                                final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                if (!prcntage.equals("")) {
                                                    double percent = (Double.parseDouble(product_price) / 100)
                                                            * Double.parseDouble(prcntage);
                                                    String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                            String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                } else {
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                            String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                }

                                                listcart = main_impl0.getUser();
                                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                                cart_visible.setVisibility(View.VISIBLE);
                                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                i.putExtra("name", "");
                                                i.putExtra("address", "");
                                                i.putExtra("addressid", "");
                                                i.putExtra("pincode", "");
                                                i.putExtra("through_address", "0");
                                                startActivity(i);
                                            }
                                        } else {
                                            if (data.getImg_path().size() > 0) {
                                                Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                if (!prcntage.equals("")) {
                                                    double percent = (Double.parseDouble(product_price) / 100)
                                                            * Double.parseDouble(prcntage);
                                                    String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                            ImgPath + data.getImg_path().get(0),
                                                            String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                } else {
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                            ImgPath + data.getImg_path().get(0),
                                                            String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                }

                                                listcart = main_impl0.getUser();
                                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                                cart_visible.setVisibility(View.VISIBLE);
                                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                i.putExtra("name", "");
                                                i.putExtra("address", "");
                                                i.putExtra("addressid", "");
                                                i.putExtra("pincode", "");
                                                i.putExtra("through_address", "0");
                                                startActivity(i);
                                            } else {
                                                final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                                if (!prcntage.equals("")) {
                                                    double percent = (Double.parseDouble(product_price) / 100)
                                                            * Double.parseDouble(prcntage);
                                                    String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                            String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                                } else {
                                                    main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                            prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                            String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                                }

                                                listcart = main_impl0.getUser();
                                                tx_cart_num.setText(String.valueOf(listcart.size()));
                                                cart_visible.setVisibility(View.VISIBLE);
                                                Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                                Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                                i.putExtra("name", "");
                                                i.putExtra("address", "");
                                                i.putExtra("addressid", "");
                                                i.putExtra("pincode", "");
                                                i.putExtra("through_address", "0");
                                                startActivity(i);
                                            }
                                        }
                                    }
                                } else {
                                    // Stock limit off: insert, then open the cart, without looking
                                    // at the stock text.
                                    if (data.getVariant_details().size() > 0) {
                                        if (data.getVariant_details().get(0).getImages().size() > 0) {
                                            Main_impl main_impl0 = new Main_impl(Product_details.this);
                                            if (!prcntage.equals("")) {
                                                double percent = (Double.parseDouble(product_price) / 100)
                                                        * Double.parseDouble(prcntage);
                                                String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                        prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                        ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                        String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                            } else {
                                                main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                        prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                        ImgPath + (data1 != null ? data1 : data.getVariant_details().get(0)).getImages().get(0),
                                                        String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                            }

                                            listcart = main_impl0.getUser();
                                            tx_cart_num.setText(String.valueOf(listcart.size()));
                                            cart_visible.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                            Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                            i.putExtra("name", "");
                                            i.putExtra("address", "");
                                            i.putExtra("addressid", "");
                                            i.putExtra("pincode", "");
                                            i.putExtra("through_address", "0");
                                            startActivity(i);
                                        } else {
                                            final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                            if (!prcntage.equals("")) {
                                                double percent = (Double.parseDouble(product_price) / 100)
                                                        * Double.parseDouble(prcntage);
                                                String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                        prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                        String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                            } else {
                                                main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                        prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                        String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                            }

                                            listcart = main_impl0.getUser();
                                            tx_cart_num.setText(String.valueOf(listcart.size()));
                                            cart_visible.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                            Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                            i.putExtra("name", "");
                                            i.putExtra("address", "");
                                            i.putExtra("addressid", "");
                                            i.putExtra("pincode", "");
                                            i.putExtra("through_address", "0");
                                            startActivity(i);
                                        }
                                    } else {
                                        if (data.getImg_path().size() > 0) {
                                            Main_impl main_impl0 = new Main_impl(Product_details.this);
                                            if (!prcntage.equals("")) {
                                                double percent = (Double.parseDouble(product_price) / 100)
                                                        * Double.parseDouble(prcntage);
                                                String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                        prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                        ImgPath + data.getImg_path().get(0),
                                                        String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                            } else {
                                                main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                        prcntage, specification, data.getDiscount(), data.getAvalibility(),
                                                        ImgPath + data.getImg_path().get(0),
                                                        String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                            }

                                            listcart = main_impl0.getUser();
                                            tx_cart_num.setText(String.valueOf(listcart.size()));
                                            cart_visible.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                            Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                            i.putExtra("name", "");
                                            i.putExtra("address", "");
                                            i.putExtra("addressid", "");
                                            i.putExtra("pincode", "");
                                            i.putExtra("through_address", "0");
                                            startActivity(i);
                                        } else {
                                            final Main_impl main_impl0 = new Main_impl(Product_details.this);
                                            if (!prcntage.equals("")) {
                                                double percent = (Double.parseDouble(product_price) / 100)
                                                        * Double.parseDouble(prcntage);
                                                String d = String.valueOf(Double.parseDouble(product_price) - percent);
                                                main_impl0.insert(new mycart(0, data.getProductId(), product_name, d,
                                                        prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                        String.valueOf(cartQty), d, stts, tx_qty_avail.getText().toString(), vname));
                                            } else {
                                                main_impl0.insert(new mycart(0, data.getProductId(), product_name, product_price,
                                                        prcntage, specification, data.getDiscount(), data.getAvalibility(), "",
                                                        String.valueOf(cartQty), product_price, stts, tx_qty_avail.getText().toString(), vname));
                                            }

                                            listcart = main_impl0.getUser();
                                            tx_cart_num.setText(String.valueOf(listcart.size()));
                                            cart_visible.setVisibility(View.VISIBLE);
                                            Toast.makeText(getApplicationContext(), "Added to cart.", Toast.LENGTH_SHORT).show();

                                            Intent i = new Intent(Product_details.this, MyCart_Activity.class);
                                            i.putExtra("name", "");
                                            i.putExtra("address", "");
                                            i.putExtra("addressid", "");
                                            i.putExtra("pincode", "");
                                            i.putExtra("through_address", "0");
                                            startActivity(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // Share button, also re-attached by each page. The whole body sits inside the API 23
            // check, so on older releases a tap does nothing. The permission lists are replaced
            // before multiplePermissions runs, and both branches then try to share. The img_start
            // bitmap is saved through MediaStore.Images.Media.insertImage and sent with text
            // holding the product name, a product link ending in the product id, and an app store
            // link.
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        permissionsNeeded = new ArrayList<String>();
                        permissionsNeededRationale = new ArrayList<String>();
                        permissionsList = new ArrayList<String>();
                        // Permissions granted. Any failure, such as a drawable that is not a
                        // BitmapDrawable or insertImage returning null so that Uri.parse throws,
                        // shows a toast saying the image is not ready.
                        if (multiplePermissions(permissions)) {
                            try {
                                Bitmap bitmap = ((BitmapDrawable) img_start.getDrawable()).getBitmap();
                                Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image", null));
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                String sharebody = "" + product;
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                shareIntent.putExtra(Intent.EXTRA_TEXT, " Hey,\nCheckout the details for " + data.getProductName() + " on Sunray Mart app.\n\n"
                                        + "Its an amazing product and you should give it a try!\n\n"
                                        + "Click here to check the product\nhttps://www.catalog-service.example/5d106c2c08dc6B/3/" + product + "\n\n"
                                        + "Install the application of Sunray Mart from here \nhttps://play.google.com/store/apps/details?id=com.evdelio.Go_5c2a072f4603cB_Solar");
                                shareIntent.setType("image/*");
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (final Throwable e) {
                                Toast.makeText(getApplicationContext(), "Image still not loaded...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Permissions missing: the request from multiplePermissions is already
                            // on screen and the share is tried anyway. A failure here produces no
                            // message.
                            try {
                                Bitmap bitmap = ((BitmapDrawable) img_start.getDrawable()).getBitmap();
                                Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image", null));
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                String sharebody = "" + product;
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                shareIntent.putExtra(Intent.EXTRA_TEXT, " Hey,\nCheckout the details for " + data.getProductName() + " on Sunray Mart app.\n\n"
                                        + "Its an amazing product and you should give it a try!\n\n"
                                        + "Click here to check the product\nhttps://www.catalog-service.example/5d106c2c08dc6B/3/" + product
                                        + "\n\n" + "Install the application of Sunray Mart from here \nhttps://play.google.com/store/apps/details?id=com.evdelio.Go_5c2a072f4603cB_Solar");
                                shareIntent.setType("image/*");
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (final Throwable e) {

                            }
                        }
                    }
                }
            });
            // The page is added at index 0 and returned as its own key, which matches
            // isViewFromObject.
            parent.addView(itemView, 0);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page view matches only the object instantiateItem returned for it.
            return view.equals(object);
        }

        /**
         * No pager state is saved or restored, so after recreation the pager starts from the
         * adapter set when onCreate fetches the details again.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }


    /**
     * Starts the rating request when online. Offline it shows a toast, and the rating views stay
     * hidden.
     */
    private void attemptGetRate() {
        ConnectivityManager check = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (check.getActiveNetworkInfo() != null && check.getActiveNetworkInfo().isAvailable() && check.getActiveNetworkInfo().isConnected()) {
            GetGetRate t = new GetGetRate();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                t.execute();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the rating summary for product and fills in the average, the totals and the per-star
     * counts.
     */
    private class GetGetRate extends AsyncTask<String, String, String> {
        private String response;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String[] params) {
            try {
                JSONObject json = new JSONObject();
                JSONObject options = new JSONObject();
                // Body: type product_rate_reviews and the product id, with action get_rate_review
                // nested in options.
                options.put("action", "get_rate_review");
                try {
                    json.put("type", "product_rate_reviews");
                    json.put("product_id", product);
                    json.put("options", options);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                imagestring = GlobalClass.Callurl_med(NameSpaceUrl, json.toString());
                Log.d("resGetRate", "" + imagestring);
            } catch (Exception e) {
                e.printStackTrace();
                imagestring = e.getMessage();
            }
            return imagestring;
        }

        /**
         * setBackground exists from API 16 (Jelly Bean); the annotation declares that requirement
         * for this method to lint.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String result) {
            Log.d("respdetreview", "" + result);
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // The no-data reply can arrive as a quoted JSON string, so quotes are stripped
                    // before comparing with "No Data Found". The unstripped result is what gets
                    // parsed.
                    CategoryJsonResponse2 = result.replace("\"", "");
                    if (CategoryJsonResponse2.equals("No Data Found")) {
                        lin_rate.setVisibility(View.GONE);
                        txt_no_rating.setVisibility(View.VISIBLE);
                    } else {
                        lin_rate.setVisibility(View.VISIBLE);
                        txt_no_rating.setVisibility(View.GONE);
                        // The counts live under data.average_infos.
                        JSONObject jObj0 = new JSONObject(result);
                        JSONObject jObj0_1 = jObj0.getJSONObject("data");
                        JSONObject jObj1 = jObj0_1.getJSONObject("average_infos");

                        // getInt drops any fraction, so avg is always a whole number as text. The
                        // groups then select as follows: 1 or 2 gives starred1, 3 gives
                        // staryellow1, 4 or 5 gives stardarkgreen1, and 0 matches no group and
                        // leaves the background as it was.
                        String avg = String.valueOf(jObj1.getInt("avg"));
                        String review = String.valueOf(jObj1.getInt("review"));
                        String rating = String.valueOf(jObj1.getInt("rating"));
                        String onerate = String.valueOf(jObj1.getInt("one_rate"));
                        String tworate = String.valueOf(jObj1.getInt("two_rate"));
                        String threerate = String.valueOf(jObj1.getInt("three_rate"));
                        String fourrate = String.valueOf(jObj1.getInt("four_rate"));
                        String fiverate = String.valueOf(jObj1.getInt("five_rate"));

                        if (avg.equals("1") ||
                                avg.equals("1.2") ||
                                avg.equals("1.3") ||
                                avg.equals("1.4") ||
                                avg.equals("1.5") ||
                                avg.equals("1.6") ||
                                avg.equals("1.7") ||
                                avg.equals("1.8") ||
                                avg.equals("1.9") ||
                                avg.equals("2")) {
                            img_avg_start.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.starred1, null));
                        } else if (avg.equals("2.1") || avg.equals("2.2") ||
                                avg.equals("2.3") ||
                                avg.equals("2.4") ||
                                avg.equals("2.5") ||
                                avg.equals("2.6") ||
                                avg.equals("2.7") ||
                                avg.equals("2.8") ||
                                avg.equals("2.9") ||
                                avg.equals("3")) {
                            img_avg_start.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.staryellow1, null));
                        } else if (avg.equals("3.1") ||
                                avg.equals("3.2") ||
                                avg.equals("3.3") ||
                                avg.equals("3.4") ||
                                avg.equals("3.5")) {
                            img_avg_start.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stargreen1, null));
                        } else if (avg.equals("3.6") ||
                                avg.equals("3.7") ||
                                avg.equals("3.8") ||
                                avg.equals("3.9") ||
                                avg.equals("4") ||
                                avg.equals("4.1") ||
                                avg.equals("4.2") ||
                                avg.equals("4.3") ||
                                avg.equals("4.4") ||
                                avg.equals("4.5") ||
                                avg.equals("4.6") ||
                                avg.equals("4.7") ||
                                avg.equals("4.8") ||
                                avg.equals("4.9") ||
                                avg.equals("5")) {
                            img_avg_start.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.stardarkgreen1, null));
                        }
                        txt_avg_rating.setText(avg);
                        // The totals read "N ratings and M reviews", and each star count is
                        // prefixed with "  ( ".
                        txt_total_rate_review.setText(rating + " ratings and " + review + " reviews");
                        txt_star_1.setText("  ( " + onerate);
                        txt_star_2.setText("  ( " + tworate);
                        txt_star_3.setText("  ( " + threerate);
                        txt_star_4.setText("  ( " + fourrate);
                        txt_star_5.setText("  ( " + fiverate);
                    }
                } catch (Exception e) {
                    // A parse error after the summary was made visible leaves it showing its
                    // earlier texts.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends the favourite request when online. Offline nothing is sent, and the icon stays
     * flipped.
     */
    private void AttempToFavourite() {
        ConnectivityManager check = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (check.getActiveNetworkInfo() != null && check.getActiveNetworkInfo().isAvailable() && check.getActiveNetworkInfo().isConnected()) {
            AsyncTaskRunner_Material t = new AsyncTaskRunner_Material();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                t.execute();
            }
        }
    }

    /**
     * Marks the product as favourite for UserId1 and, on success, records the change through the
     * GlobalClass setters.
     */
    private class AsyncTaskRunner_Material extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();
                JSONObject json_options = new JSONObject();

                // Body: type business_favourite_process, the user id, action add_product, and
                // options holding the product id and status FAVOURITE. The removal task sends the
                // same body with status UNFAVOURITE.
                json_options.put("product_id", data.getProductId());
                json_options.put("status", "FAVOURITE");
                try {
                    json.put("type", "business_favourite_process");
                    json.put("user_id", UserId1);
                    json.put("action", "add_product");
                    json.put("options", json_options);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonFav = GlobalClass.Callurl_med(NameSpaceUrl, json.toString());
                Log.d("chck", jsonFav);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonFav;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null reply is ignored. A reply whose "Action" is "Done" stores "Yes", the product
            // id and "true" through GlobalClass and confirms with a toast.
            if (result != null) {
                try {
                    JSONObject jObj0 = new JSONObject(result);
                    String action = jObj0.getString("Action");
                    if (action.equals("Done")) {
                        globalVariable.SetListviewUpdate("Yes");
                        globalVariable.SetListviewproduct_id(data.getProductId());
                        globalVariable.SetListviewStatus("true");
                        Toast.makeText(Product_details.this, "added to favourite", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Product_details.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any reply that fails to parse or lacks "Action" ends here with a toast.
                    Toast.makeText(getApplicationContext(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same as AttempToFavourite but for removal. Offline nothing is sent.
     */
    private void AttempToUnFavourite() {
        ConnectivityManager check = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (check.getActiveNetworkInfo() != null && check.getActiveNetworkInfo().isAvailable() && check.getActiveNetworkInfo().isConnected()) {
            AsyncTaskRunner_Unfavrt t = new AsyncTaskRunner_Unfavrt();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                t.execute();
            }
        }
    }

    /**
     * Removal counterpart: on "Done" it stores "false" as the status and shows no toast.
     */
    private class AsyncTaskRunner_Unfavrt extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();
                JSONObject json_options = new JSONObject();
                json_options.put("product_id", data.getProductId());
                json_options.put("status", "UNFAVOURITE");
                try {
                    json.put("type", "business_favourite_process");
                    json.put("user_id", UserId1);
                    json.put("action", "add_product");
                    json.put("options", json_options);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonUnFav = GlobalClass.Callurl_med(NameSpaceUrl, json.toString());
                Log.d("chck", jsonUnFav);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonUnFav;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    JSONObject jObj0 = new JSONObject(result);
                    String action = jObj0.getString("Action");
                    if (action.equals("Done")) {
                        globalVariable.SetListviewUpdate("Yes");
                        globalVariable.SetListviewproduct_id(data.getProductId());
                        globalVariable.SetListviewStatus("false");
                    } else {
                        Toast.makeText(Product_details.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Only an empty pincode is rejected, with an error shown on the field; any non-empty text is
     * sent unchanged. Offline nothing happens.
     */
    private void attemptPinCheck() {
        // Reset errors.
        edt_pincode.setError(null);
        pinnumber = edt_pincode.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(pinnumber)) {
            edt_pincode.setError("Invalid Pincode");
            focusView = edt_pincode;
            cancel = true;
        }
        // focusView is set whenever cancel is true, so requestFocus always has a target.
        if (cancel) {
            focusView.requestFocus();
        } else {
            ConnectivityManager check = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (check.getActiveNetworkInfo() != null && check.getActiveNetworkInfo().isAvailable() && check.getActiveNetworkInfo().isConnected()) {
                AsyncTaskRunner_PinCheck t = new AsyncTaskRunner_PinCheck();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    t.execute();
                }
            }
        }
    }

    /**
     * Asks whether delivery is possible to pinnumber and shows the answer in place of the input.
     */
    private class AsyncTaskRunner_PinCheck extends AsyncTask<String, String, String> {
        private String response;

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected String doInBackground(String[] params) {
            try {
                JSONObject json = new JSONObject();
                JSONObject options = new JSONObject();
                // Body: type shipping_charge_process and action pincodewise, with the pin inside
                // options.
                options.put("pin_code", pinnumber);
                try {
                    json.put("type", "shipping_charge_process");
                    json.put("action", "pincodewise");
                    json.put("options", options);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                imagestring = GlobalClass.Callurl_med(NameSpaceUrl, json.toString());
                Log.d("resGetPin", "" + imagestring);
            } catch (Exception e) {
                e.printStackTrace();
                imagestring = e.getMessage();
            }
            return imagestring;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String result) {
            Log.d("respdetpin", "" + result);
            super.onPostExecute(result);
            if (result != null) {
                try {
                    CategoryJsonResponse2 = result.replace("\"", "");
                    JSONObject jObj0 = new JSONObject(result);
                    JSONObject jObj0_1 = jObj0.getJSONObject("data");
                    String status = jObj0_1.getString("status");
                    // Once data.status has been read, the panels swap. "active" shows a sentence
                    // built with the pin; any other status shows the server's data.message. A
                    // reply that fails before this point leaves the input panel visible.
                    lin_after_pin.setVisibility(View.VISIBLE);
                    lin_before_pin.setVisibility(View.GONE);
                    if (status.equals("active")) {
                        txt_pin_result_main.setText("Delivery is available for Pincode " + pinnumber);
                    } else {
                        String message = jObj0_1.getString("message");
                        txt_pin_result_main.setText(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Html.ImageGetter that returns placeholders at once and fills them over HTTP. container is
     * the view that is invalidated after each image arrives.
     */
    public class URLImageParser implements Html.ImageGetter {
        Context c;
        View container;

        /***
         * Construct the URLImageParser which will execute AsyncTask and refresh the container
         *
         * @param t the view to redraw once an image has loaded
         * @param c the context
         */
        public URLImageParser(View t, Context c) {
            this.c = c;
            this.container = t;
        }

        /**
         * Html.fromHtml needs a Drawable immediately, so an empty URLDrawable is returned and a
         * task is started to fill it for this source.
         */
        public Drawable getDrawable(String source) {
            URLDrawable urlDrawable = new URLDrawable();

            ImageGetterAsyncTask asyncTask =
                    new ImageGetterAsyncTask(urlDrawable);

            // execute() uses the serial executor on Honeycomb and later, so several specification
            // images download one after another.
            asyncTask.execute(source);

            // return reference to URLDrawable where I will change with actual image from
            // the src tag
            return urlDrawable;
        }

        /**
         * One download per image source; it holds the placeholder that the result fills.
         */
        public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
            URLDrawable urlDrawable;

            public ImageGetterAsyncTask(URLDrawable d) {
                this.urlDrawable = d;
            }

            @Override
            protected Drawable doInBackground(String... params) {
                // The source string from the <img> tag is used unchanged as the request URL.
                String source = params[0];
                return fetchDrawable(source);
            }

            @Override
            protected void onPostExecute(Drawable result) {
                // An image that could not be fetched keeps its empty placeholder.
                if (result == null) return;
                // set the correct bound according to the result from HTTP call
                urlDrawable.setBounds(0, 0, 0 + result.getIntrinsicWidth(), 0 + result.getIntrinsicHeight());

                // change the reference of the current drawable to the result
                // from the HTTP call
                urlDrawable.drawable = result;
                // redraw the image by invalidating the container
                URLImageParser.this.container.invalidate();
            }


            /**
             * Any failure, including a null from createFromStream that makes setBounds throw,
             * returns null, and onPostExecute skips null. The bounds take the image's intrinsic
             * size.
             */
            public Drawable fetchDrawable(String urlString) {
                try {
                    InputStream is = fetch(urlString);
                    Drawable drawable = Drawable.createFromStream(is, "src");
                    drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
                    return drawable;
                } catch (Exception e) {
                    return null;
                }
            }

            /**
             * A plain GET through Apache's DefaultHttpClient; the returned stream is the response
             * body.
             */
            private InputStream fetch(String urlString) throws MalformedURLException, IOException {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpGet request = new HttpGet(urlString);
                HttpResponse response = httpClient.execute(request);
                return response.getEntity().getContent();
            }
        }
    }

    /**
     * Placeholder that delegates drawing to the fetched drawable and draws nothing until then. Its
     * bounds start empty and are set when the picture arrives.
     */
    public class URLDrawable extends BitmapDrawable {
        // the drawable that you need to set, you could set the initial drawing
        // with the loading image if you need to
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // override the draw to facilitate refresh function later
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Rows of the variant dialog: the variant name and its Discount1 price text, which is "" for a
     * variant without a discount.
     */
    public class VariantAdpater extends BaseAdapter {
        String url1 = "http://www.catalog-service.example/";
        private Context context;
        private ArrayList<variantdet> rowlist;
        String stts;
        String spn_var = "", var_name = "", var_price = "";

        String strApplyURL = "http://api.catalog-service.example/index.php";
        private ProgressDialog progressDialog;
        String prodctid;
        String UserId1;
        ArrayAdapter<String> adp_var;

        public VariantAdpater(Context context, ArrayList<variantdet> rowItems) {
            this.context = context;
            this.rowlist = rowItems;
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
            // Returns the first index whose item equals the item at position.
            return rowlist.indexOf(getItem(position));
        }


        private class viewHolder {
            TextView tx_name, tx_price;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Same holder reuse as RecomendAdapter: inflate and cache only when convertView is
            // null.
            VariantAdpater.viewHolder holder = null;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.single_item_variant, null);
                holder = new VariantAdpater.viewHolder();

                holder.tx_name = (TextView) convertView.findViewById(R.id.tx_name);
                holder.tx_price = (TextView) convertView.findViewById(R.id.tx_price);
                convertView.setTag(holder);
            } else {
                holder = (VariantAdpater.viewHolder) convertView.getTag();
            }
            variantdet mDatamodel = rowlist.get(position);
            holder.tx_name.setText(mDatamodel.getName());
            holder.tx_price.setText(mDatamodel.getDiscount1());

            return convertView;
        }
    }

    /**
     * Reports whether the external storage state is MEDIA_MOUNTED, meaning mounted with read and
     * write access.
     */
    public class CheckForSDCard {
        //Check If SD Card is present or not method
        public boolean isSDCardPresent() {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Code 20 is used by both request paths, so onRequestPermissionsResult handles them in one
     * case.
     */
    private static final int Premission_Grant_requestCode = 20;
    /**
     * These lists are filled by multiplePermissions. They must be replaced with empty lists before
     * each call, which both callers do; otherwise earlier entries would be requested again.
     */
    private List<String> permissionsList;
    private List<String> permissionsNeeded;
    private List<String> permissionsNeededRationale;
    /**
     * permissionsTitle runs parallel to permissions: the title at index i names permission i in
     * the explanation dialog.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,};
    String[] permissionsTitle = {"Storage",
            "Memory",};

    /**
     * Returns true only when the device reports a camera and external storage is mounted. Each
     * failing case shows its own toast.
     */
    private boolean isDeviceSupportCamera() {
        if (getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            } else {
                Toast.makeText(getApplicationContext(),
                        getString(R.string.error_sd_card_not_mounted),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "Sorry! Your device doesn't support camera",
                    Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * When external storage is mounted, makes sure a folder named TBree exists at its root;
     * otherwise it only shows a toast.
     */
    private void gotoActivity() {
        File mediaStorageDir = null;
        CheckForSDCard sd = new CheckForSDCard();
        if (sd.isSDCardPresent()) {
            mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + "TBree");
        } else {
            Toast.makeText(Product_details.this, "Sorry..No SD Card Present..!", Toast.LENGTH_SHORT).show();
        }
        if (mediaStorageDir != null && !mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
            Log.e("TAG", "Directory Created.");
        }
    }

    /**
     * On API 23 and later, the folder is created right away only if both storage permissions are
     * already granted. Otherwise the missing ones are requested, and gotoActivity runs later from
     * onRequestPermissionsResult. Below 23, permissions are granted at install, so the folder is
     * made right away.
     */
    private void gotoCheckPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsNeeded = new ArrayList<String>();
            permissionsNeededRationale = new ArrayList<String>();
            permissionsList = new ArrayList<String>();
            boolean result = multiplePermissions(permissions);
            if (result) {
                gotoActivity();
            } else {
                Log.e("permission not granted", "" + result);
            }
        } else {
            gotoActivity();
        }
    }

    /**
     * The new intent goes to examineIntent. product and catid are not read again here, so the
     * screen keeps the product loaded in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        examineIntent(intent);
    }

    private void examineIntent(Intent intent) {
    }

    /**
     * Sorts each missing permission. If the system wants an explanation, its title and name go
     * into the explanation lists; otherwise it goes into the direct-request list. Both kinds of
     * request can start from one call. Returns true only when every permission was already
     * granted; a request still in progress does not change that. Example: write denied once before
     * and read never asked gives an explanation dialog for "Storage" and a direct request for
     * read.
     */
    private boolean multiplePermissions(String[] permissions) {
        boolean result = true;
        for (int i = 0; i < permissions.length; i++) {
            if (!checkPermission(permissions[i])) {
                result = false;
                if (checkPermissionRationale(permissions[i])) {
                    String permission = getPermissionTitle(permissions[i]);
                    permissionsNeeded.add(permission);
                    permissionsNeededRationale.add(permissions[i]);
                } else {
                    permissionsList.add(permissions[i]);
                }
            }
        }
        if (permissionsList.size() > 0) {
            gotoRequestPermissions();
        }
        if (permissionsNeededRationale.size() > 0) {
            requestPermissionRationale(permissionsNeededRationale.toArray(new String[permissionsNeededRationale.size()]));
        }
        return result;
    }

    private void requestPermissionRationale(String [] permission_rat) {
        // Builds a message such as "You need to grant access to Storage, Memory".
        // permissionsNeeded is non-empty here because it grows together with the explanation list
        // that triggers this call.
        String message = "You need to grant access to " + permissionsNeeded.get(0);
        for (int i = 1; i < permissionsNeeded.size(); i++)
            message = message + ", " + permissionsNeeded.get(i);
        showLocationDialog(message,permission_rat);
    }

    /**
     * Touching outside does not close the dialog. OK starts a new system request for the listed
     * permissions, and Back closes the dialog without requesting.
     */
    private void showLocationDialog(String message, final String [] permission_rat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Product_details.this);
        builder.setTitle("Grant Permissions");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gotoRequestPermissionsRationale(permission_rat);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Requests, under code 20, the permissions that need no explanation.
     */
    private void gotoRequestPermissions() {
        ActivityCompat.requestPermissions(Product_details.this, (String[]) permissionsList.toArray(new String[permissionsList.size()]),
                Premission_Grant_requestCode);
    }

    /**
     * Requests, also under code 20, the permissions after their explanation has been shown.
     */
    private void gotoRequestPermissionsRationale(String [] permissionrat) {
        ActivityCompat.requestPermissions(Product_details.this, permissionrat,
                Premission_Grant_requestCode);
    }

    /**
     * Parallax: while imgContainer is visible, the pager moves by a percentage of half the screen
     * height. With density 2 and a 1920 px screen, height is 960 and middleScreenDp is 960 - 600 =
     * 360. A container top at 200 gives yarda -160, percent -16 after integer division, and a
     * translation of 16 * 0.9 * 2 = 28.8 px downward.
     */
    @Override
    public void onScrollChanged(int l, int t) {
        Rect mScrollBounds = new Rect();
        mScrollView.getHitRect(mScrollBounds);

        // parallax offset for the image pager while its container is on screen
        if (this.imgContainer.getLocalVisibleRect(mScrollBounds)) {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            float thisPx = getResources().getDisplayMetrics().density;
            int height = displayMetrics.heightPixels;
            // Converting heightPixels to dp and back gives about the same pixel count, so height
            // is essentially the screen height before it is halved.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / thisPx, getResources().getDisplayMetrics());
            height = height / 2;
            // 600 dp in pixels; half of it is subtracted from half the screen to find the point
            // the container is measured against.
            int pxImageMetrics = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, getResources().getDisplayMetrics());
            int middleDp = pxImageMetrics / 2;
            int middleScreenDp = height - middleDp;

            int[] location = new int[]{0, 0};
            this.imgContainer.getLocationOnScreen(location);
            int yarda = location[1] - middleScreenDp;
            int percent = yarda * 100 / height;

            viewPager.setTranslationY(-percent * 0.9f * thisPx);
        }
    }

    /**
     * True only when the permission is currently granted to this app.
     */
    private boolean checkPermission(String permission) {
        if (ActivityCompat.checkSelfPermission(Product_details.this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the user has denied the permission before without asking not to be asked again.
     */
    private boolean checkPermissionRationale(String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(Product_details.this, permission)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both outcomes call gotoActivity, so the folder step runs whether or not the permissions were
     * granted; gotoActivity itself acts only when storage is mounted. An interrupted share is not
     * resumed, so the user has to tap share again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Premission_Grant_requestCode:
                boolean result = false;
                List<String> pernot_Granted = new ArrayList<>();
                result = true;
                for (int i = 0; i < permissions.length; i++) {
                    Log.e("PGranted", "  permissions.length   =" + permissions[i]);
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Log.e("PGranted", "  permissions. false   =" + i);
                        pernot_Granted.add(permissions[i]);
                        result = false;
                    }
                }
                Log.e("PGranted", "  permissions.finish    =" + pernot_Granted.size() + "   result  =" + result);
                if (pernot_Granted.size() <= 0 && result) {
                    gotoActivity();
                } else {
                    gotoActivity();
                }
        }
    }

    /**
     * Returns the title at the same index as the permission. The permission must be in
     * permissions, since an unknown one gives index -1 and the array access throws.
     */
    public String getPermissionTitle(String permission) {
        return permissionsTitle[Arrays.asList(permissions).indexOf(permission)];
    }

    /**
     * Opens the zoom screen on a confirmed single tap, meaning a tap not followed by a second one.
     * It sends the raw details JSON and the joined image list, which follows a picked variant. As
     * "pager" it sends the first image of the first variant or of img_path, or "" when neither has
     * one.
     */
    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Until the details have arrived there is nothing to zoom.
            if (data == null) return false;
            Intent i = new Intent(Product_details.this, Zoom2.class);
            i.putExtra("data", CategoryJsonResponse);
            i.putExtra("imgdata", imglistfnl);
            if (data.getVariant_details().size() > 0) {
                if (data.getVariant_details().get(0).getImages().size() > 0) {
                    i.putExtra("pager", ImgPath + data.getVariant_details().get(0).getImages().get(0));
                } else {
                    i.putExtra("pager", "");
                }
            } else {
                if (data.getImg_path().size() > 0) {
                    i.putExtra("pager", ImgPath + data.getImg_path().get(0));
                } else {
                    i.putExtra("pager", "");
                }
            }
            startActivity(i);

            // Returning false leaves the tap unconsumed. The pager's touch listener ignores this
            // value, since it returns false itself.
            return false;
        }
    }
}
