package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.wang.avi.AVLoadingIndicatorView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen. It lists the cart rows and shows the subtotal, coupon saving, wallet deduction,
 * shipping charge and payable total, and it stores several of these in GlobalClass.
 */
public class MyCart_Activity extends AppCompatActivity {

    LinearLayout lin, lin1;
    ListView lsvw_cart;
    TextView tx_sub_total, tx_sub_total2, tx_saving, tx_shiping_charge, tx_total, txt_total_amount, txt_pincode, tx_wallet_deduct, tx_coupon_code, tx_coupan_code_discount,tx_notes;
    TextView carttool_bar;
    RelativeLayout rel_notes;
    EditText edt_coupan;
    CardView card_view_addrss;
    CheckBox chk_wallet;
    AVLoadingIndicatorView loding;
    /**
     * total_amnt is the sum of price times quantity. fnalprice is that sum less the coupon
     * discount. ftotal is fnalprice plus the shipping amount. wallet_deduction is the wallet
     * amount compared against fnalprice. All are doubles and are shown through DecimalFormat
     * "##.##".
     */
    double total_amnt = 0, fnalprice = 0, ftotal, wallet_deduction = 0;
    GlobalClass globalVariable;
    /**
     * These strings are filled from the pincode response. statusout is "1" when delivery is active
     * and "0" otherwise. shipingamnt and freedelamnt are parsed with Double.parseDouble further
     * down, so they must hold numeric text.
     */
    String statusout, shipingamnt, cod, freedelamnt, shipping;

    private my_cart_Adapter adapter;
    private ArrayList<mycart> list = new ArrayList<mycart>();
    Main_impl impl;

    /**
     * Receives the pincode delivery check response and rebuilds every cart total from it. The
     * active and inactive branches repeat the same total logic; only the shipping inputs and the
     * notes handling differ.
     */
    private class AsyncTaskRunner_PinCheck extends AsyncTask<String, String, String> {

        /**
         * AsyncTask calls onPostExecute on the main thread, which is why this method can update
         * views directly.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String result) {
            Log.d("respdetpin", "" + result);
            super.onPostExecute(result);
            // A null result skips everything, so the loading indicator stays visible and the
            // address card stays hidden.
            if(result != null) {
                // The loader is hidden and the card shown before parsing. A malformed response
                // therefore still swaps these views, even though no totals get set.
                loding.setVisibility(View.GONE);
                card_view_addrss.setVisibility(View.VISIBLE);
                // Only JSONException is caught here. A NumberFormatException from the parseDouble
                // or parseInt calls below is not caught by this block.
                try {

                    JSONObject jsonObject_main = new JSONObject(result);

                    // The response must have a "data" object with a "status" string. A missing key
                    // throws JSONException and the rest is skipped.
                    JSONObject jsonObject=jsonObject_main.getJSONObject("data");

                    // Any status other than exactly "active" falls to the else branch, which reads
                    // "message" instead of "shipping_details".
                    if (jsonObject.getString("status").equals("active")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("shipping_details");
                        txt_pincode.setText("Delivery is available");
                        txt_pincode.setTextColor(getResources().getColor(R.color.material_green_500));

                        statusout = "1";

                        // getString throws when a key is absent, so "amount", "free_delivery",
                        // "notes" and "cod" must all be present for the totals to be computed.
                        shipingamnt = jsonObject1.getString("amount");
                        freedelamnt = jsonObject1.getString("free_delivery");
                        String notes=jsonObject1.getString("notes");
                        cod = jsonObject1.getString("cod");

                        // list is replaced with a fresh impl.getUser() result on every response,
                        // so the adapter below always gets the newly loaded rows.
                        impl = new Main_impl(MyCart_Activity.this);
                        list = impl.getUser();

                        // A percentage of "0" or a single space means no coupon. Both loops
                        // compute the plain subtotal, for example 2 x 250 + 1 x 500 = 1000.
                        if (globalVariable.GetDiscountPercentage().equals("0") || globalVariable.GetDiscountPercentage().equals(" ")) {
                            for (int i = 0; i < list.size(); i++) {
                                // Price and quantity are parsed as doubles, so a non-numeric value
                                // in any row throws NumberFormatException.
                                double fprice = Double.parseDouble(list.get(i).getPrice().toString());
                                double total = fprice * Double.parseDouble(list.get(i).getQty().toString());
                                // The sum is added into the field, which starts at 0.
                                total_amnt = total_amnt + total;
                            }
                        } else {
                            for (int i = 0; i < list.size(); i++) {

                                double fprice = Double.parseDouble(list.get(i).getPrice().toString());
                                double total = fprice * Double.parseDouble(list.get(i).getQty().toString());
                                total_amnt = total_amnt + total;


                            }
                        }

                        // An empty cart resets the coupon to the sentinels "0" and " ". This must
                        // happen before the coupon display and the rate parse below, so an empty
                        // cart shows no coupon and a zero discount.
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

                        // A single space is the no-coupon sentinel. Any other value, even an empty
                        // string, is treated as an applied code.
                        if (!globalVariable.GetCouponCode().equals(" ")) {
                            edt_coupan.setText(globalVariable.GetCouponCode());
                            tx_coupon_code.setVisibility(View.VISIBLE);
                            // For example, code X at 10 produces "Coupon code X Applied (10%
                            // Off)".
                            tx_coupon_code.setText("Coupon code " + globalVariable.GetCouponCode() + " Applied (" + globalVariable.GetDiscountPercentage() + "% Off)");

                        } else {
                            edt_coupan.setText("");
                            tx_coupon_code.setVisibility(View.GONE);
                        }

                        // The title count is the number of rows in the cart, not the total
                        // quantity.
                        carttool_bar.setText("My Cart ( " + list.size() + " )");

                        int couponcode_rate = 0;

                        if (globalVariable.GetDiscountPercentage().equals("0") || globalVariable.GetDiscountPercentage().equals(" ")) {
                            couponcode_rate = 0;
                        } else {
                            // The stored percentage must be a whole number. A value such as "10.5"
                            // makes Integer.parseInt throw.
                            couponcode_rate = Integer.parseInt(globalVariable.GetDiscountPercentage());

                        }
                        // The discount is a percentage of the subtotal. With total_amnt 1000 and a
                        // rate of 10, com_for_amnt is 100 and fnalprice is 900.
                        double com_for_amnt = (total_amnt / 100) * couponcode_rate;
                        fnalprice = total_amnt - com_for_amnt;
                        // The discount goes through GlobalClass as a string and is parsed straight
                        // back. For example, 100.0 is stored as "100.0" and shown as "100".
                        globalVariable.SetDiscountTotalamount(String.valueOf(com_for_amnt));


                        double total_sav = Double.parseDouble(globalVariable.GetDiscountTotalamount());
                        // "##.##" drops trailing zeros and uses no grouping, so 100.0 shows as
                        // "100" and 1234.5 shows as "1234.5".
                        tx_saving.setText("Total Savings ₹" + new DecimalFormat("##.##").format(total_sav));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(total_sav));

                        // This reads the shipping amount saved by an earlier response. The new
                        // amount is stored only at the end of this method.
                        String str_shipamnt = String.valueOf(globalVariable.GetShipingAmount());
                        if (str_shipamnt.equals("")) {
                            shipping = String.valueOf(0);
                        } else {
                            shipping = String.valueOf(globalVariable.GetShipingAmount());
                        }

                        // When the wallet covers more than the discounted price, the deduction
                        // shown is fnalprice - 1, which leaves 1 payable. For example, wallet 500
                        // against fnalprice 300 shows 299.
                        if (wallet_deduction > fnalprice) {
                            double wdamnt = fnalprice - 1;

                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wdamnt)));
                        } else {
                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                        }

                        tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total_amnt)));

                        tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                        // tttt is a copy of fnalprice taken before shipping is added. The
                        // unchecked-wallet branches show it as the total.
                        double tttt = fnalprice;
                        double qq = Double.parseDouble(shipingamnt);
                        // This is the discounted price plus shipping. For example, 900 + 40 = 940,
                        // and that value is what gets compared with the free-delivery threshold.
                        ftotal = qq + tttt;
                        Log.d("ttt", "" + ftotal);


                        // The wallet checkbox state is read at response time. The choice is stored
                        // as the string "true" or "false" in GlobalClass.
                        if (chk_wallet.isChecked()) {
                            SHIPPING_CHARGES_NOTE();

                            globalVariable.SetWalletStatus("true");

                            // freedelamnt is the free-delivery threshold and is parsed on every
                            // comparison. Each total is checked with a strict greater-than, so a
                            // total equal to the threshold still pays shipping.
                            if (ftotal > Double.parseDouble(freedelamnt)) {

                                if (!freedelamnt.equals(0)) {

                                    if (wallet_deduction > fnalprice) {
                                        double wdamnt = fnalprice - 1;

                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wdamnt)));

                                        // Here the payable amount is derived from fnalprice. With
                                        // fnalprice 300, wdamnt is 299 and ftotl is 1.
                                        double ftotl = fnalprice - wdamnt;

                                        // The shipping charge becomes "Free" only when the amount
                                        // left after the wallet exceeds the threshold. Otherwise
                                        // shipping is added back on top.
                                        if (ftotl > Double.parseDouble(freedelamnt)) {
                                            tx_shiping_charge.setText("Free");
                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(ftotl));
                                            // The stored total is the raw double as text, for
                                            // example "1.0", not the "##.##" formatted label.
                                            globalVariable.SetTotalamount(String.valueOf(ftotl));

                                        } else {
                                            tx_shiping_charge.setText(shipingamnt);
                                            double qq2 = Double.parseDouble(shipingamnt);
                                            // For example, with ftotl 1 and shipping 40, the shown
                                            // and stored total is 41.
                                            double total = ftotl + qq2;

                                            tx_total.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                                            txt_total_amount.setText("₹" + new DecimalFormat("##.##").format(total));
                                            globalVariable.SetTotalamount(String.valueOf(total));

                                        }
                                    } else {
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));
                                        // When the wallet is less than the discounted price, all
                                        // of it is deducted. For example, 900 - 200 = 700 before
                                        // the shipping check.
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
                                        // This branch starts from ftotal, which includes shipping.
                                        // With fnalprice 300, shipping 40 and wallet 500, ftotl is
                                        // 340 - 299 = 41.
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
                                        // For example, ftotal 940 less wallet 200 gives 740, which
                                        // is then checked against the threshold.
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
                                    // The outer threshold check failed here, but ftotl is still
                                    // compared again. Because the wallet only lowers the amount,
                                    // the Free label can only appear if the threshold parse or the
                                    // values differ from the outer test.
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

                            // Without the wallet, the total shown is fnalprice or tttt, which hold
                            // the same value. The shipping amount is only shown as a label in
                            // these branches and is not added to the total.
                            if (ftotal > Double.parseDouble(freedelamnt)) {


                                // A threshold of exactly "0" as text takes the branch below. Any
                                // other text, including "0.0", stays here.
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
                        // An empty notes string hides the notes panel. Any other text is shown as
                        // it is.
                        if(!notes.equals("")){
                            rel_notes.setVisibility(View.VISIBLE);
                            tx_notes.setText(notes);
                        }else {
                            rel_notes.setVisibility(View.GONE);
                        }

                        // The shipping amount and threshold are saved only after all totals are
                        // computed. This is why the earlier GetShipingAmount call still sees the
                        // previous response's value.
                        globalVariable.SetShipingAmount(shipingamnt);
                        globalVariable.SetFreeAmount(freedelamnt);
                    } else {

                        // In the inactive response, "message" must be present. It replaces the
                        // delivery text and is shown in red.
                        String messge = jsonObject.getString("message");

                        txt_pincode.setText(messge);
                        txt_pincode.setTextColor(getResources().getColor(R.color.material_red_500));
                        statusout = "0";
                        // No shipping is charged, and the threshold is set high enough that the
                        // strict comparisons below pick the paid-shipping branches unless a total
                        // is larger than it.
                        shipingamnt = "0";
                        freedelamnt = "100000000";

                        impl = new Main_impl(MyCart_Activity.this);
                        list = impl.getUser();

                        // This computes the same subtotal as the active branch. There is no coupon
                        // check around the loop, because the discount is applied later from the
                        // stored percentage.
                        for (int i = 0; i < list.size(); i++) {
                            double fprice = Double.parseDouble(list.get(i).getPrice().toString());
                            double total = fprice * Double.parseDouble(list.get(i).getQty().toString());
                            total_amnt = total_amnt + total;
                        }

                        // The same empty-cart reset applies here, and it also runs before the
                        // coupon text and the rate parse.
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
                            // The same whole-number rule for the stored percentage applies here.
                            couponcode_rate = Integer.parseInt(globalVariable.GetDiscountPercentage());

                        }
                        // This is the same percentage discount. For example, 1000 at 5 gives a
                        // discount of 50 and a fnalprice of 950.
                        double com_for_amnt = (total_amnt / 100) * couponcode_rate;
                        fnalprice = total_amnt - com_for_amnt;
                        globalVariable.SetDiscountTotalamount(String.valueOf(com_for_amnt));

                        double total_sav = Double.parseDouble(globalVariable.GetDiscountTotalamount());
                        tx_saving.setText("Total Savings ₹" + new DecimalFormat("##.##").format(total_sav));
                        tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(total_sav));


                        // This again reads the shipping amount stored by an earlier response.
                        String str_shipamnt = String.valueOf(globalVariable.GetShipingAmount());
                        if (str_shipamnt.equals("")) {
                            shipping = String.valueOf(0);
                        } else {
                            shipping = String.valueOf(globalVariable.GetShipingAmount());
                        }

                        // The same clamp as above is applied, leaving 1 payable when the wallet
                        // exceeds fnalprice.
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
                        // With shipingamnt forced to "0", ftotal equals fnalprice in this branch.
                        ftotal = qq + tttt;
                        Log.d("ttt", "" + ftotal);

                        // Wallet handling mirrors the active branch. Only the threshold and
                        // shipping inputs differ.
                        if (chk_wallet.isChecked()) {

                            SHIPPING_CHARGES_NOTE();
                            globalVariable.SetWalletStatus("true");

                            if (ftotal > Double.parseDouble(freedelamnt)) {

                                if (!freedelamnt.equals(0)) {

                                    if (wallet_deduction > fnalprice) {
                                        double wdamnt = fnalprice - 1;
                                        tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wdamnt)));
                                        // With fnalprice 300 and a wallet above it, ftotl is 1.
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
                                        // For example, ftotal 300 less wdamnt 299 gives ftotl 1,
                                        // because shipping is 0 here.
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
                                    // For example, ftotal 950 less wallet 200 gives 750, which is
                                    // compared against the threshold.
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

                            // Without the wallet, the shown total is fnalprice or tttt. With
                            // shipping at "0", both equal ftotal.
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
                        // The notes panel always ends up hidden in this branch, because the
                        // inactive response provides no notes.
                        if(!"".equals("")){
                            rel_notes.setVisibility(View.VISIBLE);
                            tx_notes.setText("");
                        }else {
                            rel_notes.setVisibility(View.GONE);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
