/*
 * Collects a solar installation booking (system size from a radio row, a date, a time slot, name,
 * ten-digit contact and an address) and posts it as a one-item cash-on-delivery cart to the
 * service URL held in GlobalClass. Tapping the address field copies the form into GlobalClass and
 * opens Address_Confirm. An instance started with through_address other than "0" reads those
 * stored values back, while "0" clears them and fills name and contact from the user profile
 * values. The book button validates the fields, attemptPlaceOrder wraps them in a mycart, and
 * AsyncTaskRunner_Place sends them off the main thread through Callurl_med. A JSON reply carrying
 * the order opens Order_complete_activity, and any other reply is shown as a toast.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product_LIST;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInstallationActivity extends AppCompatActivity {
    Spinner spinner;
    TextView text_date;

    EditText edit_username,edit_contact;
    EditText text_address,text_other_specification;
    RelativeLayout date_rl,book_rl;
    ArrayAdapter<String> SpinnerAdapter;
    List<String> list;
    private ProgressDialog progressDialog;
    GlobalClass globalVariable;
    /**
     * NameSpaceUrl serves as both the request endpoint and the SOAPAction header value; it is
     * loaded in onCreate and again on every onResume.
     */
    String UserId,NameSpaceUrl,ImgPath;
    String[] arealist;
    RecyclerAreaAdapter areaadapter;
    RecyclerView radioarealist;

    String response;
    String statusout;

    /**
     * Holds the cart sent to the server; attemptPlaceOrder clears it and adds a single item, so
     * each request carries exactly one entry.
     */
    ArrayList<mycart> rowItemsAdd = new ArrayList<mycart>();
    String ServerUrl;
    private static String mResult="";
    /**
     * selectedarea is the index of the checked radio in arealist and selectedarea_text its label;
     * the adapter checks the row whose index equals selectedarea, and a fresh form starts both at
     * entry 0.
     */
    int selectedarea=0;String selectedarea_text="";
    /**
     * Holds the picked day as dd-MM-yyyy, set by updateLabel or restored from GlobalClass, and is
     * sent as the cart item's availability.
     */
    String selecteddate_text="";
    String selectedtime_text="";
    /**
     * Spinner index, where 0 is the "Select Timing Preference" placeholder; selectedtime_text is
     * "" for that placeholder and the slot label otherwise.
     */
    int selectedtime_position=0;
    String selecteduser_address="";
    String selecteduser_name="";
    String selecteduser_contact="";
    /**
     * Read from the launching Intent: addressid goes into the request as address_id, address fills
     * the address field on a restored form, and through_address chooses between restoring and
     * resetting the form.
     */
    String address;String pincode;String addressid,through_address;
    String name="";
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newinstallation);
        // The Application object carries the user id, the service URL and the booking values
        // across the trip to the address screen.
        globalVariable = (GlobalClass) getApplicationContext();
        UserId= String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl=globalVariable.GetImgPath();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("New Installation");
        spinner=(Spinner)findViewById(R.id.time_spinner);
        list = new ArrayList<String>();
        // The first entry is a placeholder; booking only accepts a position above 0, so one of the
        // four real slots must be chosen.
        list.add("Select Timing Preference");
        list.add("6am to 9am");
        list.add("9am to 12pm");
        list.add("12pm to 3pm");
        list.add("3pm to 6pm");
        // The same resource array feeds both the radio row and the default area label set further
        // down.
        arealist=getResources().getStringArray(R.array.arealist);

        Intent i=getIntent();
        name= i.getStringExtra("name");
        address= i.getStringExtra("address");
        pincode= i.getStringExtra("pincode");
        addressid= i.getStringExtra("addressid");
        through_address= i.getStringExtra("through_address");
        date_rl=(RelativeLayout)findViewById(R.id.date_rl);
        book_rl=(RelativeLayout)findViewById(R.id.book_rl);
        text_date = (TextView)findViewById(R.id.text_date);
        edit_username=(EditText)findViewById(R.id.edit_username);
        edit_contact=(EditText)findViewById(R.id.edit_contact);
        text_address = (EditText) findViewById(R.id.text_address);
        // Not focusable but clickable, so the box never takes typed input and behaves as a button
        // leading to the address screen.
        text_address.setFocusable(false);
        text_address.setClickable(true);
        text_address.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Name and contact are read now because this instance finishes below, and only
                // what is stored in GlobalClass reaches the next instance.
                selecteduser_name=""+edit_username.getText().toString();
                selecteduser_contact=""+edit_contact.getText().toString();

                globalVariable.Setselectkvpos(selectedarea);
                globalVariable.Setselectkv(selectedarea_text);
                globalVariable.Setselectdate(selecteddate_text);
                globalVariable.Setselecttime(selectedtime_text);
                globalVariable.Setselecttimeposition(selectedtime_position);

                globalVariable.Setselectusername(selecteduser_name);
                globalVariable.Setselectusernumber(selecteduser_contact);

                // finish() removes this screen, so the booking form is rebuilt from GlobalClass
                // rather than left underneath Address_Confirm.
                Intent i2=new Intent(NewInstallationActivity.this,Address_Confirm.class);
                i2.putExtra("cod_availble","0");
                i2.putExtra("Add_id","0");
                i2.putExtra("from_activity","4");
                startActivity(i2);
                finish();
            }
        });
        text_other_specification= (EditText)findViewById(R.id.text_other_specification);
        // The launching Intent must carry through_address. Any value other than "0" restores the
        // stored selections, while the address shown comes from this Intent's address extra rather
        // than from GlobalClass.
        if(!through_address.equals("0"))
        {

            selectedarea=globalVariable.Getselectkvpos();
            selectedarea_text=globalVariable.Getselectkv();
            selecteddate_text=globalVariable.Getselectdate();
            selectedtime_text=globalVariable.Getselecttime();
            selectedtime_position=globalVariable.Getselecttimeposition();
            selecteduser_address=address;

            selecteduser_name=globalVariable.Getselectusername();
            selecteduser_contact=globalVariable.Getselectusernumber();

            edit_username.setText(""+selecteduser_name);
            edit_contact.setText(""+selecteduser_contact);
            text_address.setText(""+selecteduser_address);
            text_date.setText(""+selecteddate_text);
        }
        else
        {
            // A fresh booking clears every stored selection, including the plan fields this screen
            // never reads, so a later restore cannot pick up values from an earlier booking.
            globalVariable.Setselectkvpos(0);
            globalVariable.Setselectplanpos(0);
            globalVariable.Setselectkv("");
            globalVariable.Setselectplan("");
            globalVariable.Setselectdate("");
            globalVariable.Setselecttime("");
            globalVariable.Setselectusername("");
            globalVariable.Setselectusernumber("");
            globalVariable.Setselectplan_price("");
            globalVariable.Setselectplan_offer("");
            globalVariable.Setselectplan_discount("");

            // Defaults come from GetUserName and GetPrimaryNum; both fields stay editable before
            // booking.
            selecteduser_name=""+globalVariable.GetUserName();
            selecteduser_contact=""+globalVariable.GetPrimaryNum();

            edit_username.setText(selecteduser_name);
            edit_contact.setText(selecteduser_contact);
        }

        // On a fresh form the label of entry 0 is taken as the chosen area, matching selectedarea
        // 0, which the adapter shows checked; a restored form keeps its stored label.
        if (through_address.equals("0")) {
        selectedarea_text=arealist[0];
        }
        date_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on myCalendar's day and uses myCalendar's own time as its
                // minimum: the current moment on the first open, and after a pick the chosen day,
                // because onDateSet writes each pick back into myCalendar.
                datepicker=new DatePickerDialog(NewInstallationActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                datepicker.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                datepicker.show();
            }
        });

        LinearLayoutManager mLayoutManager_area;
        // Horizontal layout places the area options side by side in one scrollable row.
        mLayoutManager_area = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        radioarealist = (RecyclerView)findViewById(R.id.recycler_view_list);
        radioarealist.setHasFixedSize(true);
        radioarealist.setLayoutManager(mLayoutManager_area);
        areaadapter=new RecyclerAreaAdapter(this, arealist);
        radioarealist.setAdapter(areaadapter);

        book_rl.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // All three text fields are read again at tap time, so edits made after a restore
                // are what gets validated and sent.
                selecteduser_address=text_address.getText().toString();
                selecteduser_name=edit_username.getText().toString();
                selecteduser_contact=edit_contact.getText().toString();

               // Checks run in a fixed order (area, date, time slot, name, contact, address), and
               // only the first failing one is reported by its toast. The contact must be exactly
               // 10 characters, so 9 or 11 fail, and the address must be longer than 10
               // characters, so a 10-character address is rejected. attemptPlaceOrder runs only
               // when all six pass.
               if(selectedarea_text != null && selectedarea_text != "") {
                   if (selecteddate_text != null && selecteddate_text != "") {
                       if (selectedtime_position != 0) {
                           if(selecteduser_name !=null && !selecteduser_name.isEmpty()){
                               if(selecteduser_contact !=null && selecteduser_contact.length() ==10){
                                   if(selecteduser_address !=null && selecteduser_address.length() >10){
                                       attemptPlaceOrder();
                                   }
                                   else
                                   {
                                       Toast.makeText(NewInstallationActivity.this, "Please Write the Address!", Toast.LENGTH_SHORT).show();

                                   }
                               }
                               else
                               {
                                   Toast.makeText(NewInstallationActivity.this, "Please write valid mobile number!", Toast.LENGTH_SHORT).show();
                               }
                           }
                           else
                           {
                               Toast.makeText(NewInstallationActivity.this, "Please write username!", Toast.LENGTH_SHORT).show();
                           }

                       } else {
                           Toast.makeText(NewInstallationActivity.this, "Please select time!", Toast.LENGTH_SHORT).show();
                       }
                   } else {
                       Toast.makeText(NewInstallationActivity.this, "Please select date!", Toast.LENGTH_SHORT).show();
                   }
               }else
               {
                   Toast.makeText(NewInstallationActivity.this, "Please select Kilo Volt of Solar!", Toast.LENGTH_SHORT).show();
               }
            }
        });

        // The closed spinner shows pink text, and each dropdown row gets a pink background with
        // white text. The TextView casts hold because the platform simple_spinner_item layouts
        // have a TextView as their root.
        SpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(Color.parseColor("#D81B60"));

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                v.setBackgroundColor(Color.parseColor("#D81B60"));
                ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
                return v;
            }
        };
        SpinnerAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(SpinnerAdapter);
        // Restores the saved slot; the spinner then reports this selection to onItemSelected,
        // which rewrites the time fields from the same position.
        spinner.setSelection(selectedtime_position);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, final int i, long l) {
                String name_1 =adapterView.getItemAtPosition(i).toString();
                selectedtime_position=i;
                 // Position 0 is the placeholder, so its label is never kept as a time; any other
                 // position stores its label, e.g. position 2 gives "9am to 12pm".
                 if(i == 0)
                {
                    selectedtime_text="";
                }else
                 {
                   selectedtime_text=name_1;
                 }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected, the time reverts to the placeholder state, which the book
                // check refuses.
                selectedtime_text="";
                selectedtime_position=0;
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, after onCreate's read, so the next request uses whatever
        // GlobalClass holds at that point; the URL is also logged.
        UserId= String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl=globalVariable.GetImgPath();

        Log.e("geturlforservice",NameSpaceUrl+"   ::::");
    }

    //-----this is for select dates to book for installation----//
    DatePickerDialog datepicker;
    /**
     * Initialised to the current moment when the activity is constructed; afterwards it holds the
     * last picked day and feeds both the dialog's start day and its minimum.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * DatePicker months are 0-based like Calendar.MONTH, so monthOfYear is stored unchanged; the
     * hour and minute in myCalendar are left as they were.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };
    private void updateLabel() {
        // Two-digit day, two-digit month and four-digit year joined by dashes, with Locale.US
        // keeping the digits ASCII; the same text is shown and later sent as the availability.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        selecteddate_text=sdf.format(myCalendar.getTime());
        text_date.setText(sdf.format(myCalendar.getTime()));

    }


    private void attemptPlaceOrder()
    {
        // The booking is packed into a generic cart item with the fixed id and product id
        // 1562160592 and quantity 1. It carries the area in description, the date in availability,
        // the time slot in img, the contact in stts, the name in availqty and the address in
        // variant.
        mycart cartdata=new mycart();
        cartdata.setId(1562160592);
        cartdata.setProduct_id("1562160592");
        cartdata.setProduct_name("New Installation");
        cartdata.setPrice("");
        cartdata.setDescription(selectedarea_text);
        cartdata.setSpecification("");
        cartdata.setDiscount("");
        cartdata.setAvailability(selecteddate_text);
        cartdata.setImg(selectedtime_text);
        cartdata.setQty("1");
        cartdata.setAmount("");
        cartdata.setStts(selecteduser_contact);
        cartdata.setAvailqty(selecteduser_name);
        cartdata.setVariant(selecteduser_address);
        rowItemsAdd.clear();
        rowItemsAdd.add(cartdata);
        // The request is sent only when an active network is available and connected; otherwise
        // the method returns with no request and no message.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected())
        {
            AsyncTaskRunner_Place runner = new AsyncTaskRunner_Place();
            // On API 11 and later the task runs on the shared thread pool instead of the serial
            // executor, so it does not queue behind other AsyncTasks in the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner.execute();
            }
        }
    }
    //////calls service for placing new cart
    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String>
    {
        /**
         * Holds the raw reply; it stays null if doInBackground throws before Callurl_med returns.
         */
        String  jsonStr ;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the user cannot dismiss the dialog while the request runs;
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(NewInstallationActivity.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }
        @Override
        protected String doInBackground(String... params) {
            try
            {
                // The body has type "shopping_cart_process", user_id, address_id from the Intent,
                // payment_infos fixed to cash on delivery with an empty transaction id, and
                // cart_infos built from each mycart through getJSONObject.
                JSONObject jsonObj = new JSONObject();
                JSONObject infoobj = new JSONObject();
                infoobj.put("payment_type","Cash_On_Delivery");
                infoobj.put("transaction_id","");
                JSONArray cart_info = new JSONArray();
                for(int i=0;i<rowItemsAdd.size();i++)
                {
                    cart_info.put(rowItemsAdd.get(i).getJSONObject());
                }
                try
                {
                    jsonObj.put("type","shopping_cart_process");
                    jsonObj.put("user_id",UserId);
                    jsonObj.put("address_id", addressid);
                    jsonObj.put("payment_infos", infoobj);
                    jsonObj.put("cart_infos", cart_info);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                Log.d("jarray",""+cart_info.toString());
                jsonStr = Callurl_med(NameSpaceUrl, jsonObj + "", NewInstallationActivity.this.getApplication());
                Log.d("jsn2",""+jsonStr);
            }
            catch (Exception e)
            {
                // Callurl_med catches its own errors and returns "" or a partial reply, so this
                // catch sees only failures outside it, such as building payment_infos or
                // cart_infos, and leaves jsonStr unset.
                Log.d("Background Task",e.toString());
            }
            return jsonStr;
        }
        @Override
        protected void onPostExecute(String result)
        {
            Log.d("responseadd", "" + result);
            // Backslashes are stripped so that a reply with escaped quotes, such as
            // {\"data\":...}, parses as plain JSON. jsonStr is the same value doInBackground
            // returned as result.
            String cleaned_result=jsonStr.replaceAll("\\\\","");

            if (cleaned_result != null) {
                // A valid JSON reply with the order means success: the local cart table is cleared
                // and the order summary opens. Any other reply is treated as message text.
                if (Common.isJSONValid(cleaned_result)) {
                    Main_impl itemrem = new Main_impl(NewInstallationActivity.this);
                    try {
                        JSONObject jobj = new JSONObject(cleaned_result);
                        JSONObject jboMain = jobj.getJSONObject("data");
                        // A missing key among these throws and lands in the catch below, which
                        // says so and leaves this screen open.
                        String orderid = jboMain.getString("Order_ID");
                        String total_items = jboMain.getString("Total_items");
                        String shipping_charge = jboMain.getString("shipping_charge");

                        JSONObject jboadd = jboMain.getJSONObject("address");

                        String ordername = jboadd.getString("name");
                        String phone = jboadd.getString("phone");
                        String actualadd = jboadd.getString("address");

                        // Each entry of info becomes a Product_LIST, and Total_amount sums their
                        // amounts as doubles. For example, amounts "1200" and "300.5" give 1500.5,
                        // passed on as the string "1500.5"; a non-numeric amount throws into the
                        // catch below.
                        JSONArray array = jboMain.getJSONArray("info");


                        ArrayList<Product_LIST> rowItems = new ArrayList<Product_LIST>();
                        for (int i = 0; i < array.length(); i++) {
                            rowItems.add(Common.GetMyOrderFromJObjectComplete(array.getJSONObject(i)));
                        }
                        double Total_amount = 0;
                        for (int i = 0; i < rowItems.size(); i++) {
                            Total_amount += Double.parseDouble(rowItems.get(i).getAmount().toString());
                        }
                        // Extras for the summary screen: order id, a fixed order_for label, item
                        // count, shipping charge, the computed total, and the name, phone and
                        // address returned by the server.
                        Intent intent = new Intent(NewInstallationActivity.this, Order_complete_activity.class);
                        intent.putExtra("OID", orderid);
                        intent.putExtra("order_for", "Solar New Installation");
                        intent.putExtra("Total_items", total_items);
                        intent.putExtra("shipping_charge", shipping_charge);
                        intent.putExtra("total_amnt", String.valueOf(Total_amount));
                        intent.putExtra("name",ordername);
                        intent.putExtra("phone",phone);
                        intent.putExtra("address",actualadd);
                        // Runs only after every field above has parsed, so a malformed reply
                        // leaves the cart table untouched.
                        itemrem.delete_table();
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        Log.e("gettingerrorclean", "  ::  " + e.toString());
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // A non-JSON reply is taken as a message with its double quotes removed.
                        // If styling the toast throws, the exception is swallowed and no toast
                        // appears.
                        String message=cleaned_result.replace("\"", "");
                        Toast toast = Toast.makeText(getApplicationContext(), ""+message, Toast.LENGTH_LONG);
                        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                        v.setTextColor(Color.WHITE);
                        v.setPadding(10, 10, 10, 10);
                        toast.getView().setBackground(getResources().getDrawable(R.drawable.toast_back_rounded));
                        toast.show();
                    } catch (Exception e) { }
                }
            }
            // Reached after both branches, including a caught parse error, so the wait dialog
            // always closes here; on success this runs after finish().
            progressDialog.dismiss();
        }
    }

    /**
     * Posts envelopBody as JSON to serverurl and returns the whole reply joined into one line,
     * since readLine drops line breaks. mResult is static and shared by all instances. If an
     * exception is thrown, what was read of this reply so far, or "", is returned.
     */
    public String Callurl_med(String serverurl, String envelopBody, Context cnn_context)
    {

        try {
            // Cleared before the request so an earlier reply is neither prefixed to this one nor
            // returned for a request that fails.
            mResult = "";
            URL url = new URL(serverurl);
            URLConnection urlConnection;
            urlConnection = url.openConnection();

            // The body is declared as JSON, and the SOAPAction header repeats the service URL.
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.addRequestProperty("SOAPAction", NameSpaceUrl);
            urlConnection.addRequestProperty("authentication", "YOUR_AUTHENTICATION_KEY");
            urlConnection.setDoOutput(true);
            // On API 14 and later, "Connection: close" asks for the connection to end after this
            // reply instead of being kept for reuse.
            if ((Build.VERSION.SDK != null )
                    && (Build.VERSION.SDK_INT > 13 ))
            {
                urlConnection.setRequestProperty("Connection", "close");
            }
            // The body is written and flushed before getInputStream, which completes the request
            // and blocks until the reply arrives.
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            writer.write(envelopBody);
            writer.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null)
            {
                mResult += line;
            }

            writer.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainCategory starts with NEW_TASK and CLEAR_TASK, which
        // end every activity in the task and leave MainCategory as its only screen, with no
        // transition animation.
        Intent in=new Intent(NewInstallationActivity.this,MainCategory.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(in);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The action bar's Up button, enabled in onCreate, takes the same route as back.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /////------code for recycler part-----////
    public class RecyclerAreaAdapter extends RecyclerView.Adapter<RecyclerAreaAdapter.ItemRowHolder>
    {
        /**
         * Holds the area labels only; the checked row lives in the activity's selectedarea, so it
         * survives rebinding and recycling.
         */
        private String[] dataList;
        private Context mContext;

        public RecyclerAreaAdapter(Context context, String[] dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each row is a radio_single layout, whose radio_common RadioButton the holder keeps.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_single, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {
            // Binding sets the label, the checked state and the position as the tag. A click reads
            // the tag, and notifyDataSetChanged rebinds every row so that only one of these
            // separate RadioButtons stays checked. For example, with row 0 checked, tapping row 2
            // sets selectedarea to 2, and after the rebind only row 2 is checked.
            final String sectionName = dataList[i];

            itemRowHolder.rbtn.setText(sectionName);
            itemRowHolder.rbtn.setChecked(i == selectedarea);
            itemRowHolder.rbtn.setTag(i);
            itemRowHolder.rbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedarea = (Integer) v.getTag();
                    selectedarea_text=sectionName;
                    notifyDataSetChanged();
                }

            });
        }

        @Override
        public int getItemCount() {
            // A null array gives an empty row list instead of an exception.
            return (null != dataList ? dataList.length : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected RadioButton rbtn;

            public ItemRowHolder(View view) {
                super(view);
                this.rbtn = (RadioButton) view.findViewById(R.id.radio_common);
            }

        }

    }
}
