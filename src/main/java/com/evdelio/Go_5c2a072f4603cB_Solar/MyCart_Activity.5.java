package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCart_Activity extends AppCompatActivity {

    String imagestring, UserId, CategoryJsonResponse, promocode, NameSpaceUrl, pincode, promodiscount, wallet_limit, wallet_amount;
    private ProgressDialog progressDialog;
    String name = "", address, addressid;
    GlobalClass globalVariable;
    /**
     * Stays 0.0 until GetWallet parses the wallet reply successfully.
     */
    double wallet_deduction = 0.0;

    // Validates the entered promo code with the server and shows the result in a popup
    private class GetPromo extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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
                jj_data.put("code", promocode);
                try {
                    // The request has this shape: type and action at the top level, with the code
                    // inside options.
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
                // The exception message becomes the result. In onPostExecute it fails JSON parsing
                // and the JSONException is swallowed there.
                imagestring = e.getMessage();
            }
            return imagestring;
        }

        @Override
        protected void onPostExecute(final String result) {
            Log.d("respPromo", "" + result);
            super.onPostExecute(result);
            if (result != null) {
                progressDialog.dismiss();
                try {
                    // Quotes are stripped so that a bare JSON string reply can be compared with
                    // the plain status texts below.
                    CategoryJsonResponse = result.replace("\"", "");
                    // These status texts, including the spelling "Pomo", must match the server
                    // reply exactly, or the reply falls through to JSON parsing.
                    if (CategoryJsonResponse.equals("Invalid Pomo Code")) {
                        // A rejected code clears both the discount ("0") and the stored coupon
                        // code (a single space).
                        globalVariable.SetDiscountPercentage("0");
                        globalVariable.SetCouponCode(" ");
                        final Dialog dialog_log = new Dialog(MyCart_Activity.this);
                        dialog_log.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_log.setContentView(R.layout.popup_promocode);
                        // The popup cannot be cancelled, so OK is the only way out, and it
                        // replaces this screen.
                        dialog_log.setCancelable(false);
                        TextView tx_code_status = (TextView) dialog_log.findViewById(R.id.tx_code_status);
                        TextView tx_ok = (TextView) dialog_log.findViewById(R.id.tx_ok);
                        RelativeLayout rel_ok = (RelativeLayout) dialog_log.findViewById(R.id.rel_ok);
                        dialog_log.show();
                        tx_code_status.setText("Invalid Coupon code");
                        rel_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens a fresh cart screen with the same address extras and
                                // finishes this one. The failure paths pass through_address "0";
                                // the success path passes "1".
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
                        // The original result is parsed here, not the copy with its quotes
                        // stripped, because removing quotes would break the JSON.
                        JSONObject obj = new JSONObject(result);
                        promodiscount = obj.getString("discount");
                        // The discount percentage is stored as soon as the code is accepted, but
                        // the coupon code itself is stored only when OK is tapped.
                        globalVariable.SetDiscountPercentage(promodiscount);
                        final Dialog dialog_log = new Dialog(MyCart_Activity.this);
                        dialog_log.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog_log.setContentView(R.layout.popup_promocode);
                        dialog_log.setCancelable(false);
                        TextView tx_code_status = (TextView) dialog_log.findViewById(R.id.tx_code_status);
                        TextView tx_ok = (TextView) dialog_log.findViewById(R.id.tx_ok);
                        RelativeLayout rel_ok = (RelativeLayout) dialog_log.findViewById(R.id.rel_ok);
                        dialog_log.show();
                        // promodiscount is shown as a percentage. For example, "10" gives "Coupon
                        // code X Applied (10% Off)".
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
        /**
         * No progress dialog is shown while the wallet loads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject jj = new JSONObject();
                JSONObject jj_data = new JSONObject();
                jj_data.put("action", "get_info");
                try {
                    jj.put("type", "get_wallet_info");
                    // Unlike the promo request, user_id is at the top level and the action sits
                    // inside options.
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
                    // wallet_limit is treated as a percentage of wallet_amount. For example, an
                    // amount of 500 with a limit of 20 gives 500 / 100 * 20 = 100.0.
                    wallet_deduction = Double.parseDouble(wallet_amount) / 100 * Double.parseDouble(wallet_limit);
                    // The pin check starts only after the wallet reply has been parsed. If a
                    // JSONException is thrown, it is silently dropped and the pin check never
                    // runs.
                    attemptPinCheck(pincode);
                } catch (JSONException e) {

                }
            }
        }
    }
}
