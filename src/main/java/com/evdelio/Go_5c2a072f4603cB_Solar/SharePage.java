/*
 * Shows a share screen that loads a tagline from the server when it opens and, on each share tap,
 * fetches a description and sends it with a referral link through a share intent. onCreate hides
 * the details behind a loading indicator and starts GetTagline, whose result reveals the details
 * and fills tx_share. Each of the four tap handlers sets comon to pick a channel and starts
 * Getwebservice. Its onPostExecute reads comon, the fetched description and UserId1 to build and
 * launch the intent. Both tasks first check connectivity, then post a JSON request to NameSpaceUrl
 * through GlobalClass.Callurl_med.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePage extends AppCompatActivity {
    Button btn_share;
    ProgressDialog progressDialog;
    TextView tx_share,tx_more;
    LinearLayout rel_det;
    private static String mResult = "";
    AVLoadingIndicatorView loding;
    ImageView img_messnger,img_whatsap;
    /**
     * comon selects the share channel: all opens the system chooser, while wts and msg send to one
     * fixed package; abtus holds the latest fetched description and is assigned on every share
     * response before it is used.
     */
    String abtus,comon="all";
    GlobalClass globalVariable;
    String NameSpaceUrl;
    String ServerUrl;
    String ImgPath;
    String UserId1,shares;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_page);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
           getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
           getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.status));
       }
        // The cast only works when the application class is GlobalClass or a subclass; otherwise
        // it throws ClassCastException.
        globalVariable = (GlobalClass) getApplicationContext();
        // Kept as a string because its length later decides between the referral message and the
        // generic fallback.
        UserId1 = String.valueOf(globalVariable.GetUserId());
        btn_share = (Button) findViewById(R.id.btn_share);
        NameSpaceUrl = globalVariable.GetImgPath();
        ServerUrl = globalVariable.GetServarUrl();
        ImgPath = globalVariable.GetServerImg();
        tx_share=(TextView)findViewById(R.id.tx_share);
        rel_det=(LinearLayout)findViewById(R.id.lin_det);
        loding=(AVLoadingIndicatorView)findViewById(R.id.loding);
        // Details and button stay hidden until GetTagline's onPostExecute runs; the indicator
        // shows meanwhile.
        rel_det.setVisibility(View.GONE);
        btn_share.setVisibility(View.GONE);
        loding.setVisibility(View.VISIBLE);
        img_messnger=(ImageView)findViewById(R.id.img_messnger);
        img_whatsap=(ImageView)findViewById(R.id.img_whatsap);
        tx_more=(TextView)findViewById(R.id.tx_more);
        // Runs on every onCreate, so the tagline is fetched again whenever the activity is
        // recreated.
        attemptTagline();
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // comon is read only when the share response arrives, so the value set by the
                // latest tap before then decides the channel.
                comon="all";
                attemptShare();
                shares=tx_share.getText().toString();
            }
        });
        tx_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comon="all";
                attemptShare();
                shares=tx_share.getText().toString();
            }
        });
        img_whatsap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comon="wts";
                attemptShare();
                shares=tx_share.getText().toString();
            }
        });
        img_messnger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comon="msg";
                attemptShare();
                shares=tx_share.getText().toString();
            }
        });
    }
    private void attemptTagline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, so it is checked first to
        // avoid a NullPointerException in the later calls.
        if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected()) {
            GetTagline task =new GetTagline();
            // On Honeycomb and later the task runs on the thread pool, so it can overlap a share
            // task instead of queuing behind it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else {
                task.execute();
            }
        } else {
            Toast.makeText(getApplicationContext(),"Please Check Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }
    private void attemptShare() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected()) {
            Getwebservice task =new Getwebservice();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else {
                task.execute();
            }
        } else {
            Toast.makeText(getApplicationContext(),"Please Check Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }
    private class GetTagline extends AsyncTask<String,String,String> {
        private String response;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "app_taglines");
                    json.put("action", "get_tagline");
                } catch (JSONException e) {
                    e.printStackTrace();}
                // Concatenating with an empty string yields the same text as json.toString().
                response = GlobalClass.Callurl_med(NameSpaceUrl, ""+ json);
                Log.d("resptagline",""+response);
                Log.e("sync task", "http://api.shopapp.example/new_formate.php \n" + json.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // The exception message becomes the result; it normally fails JSON parsing in
                // onPostExecute and is swallowed there, and if it is null, onPostExecute changes
                // nothing.
                response = e.getMessage();}
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            Log.d("resptag",""+result);
            super.onPostExecute(result);
            // A non-null result reveals the details and stops the indicator, while btn_share is
            // kept hidden.
            if (result != null) {
                rel_det.setVisibility(View.VISIBLE);
                btn_share.setVisibility(View.GONE);
                loding.setVisibility(View.GONE);
                try {
                    // Stripping quotes lets both bare text and a JSON-quoted string match, e.g.
                    // "\"No Data Found\"" becomes No Data Found; in that case tx_share keeps its
                    // layout text.
                    if (result.replace("\"", "").equals("No Data Found")) {
                    } else {
                        JSONObject jObj = new JSONObject(result);
                        String Message = jObj.getString("tagline");
                        // Html.fromHtml renders any markup in the tagline as styled text.
                        tx_share.setText(Html.fromHtml(Message));
                    }
                } catch (Exception ex) {ex.printStackTrace();}}
        }
    }
    private class Getwebservice extends AsyncTask<String, String, String> {
        private String response;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created on each tap; being cancelable, the user can dismiss it with
            // back while the request continues.
            progressDialog = new ProgressDialog(SharePage.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
    }
        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "app_business_infos");
                    json.put("category", "app_about_us");
                } catch (JSONException e) {
                    e.printStackTrace();}
                response = GlobalClass.Callurl_med(NameSpaceUrl, json.toString());
                Log.e("sync task", "http://api.shopapp.example/new_formate.php \n" + json.toString());
            } catch (Exception e) {
                e.printStackTrace();
                response = e.getMessage();}
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            Log.d("respabout",""+result);
            super.onPostExecute(result);
            if (result != null) {
                progressDialog.dismiss();
                try {
                    // With an empty description, the shared text consists only of what the branch
                    // appends after it.
                    if (result.replace("\"", "").equals("No Data Found")) {
                        abtus="";
                    } else {
                        JSONObject jObj = new JSONObject(result);
                        // Expects a response shaped as {"data":{"description":...}}; a missing key
                        // throws JSONException, caught by the outer catch, so no intent is sent.
                        JSONObject jobj_data = jObj.getJSONObject("data");
                        abtus = jobj_data.getString("description");
                        Log.v("tg",""+abtus);
                    }
                     // The length decides the message: an id of 42 gives "42", length 2, and a
                     // personalised share, while an id of 7 gives "7", length 1, and falls to the
                     // generic branch.
                     if (UserId1.length() > 1) {
                        if(comon.equals("all")) {
                            try {
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bright Mart");
                                // Html.fromHtml returns a Spanned, and string concatenation turns
                                // it into plain text, so the markup's styling is dropped and only
                                // its text is sent.
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                                        Html.fromHtml(abtus) + "\nhttps://shopapp.example/share_and_earn.php?id=" + UserId1);
                                // The chooser lists every app that accepts text/plain sends, so no
                                // ActivityNotFoundException handling is needed here.
                                startActivity(Intent.createChooser(sharingIntent, "choose one"));
                            } catch (Exception ex) {
                            }
                        }else if(comon.equals("wts")) {
                            try {
                                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                                whatsappIntent.setType("text/plain");
                                // setPackage limits the send to one app; if it is missing,
                                // startActivity throws ActivityNotFoundException, which the inner
                                // catch turns into a toast.
                                whatsappIntent.setPackage("com.whatsapp");
                                whatsappIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bright Mart");
                                whatsappIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                         Html.fromHtml(abtus) +"Vapi's largest marketplace, BrightMart is now online. Download this app and get Rs 100 instantly in your wallet. I am using this app for all kinds of Groceries shopping, Cosmetics, House-hold, Gift articles and  more than 15000+ products, click on this link hurry!!!\nhttps://shopapp.example/share_and_earn.php?id=" + UserId1);
                                try {
                                    startActivity(whatsappIntent);
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                            }
                        }else if(comon.equals("msg")) {
                            try {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                // As in the wts branch, the intent targets a single package, and
                                // its absence is reported by the inner catch's toast.
                                sendIntent.setPackage("com.facebook.orca");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Bright Mart");
                                sendIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(abtus) +
                                        "\nhttps://shopapp.example/share_and_earn.php?id=" + UserId1);
                                try {
                                    startActivity(sendIntent);
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception ex) {
                            }}
                    } else {
                        // Fallback for short ids: shares only a fixed link without the description
                        // or an id, through the chooser.
                        try {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bright Mart");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                                    "https://play.google.com/store/apps/details?id=com.evdelio.Go_5c2a072f4603cB_Solar");
                            startActivity(Intent.createChooser(sharingIntent, "choose one"));
                        } catch (Exception ex) {
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();}
            } }
        }
}
