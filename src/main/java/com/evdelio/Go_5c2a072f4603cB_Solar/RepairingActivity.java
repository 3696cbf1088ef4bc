/*
 * Collects a solar repair booking and sends it to the server as a one-item cash-on-delivery cart.
 * The booking is a choice from Constants.KWListarray shown as radio buttons, a date, a time slot,
 * a name, a contact number and an address. onCreate wires the views. Tapping the address field
 * saves the current choices into GlobalClass and opens Address_Confirm. When this screen is
 * started with a through_address other than "0", onCreate reads those choices back. The book
 * button checks the fields and calls attemptPlaceOrder, which fills rowItemsAdd and runs
 * AsyncTaskRunner_Place. That task posts JSON through Callurl_med, then onPostExecute parses the
 * reply and opens Order_complete_activity.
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

public class RepairingActivity extends AppCompatActivity {

    /*----------------------------Declare Variable -----------------------------*/
    RecyclerView radiokvlist;
    /**
     * Adapter over Constants.KWListarray. It both reads and writes this activity's selectedKV and
     * selectedkv_text, so the radio row and the booking data stay in step.
     */
    RecyclerKVAdapter kvadapter;

    ArrayAdapter<String> SpinnerAdapter;

    DatePickerDialog datepicker;
    RelativeLayout book_rl, date_rl;
    TextView text_date;
    EditText edit_username, edit_contact, text_address, text_other_specification;
    Spinner spinner;

    String[] planlist;
    /**
     * Time-slot labels for the spinner. Index 0 is a prompt rather than a slot, so
     * selectedtime_position 0 is treated as no time chosen.
     */
    List<String> list;
    /**
     * Position of the checked radio button in the KV list. It starts at 0, so the first entry is
     * checked on a fresh start.
     */
    int selectedKV = 0;
    String selectedkv_text = "";
    /**
     * selecteddate_text is filled by updateLabel or restored from GlobalClass. It stays empty
     * until then, which makes the book button ask for a date.
     */
    String selecteddate_text = "", selectedtime_text = "";
    int selectedtime_position = 0;
    String selecteduser_address = "", selecteduser_name = "", selecteduser_contact = "";
    /**
     * Values read from the starting intent. addressid is sent as address_id in the order request,
     * and address fills text_address when choices are restored.
     */
    String name = "", address, pincode, addressid;

    private ProgressDialog progressDialog;
    private static String mResult = "";
    String NameSpaceUrl, response, statusout;

    GlobalClass globalVariable;
    String UserId;
    String ImgPath, through_address;
    /**
     * Holds the single order item. It is cleared and refilled on each attempt and read by the
     * background task.
     */
    ArrayList<mycart> rowItemsAdd = new ArrayList<mycart>();

    /*----------------------------Method to Initialize the elements -----------------------------*/
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repairing);

        // The application object must be a GlobalClass. It is where selections survive while this
        // activity is finished and later started again.
        globalVariable = (GlobalClass) getApplicationContext();

        // NameSpaceUrl is both the request URL and the SOAPAction header value. onResume reads
        // both values again.
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Repairing Order");

        spinner = (Spinner)findViewById(R.id.time_spinner);

        //here we create the list of time slots and we put that into spinner
        list = new ArrayList<String>();
        list.add("Select Timing Preference");
        list.add("6am to 9am");
        list.add("9am to 12pm");
        list.add("12pm to 3pm");
        list.add("3pm to 6pm");

        planlist = getResources().getStringArray(R.array.planlist);

        Intent myIntent = getIntent();
        name = myIntent.getStringExtra("name");
        address = myIntent.getStringExtra("address");
        pincode = myIntent.getStringExtra("pincode");
        addressid = myIntent.getStringExtra("addressid");
        // Callers must pass through_address, because it is compared with "0" below. "0" means a
        // fresh booking; any other value means restore the saved choices.
        through_address = myIntent.getStringExtra("through_address");

        date_rl = (RelativeLayout) findViewById(R.id.date_rl);
        book_rl = (RelativeLayout) findViewById(R.id.book_rl);

        text_date = (TextView) findViewById(R.id.text_date);

        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_contact = (EditText) findViewById(R.id.edit_contact);
        text_address = (EditText) findViewById(R.id.text_address);
        // Not focusable but clickable, so a tap opens the address screen instead of the keyboard.
        text_address.setFocusable(false);
        text_address.setClickable(true);

        text_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The typed name and contact are captured now, because finish() below destroys
                // these views. Only GlobalClass carries them to the next start of this screen.
                selecteduser_name = "" + edit_username.getText().toString();
                selecteduser_contact = "" + edit_contact.getText().toString();

                /*--------------setvalues In Global class----------*/
                globalVariable.Setselectkvpos(selectedKV);
                globalVariable.Setselectkv(selectedkv_text);
                globalVariable.Setselectdate(selecteddate_text);
                globalVariable.Setselecttime(selectedtime_text);
                globalVariable.Setselecttimeposition(selectedtime_position);
                globalVariable.Setselectusername(selecteduser_name);
                globalVariable.Setselectusernumber(selecteduser_contact);


                Intent intent = new Intent(RepairingActivity.this, Address_Confirm.class);
                intent.putExtra("cod_availble", "0");
                intent.putExtra("Add_id", "0");
                intent.putExtra("from_activity", "2");
                startActivity(intent);
                // This screen is finished, so coming back needs a new start of this activity with
                // through_address set.
                finish();
            }
        });

        text_other_specification = (EditText) findViewById(R.id.text_other_specification);

        /*----------------set values for mobile and username from global class-----------------------*/

        if(!through_address.equals("0")){

               /*------set saved values for all views after comimg from add address ----------*/

            selectedKV = globalVariable.Getselectkvpos();
            // Restore path: every choice except the address comes from GlobalClass. The address
            // comes from the intent extra.
            selectedkv_text = globalVariable.Getselectkv();
            selecteddate_text = globalVariable.Getselectdate();
            selectedtime_text = globalVariable.Getselecttime();
            selectedtime_position = globalVariable.Getselecttimeposition();
            selecteduser_address = address;
            selecteduser_name = globalVariable.Getselectusername();
            selecteduser_contact = globalVariable.Getselectusernumber();

            edit_username.setText("" + selecteduser_name);
            edit_contact.setText("" + selecteduser_contact);
            text_address.setText("" + selecteduser_address);
            text_date.setText("" + selecteddate_text);

        }else {
            // if user came from normal method, we reset all values saved earlier

            globalVariable.Setselectkvpos(0);
            // Fresh start: clears the saved selections so this booking does not inherit values
            // from an earlier visit.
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

            // prefill user name and mobile from global class

            selecteduser_name = ""+globalVariable.GetUserName();
            selecteduser_contact = ""+globalVariable.GetPrimaryNum();

            edit_username.setText(""+selecteduser_name);
            edit_contact.setText(""+selecteduser_contact);

        }

        /*-------------set default values for Kilovolt----------*/

        if (through_address.equals("0")) {
        // Matches the default selectedKV of 0 with its label. This requires KWListarray to hold at
        // least one entry, or get(0) throws.
        selectedkv_text = Constants.KWListarray.get(0).getKw_name();
        }

        date_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on myCalendar's date. That is the current time until a date is
                // picked, and the last picked date afterwards.
                datepicker = new DatePickerDialog(RepairingActivity.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));


                // The minimum is whatever myCalendar holds when the dialog opens. The first open
                // blocks past days; after a pick, days before the picked one are blocked.
                datepicker.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                datepicker.show();
            }
        });

        /*----------------------------Proceed  to set the KV values-----------------------------*/


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        radiokvlist = (RecyclerView) findViewById(R.id.recycler_view_list);
        // Rows do not change the RecyclerView's own size, so layout can skip re-measuring it when
        // the data changes.
        radiokvlist.setHasFixedSize(true);
        radiokvlist.setLayoutManager(layoutManager);

        // The adapter is given the shared Constants list itself, the same list its click handler
        // reads labels from.
        kvadapter = new RecyclerKVAdapter(this, Constants.KWListarray);
        radiokvlist.setAdapter(kvadapter);

        book_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are re-read at tap time so edits made after the screen opened are used.
                selecteduser_address = text_address.getText().toString();
                selecteduser_name = edit_username.getText().toString();
                selecteduser_contact = edit_contact.getText().toString();

                // Checks run in a fixed order: KV label, date, time slot, name, contact, address.
                // The first one that fails shows its own toast, and nothing is sent.
                if (null != selectedkv_text && selectedkv_text != "") {
                    if (null != selecteddate_text && selecteddate_text != "") {
                        if (selectedtime_position != 0) {

                            if (null != selecteduser_name && !selecteduser_name.isEmpty()) {
                                // Only the length is checked. For example, "98765" (5 characters)
                                // fails, and any 10 characters pass.
                                if (null != selecteduser_contact && selecteduser_contact.length() == 10) {


                                    // More than 10 characters are required. For example, "12 Main
                                    // St" is exactly 10 and is rejected.
                                    if (null != selecteduser_address && selecteduser_address.length() > 10) {
                                        attemptPlaceOrder();
                                    } else {
                                        Toast.makeText(RepairingActivity.this, "Please Write the Address!", Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(RepairingActivity.this, "Please write valid mobile number!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(RepairingActivity.this, "Please write username!", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(RepairingActivity.this, "Please select time!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RepairingActivity.this, "Please select date!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(RepairingActivity.this, "Please select Kilo Volt of Solar!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        /*----------------------------Method to Handle Spinner Custom  -----------------------------*/
        SpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTextColor(Color.parseColor("#D81B60"));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.parseColor("#D81B60"));
                TextView tv = (TextView) view;
                tv.setTextColor(Color.parseColor("#ffffff"));
                return view;
            }
        };

        // Specify the layout to use when the list of choices appears
        SpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //layout file

        //finally we set the array adapter to the spinner
        spinner.setAdapter(SpinnerAdapter);
        // Restores the saved slot on the restore path. Position 0 shows the prompt.
        spinner.setSelection(selectedtime_position);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String selectedItemText = parent.getItemAtPosition(position).toString();
                // The listener also fires for the initial selection. Choosing the prompt clears
                // the slot text, so validation then reports the time as missing.
                selectedtime_position = position;

                if(position != 0){
                    selectedtime_text = selectedItemText;
                }else {
                    selectedtime_text = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedtime_text = "";
                selectedtime_position = 0;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on each resume so the request uses the current user id and service URL.
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        Log.e("geturlforservice", NameSpaceUrl + "   ::::");

    }

    /*----------------------------Tasks of Calendar  -----------------------------*/

    Calendar myCalendar = Calendar.getInstance();

    /**
     * Stores the picked day in myCalendar, which then becomes the dialog's start and minimum on
     * its next opening.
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

        // Two-digit day, then month, then four-digit year, joined by hyphens. Locale.US keeps the
        // digits ASCII whatever the device language.
        String myFormat = "dd-MM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        selecteddate_text = sdf.format(myCalendar.getTime());

        text_date.setText(sdf.format(myCalendar.getTime()));
    }


    /*----------------mthod to attemot for place the order---------------*/

    private void attemptPlaceOrder() {

        // The cart item's fields carry booking data. Description holds the KV label, availability
        // the date, img the time slot, stts the contact, availqty the name and variant the
        // address.
        mycart order = new mycart();

        // A fixed id, given both as a number and as the same digits in string form for the product
        // id.
        order.setId(1562160466);
        order.setProduct_id("1562160466");
        order.setProduct_name("Solar repairing");
        order.setPrice("");
        order.setDescription(selectedkv_text);
        order.setSpecification("");
        order.setDiscount("");
        order.setAvailability(selecteddate_text);
        order.setImg(selectedtime_text);
        order.setQty("1");
        order.setAmount("");
        order.setStts(selecteduser_contact);
        order.setAvailqty(selecteduser_name);
        order.setVariant(selecteduser_address);

        // Cleared first so the request always carries exactly one item, even after earlier
        // attempts.
        rowItemsAdd.clear();
        rowItemsAdd.add(order);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request only runs with an active, connected network. Otherwise the method returns
        // with no message.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {

            AsyncTaskRunner_Place runner1 = new AsyncTaskRunner_Place();
            // From Honeycomb on, the task runs on the shared thread pool rather than the serial
            // executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner1.execute();
            }


        }
    }

    /**
     * Shows a blocking progress dialog, builds and posts the order JSON off the main thread, then
     * handles the reply on the main thread.
     */
    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground and read again in onPostExecute instead of the result
         * parameter. Both hold the same value.
         */
        String jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot leave the dialog until onPostExecute dismisses
            // it.
            progressDialog = new ProgressDialog(RepairingActivity.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // The body has this shape:
                // {"type":"shopping_cart_process","user_id":…,"address_id":…,"payment_infos":{"payment_type":"Cash_On_Delivery","transaction_id":""},"cart_infos":[item]}.
                JSONObject mainobject = new JSONObject();
                JSONObject payment_infos = new JSONObject();
                payment_infos.put("payment_type", "Cash_On_Delivery");
                payment_infos.put("transaction_id", "");

                JSONArray jArray = new JSONArray();
                for (int i = 0; i < rowItemsAdd.size(); i++) {
                    JSONObject jobject = rowItemsAdd.get(i).getJSONObject();
                    jArray.put(jobject);
                }


                try {

                    mainobject.put("type", "shopping_cart_process");
                    mainobject.put("user_id", UserId);
                    mainobject.put("address_id", addressid);

                    mainobject.put("payment_infos", payment_infos);
                    mainobject.put("cart_infos", jArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                Log.d("jarray", "" + jArray.toString());

                // Callurl_med returns an empty string when the request fails. Any exception in
                // building the JSON leaves jsonStr unset.
                jsonStr = Callurl_med(NameSpaceUrl, String.valueOf(mainobject), getApplication());
                Log.d("jsn2", "" + jsonStr);

            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("responseadd", "" + result);


            // Every backslash is removed before parsing, so an escaped body such as {\"data\":…}
            // becomes plain JSON.
            String cleantext = jsonStr.replaceAll("\\\\", "");  // to remove the extra backslash

            if (null != cleantext) {
                progressDialog.dismiss();

                // The local table is cleared only once the order is confirmed.
                Main_impl impl = new Main_impl(RepairingActivity.this);

                // Valid JSON is read as a confirmed order. Any other reply is shown to the user as
                // a message.
                if (Common.isJSONValid(cleantext)) {

                    try {

                        JSONObject rootobj = new JSONObject(cleantext);

                        String oid, tot_item, ship_charg;
                        // The expected reply is data with Order_ID, Total_items, shipping_charge,
                        // an address object and an info array. A missing key throws and lands in
                        // the catch below.
                        JSONObject responseobj = rootobj.getJSONObject("data");

                        oid = responseobj.getString("Order_ID");
                        tot_item = responseobj.getString("Total_items");
                        ship_charg = responseobj.getString("shipping_charge");

                        JSONObject addrsobj = responseobj.getJSONObject("address");
                        String name, phone, address;
                        name = addrsobj.getString("name");
                        phone = addrsobj.getString("phone");
                        address = addrsobj.getString("address");

                        JSONArray infoarray = responseobj.getJSONArray("info");
                        ArrayList<Product_LIST> GetServices = new ArrayList<Product_LIST>();

                        for (int i = 0; i < infoarray.length(); i++) {
                            // Each info entry becomes a Product_LIST. Only its amount is used, for
                            // the total below.
                            Product_LIST _obj = Common.GetMyOrderFromJObjectComplete(infoarray.getJSONObject(i));
                            GetServices.add(_obj);
                        }

                        // The total is the sum of every info item's amount, so "250" and "100.5"
                        // give 350.5. A non-numeric amount throws here; the catch below says so,
                        // and the user stays on this screen.
                        double tot = 0;
                        for (int i = 0; i < GetServices.size(); i++) {
                            double dob = Double.parseDouble(GetServices.get(i).getAmount().toString());

                            tot = tot + dob;

                        }

                        Intent fillform = new Intent(RepairingActivity.this, Order_complete_activity.class);
                        fillform.putExtra("OID", oid);
                        fillform.putExtra("order_for", "Solar Repairing");
                        fillform.putExtra("Total_items", tot_item);
                        fillform.putExtra("shipping_charge", ship_charg);
                        // The total is sent as a Java double string. For example, 350.5 gives
                        // "350.5" and 350 gives "350.0".
                        fillform.putExtra("total_amnt", String.valueOf(tot));
                        fillform.putExtra("name", name);
                        fillform.putExtra("phone", phone);
                        fillform.putExtra("address", address);
                        // Cleared just before leaving, so a parse failure above keeps the table
                        // intact.
                        impl.delete_table();
                        startActivity(fillform);
                        finish();

                    } catch (Exception e) {
                        Log.e("gettingerrorclean", "  ::  " + e.toString());
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {

                    try {

                        // A non-JSON reply is shown without its quote marks, so "\"Invalid user\""
                        // appears as Invalid user.
                        String cleantext2 = cleantext.replace("\"", "");


                        // The toast's own view is restyled with white padded text on a rounded
                        // background. Any failure here is swallowed, and then no message appears.
                        Toast toast = Toast.makeText(getApplicationContext(), "" + cleantext2, Toast.LENGTH_LONG);
                        TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
                        tv.setTextColor(Color.WHITE);
                        tv.setPadding(10, 10, 10, 10);
                        toast.getView().setBackground(getResources().getDrawable(R.drawable.toast_back_rounded));
                        toast.show();
                    } catch (Exception e) {

                    }
                }

            }
            // Dismissing again is harmless after the earlier dismiss and covers the path where
            // that branch was skipped.
            progressDialog.dismiss();
        }
    }


    /**
     * Posts params as a JSON body to url, because setDoOutput makes the connection send a request
     * body. It returns the whole reply as one string, or whatever was read before a failure, which
     * is empty if the failure came before reading.
     */
    public String Callurl_med(String url, String params, Context context) {

        try {
            // mResult is static, so it is shared by all instances. It is reset before each
            // request, so a request that fails does not return the previous reply.
            mResult = "";

            URL url_small = new URL(url);
            URLConnection urlConnection = url_small.openConnection();
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // The same service URL is repeated in a SOAPAction header, next to the authentication
            // header.
            urlConnection.addRequestProperty("SOAPAction", NameSpaceUrl);
            urlConnection.addRequestProperty("authentication", "YOUR_AUTH_TOKEN");
            urlConnection.setDoOutput(true);

            // From API 14 on, the connection is asked to close after this exchange instead of
            // being kept for reuse.
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                urlConnection.setRequestProperty("Connection", "close");
            }

            OutputStreamWriter os = new OutputStreamWriter(urlConnection.getOutputStream());
            os.write(params);
            os.flush();

            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            String line = "";

            // Lines are joined with no separator, so a reply spread over several lines arrives as
            // one line for the JSON parser.
            while ((line = in.readLine()) != null) {
                mResult += line;
            }

            os.close();
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }


    /*---------------------------KW Adapter-----------------------------------*/


    public class RecyclerKVAdapter extends RecyclerView.Adapter<RecyclerKVAdapter.ItemRowHolder> {

        /**
         * The list shown as radio buttons. It is the same list object as Constants.KWListarray.
         */
        private ArrayList<Cleaninggetset> dataList;
        private Context mContext;

        public RecyclerKVAdapter(Context context, ArrayList<Cleaninggetset> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without a parent, so each row is built from radio_single's own views.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_single, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int position) {

            holder.rbtn.setText(dataList.get(position).getKw_name());
            // The checked state comes only from selectedKV, so exactly the row at that position
            // shows as selected after each rebind.
            holder.rbtn.setChecked(position == selectedKV);
            holder.rbtn.setTag(position);
            holder.rbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position was stored as the tag at bind time, so the click records
                    // which entry was chosen.
                    selectedKV = (Integer) v.getTag();

                    // Read from Constants.KWListarray, which is the list this adapter displays, so
                    // the label matches the tapped row.
                    selectedkv_text = Constants.KWListarray.get(position).getKw_name();

                    // Rebinds every row so the previously checked button is cleared.
                    notifyDataSetChanged();

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected RadioButton rbtn;

            public ItemRowHolder(View view) {
                super(view);

                // Each row's radio button is found by radio_common in the inflated layout.
                this.rbtn = (RadioButton) view.findViewById(R.id.radio_common);


            }

        }

    }


    @Override
    public void onBackPressed() {
        // Finishes this screen, then starts MainCategory as the root of a new, cleared task with
        // no transition animation.
        super.onBackPressed();
        Intent intent = new Intent(this, MainCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    // to handle back button of action bar

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow takes the same route as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
