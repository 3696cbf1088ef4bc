/*
 * Collects a solar health-checkup booking and sends it to the server as a one-item
 * cash-on-delivery cart order. The booking is a kV rating from a horizontal radio list, a date, a
 * time slot, a name, a contact and an address. Tapping the address field parks the current choices
 * in GlobalClass, opens Address_Confirm and finishes this screen. A launch with through_address
 * other than "0" restores those choices, while "0" resets them. The book button validates the
 * fields, then attemptPlaceOrder builds the cart item and AsyncTaskRunner_Place posts it through
 * Callurl_med off the main thread; its reply opens Order_complete_activity. RecyclerKVAdapter and
 * the time spinner write the user's picks straight into the activity fields that the book check
 * reads.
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

public class HealthCheckupActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    EditText text_other_specification;
    /**
     * NameSpaceUrl is both the address the order is posted to and the SOAPAction header value;
     * onCreate and onResume reload it from GlobalClass. addressid comes from the launching intent
     * and is sent as address_id.
     */
    String pincode, through_address, UserId, NameSpaceUrl, ServerUrl, response, ImgPath, statusout, address, addressid;
    ArrayAdapter<String> SpinnerAdapter;
    Spinner spinner;
    List<String> list;
    TextView text_date;
    EditText text_address, edit_username, edit_contact;
    RelativeLayout date_rl, book_rl;
    /**
     * Static, so one buffer is shared by every instance of this activity; Callurl_med empties it
     * at the start of each request.
     */
    private static String mResult = "";
    String selecteduser_address = "", selecteduser_name = "", selecteduser_contact = "", name = "";
    ArrayList<mycart> rowItemsAdd = new ArrayList<>();
    RecyclerView radiokvlist;
    /**
     * Index into Constants.KWListarray of the checked radio; it starts at 0, matching the first
     * name taken on a fresh start.
     */
    int selectedKV = 0;
    /**
     * Each selection is "" until the user picks one, and the book check treats "" as missing.
     */
    String selectedkv_text = "", selecteddate_text = "", selectedtime_text = "", planlist[];
    /**
     * Position in the time spinner list; 0 is the prompt row, so 0 means no slot has been chosen.
     */
    int selectedtime_position = 0;
    /**
     * Holds the picked date and also serves as the minimum for the next date dialog; it starts at
     * the current moment.
     */
    Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog datepicker;
    GlobalClass globalVariable;
    RecyclerKVAdapter kvadapter;
    /**
     * Copies the picked year, month and day into myCalendar, keeping its time of day, then shows
     * the result through updateLabel.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_checkup);
        globalVariable = (GlobalClass) getApplicationContext();
        // The user id is kept as text because it goes into the request JSON as user_id.
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Health Checkup");
        spinner = (Spinner) findViewById(R.id.time_spinner);
        list = new ArrayList<>();
        // Entry 0 is a prompt rather than a slot, which is why position 0 counts as unselected
        // everywhere below.
        list.add("Select Timing Preference");
        list.add("6am to 9am");
        list.add("9am to 12pm");
        list.add("12pm to 3pm");
        list.add("3pm to 6pm");
        planlist = getResources().getStringArray(R.array.planlist);
        // through_address must be present in the intent, because it is dereferenced with equals
        // further down.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        pincode = intent.getStringExtra("pincode");
        addressid = intent.getStringExtra("addressid");
        through_address = intent.getStringExtra("through_address");
        date_rl = (RelativeLayout) findViewById(R.id.date_rl);
        book_rl = (RelativeLayout) findViewById(R.id.book_rl);
        text_date = (TextView) findViewById(R.id.text_date);
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_contact = (EditText) findViewById(R.id.edit_contact);
        text_address = (EditText) findViewById(R.id.text_address);
        // Not focusable, so tapping the field never opens the keyboard; the click listener sends
        // the user to the address picker instead.
        text_address.setFocusable(false);
        text_address.setClickable(true);
        text_address.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picks are saved to GlobalClass before leaving because this instance
                // finishes; a later launch with through_address other than "0" reads them back.
                selecteduser_name = "" + edit_username.getText().toString();
                selecteduser_contact = "" + edit_contact.getText().toString();
                globalVariable.Setselectkvpos(selectedKV);
                globalVariable.Setselectkv(selectedkv_text);
                globalVariable.Setselectdate(selecteddate_text);
                globalVariable.Setselecttime(selectedtime_text);
                globalVariable.Setselecttimeposition(selectedtime_position);
                globalVariable.Setselectusername(selecteduser_name);
                globalVariable.Setselectusernumber(selecteduser_contact);
                Intent intent = new Intent(HealthCheckupActivity.this, Address_Confirm.class);
                intent.putExtra("cod_availble", "0");
                intent.putExtra("Add_id", "0");
                intent.putExtra("from_activity", "3");
                startActivity(intent);
                finish();
            }
        });
        text_other_specification = (EditText) findViewById(R.id.text_other_specification);
        // Return path: the selections are restored from GlobalClass, but the address text comes
        // from the intent's address extra.
        if (!through_address.equals("0")) {
            selectedKV = globalVariable.Getselectkvpos();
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
        } else {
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
            selecteduser_name = "" + globalVariable.GetUserName();
            selecteduser_contact = "" + globalVariable.GetPrimaryNum();
            edit_username.setText(selecteduser_name);
            edit_contact.setText(selecteduser_contact);
        }
        // A fresh start begins with the first KWListarray name, which must exist; a return from
        // the address screen keeps the restored choice.
        if (through_address.equals("0")) {
        selectedkv_text = Constants.KWListarray.get(0).getKw_name();
        }
        date_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The minimum date is myCalendar's current value, so once a day is picked, a later
                // dialog cannot go back to an earlier day.
                datepicker = new DatePickerDialog(HealthCheckupActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                datepicker.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                datepicker.show();
            }
        });
        // The kV choices are laid out left to right in a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        radiokvlist = (RecyclerView) findViewById(R.id.recycler_view_list);
        radiokvlist.setHasFixedSize(true);
        radiokvlist.setLayoutManager(layoutManager);
        // The adapter reads Constants.KWListarray directly, so its rows and the names stored on
        // click come from the same list.
        kvadapter = new RecyclerKVAdapter(this, Constants.KWListarray);
        radiokvlist.setAdapter(kvadapter);
        // Checks run in a fixed order and stop at the first failure: kV, date, time slot, name, a
        // contact of exactly 10 characters, then an address longer than 10 characters. Only when
        // all of them pass is the order placed.
        book_rl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selecteduser_address = "" + text_address.getText().toString();
                selecteduser_name = "" + edit_username.getText().toString();
                selecteduser_contact = "" + edit_contact.getText().toString();
                if (selectedkv_text == null || selectedkv_text.isEmpty()) {
                    Toast.makeText(HealthCheckupActivity.this, "Please select Kilo Volt of Solar!", Toast.LENGTH_SHORT).show();
                } else if (selecteddate_text == null || selecteddate_text.isEmpty()) {
                    Toast.makeText(HealthCheckupActivity.this, "Please select date!", Toast.LENGTH_SHORT).show();
                } else if (selectedtime_position != 0) {
                    if (selecteduser_name == null || selecteduser_name.isEmpty()) {
                        Toast.makeText(HealthCheckupActivity.this, "Please write username!", Toast.LENGTH_SHORT).show();
                    } else if (selecteduser_contact == null || selecteduser_contact.length() != 10) {
                        Toast.makeText(HealthCheckupActivity.this, "Please write valid mobile number!", Toast.LENGTH_SHORT).show();
                    } else if (selecteduser_address == null || selecteduser_address.length() <= 10) {
                        Toast.makeText(HealthCheckupActivity.this, "Please Write the Address!", Toast.LENGTH_SHORT).show();
                    } else {
                        attemptPlaceOrder();
                    }
                } else {
                    Toast.makeText(HealthCheckupActivity.this, "Please select time!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The closed spinner shows pink text, and the open list shows white text on pink rows.
        SpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(Color.parseColor("#D81B60"));
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(Color.parseColor("#D81B60"));
                ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                return view;
            }
        };

        SpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(SpinnerAdapter);
        // Restores the saved slot on the return path; on a fresh start this is 0, the prompt.
        spinner.setSelection(selectedtime_position);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selState = adapterView.getItemAtPosition(position).toString();
                // The position is always stored, while the text is kept only for a real slot; the
                // prompt row sets it back to "".
                selectedtime_position = position;
                if (position != 0) {
                    selectedtime_text = selState;
                } else {
                    selectedtime_text = "";
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedtime_text = "";
                selectedtime_position = 0;
            }
        });
    }

    /**
     * Re-reads the user id and server URL so that a request made after resuming uses the current
     * GlobalClass values.
     */
    protected void onResume() {
        super.onResume();
        UserId = String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl = globalVariable.GetImgPath();
        Log.e("geturlforservice", NameSpaceUrl + "   ::::");
    }

    /**
     * Formats the picked date as two-digit day, two-digit month and four-digit year joined by
     * dashes, in the US locale so the digits do not vary with the device language. The same text
     * is both stored and shown.
     */
    private void updateLabel() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        selecteddate_text = dateFormat.format(myCalendar.getTime());
        text_date.setText(dateFormat.format(myCalendar.getTime()));
    }

    /**
     * With no active, available and connected network, no request is sent and the user sees no
     * message.
     */
    private void attemptPlaceOrder() {
        // The booking is packed into cart fields: description holds the kV, availability the date,
        // img the time slot, stts the contact, availqty the name and variant the address.
        // rowItemsAdd holds this one booking; it is emptied before the item is added.
        mycart cartItem = new mycart();
        // A fixed id is used both as the numeric id and as the product id string.
        cartItem.setId(1562160523);
        cartItem.setProduct_id("1562160523");
        cartItem.setProduct_name("Health Checkup Order");
        cartItem.setPrice("");
        cartItem.setDescription(selectedkv_text);
        cartItem.setSpecification("");
        cartItem.setDiscount("");
        cartItem.setAvailability(selecteddate_text);
        cartItem.setImg(selectedtime_text);
        cartItem.setQty("1");
        cartItem.setAmount("");
        cartItem.setStts(selecteduser_contact);
        cartItem.setAvailqty(selecteduser_name);
        cartItem.setVariant(selecteduser_address);
        rowItemsAdd.clear();
        rowItemsAdd.add(cartItem);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            AsyncTaskRunner_Place runner = new AsyncTaskRunner_Place();
            // From API 11 the task runs on the shared thread pool rather than the default serial
            // executor; older releases use plain execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                runner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                runner.execute();
            }
        }
    }

    /**
     * The String params are not read. The task takes rowItemsAdd, UserId, addressid and
     * NameSpaceUrl from the enclosing activity, and stores the reply in jsonStr.
     */
    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String> {
        String jsonStr;

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and stays up until the end of onPostExecute, which
            // dismisses it on every path.
            progressDialog = new ProgressDialog(HealthCheckupActivity.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        protected String doInBackground(String... params) {
            try {
                // The request body is
                // {"type":"shopping_cart_process","user_id":…,"address_id":…,"payment_infos":{"payment_type":"Cash_On_Delivery","transaction_id":""},"cart_infos":[…]}.
                JSONObject jorder = new JSONObject();
                JSONObject jobj_pay = new JSONObject();
                jobj_pay.put("payment_type", "Cash_On_Delivery");
                jobj_pay.put("transaction_id", "");
                JSONArray jarray = new JSONArray();
                for (int i = 0; i < rowItemsAdd.size(); i++) {
                    // Each cart row is turned into JSON by mycart's own getJSONObject.
                    jarray.put(rowItemsAdd.get(i).getJSONObject());
                }
                try {
                    jorder.put("type", "shopping_cart_process");
                    jorder.put("user_id", UserId);
                    jorder.put("address_id", addressid);
                    jorder.put("payment_infos", jobj_pay);
                    jorder.put("cart_infos", jarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("jarray", "" + jarray.toString());
                // Concatenating with "" turns the JSONObject into its JSON text for the request
                // body.
                jsonStr = Callurl_med(NameSpaceUrl, "" + jorder, getApplication());
                Log.d("jsn2", "" + jsonStr);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;
        }

        protected void onPostExecute(String result) {
            Log.d("responseadd", "" + result);
            // Reads the jsonStr field, which holds the same value as result. Every backslash is
            // removed, so a reply like {\"a\":1} becomes {"a":1} before it is tested and parsed.
            String result1 = jsonStr != null ? jsonStr.replaceAll("\\\\", "") : null;
            if (result1 != null) {
                // Valid JSON counts as success. The table is cleared only once every field is
                // read.
                if (Common.isJSONValid(result1)) {
                    Main_impl mm = new Main_impl(HealthCheckupActivity.this);
                    try {
                        // The reply must contain data.Order_ID, Total_items, shipping_charge, an
                        // address object with name, phone and address, and an info array. A
                        // missing key throws into the catch below.
                        JSONObject jobj = new JSONObject(result1).getJSONObject("data");
                        String strOrder_id = jobj.getString("Order_ID");
                        String strTotal_items = jobj.getString("Total_items");
                        String strshipping_charge = jobj.getString("shipping_charge");
                        JSONObject jobjadd = jobj.getJSONObject("address");
                        String strname = jobjadd.getString("name");
                        String strphone = jobjadd.getString("phone");
                        String straddress = jobjadd.getString("address");
                        JSONArray jorderinfo = jobj.getJSONArray("info");
                        ArrayList<Product_LIST> items = new ArrayList<>();
                        for (int i = 0; i < jorderinfo.length(); i++) {
                            items.add(Common.GetMyOrderFromJObjectComplete(jorderinfo.getJSONObject(i)));
                        }
                        // The total is the sum of the items' amounts parsed as doubles: "250" and
                        // "99.5" give 349.5, passed on as "349.5". A non-numeric amount throws
                        // into the catch, which says so, and the completion screen is not opened.
                        double ttl_amnt = 0.0d;
                        for (int h = 0; h < items.size(); h++) {
                            ttl_amnt += Double.parseDouble(items.get(h).getAmount().toString());
                        }
                        Intent intent = new Intent(HealthCheckupActivity.this, Order_complete_activity.class);
                        intent.putExtra("OID", strOrder_id);
                        intent.putExtra("order_for", "Solar Health Checkup");
                        intent.putExtra("Total_items", strTotal_items);
                        intent.putExtra("shipping_charge", strshipping_charge);
                        // The total is passed as the double's string form, so a sum of 250 becomes
                        // "250.0".
                        intent.putExtra("total_amnt", "" + ttl_amnt);
                        intent.putExtra("name", strname);
                        intent.putExtra("phone", strphone);
                        intent.putExtra("address", straddress);
                        mm.delete_table();
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        Log.e("gettingerrorclean", "  ::  " + e.toString());
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    // A non-JSON reply is shown as the message with double quotes removed. Any
                    // exception while styling the toast is swallowed; getView can return null for
                    // text toasts on newer API levels.
                    try {
                        // Quotes are stripped, so a reply of "Invalid user" is shown as Invalid
                        // user.
                        String msg = result1.replace("\"", "");
                        Toast toast = Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG);
                        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                        v.setTextColor(Color.WHITE);
                        v.setPadding(10, 10, 10, 10);
                        toast.getView().setBackground(getResources().getDrawable(R.drawable.toast_back_rounded));
                        toast.show();
                    } catch (Exception e) {
                    }
                }
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Posts jsonString and returns the reply lines joined with no separator, so the lines {"a":
     * and 1} give {"a":1}. mResult is static and is reset before the request, so a call that
     * fails returns "" rather than the previous call's reply.
     */
    public String Callurl_med(String url, String jsonString, Context context) {
        try {
            mResult = "";
            // Enabling output and writing the body makes this an HTTP POST; the reply is read only
            // after the body is flushed.
            URLConnection connection = new URL(url).openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            connection.addRequestProperty("SOAPAction", NameSpaceUrl);
            connection.addRequestProperty("authentication", "AUTH_TOKEN_PLACEHOLDER");
            connection.setDoOutput(true);
            // From API 14 on, the connection is asked to close after this single request instead
            // of being kept alive.
            if (!(Build.VERSION.SDK == null || Build.VERSION.SDK_INT <= 13)) {
                connection.setRequestProperty("Connection", "close");
            }
            OutputStreamWriter outWriter = new OutputStreamWriter(connection.getOutputStream());
            outWriter.write(jsonString);
            outWriter.flush();
            // Opening the input stream is what completes the request. For an error status
            // HttpURLConnection throws here, and the method returns the "" set above.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                mResult += line;
            }
            outWriter.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }

    /**
     * Goes to MainCategory as a fresh task, with no animation.
     */
    public void onBackPressed() {
        // After the default back handling, MainCategory starts as a new task with the old task
        // cleared, so the back stack holds only that screen.
        super.onBackPressed();
        Intent intent = new Intent(this, MainCategory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    /**
     * The toolbar home arrow behaves exactly like the back button; any other item goes to the
     * default handler.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Single-choice radio list. Each bind sets a row's checked state from selectedKV, so at most
     * one row appears checked, and a click changes the selection and rebinds all rows.
     */
    public class RecyclerKVAdapter extends RecyclerView.Adapter<RecyclerKVAdapter.ItemRowHolder> {
        private ArrayList<Cleaninggetset> dataList;
        private Context mContext;

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected RadioButton rbtn;

            public ItemRowHolder(View view) {
                super(view);
                rbtn = (RadioButton) view.findViewById(R.id.radio_common);

            }
        }

        public RecyclerKVAdapter(Context context, ArrayList<Cleaninggetset> dataList) {
            this.dataList = dataList;
            mContext = context;
        }

        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int position) {
            itemRowHolder.rbtn.setText(dataList.get(position).getKw_name());
            itemRowHolder.rbtn.setChecked(position == selectedKV);
            // The tag holds the row position that the click handler reads back as selectedKV; the
            // name is taken at the same position captured by the listener.
            itemRowHolder.rbtn.setTag(position);
            itemRowHolder.rbtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    selectedKV = (Integer) view.getTag();
                    selectedkv_text = Constants.KWListarray.get(position).getKw_name();
                    // Rebinding every row unchecks the previously chosen radio, which a click on
                    // its own would leave checked.
                    RecyclerKVAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_single, null));
        }

        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return dataList != null ? dataList.size() : 0;
        }
    }
}
