/*
 * Shows the cart rows stored on the device, works out the payable total and sends a
 * cash-on-delivery order. When through_address is "0", onCreate shows the empty view or forwards
 * to Address_Confirm. Otherwise it shows the passed address and starts a chain: GetWallet fetches
 * the wallet share, then AsyncTaskRunner_PinCheck fetches the pincode's shipping rules, reloads
 * the rows from Main_impl and binds my_cart_Adapter. Several fields are shared by these tasks, the
 * adapter's buttons and the wallet checkbox, including fnalprice, wallet_deduction, shipingamnt
 * and freedelamnt. Every request is a JSON POST through Callurl_med.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.rey.material.app.SimpleDialog;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Started with the string extras name, address, pincode, addressid and through_address.
 * getStringExtra gives null for an absent extra, and onCreate calls equals on through_address, so
 * every intent that opens this screen must carry that one. Most totals depend on replies that
 * arrive after onCreate returns. Until then the String fields those replies fill stay null and
 * wallet_deduction stays 0.0.
 */
public class MyCart_Activity extends AppCompatActivity {
    LinearLayout lin, lin1;
    TextView txt_check_out, tx_coupon_code, tx_notes;
    TextView tx_addId, tx_add_status;
    CheckBox chk_wallet;
    int timeOfDay;
    AVLoadingIndicatorView loding;
    /**
     * Rows sent with an order. attemptPlaceOrder reads them again from Main_impl just before
     * posting, so the quantities saved by the plus and minus handlers through impl.update are the
     * ones sent.
     */
    ArrayList<mycart> rowItemsAdd = new ArrayList<mycart>();
    /**
     * Read from GlobalClass in onCreate. NameSpaceUrl is the address every Callurl_med request
     * posts to, and it is also the value sent in the SOAPAction header. UserId goes into the
     * wallet and order requests and is read again in onResume.
     */
    String UserId, NameSpaceUrl, ServerUrl, ImgPath;
    private ProgressDialog progressDialog;
    /**
     * When it equals "false", the plus button ignores stock. Any other value caps a row's quantity
     * at that row's getAvailqty, parsed as an int.
     */
    String qtystatus;
    String primarynum;
    TextView tx_coupan_code_discount;
    private my_cart_Adapter adapter;
    /**
     * Cart rows from Main_impl.getUser. The pincode reply hands this same list object to
     * my_cart_Adapter, so list and the adapter's list2 are one list. A removal or setQty made
     * through either name is seen through the other.
     */
    private ArrayList<mycart> list = new ArrayList<mycart>();
    Main_impl impl;
    GlobalClass globalVariable;
    View footerView;
    ListView lsvw_cart;
    ImageView et_home;
    String address;
    String pincode;
    CardView card_view_addrss;
    TextView txt_name, txt_address, txt_pincode;
    String name = "";
    /**
     * Static, so one buffer is shared by every instance of this activity and by every thread that
     * calls Callurl_med at the same time.
     */
    private static String mResult = "";
    CardView card_change;
    String addressid, through_address;
    /**
     * statusout becomes "1" after an active pincode reply and "0" after any other status. The
     * checkout button tests it, and only the pincode reply assigns it.
     */
    String statusout, email;
    TextView tx_wallet_deduct;
    String walletstatus;
    String wallet_amount;
    /**
     * promocode is the coupon box text taken when Apply is tapped and sent by GetPromo. promocode2
     * is the stored coupon code, trimmed, read when checkout is tapped.
     */
    String promocode, promocode2;
    String wallet_limit;
    String CategoryJsonResponse;
    String TDate, TDate1, TMonth, TMonth1;
    String TimeSlot;
    TextView btn_apply;
    TextView carttool_bar;
    String cod;
    EditText edt_coupan;
    /**
     * Free-delivery threshold from the pincode reply, kept as text and parsed with
     * Double.parseDouble at each comparison. It must hold a number before any total is worked out.
     * A total counts as free only when it is strictly above this value.
     */
    String freedelamnt;
    /**
     * Price after the coupon plus shipingamnt, before any wallet deduction. The pincode reply,
     * getView and the plus, minus and delete handlers all rewrite it before their total branches
     * read it.
     */
    double ftotal;
    /**
     * Raw reply text of the pincode, promo and wallet requests. Each of those background tasks
     * writes it on its worker thread and returns it as the task result.
     */
    String imagestring;
    String notes;
    private SharedPreferences prefs;
    String promodiscount;
    RelativeLayout rel_notes;
    String response;
    /**
     * Shipping charge text from the pincode reply. It is shown in the shipping label and added to
     * the total whenever the amount compared does not pass freedelamnt.
     */
    String shipingamnt;
    String shipping;
    String total;
    TextView tvshippingchargesnote;
    TextView tx_saving, tx_shiping_charge, tx_shop_now;
    TextView tx_sub_total, tx_sub_total2, tx_total;
    TextView txt_total_amount;
    /**
     * Sum of price times quantity over all rows before any coupon. The pincode reply resets it to
     * 0.0 and adds each row into it.
     */
    double total_amnt = 0.0;
    /**
     * Cart sum less the coupon discount, before wallet and shipping. showTotal starts from it, so
     * every path that changes quantities or the row list rewrites it first.
     */
    double fnalprice = 0.0;
    /**
     * Amount the wallet may cover, set by the wallet reply. It is zero until then, so any total
     * worked out earlier subtracts nothing for the wallet.
     */
    double wallet_deduction = 0.0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets the Calligraphy library
        // apply its font settings to every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart_);
        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for the colour to be drawn, and the translucent flag is cleared so the bar is not drawn
        // see-through over the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(myToolbar);
        // The toolbar arrow, the home icon and the back key all open MainCategory and finish this
        // activity, so this instance is not left in the back stack behind the new screen.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MyCart_Activity.this, MainCategory.class));
                finish();
            }
        });
        timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        lsvw_cart = (ListView) findViewById(R.id.lstvw_mycart_item);
        txt_check_out = (TextView) findViewById(R.id.txt_check_out);
        txt_total_amount = (TextView) findViewById(R.id.txt_total_amount);
        carttool_bar = (TextView) findViewById(R.id.carttool_bar);
        tx_shop_now = (TextView) findViewById(R.id.tx_shop_now);
        tx_saving = (TextView) findViewById(R.id.tx_saving);
        tx_coupon_code = (TextView) findViewById(R.id.tx_coupon_code);
        lin = (LinearLayout) findViewById(R.id.lin);
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin.setVisibility(View.GONE);
        lin1.setVisibility(View.GONE);
        tx_coupon_code.setVisibility(View.GONE);
        // The cast requires the application object to be a GlobalClass. It holds the user, server,
        // coupon, discount, wallet-status, shipping and total values that this screen reads and
        // writes.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        et_home = (ImageView) findViewById(R.id.et_home);
        qtystatus = globalVariable.GetQtyStatus();
        primarynum = globalVariable.GetPrimaryNum();
        email = String.valueOf(globalVariable.GetEmail());
        et_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MyCart_Activity.this, MainCategory.class));
                finish();
            }
        });
        // Runs twice: i = 0 gives today and i = 1 gives tomorrow. dayOfMonth comes from now
        // shifted by i and is padded to two digits, so on the 9th TDate is "09" and TDate1 is
        // "10". monthName is the short month name in the default locale. It is formatted from
        // today's date after a round trip through dd/MM/yyyy, then upper-cased.
        int i = 0;
        while (i < 2) {
            Calendar now = Calendar.getInstance();
            Log.d("cuurenttime", now.getTime().toString());
            now.add(Calendar.DAY_OF_YEAR, i);
            SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            Date conDate = null;
            String current_Date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            try {
                conDate = dfDate.parse(current_Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String monthName = sdf.format(conDate);
            int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
            if (i == 0) {
                TDate = String.format("%02d", dayOfMonth);
                TMonth = monthName.toUpperCase();
            }
            if (i == 1) {
                TDate1 = String.format("%02d", dayOfMonth);
                TMonth1 = monthName.toUpperCase();
            }
            i++;
        }
        globalVariable = (GlobalClass) getApplicationContext();
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        // getStringExtra returns null for any extra the caller left out. name, address, pincode
        // and addressid are only displayed or sent in requests, but through_address is compared
        // with equals further down.
        Intent mIntent = getIntent();
        name = mIntent.getStringExtra("name");
        address = mIntent.getStringExtra("address");
        pincode = mIntent.getStringExtra("pincode");
        addressid = mIntent.getStringExtra("addressid");
        through_address = mIntent.getStringExtra("through_address");
        // The loading indicator stays as the layout sets it until the pincode reply arrives. That
        // reply hides it and shows the address card before it parses anything.
        loding = (AVLoadingIndicatorView) findViewById(R.id.loding);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer holds the subtotal, discount, shipping, total, notes and coupon views. It is
        // added with isSelectable false, so taps on it never reach the item click listener. The
        // list has no header, so item positions equal indexes into the adapter's list.
        footerView = inflater.inflate(R.layout.footer_layout, null, false);
        lsvw_cart.addFooterView(footerView, null, false);
        card_change = (CardView) findViewById(R.id.card_change);
        card_view_addrss = (CardView) findViewById(R.id.card_view_addrss);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_pincode = (TextView) findViewById(R.id.txt_pincode);
        tx_addId = (TextView) findViewById(R.id.tx_addId);
        tx_add_status = (TextView) findViewById(R.id.tx_add_status);
        tx_coupan_code_discount = (TextView) footerView.findViewById(R.id.tx_coupan_code_discount);
        tx_sub_total = (TextView) footerView.findViewById(R.id.tx_sub_total);
        tx_sub_total2 = (TextView) footerView.findViewById(R.id.tx_sub_total2);
        tx_shiping_charge = (TextView) footerView.findViewById(R.id.tx_shiping_charge);
        tx_total = (TextView) footerView.findViewById(R.id.tx_total);
        tx_notes = (TextView) footerView.findViewById(R.id.tx_notes);
        rel_notes = (RelativeLayout) footerView.findViewById(R.id.rel_notes);
        btn_apply = (TextView) footerView.findViewById(R.id.btn_apply);
        edt_coupan = (EditText) footerView.findViewById(R.id.edt_coupan);
        chk_wallet = (CheckBox) findViewById(R.id.chk_wallet);
        tx_wallet_deduct = (TextView) findViewById(R.id.tx_wallet_deduct);
        tvshippingchargesnote = (TextView) findViewById(R.id.tvshippingchargesnote);
        // The box is ticked, and the status stored as "true", before its change listener is
        // attached further down. This first tick therefore does not run the listener's
        // add-or-subtract arithmetic, and the wallet starts out in use.
        chk_wallet.setChecked(true);
        globalVariable.SetWalletStatus("true");
        lin = (LinearLayout) findViewById(R.id.lin);
        lin1 = (LinearLayout) findViewById(R.id.lin1);
        lin.setVisibility(View.GONE);
        lin1.setVisibility(View.GONE);
        card_view_addrss.setVisibility(View.VISIBLE);
        // Shop Now only finishes, so whatever screen lies beneath this one comes back. The back
        // key and toolbar arrow instead open MainCategory.
        tx_shop_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // impl and list are loaded here only to decide the through_address "0" case. The pincode
        // reply later replaces both with fresh objects before it builds the adapter.
        impl = new Main_impl(this);
        list = impl.getUser();
        // With through_address "0" no address is shown. An empty cart shows the empty view and
        // makes no network call, so shipping fields stay null. A non-empty cart forwards to
        // Address_Confirm. Any other value shows the passed name, address id, address and pincode,
        // then starts the wallet request.
        if (through_address.equals("0")) {
            if (list.size() < 1) {
                lin.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
            } else {
                // Address_Confirm gets the same three extras, all "0", that the change-address
                // card sends. This instance finishes, so returning from Address_Confirm does not
                // land on it.
                Intent mIntent1 = new Intent(this, Address_Confirm.class);
                mIntent1.putExtra("cod_availble", "0");
                mIntent1.putExtra("Add_id", "0");
                mIntent1.putExtra("from_activity", "0");
                startActivity(mIntent1);
                finish();
            }
        } else {
            card_view_addrss.setVisibility(View.VISIBLE);
            txt_name.setText(name);
            tx_addId.setText(addressid);
            txt_address.setText(address);
            txt_pincode.setText(pincode);
            // attemptWallet is the only way into the load chain. The wallet reply starts the
            // pincode check, and only the pincode reply builds the adapter and sets the shipping
            // fields. If this call finds no network, this instance never lists the cart rows.
            attemptWallet();
        }
        // GetPromo runs in the background. The note refresh right after it reads the shipping
        // label as it stood before the promo reply. The reply itself reopens the screen once its
        // popup is acknowledged.
        btn_apply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                attemptPromoCode();
                SHIPPING_CHARGES_NOTE();
            }
        });
        // Unlike the other navigation, this does not finish. The cart screen stays beneath
        // Address_Confirm, and onResume runs again if it returns to the front.
        card_change.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mIntent = new Intent(MyCart_Activity.this, Address_Confirm.class);
                mIntent.putExtra("cod_availble", "0");
                mIntent.putExtra("Add_id", "0");
                mIntent.putExtra("from_activity", "0");
                startActivity(mIntent);
            }
        });
        // Ticking subtracts the wallet share from the stored total and unticking adds it back.
        // Each time, the share is capped at fnalprice − 1 when the wallet exceeds the price, and
        // the shipping label is chosen from the adjusted amount. Every path then calls showTotal,
        // which recomputes labels and stored total from fnalprice, so the value stored here is
        // replaced right after.
        chk_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SHIPPING_CHARGES_NOTE();
                    globalVariable.SetWalletStatus("true");
                    // Cap example: fnalprice 300 and wallet_deduction 500 give a deduction of 299,
                    // so a stored total of 340 becomes 41 before showTotal runs.
                    if (wallet_deduction > fnalprice) {
                        double deduction = fnalprice - 1.0;
                        double T_amount = Double.parseDouble(globalVariable.GetTotalamount().toString()) - deduction;
                        if (T_amount > Double.parseDouble(freedelamnt)) {
                            tx_shiping_charge.setText("Free");
                        } else {
                            tx_shiping_charge.setText(shipingamnt);
                        }
                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(T_amount)));
                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(T_amount));
                        globalVariable.SetTotalamount(String.valueOf(T_amount));
                        showTotal();
                        return;
                    }
                    // Uncapped example: fnalprice 800 and wallet_deduction 100 turn a stored total
                    // of 840 into 740. The shipping label reads "Free" only if 740 is above
                    // freedelamnt.
                    double T_amount2 = Double.parseDouble(globalVariable.GetTotalamount().toString()) - wallet_deduction;
                    if (T_amount2 > Double.parseDouble(freedelamnt)) {
                        tx_shiping_charge.setText("Free");
                    } else {
                        tx_shiping_charge.setText(shipingamnt);
                    }
                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(T_amount2)));
                    txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(T_amount2));
                    globalVariable.SetTotalamount(String.valueOf(T_amount2));
                    showTotal();
                    return;
                }
                // Unticked: the stored status becomes "false", and the capped or full share goes
                // back onto the stored total using the same cap test as the ticked side. showTotal
                // then sets the total without any wallet deduction.
                SHIPPING_CHARGES_NOTE();
                globalVariable.SetWalletStatus("false");
                if (wallet_deduction > fnalprice) {
                    double deduction = fnalprice - 1.0;
                    double T_amount3 = Double.parseDouble(globalVariable.GetTotalamount().toString()) + deduction;
                    if (T_amount3 > Double.parseDouble(freedelamnt)) {
                        tx_shiping_charge.setText("Free");
                    } else {
                        tx_shiping_charge.setText(shipingamnt);
                    }
                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(T_amount3)));
                    txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(T_amount3));
                    globalVariable.SetTotalamount(String.valueOf(T_amount3));
                    showTotal();
                    return;
                }
                double T_amount4 = Double.parseDouble(globalVariable.GetTotalamount().toString()) + wallet_deduction;
                if (T_amount4 > Double.parseDouble(freedelamnt)) {
                    tx_shiping_charge.setText("Free");
                } else {
                    tx_shiping_charge.setText(shipingamnt);
                }
                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(T_amount4)));
                txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(T_amount4));
                globalVariable.SetTotalamount(String.valueOf(T_amount4));
                showTotal();
            }
        });
        // statusout is set only by the pincode reply. "0", from a non-active reply, stops here
        // with a toast, and any other value goes on to attemptPlaceOrder.
        txt_check_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (statusout.equals("0")) {
                    Toast.makeText(getApplicationContext(), "Delivery not available", Toast.LENGTH_SHORT).show();
                } else {
                    attemptPlaceOrder();
                }
            }
        });
        // Only cart rows can fire this, since the footer was added as not selectable. The tapped
        // row's product id goes to Product_details with CatId "0" and empty notes and prcntage
        // extras.
        lsvw_cart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(MyCart_Activity.this, Product_details.class);
                mIntent.putExtra("ProId", ((mycart) adapter.getItem(i)).getProduct_id());
                mIntent.putExtra("CatId", "0");
                mIntent.putExtra("notes", "");
                mIntent.putExtra("prcntage", "");
                startActivity(mIntent);
            }
        });
        // Runs once with whatever text the layout gives the shipping label, before any reply has
        // arrived. Each later total change refreshes the note again.
        SHIPPING_CHARGES_NOTE();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the note and reads the user id again whenever the screen comes back to the
        // front, for example after Product_details or Address_Confirm was opened over it without
        // this screen finishing.
        SHIPPING_CHARGES_NOTE();
        UserId=String.valueOf(globalVariable.GetUserId());
    }

    @Override
    public void onBackPressed()
    {
        // Back always opens MainCategory and finishes, matching the toolbar arrow and home icon
        // rather than simply returning to the previous screen.
        Intent i = new Intent(MyCart_Activity.this, MainCategory.class);
        startActivity(i);
        finish();
    }



    private void attemptWallet() {

        // The wallet request starts only with an active, connected network. Offline, the toast is
        // the only result, and neither the wallet request nor the pincode request that follows it
        // runs.
        ConnectivityManager connManager1 = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi1 = connManager1.getActiveNetworkInfo();
        if ((mWifi1 == null) || (!mWifi1.isAvailable()) || (!mWifi1.isConnected()))

        {
            String message = "Please Check Internet Connection";


            Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.show();

        } else {


            new GetWallet().execute();

        }


    }

    private void attemptPromoCode() {
        // The code is read here on the main thread because GetPromo's background thread reads the
        // promocode field, not the EditText.
        promocode = edt_coupan.getText().toString();


        ConnectivityManager connManager1 = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi1 = connManager1.getActiveNetworkInfo();
        if ((mWifi1 == null) || (!mWifi1.isAvailable()) || (!mWifi1.isConnected()))

        {


            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();


        } else {


            new GetPromo().execute();

        }

    }

    private void attemptPinCheck(String pincode) {
        // Stored in the field because AsyncTaskRunner_PinCheck builds its request from the
        // activity's pincode field, not from a parameter.
        this.pincode=pincode;


        ConnectivityManager connManager1 = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi1 = connManager1.getActiveNetworkInfo();
        // no message is shown when offline
        if ((mWifi1 != null) && (mWifi1.isAvailable()) && (mWifi1.isConnected()))
        {


            new AsyncTaskRunner_PinCheck().execute();

        }

    }


    /**
     * Posts postparam as a JSON body to url and returns the whole reply. Lines are joined without
     * a separator, so line breaks are dropped. Any exception is printed and swallowed, including
     * an HTTP error status that makes getInputStream throw. Callers therefore get "" or the part
     * read before the failure, not an exception.
     */
    public String Callurl_med(String url, String postparam, Context ctx)
    {
        try {
            // mResult is static and shared by every caller, so it is reset before each request;
            // a request that fails returns "" and not an earlier reply.
            mResult = "";


            URL url1 = new URL(url);
            URLConnection urlConnection = url1.openConnection();
            urlConnection.setRequestProperty("Content-Type",
                    "application/json");

            urlConnection.addRequestProperty("SOAPAction", NameSpaceUrl);
            urlConnection.addRequestProperty("authentication",
                    "YOUR_AUTHENTICATION_TOKEN");
            // setDoOutput(true) lets a body be written. For an HTTP connection it also turns the
            // request into a POST.
            urlConnection.setDoOutput(true);
            // From API 14 up the request asks the server to close the connection after replying,
            // so each call opens a fresh connection.
            if (android.os.Build.VERSION.SDK != null
                    && android.os.Build.VERSION.SDK_INT > 13) {
                urlConnection.setRequestProperty("Connection", "close");
            }

            // OutputStreamWriter without a charset uses the platform default. The body must be
            // written and flushed before getInputStream, which sends the request and waits for the
            // reply.
            OutputStreamWriter wr = new OutputStreamWriter(
                    urlConnection.getOutputStream());
            wr.write(postparam);
            wr.flush();

            BufferedReader rd = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));

            String line;
            while ((line = rd.readLine()) != null) {
                mResult += line;
            }

            wr.close();
            rd.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }

    private void attemptPlaceOrder() {
        // GetCouponCode holds a single space when no coupon is applied, so trim turns it into ""
        // and the order goes out without promo_code. A code such as "SAVE10" goes through
        // unchanged. walletstatus is the "true" or "false" text last stored by onCreate, the
        // checkbox or a total pass.
        promocode2 = globalVariable.GetCouponCode().trim();
        walletstatus = globalVariable.GetWalletStatus();
        rowItemsAdd = new Main_impl(this).getUser();


        ConnectivityManager connManager1 = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi1 = connManager1.getActiveNetworkInfo();
        // Without a connected network the tap has no visible effect: no dialog, no toast and no
        // request.
        if ((mWifi1 != null) && (mWifi1.isAvailable()) && (mWifi1.isConnected()))
        {
            AsyncTaskRunner_Place place = new AsyncTaskRunner_Place();
            // executeOnExecutor with THREAD_POOL_EXECUTOR lets the order run alongside other
            // AsyncTasks. Plain execute from API 11 queues tasks one at a time on the serial
            // executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                place.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                place.execute();
            }
        }

    }

    /**
     * Reads the shipping label's current text, so it reflects whatever the last total pass wrote.
     * The plus and minus handlers call it right after showTotal so the note matches the final
     * label. "Free" hides the note, and any other text shows it with freedelamnt as the threshold.
     */
    public void SHIPPING_CHARGES_NOTE()
    {
        if (tx_shiping_charge.getText().toString().equals("Free"))
        {
            tvshippingchargesnote.setVisibility(View.GONE);
        } else
        {
            tvshippingchargesnote.setVisibility(View.VISIBLE);
            tvshippingchargesnote.setText("(shipping charges are free above \u20b9" + freedelamnt + ")");
        }
    }

    /**
     * Shows and stores the payable total by one rule: the price after the coupon, less the wallet
     * when it is ticked, plus the pincode's shipping unless that amount passes the free-delivery
     * threshold. The load, the +, the - and the delete end here, so one cart shows one total.
     */
    private void showTotal() {
        double amount = fnalprice;
        if (chk_wallet.isChecked()) {
            // Example: fnalprice 300 with wallet_deduction 500 subtracts 299 and leaves 1. With
            // wallet_deduction 100 it subtracts 100 and leaves 200. Unticked, nothing is
            // subtracted.
            amount -= wallet_deduction > fnalprice ? fnalprice - 1 : wallet_deduction;
        }
        // The threshold test uses the amount after the wallet. fnalprice 1080, wallet 100 and
        // freedelamnt 999 give 980, which does not pass, so with shipingamnt "40" the total is
        // 1020. An amount equal to the threshold also pays shipping. Both fields are parsed here,
        // so a pincode reply must have set them.
        boolean free = amount > Double.parseDouble(freedelamnt);
        double total = free ? amount : amount + Double.parseDouble(shipingamnt);
        tx_shiping_charge.setText(free ? "Free" : shipingamnt);
        tx_total.setText(new DecimalFormat("##.##").format(total));
        txt_total_amount.setText("\u20B9" + new DecimalFormat("##.##").format(total));
        globalVariable.SetTotalamount(String.valueOf(total));
    }

    /**
     * Posts the cart as a cash-on-delivery order and reports the outcome with a toast. The
     * blocking dialog lives in the shared progressDialog field, which GetPromo also assigns.
     */
    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String>
    {
        String jsonStr;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // setCancelable(false) keeps back from dismissing the dialog, so the screen stays
            // blocked until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(MyCart_Activity.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Request shape: type "shopping_cart_process", user_id and address_id, plus
                // payment_infos and cart_infos. payment_infos holds payment_type, an empty
                // transaction_id, an optional promo_code and wallet_status. cart_infos holds one
                // object per row.
                JSONObject jsonObj = new JSONObject();
                JSONObject paymentObj = new JSONObject();
                paymentObj.put("payment_type", "Cash_On_Delivery");
                paymentObj.put("transaction_id", "");
                // An empty code leaves the promo_code key out entirely rather than sending an
                // empty string.
                if (!promocode2.equals("")) {
                    paymentObj.put("promo_code", promocode2);
                }
                paymentObj.put("wallet_status", walletstatus);

                JSONArray cartArray = new JSONArray();
                for (int i = 0; i < rowItemsAdd.size(); i++) {
                    // Each row serialises itself through getJSONObject, in the order Main_impl
                    // returned the rows.
                    cartArray.put(rowItemsAdd.get(i).getJSONObject());
                }

                try {
                    jsonObj.put("type", "shopping_cart_process");
                    jsonObj.put("user_id", UserId);
                    jsonObj.put("address_id", addressid);
                    jsonObj.put("payment_infos", paymentObj);
                    jsonObj.put("cart_infos", cartArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("jarray", "" + cartArray.toString());
                // The reply lands in jsonStr. Callurl_med swallows its errors, so a failed post
                // gives "" here rather than an exception.
                jsonStr=   Callurl_med(NameSpaceUrl, String.valueOf(jsonObj), getApplication());
                Log.d("jsn2", "" + jsonStr);

            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return jsonStr;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("responseadd", "" + result);
            progressDialog.dismiss();
            // Success means the text "Order_ID" appears anywhere in the reply. Any reply without
            // it, including "" or null, shows the failure toast and leaves the stored cart as it
            // is.
            if (jsonStr != null && jsonStr.contains("Order_ID")) {

                // This branch clears the local cart table and returns to MainCategory. The
                // activity itself is not finished here.
                new Main_impl(MyCart_Activity.this).delete_table();

                Toast toast = Toast.makeText(getApplicationContext(), "Your Order has been placed successfully", Toast.LENGTH_LONG);
                TextView toastTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                toastTextView.setTextColor(Color.WHITE);
                toastTextView.setPadding(5, 5, 5, 5);
                toast.getView().setBackgroundColor(Color.parseColor("#4cae4e"));
                toast.show();

                Intent i = new Intent(MyCart_Activity.this, MainCategory.class);
                startActivity(i);
            } else {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row. position and item are
     * rewritten on every bind, so a recycled row holds the data it currently shows.
     */
    static class Viewholder {

        TextView txt_name1,txt_addition, txt_price1,t_quantity_num,tx_tttl;
        TextView total_row_value;
        public int position;
        ImageView img_product, imgvw_minus, imgvw_plus,img_delete;

        public String uniqueKey;
        LinearLayout llParent;
        public mycart item;


    }

    /**
     * Binds cart rows and owns each row's plus, minus and delete controls. Each bind and each of
     * those actions recomputes the whole-cart totals from the list, and each ends in showTotal, so
     * the footer and bottom bar track the rows.
     */
    public class my_cart_Adapter extends BaseAdapter
    {
        Context context;
        ArrayList<mycart> list2 = new ArrayList<>();
        /**
         * Shared across rows, and each getView overwrites it. The click listeners therefore use
         * the final local Holder captured during their own bind instead of this field.
         */
        Viewholder viewholder = null;
        /**
         * Set from the tapped row's quantity label at the start of each plus or minus click, so a
         * value left by another row's click does not carry over.
         */
        int count = 1;
        HashMap<String, Integer> positiveNumbers = new HashMap<String, Integer>();

        String qty;

        LinearLayout llParent;

        TextView total_amount;
        ImageView add, sub;
        int total;

        /**
         * Keeps the caller's list reference, not a copy. The pincode reply passes the activity's
         * list, so list2 and list are the same object.
         */
        public my_cart_Adapter(Context context, ArrayList<mycart> list2) 
        {
            this.context = context;
            this.list2 = list2;
        }


        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public Object getItem(int position) {
            return list2.get(position);
        }

        @Override
        public long getItemId(int position) {
            // List.indexOf returns the first element equal to the one at position. That is
            // position itself unless an earlier element compares equal.
            return list2.indexOf(getItem(position));
        }

        /**
         * Binds one row. Before that it recomputes the cart totals, discount labels, wallet label
         * and footer, then calls showTotal. That part does not depend on position, so each bound
         * row repeats it with the same inputs. The listeners attached at the end capture position,
         * rowItem and Holder from this bind.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater =
                    (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null convertView means a fresh row: inflate it and cache its views in a new
            // Viewholder stored as the tag. Otherwise the cached holder is taken back from the
            // tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.single_my_cart_item, null);
                viewholder = new Viewholder();

                viewholder.txt_name1 = (TextView) convertView.findViewById(R.id.txt_name1);
                viewholder.txt_addition = (TextView) convertView.findViewById(R.id.txt_addition);
                viewholder.txt_price1 = (TextView) convertView.findViewById(R.id.txt_price1);
                viewholder.img_product = (ImageView) convertView.findViewById(R.id.img_product);
                viewholder.t_quantity_num = (TextView) convertView.findViewById(R.id.t_quantity_num);
                viewholder.tx_tttl = (TextView) convertView.findViewById(R.id.tx_tttl);
                viewholder.imgvw_minus = (ImageView) convertView.findViewById(R.id.imgvw_minus);
                viewholder.imgvw_plus = (ImageView) convertView.findViewById(R.id.imgvw_plus);
                viewholder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
                viewholder.total_row_value = (TextView) convertView.findViewById(R.id.total_row_value);
                viewholder.llParent = (LinearLayout) convertView.findViewById(R.id.llParent);

                convertView.setTag(viewholder);

            } else {

                viewholder = (Viewholder) convertView.getTag();
            }
            final mycart rowItem = (mycart) getItem(position);

            // Both branches of the discount test add the same price × quantity terms, so the sum
            // does not depend on the coupon. Rows 2 × 250 and 1 × 100 give 600. Price and quantity
            // are parsed with Double.parseDouble, so each must be numeric text.
            double total = 0;
            if (globalVariable.GetDiscountPercentage().equals("0")||globalVariable.GetDiscountPercentage().equals(" ")){

                for (int j = 0; j < list.size(); j++) {
                    total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());
                }

            }
            else{

                for (int j = 0; j < list.size(); j++) {
                    total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());

                }

            }



            // A single space marks no coupon. Any other stored code is put back into the coupon
            // box and shown with its percentage, for example "Coupon code SAVE10 Applied (10%
            // Off)". Every bind writes the box again from the stored code.
            if (!globalVariable.GetCouponCode().equals(" ")){
                edt_coupan.setText(globalVariable.GetCouponCode());
                tx_coupon_code.setVisibility(View.VISIBLE);
                tx_coupon_code.setText("Coupon code "+globalVariable.GetCouponCode()+" Applied"+" "+"("+globalVariable.GetDiscountPercentage() +"% Off)");

            }else{
                edt_coupan.setText("");
                tx_coupon_code.setVisibility(View.GONE);
            }




            // The percentage counts only when it is neither "0" nor a single space. It goes
            // through Integer.parseInt, so it must be a whole number.
            int discouon = 0;
            if (!globalVariable.GetDiscountPercentage().equals("0")&&!globalVariable.GetDiscountPercentage().equals(" ")){

                discouon = Integer.parseInt(globalVariable.GetDiscountPercentage());

            }
            // Discount is total / 100 × percent: 600 at 10 gives 6 × 10 = 60, so fnalprice is 540.
            // The discount is stored in GlobalClass as text and read straight back for the savings
            // and footer labels.
            double cashoff_sum = total/100;
            double final_amount = (cashoff_sum*(discouon));
             fnalprice = total - final_amount;
            globalVariable.SetDiscountTotalamount(String.valueOf(final_amount));
            double munity = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());
            tx_saving.setText("Total Savings \u20B9"+new DecimalFormat("##.##").format(munity));
            tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(munity));




                // An empty stored shipping amount becomes "0". Any other text is copied as it is.
                if (String.valueOf(globalVariable.GetShipingAmount()).equals("")){

                    shipping = String.valueOf(0);
                }
                else{
                    shipping = String.valueOf(globalVariable.GetShipingAmount());

                }


                // The wallet never covers the whole amount: at most the price minus 1
                if (wallet_deduction>fnalprice){

                    double ftotl = fnalprice-1;
                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));

                }
                else{

                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                }



                    // tx_sub_total2 shows the sum before the coupon and tx_sub_total the sum after
                    // it, for example 600 and 540.
                    tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                    tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));

                    // ftotal is fnalprice plus shipping, 540 + 40 = 580 with shipingamnt "40". The
                    // adapter is created only in the pincode reply, after shipingamnt and
                    // freedelamnt are assigned, so these parses see that reply's values.
                    double ttotal = fnalprice+Double.parseDouble(shipingamnt);

                ftotal = ttotal;
                Log.d("ttt",""+ttotal);



            // The branches below pick a shipping label, a wallet label and a total for each mix of
            // wallet state, threshold and cap. showTotal at the end of getView rewrites the
            // shipping label, both total labels and the stored total. What lasts from here is the
            // wallet label and the stored wallet status.
            if (chk_wallet.isChecked()){
                SHIPPING_CHARGES_NOTE();
                globalVariable.SetWalletStatus("true");
                // Ticked, with ftotal above a non-zero threshold: the wallet comes off fnalprice,
                // not ftotal. fnalprice 1080, shipping 40, threshold 500 and wallet 100 give 980.
                // That is above 500, so shipping shows "Free" and 980 is the total.
                if (ftotal>Double.parseDouble(freedelamnt)){
                    if (!freedelamnt.equals("0")) {

                        // Cap case: fnalprice 300 and wallet 500 give ftotl 299 and tntl 1. With
                        // threshold 200, 1 does not pass, so the label shows the shipping amount
                        // while the total written here stays 1.
                        if (wallet_deduction > fnalprice) {
                            double ftotl = fnalprice - 1;

                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                            double tntl = fnalprice-ftotl;

                            if (tntl>Double.parseDouble(freedelamnt)){
                                tx_shiping_charge.setText("Free");


                            }else{
                                tx_shiping_charge.setText(shipingamnt);


                            }


                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                            globalVariable.SetTotalamount(String.valueOf(tntl));

                        }else{
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                            double tntl = fnalprice-wallet_deduction;

                            if (tntl>Double.parseDouble(freedelamnt)){
                                tx_shiping_charge.setText("Free");



                            }else{
                                tx_shiping_charge.setText(shipingamnt);



                            }

                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                            globalVariable.SetTotalamount(String.valueOf(tntl));

                        }

                    }
                    else if(wallet_deduction>fnalprice){
                        double ftotl = fnalprice-1;

                        double tntl = ftotal-ftotl;


                       if (tntl>Double.parseDouble(freedelamnt)){
                           tx_shiping_charge.setText("Free");

                       }else{
                           tx_shiping_charge.setText(shipingamnt);
                       }


                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                        globalVariable.SetTotalamount(String.valueOf(tntl));


                    }
                    else{
                        double tntl = ftotal-wallet_deduction;

                        if (tntl>Double.parseDouble(freedelamnt)){
                            tx_shiping_charge.setText("Free");
                        }else{
                            tx_shiping_charge.setText(shipingamnt);
                        }


                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                        globalVariable.SetTotalamount(String.valueOf(tntl));

                    }

                }

                else{


                    if (wallet_deduction > fnalprice) {
                        double ftotl = fnalprice - 1;

                        double tntl = ftotal-ftotl;

                        if (tntl>Double.parseDouble(freedelamnt)){
                            tx_shiping_charge.setText("Free");
                        }else{

                            tx_shiping_charge.setText(shipingamnt);

                        }


                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                        globalVariable.SetTotalamount(String.valueOf(tntl));

                    }
                    else{

                        double tntl = ftotal-wallet_deduction;

                        if (tntl>Double.parseDouble(freedelamnt)){
                            tx_shiping_charge.setText("Free");


                        }else{
                            tx_shiping_charge.setText(shipingamnt);


                        }


                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                        globalVariable.SetTotalamount(String.valueOf(tntl));

                    }



                }

            }



            else{

                // Unticked, when ftotal passes a non-zero threshold, the total written is
                // fnalprice, and "Free" shows only if fnalprice alone passes. With threshold "0",
                // or ftotal not above it, the total is ftotal, which already includes shipping.
                SHIPPING_CHARGES_NOTE();
                globalVariable.SetWalletStatus("false");
                if (ftotal>Double.parseDouble(freedelamnt)) {



                    if (!freedelamnt.equals("0")) {


                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                            tx_shiping_charge.setText("Free");



                        } else {
                            tx_shiping_charge.setText(shipingamnt);

                        }

                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                        globalVariable.SetTotalamount(String.valueOf(fnalprice));

                    }else{


                        if (ftotal > Double.parseDouble(freedelamnt)) {

                            tx_shiping_charge.setText("Free");


                        } else {
                            tx_shiping_charge.setText(shipingamnt);


                        }

                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                        globalVariable.SetTotalamount(String.valueOf(ftotal));

                    }

                }
                else{


                    if (ftotal > Double.parseDouble(freedelamnt)) {

                        tx_shiping_charge.setText("Free");


                    } else {
                        tx_shiping_charge.setText(shipingamnt);


                    }

                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                    globalVariable.SetTotalamount(String.valueOf(ftotal));

                }

            }



            // Sets the shipping label, both total labels and the stored total in one place from
            // fnalprice, the checkbox and the capped wallet. It replaces what the branches above
            // wrote to those four.
            showTotal();
            // position and item are refreshed on every bind because a recycled holder may have
            // shown a different row before.
            viewholder.position = position;
            viewholder.item = rowItem;
            viewholder.txt_name1.setText(rowItem.getProduct_name());

            // A non-empty description is shown as an extra percentage, so "5" becomes "Additional
            // 5% Off". An empty one leaves the label's text untouched.
            if (!rowItem.getDescription().equals("")) {
                viewholder.txt_addition.setText("Additional " + rowItem.getDescription() + "% Off");
            }

            viewholder.txt_price1.setText(rowItem.getPrice());

            // The quantity label is where the plus and minus handlers read the current quantity
            // back from, so it must hold digits only.
            viewholder.t_quantity_num.setText(rowItem.getQty());


            // Picasso shows the holder drawable while a remote image loads. An empty image path
            // loads the no_image drawable instead.
            if (!rowItem.getImg().equals("")){
                Picasso.with(getApplicationContext()).load(rowItem.getImg()).placeholder(R.drawable.holder).into(viewholder.img_product);

            }else{
                Picasso.with(getApplicationContext()).load(R.drawable.no_image).into(viewholder.img_product);

            }


            viewholder.imgvw_plus.setTag(position);
            viewholder.imgvw_minus.setTag(position);
            final Viewholder Holder = viewholder;
            // The per-row total label stays hidden. The plus and minus handlers still write the
            // row total into it.
            viewholder.tx_tttl.setVisibility(View.GONE);

            final View container = (View) parent.getParent().getParent();
            // Plus: with no stock limit every tap adds one. With a limit, taps stop at getAvailqty
            // with a toast. A changed quantity is written to list2 and Main_impl and the totals
            // are rebuilt from scratch. Every tap ends with showTotal and then
            // SHIPPING_CHARGES_NOTE.
            viewholder.imgvw_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a stock limit the quantity can always grow
                    if (qtystatus.equals("false")) {

                        // The label, not the row object, supplies the current quantity, so a label
                        // of "2" becomes 3 on this tap.
                        count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                        if (count < 1) {
                            Holder.imgvw_minus.setVisibility(View.GONE);
                        }



                        count++;
                        Holder.imgvw_minus.setVisibility(View.VISIBLE);
                        String mytext = String.valueOf(count);
                        Holder.t_quantity_num.setText(mytext);




                        if (rowItem.getPrice().equals("")) {
                            Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();

                        } else {


                            // Row total is the new count × price: 3 × 120 = 360. It is stored with
                            // the row and written to the hidden per-row label.
                            double total = count * Double.parseDouble(rowItem.getPrice().toString());

                            Holder.tx_tttl.setText(String.valueOf(total));

                            qty = Holder.t_quantity_num.getText().toString();

                            // setQty changes the element inside list2, which is also the
                            // activity's list, so the totals loop below sees the new quantity at
                            // once. impl.update then persists a copy with the new qty and row
                            // total, so the next Main_impl.getUser returns it.
                            list2.get(position).setQty(qty);
                            mycart mycart = new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(), list2.get(position).getProduct_name(), list2.get(position).getPrice(),
                                    list2.get(position).getDescription(), list2.get(position).getSpecification(), list2.get(position).getDiscount(), list2.get(position).getAvailability(),
                                    list2.get(position).getImg(), qty, String.valueOf(total),list2.get(position).getStts(), list2.get(position).getAvailqty(),list2.get(position).getVariant());

                            impl.update(mycart);
                        }


                        double total = 0;
                        // The bound is list2.size() while elements come from list. Both names
                        // refer to one list, so the indexes line up.
                        for (int j = 0; j < list2.size(); j++) {

                            total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());

                        }

                        prefs = getSharedPreferences("report",
                                Context.MODE_PRIVATE);
                        prefs.edit().commit();


                        int discouon = 0;
                        if (!globalVariable.GetDiscountPercentage().equals("0")&&!globalVariable.GetDiscountPercentage().equals(" ")){

                            discouon = Integer.parseInt(globalVariable.GetDiscountPercentage());

                        }
                        double cashoff_sum = total/100;
                        double final_amount = (cashoff_sum*(discouon));



                        globalVariable.SetDiscountTotalamount(String.valueOf(final_amount));
                        double munity = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());
                        tx_saving.setText("Total Savings \u20B9"+new DecimalFormat("##.##").format(munity));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(munity));


                       // fnalprice is a field, so writing it here gives the wallet checkbox
                       // listener and showTotal the price after this tap.
                       fnalprice = total - final_amount;

                        if (wallet_deduction>fnalprice){

                            double ftotl = fnalprice-1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));

                        }
                        else{

                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                        }

                        // Same GlobalClass object as globalVariable, since both come from
                        // getApplicationContext.
                        GlobalClass applicationContext = ((GlobalClass) getApplicationContext());




                        tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                        tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total)));

                        // Shipping is the pincode's shipingamnt, as in getView.
                        double ttotal = fnalprice+Double.parseDouble(shipingamnt);

                        ftotal = ttotal;
                        Log.d("ttt",""+ttotal);



                        // Here fnalprice, not ftotal, is tested against the threshold, and
                        // shipping is added whenever the adjusted amount does not pass. fnalprice
                        // 300, threshold 200 and wallet 100 give 200. That is not above 200, so
                        // the total is 200 + 40 = 240.
                        if (chk_wallet.isChecked()){
                            SHIPPING_CHARGES_NOTE();
                            applicationContext.SetWalletStatus("true");
                            if (fnalprice>Double.parseDouble(freedelamnt)){
                                if (!freedelamnt.equals("0")) {

                                    if (wallet_deduction > fnalprice) {
                                        double ftotl = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        double tntl = fnalprice-ftotl;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            applicationContext.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);

                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            applicationContext.SetTotalamount(String.valueOf(tt));

                                        }


                                    }else{
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        double tntl = fnalprice-wallet_deduction;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            applicationContext.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);

                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            applicationContext.SetTotalamount(String.valueOf(tt));

                                        }

                                    }

                                }
                                else if(wallet_deduction>fnalprice){
                                    // Threshold "0" with the cap: fnalprice 300, shipping 40 and
                                    // wallet 500 give tntl = 340 − 299 = 41. That passes 0, so the
                                    // total stays 41 with shipping shown as "Free".
                                    double ftotl = fnalprice-1;

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                    double tntl = ftotal-ftotl;


                                    if (tntl>Double.parseDouble(freedelamnt)){
                                        tx_shiping_charge.setText("Free");


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                        applicationContext.SetTotalamount(String.valueOf(tntl));

                                    }else{
                                        tx_shiping_charge.setText(shipingamnt);
                                        double tt = tntl+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                        applicationContext.SetTotalamount(String.valueOf(tt));

                                    }


                                }
                                else{
                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                    double tntl = ftotal-wallet_deduction;

                                    if (tntl>Double.parseDouble(freedelamnt)){
                                        tx_shiping_charge.setText("Free");


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                        applicationContext.SetTotalamount(String.valueOf(tntl));

                                    }else{
                                        tx_shiping_charge.setText(shipingamnt);
                                        double tt = tntl+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                        applicationContext.SetTotalamount(String.valueOf(tt));

                                    }


                                }

                            }
                            else{

                                if (wallet_deduction>fnalprice){

                                    double ftotl = fnalprice-1;

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                    double tntl = ftotal-ftotl;

                                    if (tntl>Double.parseDouble(freedelamnt)){
                                        tx_shiping_charge.setText("Free");


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                        applicationContext.SetTotalamount(String.valueOf(tntl));

                                    }else{
                                        tx_shiping_charge.setText(shipingamnt);
                                        double tt = tntl+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                        applicationContext.SetTotalamount(String.valueOf(tt));

                                    }




                                }
                                else{
                                    // Uncapped, with fnalprice not above the threshold: fnalprice
                                    // 300, wallet 100 and threshold 500 give 200. That does not
                                    // pass, so the shipping amount is added for 240.
                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                    double tntl = fnalprice-wallet_deduction;

                                    if (tntl>Double.parseDouble(freedelamnt)){
                                        tx_shiping_charge.setText("Free");


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                        applicationContext.SetTotalamount(String.valueOf(tntl));

                                    }else{
                                        tx_shiping_charge.setText(shipingamnt);
                                        double tt = tntl+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                        applicationContext.SetTotalamount(String.valueOf(tt));

                                    }



                                }



                            }

                        }



                        else{

                            // Unticked: when fnalprice passes the threshold, the total is
                            // fnalprice with shipping "Free". Otherwise shipping is added, so
                            // fnalprice 300 with threshold 500 and shipping 40 gives 340.
                            SHIPPING_CHARGES_NOTE();
                            applicationContext.SetWalletStatus("false");

                            if (fnalprice>Double.parseDouble(freedelamnt)) {

                                if (!freedelamnt.equals("0")) {


                                    if (fnalprice > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");


                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);

                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                    applicationContext.SetTotalamount(String.valueOf(fnalprice));
                                }else{



                                    if (fnalprice > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                        applicationContext.SetTotalamount(String.valueOf(fnalprice));

                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                        double ttl = fnalprice+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ttl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ttl));
                                        applicationContext.SetTotalamount(String.valueOf(ttl));

                                    }




                                }

                            }
                            else{

                                if (fnalprice > Double.parseDouble(freedelamnt)) {

                                    tx_shiping_charge.setText("Free");

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                    applicationContext.SetTotalamount(String.valueOf(fnalprice));

                                } else {
                                    tx_shiping_charge.setText(shipingamnt);

                                    double pose = fnalprice+Double.parseDouble(shipingamnt);

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(pose)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(pose));
                                    applicationContext.SetTotalamount(String.valueOf(pose));

                                }



                            }

                        }



                    } else {

                        // Stock-limited path. getAvailqty is parsed as an int, so the stock value
                        // must be a whole number. With availqty "5", a label of 5 shows the toast
                        // and leaves the quantity as it is, while a label of 4 becomes 5.
                        count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                        if (count >= Integer.parseInt(rowItem.getAvailqty())) {

                            Toast.makeText(getApplication(), "Thats it folks!!! We have only this much Quantity left for now", Toast.LENGTH_SHORT).show();

                        }
                        else {


                            if (count < 1) {
                                Holder.imgvw_minus.setVisibility(View.GONE);
                            }
                            count++;
                            Holder.imgvw_minus.setVisibility(View.VISIBLE);
                            String mytext = String.valueOf(count);
                            Holder.t_quantity_num.setText(mytext);

                            if (rowItem.getPrice().equals("")) {
                                Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();
                            } else {


                                double total = count * Double.parseDouble(rowItem.getPrice().toString());

                                Holder.tx_tttl.setText(String.valueOf(total));
                                qty = Holder.t_quantity_num.getText().toString();

                                list2.get(position).setQty(qty);
                                mycart mycart = new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(), list2.get(position).getProduct_name(), list2.get(position).getPrice(),
                                        list2.get(position).getDescription(), list2.get(position).getSpecification(), list2.get(position).getDiscount(), list2.get(position).getAvailability(),
                                        list2.get(position).getImg(), qty, String.valueOf(total),list2.get(position).getStts(), list2.get(position).getAvailqty(),list2.get(position).getVariant());

                                impl.update(mycart);
                            }



                            // From here the stock-limited path repeats the unlimited one: recount,
                            // discount, labels and the same fnalprice-based branch tree.
                            double total = 0;
                            for (int j = 0; j < list2.size(); j++) {
                                total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());
                            }




                            prefs = getSharedPreferences("report",
                                    Context.MODE_PRIVATE);
                            prefs.edit().commit();


                            int discouon = 0;
                            if (!globalVariable.GetDiscountPercentage().equals("0")&&!globalVariable.GetDiscountPercentage().equals(" ")){

                                discouon = Integer.parseInt(globalVariable.GetDiscountPercentage());

                            }
                            double cashoff_sum = total/100;
                            double final_amount = (cashoff_sum*(discouon));



                            globalVariable.SetDiscountTotalamount(String.valueOf(final_amount));
                            double munity = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());
                            tx_saving.setText("Total Savings \u20B9"+new DecimalFormat("##.##").format(munity));
                            tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(munity));


                            fnalprice = total - final_amount;

                            if (wallet_deduction>fnalprice){

                                double ftotl = fnalprice-1;
                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));

                            }
                            else{

                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                            }

                            GlobalClass applicationContext = ((GlobalClass) getApplicationContext());




                            tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                            tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total)));

                            double ttotal = fnalprice+Double.parseDouble(shipingamnt);

                            ftotal = ttotal;
                            Log.d("ttt",""+ttotal);



                            if (chk_wallet.isChecked()){
                                SHIPPING_CHARGES_NOTE();
                                applicationContext.SetWalletStatus("true");
                                if (fnalprice>Double.parseDouble(freedelamnt)){
                                    if (!freedelamnt.equals("0")) {

                                        if (wallet_deduction > fnalprice) {
                                            double ftotl = fnalprice - 1;

                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            double tntl = fnalprice-ftotl;

                                            if (tntl>Double.parseDouble(freedelamnt)){
                                                tx_shiping_charge.setText("Free");
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                                applicationContext.SetTotalamount(String.valueOf(tntl));

                                            }else{
                                                tx_shiping_charge.setText(shipingamnt);

                                                double tt = tntl+Double.parseDouble(shipingamnt);
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                                applicationContext.SetTotalamount(String.valueOf(tt));

                                            }


                                        }else{
                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                            double tntl = fnalprice-wallet_deduction;

                                            if (tntl>Double.parseDouble(freedelamnt)){
                                                tx_shiping_charge.setText("Free");
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                                applicationContext.SetTotalamount(String.valueOf(tntl));

                                            }else{
                                                tx_shiping_charge.setText(shipingamnt);

                                                double tt = tntl+Double.parseDouble(shipingamnt);
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                                applicationContext.SetTotalamount(String.valueOf(tt));

                                            }

                                        }

                                    }
                                    else if(wallet_deduction>fnalprice){
                                        double ftotl = fnalprice-1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        double tntl = ftotal-ftotl;


                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            applicationContext.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);
                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            applicationContext.SetTotalamount(String.valueOf(tt));

                                        }


                                    }
                                    else{
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                        double tntl = ftotal-wallet_deduction;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            applicationContext.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);
                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            applicationContext.SetTotalamount(String.valueOf(tt));

                                        }


                                    }

                                }
                                else{

                                    if (wallet_deduction>fnalprice){

                                        double ftotl = fnalprice-1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        double tntl = ftotal-ftotl;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            applicationContext.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);
                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            applicationContext.SetTotalamount(String.valueOf(tt));

                                        }




                                    }
                                    else{
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        double tntl = fnalprice-wallet_deduction;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            applicationContext.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);
                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            applicationContext.SetTotalamount(String.valueOf(tt));

                                        }



                                    }



                                }

                            }



                            else{

                                SHIPPING_CHARGES_NOTE();
                                applicationContext.SetWalletStatus("false");

                                if (fnalprice>Double.parseDouble(freedelamnt)) {

                                    if (!freedelamnt.equals("0")) {


                                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");


                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);

                                        }

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                        applicationContext.SetTotalamount(String.valueOf(fnalprice));
                                    }else{



                                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                            applicationContext.SetTotalamount(String.valueOf(fnalprice));

                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);
                                            double ttl = fnalprice+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ttl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ttl));
                                            applicationContext.SetTotalamount(String.valueOf(ttl));

                                        }




                                    }

                                }
                                else{

                                    if (fnalprice > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                        applicationContext.SetTotalamount(String.valueOf(fnalprice));

                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);

                                        double pose = fnalprice+Double.parseDouble(shipingamnt);

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(pose)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(pose));
                                        applicationContext.SetTotalamount(String.valueOf(pose));

                                    }



                                }

                            }




                        }


                    }
                    // showTotal runs first so the shipping label holds its final text when
                    // SHIPPING_CHARGES_NOTE reads it. Both also run after a refused stock tap,
                    // recomputing from unchanged values.
                    showTotal();
                    SHIPPING_CHARGES_NOTE();
                }

            });

            // Minus: only a quantity above 1 is lowered, so a tap at 1 changes nothing, and
            // removing a row needs the delete button. A lowered quantity is saved as in the plus
            // path, and the totals are rebuilt the same way.
            viewholder.imgvw_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count = Integer.parseInt(Holder.t_quantity_num.getText().toString());


                    // Example: a label of 2 becomes 1 and the row total becomes 1 × price. A label
                    // of 1 skips all of this, and only the closing showTotal and note refresh run.
                    if (count > 1) {
                        count--;
                        String mytext = String.valueOf(count);
                        Holder.t_quantity_num.setText(mytext);


                        if (rowItem.getPrice().equals("")) {
                            Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();
                        } else {

                            double total = count * Double.parseDouble(rowItem.getPrice().toString());

                            Holder.tx_tttl.setText(String.valueOf(total));
                            qty = Holder.t_quantity_num.getText().toString();

                            list2.get(position).setQty(qty);
                            // Here the quantity is read back from the label; it holds the same
                            // text as qty.
                            mycart mycart = new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(), list2.get(position).getProduct_name(), list2.get(position).getPrice(),
                                    list2.get(position).getDescription(), list2.get(position).getSpecification(), list2.get(position).getDiscount(), list2.get(position).getAvailability(),
                                    list2.get(position).getImg(), Holder.t_quantity_num.getText().toString(), String.valueOf(total),list2.get(position).getStts(), list2.get(position).getAvailqty(),list2.get(position).getVariant());

                            impl.update(mycart);
                        }

                        double total = 0;
                        for (int j = 0; j < list2.size(); j++) {

                            total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());

                        }



                        int discouon = 0;
                        if (!globalVariable.GetDiscountPercentage().equals("0")&&!globalVariable.GetDiscountPercentage().equals(" ")){

                            discouon = Integer.parseInt(globalVariable.GetDiscountPercentage());

                        }
                        double cashoff_sum = total/100;
                        double final_amount = (cashoff_sum*(discouon));



                        globalVariable.SetDiscountTotalamount(String.valueOf(final_amount));
                        double munity = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());
                        tx_saving.setText("Total Savings \u20B9"+new DecimalFormat("##.##").format(munity));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(munity));


                        fnalprice = total - final_amount;

                        if (wallet_deduction>fnalprice){

                            double ftotl = fnalprice-1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));

                        }
                        else{


                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }

                        tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                        tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total)));

                        double ttotal = fnalprice+Double.parseDouble(shipingamnt);

                        ftotal = ttotal;
                        Log.d("ttt",""+ttotal);



                        if (chk_wallet.isChecked()){
                            SHIPPING_CHARGES_NOTE();
                            globalVariable.SetWalletStatus("true");
                            // The branch tree after the recount matches the plus path: fnalprice,
                            // not ftotal, is tested against the threshold.
                            if (fnalprice>Double.parseDouble(freedelamnt)){
                                if (!freedelamnt.equals("0")) {

                                    if (wallet_deduction > fnalprice) {
                                        double ftotl = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        double tntl = fnalprice-ftotl;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            globalVariable.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);

                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            globalVariable.SetTotalamount(String.valueOf(tt));

                                        }


                                    }else{
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        double tntl = fnalprice-wallet_deduction;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            globalVariable.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);

                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            globalVariable.SetTotalamount(String.valueOf(tt));

                                        }

                                    }

                                }
                                else if(wallet_deduction>fnalprice){
                                    double ftotl = fnalprice-1;

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                    double tntl = ftotal-ftotl;


                                    if (tntl>Double.parseDouble(freedelamnt)){
                                        tx_shiping_charge.setText("Free");


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                        globalVariable.SetTotalamount(String.valueOf(tntl));

                                    }else{
                                        tx_shiping_charge.setText(shipingamnt);
                                        double tt = tntl+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                        globalVariable.SetTotalamount(String.valueOf(tt));

                                    }


                                }
                                else{
                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                    double tntl = ftotal-wallet_deduction;

                                    if (tntl>Double.parseDouble(freedelamnt)){
                                        tx_shiping_charge.setText("Free");


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                        globalVariable.SetTotalamount(String.valueOf(tntl));

                                    }else{
                                        tx_shiping_charge.setText(shipingamnt);
                                        double tt = tntl+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                        globalVariable.SetTotalamount(String.valueOf(tt));

                                    }


                                }

                            }
                            else{

                                if (wallet_deduction>fnalprice){

                                    double ftotl = fnalprice-1;

                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                    double tntl = ftotal-ftotl;

                                    if (tntl>Double.parseDouble(freedelamnt)){
                                        tx_shiping_charge.setText("Free");


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                        globalVariable.SetTotalamount(String.valueOf(tntl));

                                    }else{
                                        tx_shiping_charge.setText(shipingamnt);
                                        double tt = tntl+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                        globalVariable.SetTotalamount(String.valueOf(tt));

                                    }



                                }
                                else{
                                    // Uncapped, with fnalprice not above the threshold: fnalprice
                                    // 300, wallet 100 and threshold 500 give 200, and shipping 40
                                    // makes the written total 240.
                                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                    double tntl = fnalprice-wallet_deduction;

                                    if (tntl>Double.parseDouble(freedelamnt)){
                                        tx_shiping_charge.setText("Free");


                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                        globalVariable.SetTotalamount(String.valueOf(tntl));

                                    }else{
                                        tx_shiping_charge.setText(shipingamnt);
                                        double tt = tntl+Double.parseDouble(shipingamnt);
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                        globalVariable.SetTotalamount(String.valueOf(tt));

                                    }



                                }



                            }

                        }

                        else{
                            SHIPPING_CHARGES_NOTE();
                            globalVariable.SetWalletStatus("false");
                            // Unticked: when fnalprice passes a non-zero threshold, the total is
                            // fnalprice with "Free". With threshold "0", or fnalprice not above
                            // it, the total is ftotal, which includes shipping. "Free" then shows
                            // only if ftotal passes the threshold.
                            if (fnalprice>Double.parseDouble(freedelamnt)) {

                                if (!freedelamnt.equals("0")) {


                                    if (fnalprice > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");


                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);

                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                    globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                }else{



                                    if (ftotal > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");


                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);


                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                                    globalVariable.SetTotalamount(String.valueOf(ftotal));
                                }

                            }
                            else{


                                if (ftotal > Double.parseDouble(freedelamnt)) {

                                    tx_shiping_charge.setText("Free");


                                } else {
                                    tx_shiping_charge.setText(shipingamnt);


                                }

                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotal)));
                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(ftotal));
                                globalVariable.SetTotalamount(String.valueOf(ftotal));

                            }
                        }


                    }


                    if (count < 1) {
                        Holder.imgvw_minus.setVisibility(View.GONE);
                    }

                    showTotal();
                    SHIPPING_CHARGES_NOTE();
                }
            });

            // Delete asks for confirmation first. The note is refreshed before the dialog opens,
            // from the label as it stands.
            viewholder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SHIPPING_CHARGES_NOTE();

                    // cancelable(false) means the dialog closes only through YES or NO, not back
                    // or an outside tap.
                    final SimpleDialog mDialog = new SimpleDialog(context);
                    mDialog.title("Are you sure you want to delete?");
                    mDialog.positiveAction("YES");
                    mDialog.negativeAction("NO");
                    mDialog.cancelable(false);


                    mDialog.positiveActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                            Main_impl main_impl = new Main_impl(context);
                            // The record is deleted by the id of the element at the position
                            // captured when this row was bound. notifyDataSetChanged then rebinds
                            // the remaining rows, so their listeners get fresh positions.
                            main_impl.delete_record(list.get(position).getId());

                            // list is list2, so this removal also shrinks getCount before the
                            // recount and rebinding.
                            list.remove(position);
                            notifyDataSetChanged();

                            double total = 0;
                            // The recount covers the remaining rows only. An emptied cart sums to
                            // 0, giving fnalprice 0.
                            for (int j = 0; j < list2.size(); j++) {

                                total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());

                            }



                            int discouon = 0;
                            if (!globalVariable.GetDiscountPercentage().equals("0")&&!globalVariable.GetDiscountPercentage().equals(" ")){

                                discouon = Integer.parseInt(globalVariable.GetDiscountPercentage());

                            }
                            double cashoff_sum = total/100;
                            double final_amount = (cashoff_sum*(discouon));



                            globalVariable.SetDiscountTotalamount(String.valueOf(final_amount));
                            double munity = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());
                            tx_saving.setText("Total Savings \u20B9"+new DecimalFormat("##.##").format(munity));
                            tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(munity));


                            fnalprice = total - final_amount;
                            tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                            tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total)));

                            if (wallet_deduction>fnalprice){

                                double ftotl = fnalprice-1;
                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));

                            }
                            else{

                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                            }

                            double ttotal = fnalprice+Double.parseDouble(shipingamnt);

                            ftotal = ttotal;
                            Log.d("ttt",""+ttotal);



                            if (chk_wallet.isChecked()){
                                SHIPPING_CHARGES_NOTE();
                                globalVariable.SetWalletStatus("true");
                                if (fnalprice>Double.parseDouble(freedelamnt)){
                                    if (!freedelamnt.equals("0")) {

                                        if (wallet_deduction > fnalprice) {
                                            double ftotl = fnalprice - 1;

                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            double tntl = fnalprice-ftotl;

                                            if (tntl>Double.parseDouble(freedelamnt)){
                                                tx_shiping_charge.setText("Free");
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                                globalVariable.SetTotalamount(String.valueOf(tntl));

                                            }else{
                                                tx_shiping_charge.setText(shipingamnt);

                                                double tt = tntl+Double.parseDouble(shipingamnt);
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                                globalVariable.SetTotalamount(String.valueOf(tt));

                                            }


                                        }else{
                                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                            double tntl = fnalprice-wallet_deduction;

                                            if (tntl>Double.parseDouble(freedelamnt)){
                                                tx_shiping_charge.setText("Free");
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                                globalVariable.SetTotalamount(String.valueOf(tntl));

                                            }else{
                                                tx_shiping_charge.setText(shipingamnt);

                                                double tt = tntl+Double.parseDouble(shipingamnt);
                                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                                txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                                globalVariable.SetTotalamount(String.valueOf(tt));

                                            }

                                        }

                                    }
                                    else if(wallet_deduction>fnalprice){
                                        double ftotl = fnalprice-1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        double tntl = ftotal-ftotl;


                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            globalVariable.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);
                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            globalVariable.SetTotalamount(String.valueOf(tt));

                                        }


                                    }
                                    else{
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                        // Threshold "0", uncapped: the wallet comes off ftotal.
                                        // fnalprice 300, shipping 40 and wallet 100 give 240,
                                        // which passes 0 and is written with "Free".
                                        double tntl = ftotal-wallet_deduction;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            globalVariable.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);
                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            globalVariable.SetTotalamount(String.valueOf(tt));

                                        }


                                    }

                                }
                                else{

                                    if (wallet_deduction>fnalprice){

                                        double ftotl = fnalprice-1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        double tntl = ftotal-ftotl;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            globalVariable.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);
                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            globalVariable.SetTotalamount(String.valueOf(tt));

                                        }




                                    }
                                    else{
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                                        double tntl = ftotal-wallet_deduction;

                                        if (tntl>Double.parseDouble(freedelamnt)){
                                            tx_shiping_charge.setText("Free");


                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tntl)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tntl));
                                            globalVariable.SetTotalamount(String.valueOf(tntl));

                                        }else{
                                            tx_shiping_charge.setText(shipingamnt);
                                            double tt = tntl+Double.parseDouble(shipingamnt);
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tt)));
                                            txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(tt));
                                            globalVariable.SetTotalamount(String.valueOf(tt));

                                        }



                                    }



                                }

                            }



                            else{

                                // Unticked after a delete, every branch writes fnalprice as the
                                // total. Only the shipping label varies, showing "Free" when
                                // fnalprice passes the threshold.
                                SHIPPING_CHARGES_NOTE();
                                globalVariable.SetWalletStatus("false");

                                if (fnalprice>Integer.parseInt(freedelamnt)) {

                                    if (!freedelamnt.equals("0")) {


                                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");


                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);

                                        }

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                        globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                    }else{



                                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                                            tx_shiping_charge.setText("Free");

                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);

                                        }

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                        txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                        globalVariable.SetTotalamount(String.valueOf(fnalprice));




                                    }

                                }
                                else{

                                    if (fnalprice > Double.parseDouble(freedelamnt)) {

                                        tx_shiping_charge.setText("Free");

                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);

                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText("\u20B9"+new DecimalFormat("##.##").format(fnalprice));
                                    globalVariable.SetTotalamount(String.valueOf(fnalprice));



                                }

                            }



                            // Cart emptied: reset coupon and show the empty view
                            if (list.size() < 1) {
                                // With the last row gone, the coupon values go back to "0" and a
                                // single space, the values the rest of the screen treats as no
                                // coupon, so the next cart starts without the discount.
                                globalVariable.SetDiscountPercentage("0");
                                globalVariable.SetCouponCode(" ");
                                lin.setVisibility(View.VISIBLE);
                                lin1.setVisibility(View.GONE);

                                // The footer with its totals and coupon box is removed from the
                                // list while the empty view is shown.
                                lsvw_cart.removeFooterView(footerView);
                            }

                            mDialog.dismiss();
                            // The toolbar count follows list.size(), so deleting one of three rows
                            // shows "My Cart ( 2 )".
                            carttool_bar.setText("My Cart ( "+list.size()+" )");
                            showTotal();

                        }
                    });
                    // cancel button click of custom layout
                    mDialog.negativeActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });

                    mDialog.show();

                }
            });
            return convertView;
        }

        /**
         * Returns the adapter's own map rather than a copy, so a caller that changes it changes
         * the adapter's map.
         */
        public Map<String, Integer> getPositiveNumbers() {
            return positiveNumbers;
        }
    }

    /**
     * Background request for pincode-wise shipping charges. The JSON text and NameSpaceUrl are
     * passed to Callurl_med, and whatever it returns, or the error message, becomes the task
     * result.
     *
     * Receives the pincode delivery check response and rebuilds every cart total from it. The
     * active and inactive branches repeat the same total logic; only the shipping inputs and the
     * notes handling differ.
     */
    private class AsyncTaskRunner_PinCheck extends AsyncTask<String, String, String> {

        private String response;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Request: type "shipping_charge_process", action "pincodewise", and options holding
            // pin_code from the pincode field.
            JSONObject obj = new JSONObject();
            JSONObject options = new JSONObject();

            try {
                options.put("pin_code", pincode);

                try {
                    obj.put("type", "shipping_charge_process");
                    obj.put("action", "pincodewise");
                    obj.put("options", options);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The reply goes into the shared imagestring field and becomes the task result. A
                // failed post gives "" here.
                imagestring = Callurl_med(NameSpaceUrl,obj.toString(),getApplication());

                Log.d("resGetPin", "" + imagestring);

            } catch (Exception e) {
                e.printStackTrace();

                // Any exception leaves its message as the result. A null message makes
                // onPostExecute skip all its work.
                imagestring = e.getMessage();

            }
            return imagestring;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String result) {
            Log.d("respdetpin", "" + result);
            super.onPostExecute(result);
            // A non-null result hides the loader and shows the address card before parsing. Even a
            // reply that cannot be parsed, such as "", clears the loader.
            if(result != null) {
                loding.setVisibility(View.GONE);
                card_view_addrss.setVisibility(View.VISIBLE);
                try {

                    JSONObject jsonObject_main = new JSONObject(result);

                    JSONObject jsonObject=jsonObject_main.getJSONObject("data");

                    // Only status "active" counts as deliverable. Any other status takes the else
                    // branch, which shows the server's message and sets statusout to block
                    // checkout.
                    if (jsonObject.getString("status").equals("active")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("shipping_details");
                        txt_pincode.setText("Delivery is available");
                        txt_pincode.setTextColor(getResources().getColor(R.color.material_green_500));

                        statusout = "1";

                        // Amounts stay as text and are parsed at each use, so the reply must carry
                        // numeric amount and free_delivery values.
                        shipingamnt = jsonObject1.getString("amount");
                        freedelamnt = jsonObject1.getString("free_delivery");
                        String notes=jsonObject1.getString("notes");
                        cod = jsonObject1.getString("cod");

                        // Rows are loaded again from Main_impl so quantities saved earlier are
                        // current. The new list replaces the field that the adapter built below
                        // will share.
                        impl = new Main_impl(MyCart_Activity.this);
                        list = impl.getUser();

                        total_amnt = 0.0;
                        // Both loops add the same price × quantity terms, so the coupon state does
                        // not change total_amnt. The discount is taken off further down.
                        if (globalVariable.GetDiscountPercentage().equals("0") || globalVariable.GetDiscountPercentage().equals(" ")) {
                            for (int i = 0; i < list.size(); i++) {
                                double fprice = Double.parseDouble(list.get(i).getPrice().toString());
                                double total = fprice * Double.parseDouble(list.get(i).getQty().toString());
                                // The sum is added into the field, which is reset above.
                                total_amnt = total_amnt + total;
                            }
                        } else {
                            for (int i = 0; i < list.size(); i++) {

                                double fprice = Double.parseDouble(list.get(i).getPrice().toString());
                                double total = fprice * Double.parseDouble(list.get(i).getQty().toString());
                                total_amnt = total_amnt + total;


                            }
                        }

                        // An empty cart gets no adapter, and its coupon is cleared. Otherwise a
                        // fresh adapter wraps this list, and its getView later reworks the same
                        // totals and calls showTotal for each bound row.
                        if (list.size() < 1) {
                            globalVariable.SetDiscountPercentage("0");
                            globalVariable.SetCouponCode(" ");
                            lin.setVisibility(View.VISIBLE);
                            lin1.setVisibility(View.GONE);

                        } else {

                            Log.d("mycart_list", "" + list);
                            adapter = new my_cart_Adapter(MyCart_Activity.this, list);
                            lsvw_cart.setAdapter(adapter);
                            lin.setVisibility(View.GONE);
                            lin1.setVisibility(View.VISIBLE);
                        }

                        // A single space marks no coupon, as in getView. Any other code is put in
                        // the coupon box and described with its stored percentage.
                        if (!globalVariable.GetCouponCode().equals(" ")) {
                            edt_coupan.setText(globalVariable.GetCouponCode());
                            tx_coupon_code.setVisibility(View.VISIBLE);
                            tx_coupon_code.setText("Coupon code " + globalVariable.GetCouponCode() + " Applied (" + globalVariable.GetDiscountPercentage() + "% Off)");

                        } else {
                            edt_coupan.setText("");
                            tx_coupon_code.setVisibility(View.GONE);
                        }

                        carttool_bar.setText("My Cart ( " + list.size() + " )");

                        // The rate is 0 when the stored percentage is "0" or a single space.
                        // Otherwise it is Integer.parseInt of that text, so "15" gives 15.
                        int couponcode_rate = 0;

                        if (globalVariable.GetDiscountPercentage().equals("0") || globalVariable.GetDiscountPercentage().equals(" ")) {
                            couponcode_rate = 0;
                        } else {
                            couponcode_rate = Integer.parseInt(globalVariable.GetDiscountPercentage());

                        }
                        // Example: total_amnt 2000 at 15 gives 20 × 15 = 300 off and fnalprice
                        // 1700. The 300 is stored in GlobalClass as the discount and shown as
                        // savings.
                        double com_for_amnt = (total_amnt / 100) * couponcode_rate;
                        fnalprice = total_amnt - com_for_amnt;
                        globalVariable.SetDiscountTotalamount(String.valueOf(com_for_amnt));


                        double total_sav = Double.parseDouble(globalVariable.GetDiscountTotalamount());
                        tx_saving.setText("Total Savings ₹" + new DecimalFormat("##.##").format(total_sav));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(total_sav));

                        String str_shipamnt = String.valueOf(globalVariable.GetShipingAmount());
                        if (str_shipamnt.equals("")) {
                            shipping = String.valueOf(0);
                        } else {
                            shipping = String.valueOf(globalVariable.GetShipingAmount());
                        }

                        // The wallet label shows the share that can actually apply: fnalprice 1700
                        // with wallet 2000 shows 1699, and with wallet 200 shows 200.
                        if (wallet_deduction > fnalprice) {
                            double wdamnt = fnalprice - 1;

                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wdamnt)));
                        } else {
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }

                        // tx_sub_total2 shows the cart sum before the coupon, 2000, and
                        // tx_sub_total the sum after it, 1700.
                        tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total_amnt)));

                        tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                        // tttt keeps fnalprice, and ftotal adds shipping: 1700 + 60 = 1760 with
                        // amount "60".
                        double tttt = fnalprice;
                        double qq = Double.parseDouble(shipingamnt);
                        ftotal = qq + tttt;
                        Log.d("ttt", "" + ftotal);


                        // The branch tree matches getView's. Ticked with a non-zero threshold, the
                        // wallet comes off fnalprice. Ticked with threshold "0", or ftotal not
                        // above it, it comes off ftotal. Unticked, the total is fnalprice.
                        if (chk_wallet.isChecked()) {
                            SHIPPING_CHARGES_NOTE();

                            globalVariable.SetWalletStatus("true");

                            if (ftotal > Double.parseDouble(freedelamnt)) {

                                if (!freedelamnt.equals("0")) {

                                    if (wallet_deduction > fnalprice) {
                                        double wdamnt = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wdamnt)));

                                        // Cap: fnalprice 1700 and wallet 2000 give wdamnt 1699 and
                                        // ftotl 1. With threshold 500, 1 does not pass, so the
                                        // label shows the shipping amount and the total is 1 + 60
                                        // = 61.
                                        double ftotl = fnalprice - wdamnt;

                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));

                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);
                                            double qq2 = Double.parseDouble(shipingamnt);
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));

                                        }
                                    } else {
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                        // Uncapped: wallet 200 gives 1700 − 200 = 1500. That is
                                        // above a threshold of 500, so shipping shows "Free" and
                                        // 1500 is the total.
                                        double ftotl = fnalprice - wallet_deduction;

                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));
                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);
                                            double qq2 = Double.parseDouble(shipingamnt);
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));


                                        }

                                    }

                                } else {
                                    // Threshold "0": the wallet comes off ftotal, so 1760 − 200 =
                                    // 1560 passes 0 and is written with "Free".
                                    if (wallet_deduction > fnalprice) {
                                        double wdamnt = fnalprice - 1;
                                        double ftotl = ftotal - wdamnt;
                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));
                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);
                                            double qq2 = Double.parseDouble(shipingamnt);
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));
                                        }
                                    } else {
                                        double ftotl = ftotal - wallet_deduction;
                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));
                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);
                                            double qq2 = Double.parseDouble(shipingamnt);
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));

                                        }

                                    }


                                }
                            } else {

                                if (wallet_deduction > fnalprice) {
                                    double wdamnt = fnalprice - 1;
                                    double ftotl = ftotal - wdamnt;
                                    if (ftotl > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                        globalVariable.SetTotalamount(String.valueOf(ftotl));
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                        double qq2 = Double.parseDouble(shipingamnt);
                                        double total = ftotl + qq2;

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                        globalVariable.SetTotalamount(String.valueOf(total));
                                    }
                                } else {
                                    double ftotl = ftotal - wallet_deduction;
                                    if (ftotl > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                        globalVariable.SetTotalamount(String.valueOf(ftotl));
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                        double qq2 = Double.parseDouble(shipingamnt);
                                        double total = ftotl + qq2;

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                        globalVariable.SetTotalamount(String.valueOf(total));
                                    }

                                }

                            }
                        } else {
                            // Unticked: tttt equals fnalprice, so every branch here writes
                            // fnalprice as the total. Only the shipping label depends on the
                            // threshold.
                            SHIPPING_CHARGES_NOTE();
                            globalVariable.SetWalletStatus("false");

                            if (ftotal > Double.parseDouble(freedelamnt)) {


                                if (!freedelamnt.equals("0")) {
                                    if (fnalprice > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(fnalprice));
                                    globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                } else {
                                    if (tttt > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tttt)));
                                    txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(tttt));
                                    globalVariable.SetTotalamount(String.valueOf(tttt));
                                }
                            } else {

                                if (tttt > Double.parseDouble(freedelamnt)) {
                                    tx_shiping_charge.setText("Free");
                                } else {
                                    tx_shiping_charge.setText(shipingamnt);
                                }

                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tttt)));
                                txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(tttt));
                                globalVariable.SetTotalamount(String.valueOf(tttt));


                            }
                        }
                        // The reply's notes show in the footer only when non-empty; an empty
                        // string hides that row.
                        if(!notes.equals("")){
                            rel_notes.setVisibility(View.VISIBLE);
                            tx_notes.setText(notes);
                        }else {
                            rel_notes.setVisibility(View.GONE);
                        }

                        // Copied to GlobalClass after the branches. showTotal then rewrites the
                        // labels and stored total from the shipping and threshold just set.
                        globalVariable.SetShipingAmount(shipingamnt);
                        globalVariable.SetFreeAmount(freedelamnt);
                        showTotal();
                    } else {

                        // Non-active status: the server's message replaces the pincode text in
                        // red. The remaining steps mirror the active branch with shipping "0", and
                        // statusout blocks checkout.
                        String messge = jsonObject.getString("message");

                        txt_pincode.setText(messge);
                        txt_pincode.setTextColor(getResources().getColor(R.color.material_red_500));
                        statusout = "0";
                        shipingamnt = "0";
                        // With threshold 100000000 and shipping "0", any cart total up to that
                        // figure does not pass the threshold. The shipping label therefore reads
                        // "0" and adds nothing.
                        freedelamnt = "100000000";

                        impl = new Main_impl(MyCart_Activity.this);
                        list = impl.getUser();

                        total_amnt = 0.0;
                        // A single loop here, with no coupon test, gives the same sum as the
                        // active branch's two identical loops.
                        for (int i = 0; i < list.size(); i++) {
                            double fprice = Double.parseDouble(list.get(i).getPrice().toString());
                            double total = fprice * Double.parseDouble(list.get(i).getQty().toString());
                            total_amnt = total_amnt + total;
                        }

                        if (list.size() < 1) {
                            globalVariable.SetDiscountPercentage("0");
                            globalVariable.SetCouponCode(" ");
                            lin.setVisibility(View.VISIBLE);
                            lin1.setVisibility(View.GONE);

                        } else {

                            Log.d("mycart_list", "" + list);
                            // The adapter is still built, so the rows stay visible and their
                            // quantities editable even though checkout is refused.
                            adapter = new my_cart_Adapter(MyCart_Activity.this, list);
                            lsvw_cart.setAdapter(adapter);
                            lin.setVisibility(View.GONE);
                            lin1.setVisibility(View.VISIBLE);
                        }


                        if (!globalVariable.GetCouponCode().equals(" ")) {
                            edt_coupan.setText(globalVariable.GetCouponCode());
                            tx_coupon_code.setVisibility(View.VISIBLE);
                            tx_coupon_code.setText("Coupon code " + globalVariable.GetCouponCode() + " Applied (" + globalVariable.GetDiscountPercentage() + "% Off)");

                        } else {
                            edt_coupan.setText("");
                            tx_coupon_code.setVisibility(View.GONE);
                        }

                        carttool_bar.setText("My Cart ( " + list.size() + " )");


                        int couponcode_rate = 0;

                        if (globalVariable.GetDiscountPercentage().equals("0") || globalVariable.GetDiscountPercentage().equals(" ")) {
                            couponcode_rate = 0;
                        } else {
                            couponcode_rate = Integer.parseInt(globalVariable.GetDiscountPercentage());

                        }
                        double com_for_amnt = (total_amnt / 100) * couponcode_rate;
                        fnalprice = total_amnt - com_for_amnt;
                        globalVariable.SetDiscountTotalamount(String.valueOf(com_for_amnt));

                        double total_sav = Double.parseDouble(globalVariable.GetDiscountTotalamount());
                        tx_saving.setText("Total Savings ₹" + new DecimalFormat("##.##").format(total_sav));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(total_sav));


                        String str_shipamnt = String.valueOf(globalVariable.GetShipingAmount());
                        if (str_shipamnt.equals("")) {
                            shipping = String.valueOf(0);
                        } else {
                            shipping = String.valueOf(globalVariable.GetShipingAmount());
                        }

                        if (wallet_deduction > fnalprice) {
                            double wdamnt = fnalprice - 1;
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wdamnt)));
                        } else {
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }

                        tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total_amnt)));

                        tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                        double tttt = fnalprice;
                        double qq = Double.parseDouble(shipingamnt);
                        ftotal = qq + tttt;
                        Log.d("ttt", "" + ftotal);

                        // The branch trees below are the active branch's, run with shipping "0"
                        // and the large threshold. For any cart up to that threshold, ftotal
                        // equals fnalprice and the wallet comes off it directly.
                        if (chk_wallet.isChecked()) {

                            SHIPPING_CHARGES_NOTE();
                            globalVariable.SetWalletStatus("true");

                            if (ftotal > Double.parseDouble(freedelamnt)) {

                                if (!freedelamnt.equals("0")) {

                                    if (wallet_deduction > fnalprice) {
                                        double wdamnt = fnalprice - 1;
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wdamnt)));
                                        double ftotl = fnalprice - wdamnt;
                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));
                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);

                                            double qq2 = Double.parseDouble(shipingamnt);
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));
                                        }
                                    } else {
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                        double ftotl = fnalprice - wallet_deduction;
                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));
                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);

                                            double qq2 = Double.parseDouble(shipingamnt);
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));
                                        }
                                    }
                                } else {
                                    if (wallet_deduction > fnalprice) {
                                        double wdamnt = fnalprice - 1;
                                        double ftotl = ftotal - wdamnt;
                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));
                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);

                                            double qq2 = Double.parseDouble(shipingamnt);
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));
                                        }
                                    } else {
                                        double ftotl = ftotal - wallet_deduction;
                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));
                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);

                                            double qq2 = Double.parseDouble(shipingamnt);
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));
                                        }

                                    }

                                }
                            } else {

                                if (wallet_deduction > fnalprice) {
                                    double wdamnt = fnalprice - 1;
                                    double ftotl = ftotal - wdamnt;
                                    if (ftotl > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                        globalVariable.SetTotalamount(String.valueOf(ftotl));
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);

                                        double qq2 = Double.parseDouble(shipingamnt);
                                        double total = ftotl + qq2;

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                        globalVariable.SetTotalamount(String.valueOf(total));
                                    }
                                } else {
                                    double ftotl = ftotal - wallet_deduction;
                                    if (ftotl > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                        globalVariable.SetTotalamount(String.valueOf(ftotl));
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);

                                        double qq2 = Double.parseDouble(shipingamnt);
                                        double total = ftotl + qq2;

                                        tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                        txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                        globalVariable.SetTotalamount(String.valueOf(total));
                                    }

                                }

                            }
                        } else {
                            SHIPPING_CHARGES_NOTE();
                            globalVariable.SetWalletStatus("false");

                            if (ftotal > Double.parseDouble(freedelamnt)) {


                                if (!freedelamnt.equals("0")) {
                                    if (fnalprice > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                                    txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(fnalprice));
                                    globalVariable.SetTotalamount(String.valueOf(fnalprice));
                                } else {
                                    if (tttt > Double.parseDouble(freedelamnt)) {
                                        tx_shiping_charge.setText("Free");
                                    } else {
                                        tx_shiping_charge.setText(shipingamnt);
                                    }

                                    tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tttt)));
                                    txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(tttt));
                                    globalVariable.SetTotalamount(String.valueOf(tttt));
                                }
                            } else {

                                if (tttt > Double.parseDouble(freedelamnt)) {
                                    tx_shiping_charge.setText("Free");
                                } else {
                                    tx_shiping_charge.setText(shipingamnt);
                                }

                                tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(tttt)));
                                txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(tttt));
                                globalVariable.SetTotalamount(String.valueOf(tttt));


                            }
                        }
                        // The condition compares "" with "", so it is always false, and the notes
                        // row stays hidden on this branch.
                        if(!"".equals("")){
                            rel_notes.setVisibility(View.VISIBLE);
                            tx_notes.setText("");
                        }else {
                            rel_notes.setVisibility(View.GONE);
                        }
                    }


                } catch (JSONException e) {
                    // A reply that is not the expected JSON, including the "" of a failed post,
                    // stops here with a printed stack trace. Views changed before the failing read
                    // keep their new values.
                    e.printStackTrace();
                }
            }
        }
    }

    // Validates the entered promo code with the server and shows the result in a popup
    private class GetPromo extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Assigns the same progressDialog field as the order task, replacing any earlier
            // dialog reference held there.
            progressDialog = new ProgressDialog(MyCart_Activity.this);
            progressDialog.setMessage("Validating Code...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject jj = new JSONObject();
                JSONObject jj_data = new JSONObject();
                // Request: type "app_promo_code", action "validate_code", and options holding the
                // code read from the coupon box.
                jj_data.put("code", promocode);
                try {
                    jj.put("type", "app_promo_code");
                    jj.put("action", "validate_code");
                    jj.put("options", jj_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                imagestring = Callurl_med(NameSpaceUrl, jj.toString(), getApplication());
                Log.e("sync task", "http://api.shopserver.example/new_formate.php \n" + jj.toString());
            } catch (Exception e) {
                e.printStackTrace();
                imagestring = e.getMessage();
            }
            return imagestring;
        }

        @Override
        protected void onPostExecute(final String result) {
            Log.d("respPromo", "" + result);
            super.onPostExecute(result);
            // dismiss runs before the null check, so the dialog closes for every reply, including
            // null.
            progressDialog.dismiss();
            if (result != null) {
                try {
                    // Quotes are stripped so a reply sent as a JSON string compares equal to the
                    // literal text. The success branch parses the original result, not this
                    // stripped copy.
                    CategoryJsonResponse = result.replace("\"", "");
                    if (CategoryJsonResponse.equals("Invalid Pomo Code")) {
                        // Both failure replies reset the stored percentage to "0" and the coupon
                        // code to a single space before showing the popup.
                        globalVariable.SetDiscountPercentage("0");
                        globalVariable.SetCouponCode(" ");
                        final Dialog dialog_log = new Dialog(MyCart_Activity.this);
                        dialog_log.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_log.setContentView(R.layout.popup_promocode);
                        dialog_log.setCancelable(false);
                        TextView tx_code_status = (TextView) dialog_log.findViewById(R.id.tx_code_status);
                        TextView tx_ok = (TextView) dialog_log.findViewById(R.id.tx_ok);
                        RelativeLayout rel_ok = (RelativeLayout) dialog_log.findViewById(R.id.rel_ok);
                        dialog_log.show();
                        tx_code_status.setText("Invalid Coupon code");
                        rel_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK reopens this screen with the same address extras but
                                // through_address "0". onCreate then sends a non-empty cart to
                                // Address_Confirm and shows the empty view for an empty one.
                                Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("address", address);
                                intent.putExtra("addressid", addressid);
                                intent.putExtra("pincode", pincode);
                                intent.putExtra("through_address", "0");
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else if (CategoryJsonResponse.equals("Pomo Code Expired")) {
                        globalVariable.SetDiscountPercentage("0");
                        globalVariable.SetCouponCode(" ");
                        final Dialog dialog_log = new Dialog(MyCart_Activity.this);
                        dialog_log.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_log.setContentView(R.layout.popup_promocode);
                        dialog_log.setCancelable(false);
                        TextView tx_code_status = (TextView) dialog_log.findViewById(R.id.tx_code_status);
                        TextView tx_ok = (TextView) dialog_log.findViewById(R.id.tx_ok);
                        RelativeLayout rel_ok = (RelativeLayout) dialog_log.findViewById(R.id.rel_ok);
                        dialog_log.show();
                        tx_code_status.setText("Coupon code Expired");
                        rel_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("address", address);
                                intent.putExtra("addressid", addressid);
                                intent.putExtra("pincode", pincode);
                                intent.putExtra("through_address", "0");
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        // Any other reply must be a JSON object with a discount field. Otherwise
                        // the JSONException is only printed and no popup appears, with the
                        // progress dialog already dismissed.
                        JSONObject obj = new JSONObject(result);
                        promodiscount = obj.getString("discount");
                        // The percentage is stored here, while the code itself is stored only when
                        // OK is tapped.
                        globalVariable.SetDiscountPercentage(promodiscount);
                        final Dialog dialog_log = new Dialog(MyCart_Activity.this);
                        dialog_log.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_log.setContentView(R.layout.popup_promocode);
                        dialog_log.setCancelable(false);
                        TextView tx_code_status = (TextView) dialog_log.findViewById(R.id.tx_code_status);
                        TextView tx_ok = (TextView) dialog_log.findViewById(R.id.tx_ok);
                        RelativeLayout rel_ok = (RelativeLayout) dialog_log.findViewById(R.id.rel_ok);
                        dialog_log.show();
                        tx_code_status.setText("Coupon code " + promocode + " Applied (" + promodiscount + "% Off)");
                        rel_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                globalVariable.SetCouponCode(promocode);
                                Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("address", address);
                                intent.putExtra("addressid", addressid);
                                intent.putExtra("pincode", pincode);
                                // through_address "1" makes onCreate show the address and run the
                                // wallet and pincode requests again. The rebuilt totals then apply
                                // the new percentage and stored code.
                                intent.putExtra("through_address", "1");
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    // Loads the user's wallet info and works out how much of the wallet can be deducted
    private class GetWallet extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject jj = new JSONObject();
                JSONObject jj_data = new JSONObject();
                // Request: type "get_wallet_info", the user id, and options with action
                // "get_info".
                jj_data.put("action", "get_info");
                try {
                    jj.put("type", "get_wallet_info");
                    jj.put("user_id", UserId);
                    jj.put("options", jj_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                imagestring = Callurl_med(NameSpaceUrl, jj.toString(), getApplication());
                Log.e("sync task", "http://api.shopserver.example/new_formate.php \n" + jj.toString());
            } catch (Exception e) {
                e.printStackTrace();
                imagestring = e.getMessage();
            }
            return imagestring;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("respWallet", "" + result);
            super.onPostExecute(result);
            if (result != null) {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONObject jj_wallet = obj.getJSONObject("wallet_info");
                    wallet_limit = jj_wallet.getString("wallet_limit");
                    wallet_amount = jj_wallet.getString("wallet_amount");
                    // The limit acts as a percentage of the balance: wallet_amount "500" and
                    // wallet_limit "20" give 500 / 100 × 20 = 100.
                    wallet_deduction = Double.parseDouble(wallet_amount) / 100 * Double.parseDouble(wallet_limit);
                    // The pincode check starts only after this parse succeeds. A reply without
                    // wallet_info, or the "" of a failed post, ends in the empty catch, and this
                    // instance then never lists the cart.
                    attemptPinCheck(pincode);
                } catch (JSONException e) {

                }
            }
        }
    }
}
