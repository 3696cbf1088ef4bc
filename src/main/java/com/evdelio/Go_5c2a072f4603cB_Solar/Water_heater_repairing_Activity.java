/*
 * Collects a booking for a repair service and posts it to the server as a one-item
 * cash-on-delivery cart. The user picks a kilovolt option from a horizontal radio list, a date, a
 * time slot, a name, a ten-digit contact and an address. These choices live in activity fields and
 * are copied into the application-wide GlobalClass before leaving for the address screen, then
 * read back when this screen starts again with a through_address extra other than "0".
 * attemptPlaceOrder builds one mycart and starts AsyncTaskRunner_Place, which sends JSON through
 * Callurl_med and then either opens the order-complete screen or shows the server's text. Back and
 * the up button both restart at MainCategory in a cleared task.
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

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Cleaninggetset;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product_LIST;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Constants;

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

public class Water_heater_repairing_Activity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    /**
     * UserId and NameSpaceUrl are read from GlobalClass in onCreate and again in every onResume;
     * NameSpaceUrl serves as both the request URL and the SOAPAction header value in Callurl_med.
     */
    String UserId,ServerUrl,response,NameSpaceUrl, statusout, ImgPath;
    /**
     * Filled from the launching intent; addressid is sent as address_id in the order, and
     * through_address decides between restoring and resetting the saved selections.
     */
    String address, pincode, addressid,through_address;
    ArrayAdapter<String> SpinnerAdapter;
    Spinner spinner;
    List<String> list;
    GlobalClass globalVariable;
    String[] planlist;
    /**
     * Holds the cart sent to the server; attemptPlaceOrder clears it before adding its single
     * item, so each request carries one entry.
     */
    ArrayList<mycart> rowItemsAdd= new ArrayList<>();
    /**
     * Static, so every instance of this class shares the buffer; Callurl_med resets it to empty at
     * the start of each call.
     */
    private static String mResult = "";
    EditText edit_contact, edit_username,text_address;
    TextView text_date;

    RelativeLayout date_rl,book_rl;

    RecyclerView radiokvlist;
    RecyclerKVAdapter kvadapter;

    EditText text_other_specification;

    /**
     * Adapter position of the checked kilovolt radio button; 0 by default, so the first entry
     * starts checked.
     */
    int selectedKV=0;
    /**
     * An empty string means "not chosen"; the book handler refuses to place the order while the kv
     * text or the date text is empty.
     */
    String selectedkv_text="",selecteddate_text="",selectedtime_text="",selecteduser_address="",selecteduser_name="",selecteduser_contact="";
    /**
     * 0 is the spinner's hint row, which the book check treats as no time chosen.
     */
    int selectedtime_position=0;

    DatePickerDialog datepicker;

    /**
     * Starts at the moment the activity is built; the date listener overwrites only its year,
     * month and day, so the time of day stays from creation.
     */
    Calendar myCalendar = Calendar.getInstance();

    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picker's month is zero-based like Calendar.MONTH, so it is stored without
            // adjustment; updateLabel then refreshes the shown text and selecteddate_text.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };

    String name="";
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_water_repairing);
        globalVariable = (GlobalClass) getApplicationContext();
        UserId=String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl =globalVariable.GetImgPath();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Water Heater Repairing");
        spinner = (Spinner) findViewById(R.id.time_spinner);

        list = new ArrayList<String>();
        list.add("Select Timing Preference");
        list.add("6am to 9am");
        list.add("9am to 12pm");
        list.add("12pm to 3pm");
        list.add("3pm to 6pm");

        planlist = getResources().getStringArray(R.array.planlist);

        // through_address must be present in the extras, since it is compared with equals below
        // without a null check.
        Intent i=getIntent();
        name=i.getStringExtra("name");
        address=i.getStringExtra("address");
        pincode=i.getStringExtra("pincode");
        addressid=i.getStringExtra("addressid");
        through_address=i.getStringExtra("through_address");
        date_rl=(RelativeLayout)findViewById(R.id.date_rl);
        book_rl=(RelativeLayout)findViewById(R.id.book_rl);
        text_date=(TextView)findViewById(R.id.text_date);
        edit_username=(EditText)findViewById(R.id.edit_username);
        edit_contact=(EditText)findViewById(R.id.edit_contact);
        text_address=(EditText) findViewById(R.id.text_address);
        // The address field can't be typed into; a tap leads to the address screen instead.
        text_address.setFocusable(false);
        text_address.setClickable(true);

        text_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and contact are read from the fields at tap time, so text typed but not yet
                // booked survives the trip through the address screen via GlobalClass.
                selecteduser_name=""+edit_username.getText().toString();
                selecteduser_contact=""+edit_contact.getText().toString();
                globalVariable.Setselectkvpos(selectedKV);
                globalVariable.Setselectkv(selectedkv_text);
                globalVariable.Setselectdate(selecteddate_text);
                globalVariable.Setselecttime(selectedtime_text);
                globalVariable.Setselecttimeposition(selectedtime_position);
                globalVariable.Setselectusername(selecteduser_name);
                globalVariable.Setselectusernumber(selecteduser_contact);

                // This activity finishes after starting the address screen, so only the values
                // just written to GlobalClass carry over.
                Intent i = new Intent(Water_heater_repairing_Activity.this, Address_Confirm.class);
                i.putExtra("cod_availble", "0");
                i.putExtra("Add_id", "0");
                i.putExtra("from_activity", "5");
                startActivity(i);
                finish();
            }
        });
        text_other_specification=(EditText)findViewById(R.id.text_other_specification);

        // A value other than "0" restores every selection from GlobalClass, except the address,
        // which comes from this intent. The else branch clears all saved selections, including
        // plan fields, and pre-fills name and contact from the stored user profile.
        if(!through_address.equals("0"))
        {
            // The time position is restored before the spinner is built, so spinner.setSelection
            // below reopens the same slot.
            selectedKV=globalVariable.Getselectkvpos();
            selectedkv_text=globalVariable.Getselectkv();
            selecteddate_text=globalVariable.Getselectdate();
            selectedtime_text=globalVariable.Getselecttime();
            selectedtime_position=globalVariable.Getselecttimeposition();
            selecteduser_address=address;
            selecteduser_name=globalVariable.Getselectusername();
            selecteduser_contact=globalVariable.Getselectusernumber();

            edit_username.setText(""+selecteduser_name);
            edit_contact.setText(""+selecteduser_contact);
            text_address .setText(""+selecteduser_address);
            text_date.setText(""+selecteddate_text);
        }
        else {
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
            selecteduser_name=""+globalVariable.GetUserName();
            selecteduser_contact=""+globalVariable.GetPrimaryNum();
            edit_username.setText(selecteduser_name);
            edit_contact.setText(selecteduser_contact);
        }
        // A fresh start begins with the first entry; a return from the address screen keeps the
        // restored choice.
        if (through_address.equals("0")) {
        // KWListarray must hold at least one entry here, or get(0) throws.
        selectedkv_text= Constants.KWListarray.get(0).getKw_name();
        }


        date_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, opening on the date myCalendar currently
                // holds.
                datepicker = new DatePickerDialog(Water_heater_repairing_Activity.this,
                        date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is myCalendar's time, which is the activity's creation time until a
                // date is picked and the last picked date afterwards.
                datepicker.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                datepicker.show();
            }
        });

        // The adapter reads and writes selectedKV and selectedkv_text on this activity directly,
        // so no selection is passed back from the list.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        radiokvlist = (RecyclerView) findViewById(R.id.recycler_view_list);
        radiokvlist.setHasFixedSize(true);
        radiokvlist.setLayoutManager(layoutManager1);
        kvadapter = new RecyclerKVAdapter(this, Constants.KWListarray);
        radiokvlist.setAdapter(kvadapter);

        book_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Values are read from the views at tap time, replacing whatever was restored
                // earlier.
                selecteduser_address=text_address.getText().toString();
                selecteduser_name=edit_username.getText().toString();
                selecteduser_contact=edit_contact.getText().toString();

                // The checks run in a fixed order, and only the first failing one shows a toast:
                // kv text, date, time slot, name, contact, then address. For example, contact
                // "98765" gets the mobile-number message even when the address is also empty.
                if(selectedkv_text!=null && !selectedkv_text.isEmpty())
                {
                    if(selecteddate_text!=null && !selecteddate_text.isEmpty())
                    {
                        if(selectedtime_position!=0)
                        {

                            if(selecteduser_name!=null && !selecteduser_name.isEmpty())
                            {

                                // Only the length is checked, so any 10 characters pass.
                                if(selecteduser_contact!=null  && selecteduser_contact.length()==10)
                                {
                                    // The address must be longer than 10 characters: exactly 10 is
                                    // rejected, while 11 passes.
                                    if(selecteduser_address!=null  && selecteduser_address.length()>10) {
                                        attemptPlaceOrder();
                                    }
                                    else {
                                        Toast.makeText(Water_heater_repairing_Activity.this, "Please Write the Address!", Toast.LENGTH_SHORT).show();
                                    }

                                }
                                else {
                                    Toast.makeText(Water_heater_repairing_Activity.this, "Please write valid mobile number!", Toast.LENGTH_SHORT).show();
                                }

                            }
                            else {
                                Toast.makeText(Water_heater_repairing_Activity.this, "Please write username!", Toast.LENGTH_SHORT).show();
                            }

                        }
                        else {
                            Toast.makeText(Water_heater_repairing_Activity.this, "Please select time!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(Water_heater_repairing_Activity.this, "Please select date!", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(Water_heater_repairing_Activity.this, "Please select Kilo Volt of Solar!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Overrides only the colours: the closed spinner shows pink text, and dropdown rows have a
        // pink background with white text.
        SpinnerAdapter = new ArrayAdapter<String>(Water_heater_repairing_Activity.this, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view;
                text.setTextColor(Color.parseColor("#D81B60"));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.parseColor("#D81B60"));
                ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                return view;
            }
        };
        SpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(SpinnerAdapter);
        // Reopens the restored slot; on a fresh start this is 0, the hint row.
        spinner.setSelection(selectedtime_position);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Position 0 is the hint row and clears the time text; any other row stores its
                // label, such as "9am to 12pm", which becomes the order's time.
                String timeSlot = parent.getItemAtPosition(pos).toString();
                selectedtime_position =pos;
                if (pos != 0) {
                    selectedtime_text = timeSlot;
                }
                else {
                    selectedtime_text = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedtime_text = "";
                selectedtime_position =0;
            }

        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed each time the screen returns to the front, so a request started afterwards
        // uses the current GlobalClass values.
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        Log.e("geturlforservice", NameSpaceUrl + "   ::::");
    }
    /**
     * Keeps selecteddate_text and the label in step; selecteddate_text is what the book check and
     * the order use.
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        // Locale.US keeps the digits Western whatever the device language, so the fifth day of the
        // third month formats as 05-03 followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        selecteddate_text=sdf.format(myCalendar.getTime());
        text_date.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Copies the booking into mycart fields whose names don't match their content; the trailing
     * comment on each line says which value goes where. If no network is connected, nothing
     * further happens and no message is shown.
     */
    private void attemptPlaceOrder()
    {
        mycart m=new mycart();
        // The same fixed value is used as the numeric id and, as a string, as the product id.
        int serviceId=1575522935;
        m.setId(serviceId);
        m.setProduct_id(""+serviceId);
        m.setProduct_name("Water heater repairing");
        m.setPrice("");
        m.setDescription(selectedkv_text);//KV
        m.setSpecification("");
        m.setDiscount("");
        m.setAvailability(selecteddate_text);//DATE
        m.setImg(selectedtime_text);//TIME
        m.setQty("1");
        m.setAmount("");
        m.setStts(selecteduser_contact);//CONTACT
        m.setAvailqty(selecteduser_name);//NAME
        m.setVariant(selecteduser_address);//ADDRESS
        rowItemsAdd.clear();
        rowItemsAdd.add(m);
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three checks must pass: network info present, available, and connected.
        if (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected()) {
            AsyncTaskRunner_Place runner = new AsyncTaskRunner_Place();
            // On API 11 and above the task runs on the thread pool rather than the default serial
            // executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner.execute();
            }
        }
    }
    /**
     * Posts para as the request body to urls and returns the whole response with line breaks
     * removed, since readLine drops them and the lines are joined directly. Any exception is only
     * printed, and whatever was read so far is returned: empty if nothing came back.
     */
    public String Callurl_med(String urls, String para, Context con) {
        try {
            mResult = "";
            URL url = new URL(urls);
            URLConnection conn = url.openConnection();
            // Sends a JSON content type, a SOAPAction header set to NameSpaceUrl, and an
            // authentication header.
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("SOAPAction", NameSpaceUrl);
            conn.addRequestProperty("authentication", "YOUR_AUTHENTICATION_TOKEN");
            // Enabling output makes the connection send a body, which turns an HTTP request into a
            // POST.
            conn.setDoOutput(true);
            // On API levels above 13 the Connection: close header asks the server not to keep the
            // socket open.
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                conn.setRequestProperty("Connection", "close");
            }
            // The writer uses the platform default charset; the body is flushed before the
            // response stream is opened.
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(para);
            wr.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                mResult += line;
            }
            // The writer is closed only after the full response has been read.
            wr.close();
            reader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mResult;
    }
    /**
     * onPreExecute shows a non-cancelable progress dialog on the UI thread, doInBackground builds
     * and sends the order off the main thread, and onPostExecute handles the reply back on the UI
     * thread.
     */
    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String> {

        String jsonStr;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(Water_heater_repairing_Activity.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {


                // The request carries type "shopping_cart_process", user_id, address_id,
                // payment_infos with type Cash_On_Delivery and an empty transaction id, and
                // cart_infos with one object per rowItemsAdd entry from mycart.getJSONObject.
                JSONObject object = new JSONObject();
                JSONObject jsonobj = new JSONObject();
                jsonobj.put("payment_type", "Cash_On_Delivery");
                jsonobj.put("transaction_id", "");
                JSONArray jarray = new JSONArray();

                for(int k=0;k<rowItemsAdd.size();k++) {
                    JSONObject jobj = rowItemsAdd.get(k).getJSONObject();
                    jarray.put(jobj);
                }

                // A JSONException here is only printed, and whatever has been put into object is
                // still sent.
                try {

                    object.put("type","shopping_cart_process");

                    object.put("user_id",
                            UserId);
                    object.put("address_id",
                            addressid);
                    object.put("payment_infos",
                            jsonobj);

                    object.put("cart_infos", jarray);

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("jarray","" +jarray.toString());
                // String.valueOf yields the compact JSON text of object; jsonStr stays null if an
                // exception is thrown before this call.
                jsonStr = Callurl_med(NameSpaceUrl, String.valueOf(object), getApplication());
                Log.d("jsn2",""+jsonStr);

            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("responseadd",""+result);
            // Every backslash is removed from the reply, such as those escaping quotes, before the
            // validity check and parsing.
            jsonStr = jsonStr.replaceAll("\\\\", "");
            if (jsonStr != null) {
                progressDialog.dismiss();
                // The local table is cleared only once the order is confirmed.
                Main_impl mainimpl = new Main_impl(Water_heater_repairing_Activity.this);

                // Valid JSON is read as data holding Order_ID, Total_items, shipping_charge, an
                // address object and an info array. Any missing key throws into the catch below,
                // which shows "Something went wrong".
                if (Common.isJSONValid(jsonStr)) {
                    try {
                    JSONObject jobj = new JSONObject(jsonStr).getJSONObject("data");
                    String OrderID = jobj.getString("Order_ID");
                    String Total_items = jobj.getString("Total_items");
                    String shipping_charge = jobj.getString("shipping_charge");
                    JSONObject add = jobj.getJSONObject("address");
                    // These locals shadow the activity's name and address fields, so the next
                    // screen gets the server's values.
                    String name = add.getString("name");
                    String phone = add.getString("phone");
                    String address = add.getString("address");
                    JSONArray infoArray = jobj.getJSONArray("info");
                    ArrayList<Product_LIST> codList = new ArrayList<Product_LIST>();

                    for (int i = 0; i < infoArray.length(); i++) {


                        JSONObject jres1 = infoArray.getJSONObject(i);
                        // Each info entry becomes a Product_LIST, whose amount feeds the total
                        // below.
                        Product_LIST cod =
                                Common.GetMyOrderFromJObjectComplete(jres1);

                        codList.add(cod);
                    }

                    // The total is the sum of the info amounts only; shipping_charge is passed on
                    // separately and not added. Amounts "100" and "250.5" give 350.5. A
                    // non-numeric amount throws into the catch below, which says so, and the
                    // screen does not change.
                    Double cal_total=0.0;
                    for(int i=0;i<codList.size();i++) {
                        String amnt = codList.get(i).getAmount().toString();
                        cal_total=cal_total+Double.parseDouble(amnt);
                    }

                        // The next screen gets the server's order id, item count, shipping charge,
                        // computed total and address. The local table is deleted just before
                        // navigating, and this screen then finishes.
                        Intent i = new Intent(Water_heater_repairing_Activity .this, Order_complete_activity.class);
                        i.putExtra("OID", OrderID);
                        i.putExtra("order_for", "Solar Water Heater Repairing");
                        i.putExtra("Total_items", Total_items);
                        i.putExtra("shipping_charge", shipping_charge);
                        i.putExtra("total_amnt", String.valueOf(cal_total));
                        i.putExtra("name", name);
                        i.putExtra("phone", phone);
                        i.putExtra("address", address);
                        mainimpl.delete_table();
                        startActivity(i);
                        finish();


                } catch (Exception e) {
                        Log.e("gettingerrorclean", "  ::  " + e.toString());
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                }

                } else {
                    try {
                        // A reply that isn't valid JSON is shown as a message with its quotes
                        // removed, in a long toast with a rounded background. Any failure while
                        // styling it is swallowed, so nothing is shown.
                        String message = jsonStr.replace("\"", "");
                        Toast toast;
                        toast = Toast.makeText(getApplicationContext(), "" + message,
                                Toast.LENGTH_LONG);
                        View toastView = toast.getView();
                        TextView toastMessage = (TextView) toastView.findViewById(android.R.id.message);
                        toastMessage.setTextColor(Color.WHITE);
                        toastMessage.setPadding(10, 10, 10, 10);
                        toastView.setBackground(getResources().getDrawable(R.drawable.toast_back_rounded));
                        toast.show();
                    } catch (Exception e) {

                    }
                }
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Single choice is kept by the activity's selectedKV, not by the buttons. Each bind checks
     * only the row at that position, and a click updates selectedKV and selectedkv_text and
     * rebinds every row, so the previous button becomes unchecked.
     */
    public class RecyclerKVAdapter extends RecyclerView.Adapter<RecyclerKVAdapter.ItemRowHolder> {
        private ArrayList<Cleaninggetset> dataList;
        private Context mContext;

        public RecyclerKVAdapter(Context context, ArrayList<Cleaninggetset> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent means the root layout params of radio_single are not
            // applied.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_single, null);
            ItemRowHolder mh = new ItemRowHolder(v);

            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, int i) {

            itemRowHolder.rbtn.setText(dataList.get(i).getKw_name());
            itemRowHolder.rbtn.setChecked(i == selectedKV);
            // The tag holds the bound position, which the click reads back as selectedKV; the
            // listener's position field keeps the same index for the name lookup.
            itemRowHolder.rbtn.setTag(i);
            itemRowHolder.rbtn.setOnClickListener(new View.OnClickListener() {
                int position = i;

                @Override
                public void onClick(View v) {

                    selectedKV = (Integer) v.getTag();
                    // The name comes from Constants.KWListarray rather than dataList, which is the
                    // same list, since the adapter was built with it.
                    selectedkv_text=Constants.KWListarray.get(position).getKw_name();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected RadioButton rbtn;

            public ItemRowHolder(View view) {
                super(view);
                this.rbtn = (RadioButton) view.findViewById(R.id.radio_common);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default finish, MainCategory opens in a new, cleared task without animation,
        // so every screen below this one is dropped.
        super.onBackPressed();
        Intent i = new Intent(Water_heater_repairing_Activity .this, MainCategory.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(
                Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow, enabled in onCreate, behaves exactly like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
