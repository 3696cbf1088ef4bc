package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.wang.avi.AVLoadingIndicatorView;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MyCart_Activity extends AppCompatActivity {
    LinearLayout lin, lin1;
    TextView txt_check_out, tx_coupon_code, tx_notes;
    TextView tx_addId, tx_add_status;
    CheckBox chk_wallet;
    int timeOfDay;
    AVLoadingIndicatorView loding;
    ArrayList<mycart> rowItemsAdd = new ArrayList<mycart>();
    String UserId, NameSpaceUrl, ServerUrl, ImgPath;
    private ProgressDialog progressDialog;
    String qtystatus;
    String primarynum;
    TextView tx_coupan_code_discount;
    private my_cart_Adapter adapter;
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
    private static String mResult = "";
    CardView card_change;
    String addressid, through_address;
    String statusout, email;
    TextView tx_wallet_deduct;
    String walletstatus;
    String wallet_amount;
    String promocode, promocode2;
    String wallet_limit;
    String CategoryJsonResponse;
    String TDate, TDate1, TMonth, TMonth1;
    String TimeSlot;
    TextView btn_apply;
    TextView carttool_bar;
    String cod;
    EditText edt_coupan;
    String freedelamnt;
    double ftotal;
    String imagestring;
    String notes;
    private SharedPreferences prefs;
    String promodiscount;
    RelativeLayout rel_notes;
    String response;
    String shipingamnt;
    String shipping;
    String total;
    TextView tvshippingchargesnote;
    TextView tx_saving, tx_shiping_charge, tx_shop_now;
    TextView tx_sub_total, tx_sub_total2, tx_total;
    TextView txt_total_amount;
    double total_amnt = 0.0;
    double fnalprice = 0.0;
    double wallet_deduction = 0.0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped for Calligraphy so its font settings apply to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_my_cart_);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().clearFlags(67108864);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status));
        }
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon((int) R.drawable.arrowbackwhite);
        setSupportActionBar(myToolbar);
        // Both the toolbar back arrow and the home icon open MainCategory and finish this screen,
        // so back does not return here.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCart_Activity.this.startActivity(new Intent(MyCart_Activity.this, MainCategory.class));
                MyCart_Activity.this.finish();
            }
        });
        this.timeOfDay = Calendar.getInstance().get(11);
        this.lsvw_cart = (ListView) findViewById(R.id.lstvw_mycart_item);
        this.txt_check_out = (TextView) findViewById(R.id.txt_check_out);
        this.txt_total_amount = (TextView) findViewById(R.id.txt_total_amount);
        this.carttool_bar = (TextView) findViewById(R.id.carttool_bar);
        this.tx_shop_now = (TextView) findViewById(R.id.tx_shop_now);
        this.tx_saving = (TextView) findViewById(R.id.tx_saving);
        this.tx_coupon_code = (TextView) findViewById(R.id.tx_coupon_code);
        this.lin = (LinearLayout) findViewById(R.id.lin);
        this.lin1 = (LinearLayout) findViewById(R.id.lin1);
        this.lin.setVisibility(8);
        this.lin1.setVisibility(8);
        this.tx_coupon_code.setVisibility(8);
        this.globalVariable = (GlobalClass) getApplicationContext();
        this.UserId = String.valueOf(this.globalVariable.GetUserId());
        this.NameSpaceUrl = this.globalVariable.GetImgPath();
        this.ServerUrl = this.globalVariable.GetServarUrl();
        this.ImgPath = this.globalVariable.GetServerImg();
        this.et_home = (ImageView) findViewById(R.id.et_home);
        this.qtystatus = this.globalVariable.GetQtyStatus();
        this.primarynum = this.globalVariable.GetPrimaryNum();
        this.email = String.valueOf(this.globalVariable.GetEmail());
        this.et_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCart_Activity.this.startActivity(new Intent(MyCart_Activity.this, MainCategory.class));
                MyCart_Activity.this.finish();
            }
        });
        // Both passes fill day strings from the calendar shifted by i (0, then 1), padded to two
        // digits, so 7 becomes "07". Both month names are taken from today's parsed date
        // (conDate), not from the shifted calendar.
        int i = 0;
        while (i < 2) {
            Calendar now = Calendar.getInstance();
            now.getTime();
            Log.d("cuurenttime", now.getTime().toString());
            now.add(6, i);
            now.getDisplayName(7, 2, Locale.getDefault());
            SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");
            SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE");
            Date conDate = null;
            String DateToStr = dfDate.format(now.getTime());
            String current_Date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            try {
                // conDate stays null only if parsing fails. The format calls below would then
                // throw, but the text comes from the same pattern, so it parses.
                conDate = dfDate.parse(current_Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String monthName = sdf.format(conDate);
            String weekName = sdf2.format(conDate);
            int dayOfWeekNumber2 = Integer.parseInt(String.valueOf(now.get(5)));
            String.format("%02d", new Object[]{Integer.valueOf(dayOfWeekNumber2)});
            if (i == 0) {
                this.TDate = String.format("%02d", new Object[]{Integer.valueOf(dayOfWeekNumber2)});
                this.TMonth = monthName.toUpperCase();
                new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            }
            if (i == 1) {
                this.TDate1 = String.format("%02d", new Object[]{Integer.valueOf(dayOfWeekNumber2)});
                this.TMonth1 = monthName.toUpperCase();
                new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            }
            i++;
        }
        // These globals are read again here with the same values as above, which has no effect on
        // the result.
        this.globalVariable = (GlobalClass) getApplicationContext();
        this.UserId = String.valueOf(this.globalVariable.GetUserId());
        this.NameSpaceUrl = this.globalVariable.GetImgPath();
        this.ServerUrl = this.globalVariable.GetServarUrl();
        this.ImgPath = this.globalVariable.GetServerImg();
        Intent mIntent = getIntent();
        this.name = mIntent.getStringExtra("name");
        this.address = mIntent.getStringExtra("address");
        this.pincode = mIntent.getStringExtra("pincode");
        this.addressid = mIntent.getStringExtra("addressid");
        this.through_address = mIntent.getStringExtra("through_address");
        this.loding = (AVLoadingIndicatorView) findViewById(R.id.loding);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService("layout_inflater");
        this.footerView = inflater.inflate(R.layout.footer_layout, null, false);
        // The footer is passed with isSelectable false, so a tap on it does not reach the item
        // click listener. On older platform versions a footer must be added before setAdapter.
        this.lsvw_cart.addFooterView(this.footerView, null, false);
        this.card_change = (CardView) findViewById(R.id.card_change);
        this.card_view_addrss = (CardView) findViewById(R.id.card_view_addrss);
        this.txt_name = (TextView) findViewById(R.id.txt_name);
        this.txt_address = (TextView) findViewById(R.id.txt_address);
        this.txt_pincode = (TextView) findViewById(R.id.txt_pincode);
        this.tx_addId = (TextView) findViewById(R.id.tx_addId);
        this.tx_add_status = (TextView) findViewById(R.id.tx_add_status);
        // The totals, coupon field and apply button are inside the inflated footer. They must be
        // looked up on footerView, not on the activity layout.
        this.tx_coupan_code_discount = (TextView) this.footerView.findViewById(R.id.tx_coupan_code_discount);
        this.tx_sub_total = (TextView) this.footerView.findViewById(R.id.tx_sub_total);
        this.tx_sub_total2 = (TextView) this.footerView.findViewById(R.id.tx_sub_total2);
        this.tx_shiping_charge = (TextView) this.footerView.findViewById(R.id.tx_shiping_charge);
        this.tx_total = (TextView) this.footerView.findViewById(R.id.tx_total);
        this.tx_notes = (TextView) this.footerView.findViewById(R.id.tx_notes);
        this.rel_notes = (RelativeLayout) this.footerView.findViewById(R.id.rel_notes);
        this.btn_apply = (TextView) this.footerView.findViewById(R.id.btn_apply);
        this.edt_coupan = (EditText) this.footerView.findViewById(R.id.edt_coupan);
        this.chk_wallet = (CheckBox) findViewById(R.id.chk_wallet);
        this.tx_wallet_deduct = (TextView) findViewById(R.id.tx_wallet_deduct);
        this.tvshippingchargesnote = (TextView) findViewById(R.id.tvshippingchargesnote);
        // The box starts checked and the global wallet status is set to match. The change listener
        // is attached further down, so this initial check runs no deduction code.
        this.chk_wallet.setChecked(true);
        this.globalVariable.SetWalletStatus("true");
        this.lin = (LinearLayout) findViewById(R.id.lin);
        this.lin1 = (LinearLayout) findViewById(R.id.lin1);
        this.lin.setVisibility(8);
        this.lin1.setVisibility(8);
        this.card_view_addrss.setVisibility(0);
        this.tx_shop_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCart_Activity.this.finish();
            }
        });
        this.impl = new Main_impl(this);
        this.list = this.impl.getUser();
        // The launching intent must supply through_address. A missing extra leaves it null, and
        // equals then throws.
        if (this.through_address.equals("0")) {
            // "0" with an empty list shows the lin layout. With any entries the user is sent to
            // Address_Confirm and this screen finishes, so nothing below applies.
            if (this.list.size() < 1) {
                this.lin.setVisibility(0);
                this.lin1.setVisibility(8);
            } else {
                Intent mIntent1 = new Intent(this, Address_Confirm.class);
                mIntent1.putExtra("cod_availble", "0");
                mIntent1.putExtra("Add_id", "0");
                mIntent1.putExtra("from_activity", "0");
                startActivity(mIntent1);
                finish();
            }
        } else {
            // The address passed in the intent is displayed, and the wallet lookup starts only on
            // this path.
            this.card_view_addrss.setVisibility(0);
            this.txt_name.setText(this.name);
            this.tx_addId.setText(this.addressid);
            this.txt_address.setText(this.address);
            this.txt_pincode.setText(this.pincode);
            attemptWallet();
        }
        // Apply runs the promo request and then refreshes the shipping note, in that order.
        this.btn_apply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCart_Activity.this.attemptPromoCode();
                MyCart_Activity.this.SHIPPING_CHARGES_NOTE();
            }
        });
        // Changing the address opens Address_Confirm with the same "0" extras as the redirect
        // above, but this screen stays open.
        this.card_change.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mIntent = new Intent(MyCart_Activity.this, Address_Confirm.class);
                mIntent.putExtra("cod_availble", "0");
                mIntent.putExtra("Add_id", "0");
                mIntent.putExtra("from_activity", "0");
                MyCart_Activity.this.startActivity(mIntent);
            }
        });
        // Checking subtracts a wallet amount from the stored global total, and unchecking adds the
        // same amount back. Both branches must stay symmetric, because the running total lives
        // only in globalVariable. When the wallet exceeds fnalprice, fnalprice - 1 is used
        // instead. Example: fnalprice 200, wallet 500, total 250 gives a deduction of 199 and a
        // total of 51; unchecking restores 250. With wallet 100 the same total becomes 150.
        this.chk_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean z) {
                if (z) {
                    MyCart_Activity.this.SHIPPING_CHARGES_NOTE();
                    MyCart_Activity.this.globalVariable.SetWalletStatus("true");
                    if (MyCart_Activity.this.wallet_deduction > MyCart_Activity.this.fnalprice) {
                        // Capping at fnalprice - 1 keeps the deduction one unit below fnalprice,
                        // so this path never subtracts more than fnalprice - 1.
                        double deduction = MyCart_Activity.this.fnalprice - 1.0d;
                        // GetTotalamount and freedelamnt must hold numeric text before the box is
                        // toggled. Double.parseDouble throws NumberFormatException on other text
                        // and NullPointerException on null.
                        double T_amount = Double.parseDouble(MyCart_Activity.this.globalVariable.GetTotalamount().toString()) - deduction;
                        // Shipping shows "Free" only when the new total is strictly above
                        // freedelamnt. A total exactly equal to it still shows shipingamnt.
                        if (T_amount > Double.parseDouble(MyCart_Activity.this.freedelamnt)) {
                            MyCart_Activity.this.tx_shiping_charge.setText("Free");
                        } else {
                            MyCart_Activity.this.tx_shiping_charge.setText(MyCart_Activity.this.shipingamnt);
                        }
                        // The "##.##" pattern prints at most two decimals and drops trailing
                        // zeros, so 51.0 shows as "51" and 150.456 as "150.46".
                        MyCart_Activity.this.tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(T_amount)));
                        MyCart_Activity.this.txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(T_amount));
                        MyCart_Activity.this.globalVariable.SetTotalamount(String.valueOf(T_amount));
                        return;
                    }
                    double T_amount2 = Double.parseDouble(MyCart_Activity.this.globalVariable.GetTotalamount().toString()) - MyCart_Activity.this.wallet_deduction;
                    if (T_amount2 > Double.parseDouble(MyCart_Activity.this.freedelamnt)) {
                        MyCart_Activity.this.tx_shiping_charge.setText("Free");
                    } else {
                        MyCart_Activity.this.tx_shiping_charge.setText(MyCart_Activity.this.shipingamnt);
                    }
                    MyCart_Activity.this.tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(T_amount2)));
                    MyCart_Activity.this.txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(T_amount2));
                    MyCart_Activity.this.globalVariable.SetTotalamount(String.valueOf(T_amount2));
                    return;
                }
                // SHIPPING_CHARGES_NOTE runs before the total is recomputed, so it sees the total
                // from before this toggle.
                MyCart_Activity.this.SHIPPING_CHARGES_NOTE();
                MyCart_Activity.this.globalVariable.SetWalletStatus("false");
                if (MyCart_Activity.this.wallet_deduction > MyCart_Activity.this.fnalprice) {
                    double deduction = MyCart_Activity.this.fnalprice - 1.0d;
                    // This adds back the same capped amount that the checked branch subtracted,
                    // which keeps check and uncheck symmetric.
                    double T_amount3 = Double.parseDouble(MyCart_Activity.this.globalVariable.GetTotalamount().toString()) + deduction;
                    if (T_amount3 > Double.parseDouble(MyCart_Activity.this.freedelamnt)) {
                        MyCart_Activity.this.tx_shiping_charge.setText("Free");
                    } else {
                        MyCart_Activity.this.tx_shiping_charge.setText(MyCart_Activity.this.shipingamnt);
                    }
                    MyCart_Activity.this.tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(T_amount3)));
                    MyCart_Activity.this.txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(T_amount3));
                    MyCart_Activity.this.globalVariable.SetTotalamount(String.valueOf(T_amount3));
                    return;
                }
                double T_amount4 = Double.parseDouble(MyCart_Activity.this.globalVariable.GetTotalamount().toString()) + MyCart_Activity.this.wallet_deduction;
                if (T_amount4 > Double.parseDouble(MyCart_Activity.this.freedelamnt)) {
                    MyCart_Activity.this.tx_shiping_charge.setText("Free");
                } else {
                    MyCart_Activity.this.tx_shiping_charge.setText(MyCart_Activity.this.shipingamnt);
                }
                MyCart_Activity.this.tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(T_amount4)));
                MyCart_Activity.this.txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(T_amount4));
                MyCart_Activity.this.globalVariable.SetTotalamount(String.valueOf(T_amount4));
            }
        });
        this.txt_check_out.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // statusout must be set before checkout is tapped. A null value throws, and "0"
                // blocks the order with a toast.
                if (MyCart_Activity.this.statusout.equals("0")) {
                    Toast.makeText(MyCart_Activity.this.getApplicationContext(), "Delivery not available", 0).show();
                } else {
                    MyCart_Activity.this.attemptPlaceOrder();
                }
            }
        });
        this.lsvw_cart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // With no header views, the list position maps directly to the adapter index. The
            // adapter field must be assigned before any item is tapped.
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent mIntent = new Intent(MyCart_Activity.this, Product_details.class);
                mIntent.putExtra("ProId", ((mycart) MyCart_Activity.this.adapter.getItem(i)).getProduct_id());
                mIntent.putExtra("CatId", "0");
                mIntent.putExtra("notes", "");
                mIntent.putExtra("prcntage", "");
                MyCart_Activity.this.startActivity(mIntent);
            }
        });
        SHIPPING_CHARGES_NOTE();
    }
}
