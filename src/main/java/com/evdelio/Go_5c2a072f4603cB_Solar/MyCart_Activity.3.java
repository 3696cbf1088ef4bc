package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rey.material.app.SimpleDialog;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.squareup.picasso.Picasso;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen. It shows one row per cart item and keeps a summary of subtotal, coupon saving,
 * wallet deduction, shipping label and payable total. Every computed amount is held as a double
 * and handed to GlobalClass as a string, so later readers parse it back.
 */
public class MyCart_Activity extends AppCompatActivity {
    View footerView;

    String qtystatus;

    Main_impl impl;
    private ArrayList<mycart> list = new ArrayList<>();

    ListView lsvw_cart;
    double wallet_deduction=0;
    double ftotal;
    GlobalClass globalVariable;
    double fnalprice=0.0;

    String pincode;

    String freedelamnt;
    String shipingamnt;

    String shipping;

    TextView tx_coupan_code_discount;
    TextView tx_wallet_deduct;
    TextView txt_total_amount;
    TextView tx_total;
    TextView tx_shiping_charge;
    TextView tx_sub_total;
    TextView tx_sub_total2;
    TextView carttool_bar;
    TextView tx_saving;
    TextView tx_coupon_code;
    CheckBox chk_wallet;
    EditText edt_coupan;

    String imagestring ;
    String NameSpaceUrl;

    LinearLayout lin,lin1;
    private SharedPreferences prefs;

    public class my_cart_Adapter extends BaseAdapter {
        ArrayList<mycart> list2 = new ArrayList<>();
        Viewholder viewholder = null;
        HashMap<String, Integer> positiveNumbers = new HashMap<>();
        String qty;
        Context context;
        /**
         * count is shared by every row. Each handler first re-reads it from its own row's quantity
         * text, so a value left over from another row never carries over.
         */
        int count = 1;
        LinearLayout llParent;
        /**
         * Binds one row, and on every call also recomputes the whole cart summary from the outer
         * list. A full redraw of n rows repeats that O(n) sum n times, and the last row drawn
         * decides what the summary views show. Editing the pricing here without doing the same in
         * the plus, minus and delete handlers lets the screen show different totals depending on
         * what triggered the refresh.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater =
                    (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

            double total = 0;
            // Both branches produce the same undiscounted sum of price × qty. The coupon
            // percentage is applied afterwards, at 147. Example: 100 × 2 plus 50 × 1 gives 250.
            if (globalVariable.GetDiscountPercentage().equals("0")||globalVariable.GetDiscountPercentage().equals(" ")){

                for (int j = 0; j < list.size(); j++) {
                    // Price and qty are stored as strings and parsed here for every item on every
                    // bind. A non-numeric or empty value in any item throws NumberFormatException
                    // and breaks the whole list, not just that row.
                    total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());
                }

            }
            else{

                for (int j = 0; j < list.size(); j++) {
                    total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());

                }

            }



            // A single space, not an empty string, is the "no coupon" marker. The delete handler
            // resets the coupon to exactly " " when the cart empties, so both places must use the
            // same marker.
            if (!globalVariable.GetCouponCode().equals(" ")){
                edt_coupan.setText(globalVariable.GetCouponCode());
                tx_coupon_code.setVisibility(View.VISIBLE);
                tx_coupon_code.setText("Coupon code "+globalVariable.GetCouponCode()+" Applied"+" "+"("+globalVariable.GetDiscountPercentage() +"% Off)");

            }else{
                edt_coupan.setText("");
                tx_coupon_code.setVisibility(View.GONE);
            }




            int discouon = 0;
            // "0" and a single space both mean no coupon. Any other text must be an integer,
            // because Integer.parseInt throws NumberFormatException on values such as "7.5" or
            // "10%". A null from GetDiscountPercentage fails earlier, on equals.
            if (!globalVariable.GetDiscountPercentage().equals("0")&&!globalVariable.GetDiscountPercentage().equals(" ")){

                discouon = Integer.parseInt(globalVariable.GetDiscountPercentage());

            }
            // The coupon saving is a whole-number percentage of the undiscounted subtotal.
            // Example: total 250 and discouon 10 give cashoff_sum 2.5, final_amount 25 and
            // fnalprice 225. With no coupon, discouon stays 0, so fnalprice equals total.
            double cashoff_sum = total/100;
            double final_amount = (cashoff_sum*(discouon));
             fnalprice = total - final_amount;
            // The saving goes through GlobalClass as a string and is parsed straight back, so
            // munity equals final_amount. Other screens can read the same value afterwards.
            globalVariable.SetDiscountTotalamount(String.valueOf(final_amount));
            double munity = Double.parseDouble(globalVariable.GetDiscountTotalamount().toString());
            // DecimalFormat "##.##" shows at most two decimals, drops trailing zeros and has no
            // grouping. 25.0 shows as "25", 2.5 as "2.5" and 1234.567 as "1234.57". Default-locale
            // symbols apply, so some locales print a comma as the decimal separator.
            tx_saving.setText("Total Savings \u20B9"+new DecimalFormat("##.##").format(munity));
            tx_coupan_code_discount.setText(new DecimalFormat("##.##").format(munity));




                // An empty shipping amount becomes "0", so the handlers'
                // Double.parseDouble(shipping) gets a number. Any other text is copied as it is
                // and must already be numeric.
                if (String.valueOf(globalVariable.GetShipingAmount()).equals("")){

                    shipping = String.valueOf(0);
                }
                else{
                    shipping = String.valueOf(globalVariable.GetShipingAmount());

                }


                // The wallet never covers the whole amount: at most the price minus 1
                if (wallet_deduction>fnalprice){

                    // Worked number for the cap: fnalprice 225 with a wallet of 300 shows 224.
                    // Only the label changes here; wallet_deduction itself keeps its value.
                    double ftotl = fnalprice-1;
                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));

                }
                else{

                    tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                }



                    tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total)));
                    tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));

                    // getView adds shipingamnt here, while the click handlers add shipping
                    // instead. Both must hold numeric text, or Double.parseDouble throws
                    // NumberFormatException and the row fails to bind. Example: fnalprice 225 plus
                    // "40" gives ftotal 265.
                    double ttotal = fnalprice+Double.parseDouble(shipingamnt);

                ftotal = ttotal;
                Log.d("ttt",""+ttotal);



            // Whichever branch runs, it writes the same three things: tx_total, txt_total_amount
            // and SetTotalamount. A new branch has to set all three, or the stored total and the
            // screen stop matching.
            if (chk_wallet.isChecked()){
                SHIPPING_CHARGES_NOTE();
                globalVariable.SetWalletStatus("true");
                // getView compares ftotal, which includes shipping, with the free-delivery
                // threshold. The click handlers compare fnalprice, which excludes it. freedelamnt
                // must be numeric text in both.
                if (ftotal>Double.parseDouble(freedelamnt)){
                    // A threshold written as "0" goes to the else-if at 244. "0.0" passes this
                    // check because it is compared as text.
                    if (!freedelamnt.equals("0")) {

                        if (wallet_deduction > fnalprice) {
                            double ftotl = fnalprice - 1;

                            tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));
                            // After the cap, tntl is always fnalprice - (fnalprice - 1), which is
                            // 1 whatever the cart holds. With fnalprice 225 and a wallet of 300,
                            // the deduction shown is 224 and the total is 1.
                            double tntl = fnalprice-ftotl;

                            if (tntl>Double.parseDouble(freedelamnt)){
                                tx_shiping_charge.setText("Free");


                            }else{
                                tx_shiping_charge.setText(shipingamnt);


                            }


                            // This path builds the total from fnalprice, which excludes shipping.
                            // The paths at 247 and 265 start from ftotal, which already includes
                            // it, so the branch taken changes whether shipping is in the shown
                            // total.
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

                        // This path subtracts the capped deduction from ftotal, so the result is
                        // shipping + 1. With ftotal 265 and fnalprice 225 it gives 265 - 224 = 41.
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
                        // This path subtracts the full wallet amount from ftotal. With ftotal 265
                        // and a wallet of 50, the total becomes 215. The 196 check compares
                        // ftotal, not fnalprice, with the threshold.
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

                SHIPPING_CHARGES_NOTE();
                globalVariable.SetWalletStatus("false");
                // With the wallet off, the wallet status is stored as "false", and the total is
                // either fnalprice or ftotal depending on which threshold branch runs.
                if (ftotal>Double.parseDouble(freedelamnt)) {



                    if (!freedelamnt.equals("0")) {


                        // This inner test uses fnalprice, while the outer test at 337 uses ftotal.
                        // A cart can pass the outer test on shipping alone and still get the
                        // charge label here.
                        if (fnalprice > Double.parseDouble(freedelamnt)) {

                            tx_shiping_charge.setText("Free");



                        } else {
                            tx_shiping_charge.setText(shipingamnt);

                        }

                        // This branch shows fnalprice as the total, without shipping. The sibling
                        // branches at 373 and 394 show ftotal.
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



            viewholder.position = position;
            viewholder.item = rowItem;
            viewholder.txt_name1.setText(rowItem.getProduct_name());

            // The description text is shown as an extra percentage label only when it is
            // non-empty. A row with an empty description leaves txt_addition as the inflated or
            // recycled view had it.
            if (!rowItem.getDescription().equals("")) {
                StringBuilder text = new StringBuilder(rowItem.getDescription());
                viewholder.txt_addition.setText("Additional " + text + "% Off");
            }

            viewholder.txt_price1.setText(rowItem.getPrice());

            viewholder.t_quantity_num.setText(rowItem.getQty());


            // An empty image string loads the bundled no_image drawable. Otherwise Picasso shows
            // the placeholder until the URL loads.
            if (!rowItem.getImg().equals("")){
                Picasso.with(getApplicationContext()).load(rowItem.getImg()).placeholder(R.drawable.holder).into(viewholder.img_product);

            }else{
                Picasso.with(getApplicationContext()).load(R.drawable.no_image).into(viewholder.img_product);

            }


            viewholder.imgvw_plus.setTag(position);
            viewholder.imgvw_minus.setTag(position);
            // viewholder is a field that every getView call overwrites. The listeners below
            // capture this final copy, so a click edits the row it was attached to and not the one
            // bound last.
            final Viewholder Holder = viewholder;
            // tx_tttl receives each row's line total in the handlers but is always hidden here.
            viewholder.tx_tttl.setVisibility(View.GONE);

            final View container = (View) parent.getParent().getParent();
            viewholder.imgvw_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a stock limit the quantity can always grow
                    if (qtystatus.equals("false")) {

                        // Parses the visible quantity. It must be integer text, or
                        // Integer.parseInt throws before anything changes.
                        count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                        // This runs before the increment. The minus button is then made visible
                        // again below, so after a plus click it always shows.
                        if (count < 1) {
                            Holder.imgvw_minus.setVisibility(View.GONE);
                        }



                        count++;
                        Holder.imgvw_minus.setVisibility(View.VISIBLE);
                        String mytext = String.valueOf(count);
                        Holder.t_quantity_num.setText(mytext);




                        // By this point the quantity text is already incremented. With an empty
                        // price, neither list2 nor impl gets the new quantity, and the summary sum
                        // below still uses the stored qty.
                        if (rowItem.getPrice().equals("")) {
                            Toast.makeText(getApplicationContext(), "Price not declared", Toast.LENGTH_SHORT).show();

                        } else {


                            // Line total for this row only, for example 3 × 100 = 300. It is
                            // written into the rebuilt record as its 11th constructor argument.
                            double total = count * Double.parseDouble(rowItem.getPrice().toString());

                            Holder.tx_tttl.setText(String.valueOf(total));

                            qty = Holder.t_quantity_num.getText().toString();

                            // The summary sum below reads qty from list, not list2. The new
                            // quantity appears there only when both lists hold the same mycart
                            // objects.
                            list2.get(position).setQty(qty);
                            // Copies every field of the row unchanged except qty and the line
                            // total. The argument order must match the mycart constructor exactly,
                            // because all fields are strings and a swap compiles silently.
                            mycart mycart = new mycart(list2.get(position).getId(), list2.get(position).getProduct_id(), list2.get(position).getProduct_name(), list2.get(position).getPrice(),
                                    list2.get(position).getDescription(), list2.get(position).getSpecification(), list2.get(position).getDiscount(), list2.get(position).getAvailability(),
                                    list2.get(position).getImg(), qty, String.valueOf(total),list2.get(position).getStts(), list2.get(position).getAvailqty(),list2.get(position).getVariant());

                            impl.update(mycart);
                        }


                        double total = 0;
                        // The bound is list2.size(), but the body indexes list. list needs at
                        // least that many entries, or get(j) throws IndexOutOfBoundsException.
                        for (int j = 0; j < list2.size(); j++) {

                            total += Double.parseDouble(list.get(j).getPrice().toString()) * Double.parseDouble(list.get(j).getQty().toString());

                        }

                        prefs = getSharedPreferences("report",
                                Context.MODE_PRIVATE);
                        // The editor has no pending changes, so commit() writes no key. commit()
                        // runs synchronously on the UI thread.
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

                        // The cast needs the application class declared for this app to be
                        // GlobalClass, or ClassCastException is thrown on every plus click.
                        GlobalClass applicationContext = ((GlobalClass) getApplicationContext());




                        tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                        tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total)));

                        // The handlers add shipping, copied from GetShipingAmount in getView,
                        // while getView itself adds shipingamnt. The two can differ.
                        double ttotal = fnalprice+Double.parseDouble(shipping);

                        ftotal = ttotal;
                        Log.d("ttt",""+ttotal);



                        // Unlike getView, every non-free branch in the handlers adds shipingamnt
                        // to the shown total (the tt and ttl values). The free branches show the
                        // amount without it.
                        if (chk_wallet.isChecked()){
                            SHIPPING_CHARGES_NOTE();
                            applicationContext.SetWalletStatus("true");
                            // The handlers compare fnalprice, which excludes shipping, with the
                            // threshold. getView compares ftotal, so the same cart can fall on
                            // different sides of the threshold depending on what refreshed it.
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

                                            // With the capped wallet, tntl is 1. Adding a shipping
                                            // charge of 40 shows 41.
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
                                    // ftotal minus the capped deduction leaves shipping + 1, for
                                    // example 265 - 224 = 41. The shipping charge is then added
                                    // once more in the non-free branch.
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


                                    // The inner test repeats the outer one at 708, so this branch
                                    // always shows "Free" with fnalprice as the total.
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
                                        // Below the threshold, shipping is added on top, for
                                        // example 225 + 40 = 265.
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

                        // Stock-limited path. The quantity can grow only while it is below
                        // getAvailqty(), which must parse as an integer.
                        count = Integer.parseInt(Holder.t_quantity_num.getText().toString());

                        // With availqty 5, a count of 5 shows the toast and changes nothing, while
                        // a count of 4 becomes 5. A count already above the stock, for example 7
                        // against 5, is also refused and is not reduced.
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

                            double ttotal = fnalprice+Double.parseDouble(shipping);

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
                    // Runs after every plus click, including clicks refused for stock and clicks
                    // where the price was empty.
                    SHIPPING_CHARGES_NOTE();
                }

            });

            // Decrements only when the quantity is above 1, so this button never takes a row below
            // 1. Removing the item goes through the delete button instead.
            viewholder.imgvw_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count = Integer.parseInt(Holder.t_quantity_num.getText().toString());


                    // No stock check here, because lowering the quantity can never exceed what is
                    // available. At exactly 1 the click changes no data and only reaches the
                    // visibility check and SHIPPING_CHARGES_NOTE.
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

                        double ttotal = fnalprice+Double.parseDouble(shipping);

                        ftotal = ttotal;
                        Log.d("ttt",""+ttotal);



                        if (chk_wallet.isChecked()){
                            SHIPPING_CHARGES_NOTE();
                            globalVariable.SetWalletStatus("true");
                            // Like the plus handler, this compares fnalprice and not ftotal with
                            // the free-delivery threshold.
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



                                    // In this handler, the unchecked-wallet "0"-threshold path
                                    // compares and shows ftotal, as getView does. The plus
                                    // handler's matching path uses fnalprice.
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


                    // count here is whatever the quantity text held, so the minus button is hidden
                    // only when that text read 0 or less.
                    if (count < 1) {
                        Holder.imgvw_minus.setVisibility(View.GONE);
                    }

                    SHIPPING_CHARGES_NOTE();
                }
            });

            // Deletion needs confirmation. cancelable(false) means only YES or NO closes the
            // dialog, and touching outside it does nothing.
            viewholder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SHIPPING_CHARGES_NOTE();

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
                            // The id must be read before list.remove(position). After the removal,
                            // that index points at the next item, and the wrong record would be
                            // deleted.
                            main_impl.delete_record(list.get(position).getId());

                            // The row leaves the outer list only. notifyDataSetChanged schedules a
                            // redraw, and the getView calls it triggers recompute the summary
                            // again, after the values written below.
                            list.remove(position);
                            notifyDataSetChanged();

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
                            tx_sub_total.setText(String.valueOf(new DecimalFormat("##.##").format(fnalprice)));
                            tx_sub_total2.setText(String.valueOf(new DecimalFormat("##.##").format(total)));

                            if (wallet_deduction>fnalprice){

                                double ftotl = fnalprice-1;
                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(ftotl)));

                            }
                            else{

                                tx_wallet_deduct.setText(String.valueOf(new DecimalFormat("##.##").format(wallet_deduction)));

                            }

                            double ttotal = fnalprice+Double.parseDouble(shipping);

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

                                SHIPPING_CHARGES_NOTE();
                                globalVariable.SetWalletStatus("false");

                                // This branch parses the threshold with Integer.parseInt. A value
                                // such as "500.0" throws here, while every other comparison
                                // accepts it through Double.parseDouble.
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
                                    globalVariable.SetTotalamount(String.valueOf(ftotal));



                                }

                            }



                            // Cart emptied: reset coupon and show the empty view
                            if (list.size() < 1) {
                                // Restores the same markers the price checks test for: "0" for no
                                // discount and a single space for no coupon. Any other empty value
                                // would be treated as an active coupon.
                                globalVariable.SetDiscountPercentage("0");
                                globalVariable.SetCouponCode(" ");
                                lin.setVisibility(View.VISIBLE);
                                lin1.setVisibility(View.GONE);

                                // The footer is removed only when the cart becomes empty, together
                                // with swapping in the empty-state layout.
                                lsvw_cart.removeFooterView(footerView);
                            }

                            mDialog.dismiss();
                            // The title count is taken after the removal, so it reflects the items
                            // that remain.
                            carttool_bar.setText("My Cart ( "+list.size()+" )");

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
         * Returns the adapter's own map, not a copy, so changes made through it change
         * positiveNumbers.
         */
        public Map<String, Integer> getPositiveNumbers() {
            return positiveNumbers;
        }
    }

    /**
     * Per-row view cache stored as the row view's tag. position and item are rewritten on every
     * bind, so they describe the row most recently bound into this view.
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
     * Background request for pincode-wise shipping charges. The JSON text and NameSpaceUrl are
     * passed to Callurl_med, and whatever it returns, or the error message, becomes the task
     * result.
     */
    private class AsyncTaskRunner_PinCheck extends AsyncTask<String, String, String> {

        private String response;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Request shape:
            // {"type":"shipping_charge_process","action":"pincodewise","options":{"pin_code":pincode}}.
            // options is nested as an object, not as a string.
            JSONObject obj = new JSONObject();
            JSONObject options = new JSONObject();

            try {
                // With org.json, putting a null value removes the key. A null pincode therefore
                // sends options without pin_code instead of failing.
                options.put("pin_code", pincode);

                try {
                    obj.put("type", "shipping_charge_process");
                    obj.put("action", "pincodewise");
                    obj.put("options", options);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Runs off the UI thread and writes the activity field imagestring from there. Any
                // UI-thread reader can see it only after this assignment.
                imagestring = Callurl_med(NameSpaceUrl,obj.toString(),getApplication());

                Log.d("resGetPin", "" + imagestring);

            } catch (Exception e) {
                e.printStackTrace();

                // On any failure, the exception message becomes the result, so the result may be
                // error text or null instead of a server response.
                imagestring = e.getMessage();

            }
            // Returned as the AsyncTask result, and onPostExecute receives it on the UI thread.
            return imagestring;
        }

    }

}
