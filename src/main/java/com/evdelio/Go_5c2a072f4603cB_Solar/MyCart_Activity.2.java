package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCart_Activity extends AppCompatActivity
{
    GlobalClass globalVariable;

    String UserId;
    String promocode;
    String pincode;
    String promocode2;
    String freedelamnt;
    String walletstatus;


    EditText edt_coupan;
    TextView tvshippingchargesnote,tx_shiping_charge;
    String addressid;

    private ProgressDialog progressDialog;

    ArrayList<mycart> rowItemsAdd = new ArrayList<mycart>();
    String NameSpaceUrl;

    private static String mResult = "";


    @Override
    protected void onResume()
    {
        super.onResume();
        // The shipping note is refreshed on every resume, and UserId is re-read from the global
        // state after it.
        SHIPPING_CHARGES_NOTE();
        UserId=String.valueOf(globalVariable.GetUserId());
    }

    @Override
    public void onBackPressed()
    {
        // Back always opens MainCategory and finishes this screen, instead of returning to the
        // previous screen on the stack.
        Intent i = new Intent(MyCart_Activity.this, MainCategory.class);
        startActivity(i);
        finish();
    }



    private void attemptWallet() {

        ConnectivityManager connManager1 = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi1 = connManager1.getActiveNetworkInfo();
        // When offline, a toast is shown and no wallet request is sent.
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
        // The coupon text is stored before the connectivity check, so it is kept even when no
        // request is sent.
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
     * Posts postparam to url and returns the response lines joined with no separators. The same
     * NameSpaceUrl value is sent as the SOAPAction header and, from the order task, used as the
     * target url.
     */
    public String Callurl_med(String url, String postparam, Context ctx)
    {
        try {


            URL url1 = new URL(url);
            URLConnection urlConnection = url1.openConnection();
            urlConnection.setRequestProperty("Content-Type",
                    "application/json");

            urlConnection.addRequestProperty("SOAPAction", NameSpaceUrl);
            urlConnection.addRequestProperty("authentication",
                    "YOUR_AUTHENTICATION_TOKEN");
            urlConnection.setDoOutput(true);
            // Above API 13 the connection is closed after each request rather than kept alive.
            if (android.os.Build.VERSION.SDK != null
                    && android.os.Build.VERSION.SDK_INT > 13) {
                urlConnection.setRequestProperty("Connection", "close");
            }

            OutputStreamWriter wr = new OutputStreamWriter(
                    urlConnection.getOutputStream());
            wr.write(postparam);
            wr.flush();

            BufferedReader rd = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));

            String line;
            // mResult is static and shared by every caller, so it is reset before each read.
            mResult = "";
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

    /**
     * The coupon, wallet status and cart rows are read here, on the UI thread, before the task
     * starts. The task only reads these fields.
     */
    private void attemptPlaceOrder() {
        promocode2 = globalVariable.GetCouponCode().trim();
        walletstatus = globalVariable.GetWalletStatus();
        rowItemsAdd = new Main_impl(this).getUser();


        ConnectivityManager connManager1 = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi1 = connManager1.getActiveNetworkInfo();
        if ((mWifi1 != null) && (mWifi1.isAvailable()) && (mWifi1.isConnected()))
        {
            AsyncTaskRunner_Place place = new AsyncTaskRunner_Place();
            // From API 11 the task runs on the thread pool, so it is not queued behind other
            // AsyncTasks on the serial executor.
            if (Build.VERSION.SDK_INT >= 11) {
                place.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                place.execute();
            }
        }

    }

    public void SHIPPING_CHARGES_NOTE()
    {
        // The note is hidden only when the charge text is exactly "Free". If freedelamnt is "500",
        // the note reads "(shipping charges are free above ₹500)".
        if (tx_shiping_charge.getText().toString().equals("Free"))
        {
            tvshippingchargesnote.setVisibility(View.GONE);
        } else
        {
            tvshippingchargesnote.setVisibility(View.VISIBLE);
            tvshippingchargesnote.setText("(shipping charges are free above \u20b9" + freedelamnt + ")");
        }
    }

    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String>
    {
        String jsonStr;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MyCart_Activity.this);
            progressDialog.setMessage("Please wait");
            // The dialog cannot be cancelled, so the user cannot dismiss it while the order is
            // being posted.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                JSONObject jsonObj = new JSONObject();
                JSONObject paymentObj = new JSONObject();
                // Payment is always cash on delivery, with an empty transaction id.
                paymentObj.put("payment_type", "Cash_On_Delivery");
                paymentObj.put("transaction_id", "");
                // promocode2 was trimmed when read, so an all-space coupon is treated as absent
                // and promo_code is left out of the request.
                if (!promocode2.equals("")) {
                    paymentObj.put("promo_code", promocode2);
                }
                paymentObj.put("wallet_status", walletstatus);

                JSONArray cartArray = new JSONArray();
                // The cart rows are sent in the order the local store returned them, one JSON
                // object per row.
                for (int i = 0; i < rowItemsAdd.size(); i++) {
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
                jsonStr=   Callurl_med(NameSpaceUrl, String.valueOf(jsonObj), MyCart_Activity.this.getApplication());
                Log.d("jsn2", "" + jsonStr);

            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return jsonStr;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("responseadd", "" + result);
            if (jsonStr.replaceAll("\\\\", "") != null) {

                // This branch dismisses the dialog, clears the local cart table and returns to
                // MainCategory. The activity itself is not finished here.
                progressDialog.dismiss();
                new Main_impl(MyCart_Activity.this).delete_table();

                Toast toast = Toast.makeText(getApplicationContext(), "Your Order has been placed successfully", Toast.LENGTH_LONG);
                TextView toastTextView = (TextView) toast.getView().findViewById(android.R.id.message);
                toastTextView.setTextColor(Color.WHITE);
                toastTextView.setPadding(5, 5, 5, 5);
                toast.getView().setBackgroundColor(Color.parseColor("#4cae4e"));
                toast.show();

                Intent i = new Intent(MyCart_Activity.this, MainCategory.class);
                startActivity(i);
            }
        }
    }

    static class Viewholder {
        ImageView img_product, img_delete, imgvw_plus, imgvw_minus;
        public mycart item;
        public int position;
        public String uniqueKey;
        LinearLayout llParent;
        TextView txt_name1,txt_price1,total_row_value,txt_addition,t_quantity_num,tx_tttl;
    }

    public class my_cart_Adapter extends BaseAdapter
    {
        Context context;
        ArrayList<mycart> list2 = new ArrayList<>();
        Viewholder viewholder = null;
        int count = 1;
        HashMap<String, Integer> positiveNumbers = new HashMap<String, Integer>();

        String qty;

        LinearLayout llParent;

        TextView total_amount;
        ImageView add, sub;
        int total;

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
            // indexOf returns the first equal element, so duplicate cart items share the id of the
            // first one.
            return list2.indexOf(getItem(position));
        }

    }


}
