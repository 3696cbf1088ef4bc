/*
 * Collects a solar-panel cleaning booking (a kilowatt size, a plan, for one plan a date and time
 * slot, and a contact name, number and address) and posts it to the server as a one-item shopping
 * cart. Two nested RecyclerView adapters drive the kilowatt and plan choices by writing into the
 * activity's selected* fields; choosing a kilowatt rebuilds the plan adapter against that entry of
 * Constants.KWListarray. Tapping the address leaves for Address_Confirm after copying every
 * selection into the GlobalClass application object, and when the activity is reopened with
 * through_address other than "0" it restores them from there. The book button validates the fields
 * in a fixed order, then attemptPlaceOrder builds the cart, and an AsyncTask sends it through
 * Callurl_med and opens Order_complete_activity when the reply parses.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Cleaninggetset;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product_LIST;
import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.mycart;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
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

public class CleaningOrderActivity extends AppCompatActivity {
    /**
     * Application-wide object that keeps the user's id and request URL and carries the booking
     * selections across the trip to Address_Confirm and back.
     */
    GlobalClass globalVariable;
    Spinner spinner;
    RelativeLayout date_rl,time_rl,book_rl;
    EditText text_other_specification,edit_username,edit_contact,text_address;
    TextView text_date;
    String UserId,NameSpaceUrl;
    RadioGroup radio_payment;
    RadioButton radio_online,radio_cod;
    CardView appointment_cardview;
    String response;
    private ProgressDialog progressDialog;
    ArrayList<mycart> rowItemsAdd = new ArrayList<>();
    RecyclerplanAdapter adapter;
    RecyclerKVAdapter kvadapter;
    /**
     * Index into Constants.KWListarray of the checked kilowatt button; both adapters read it to
     * decide which row is checked and which entry's plans to show.
     */
    int selectedKV=0;
    /**
     * Index into planlist of the checked plan; position 0 is treated as the per-cleaning plan, the
     * only one that needs a date and time slot.
     */
    int selectedPlanPosition=0;
    RecyclerView radiokvlist, radioplanlist;
    /**
     * Current booking values; attemptPlaceOrder copies them into the cart item, and the address
     * click handler copies them into GlobalClass.
     */
    String selectedkv_text="",
            selecteddate_text="",
            selectedtime_text="",
            selectedplan_text="",
            selectedplan_price="",selecteduser_address="",selecteduser_name="",selecteduser_contact="",selectedplan_discount="",selectedplan_offer="";
    /**
     * Spinner position of the time slot; 0 is the "Select Timing Preference" placeholder, so a
     * per-cleaning booking needs a non-zero value.
     */
    int selectedtime_position=0;
    /**
     * selected_payment starts as "cash_on_delivery" and the radio group overwrites it; booking
     * only checks that it is non-empty.
     */
    String selected_payment="",ImgPath,name="",address,pincode,addressid,through_address,statusout,ServerUrl;
    List<String>  list;
    ArrayAdapter<String> SpinnerAdapter;
    String[] planlist;
    /**
     * Holds the picked date and also sets the date picker's start and minimum date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Static, so the last response is shared by every instance of this activity.
     */
    private static String mResult = "";
    DatePickerDialog datepicker;
    /**
     * Writes the picked day into myCalendar, then updateLabel formats it into selecteddate_text
     * and the date label.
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
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaning_order);
        // The cast needs the application object to be a GlobalClass, otherwise it throws
        // ClassCastException.
        globalVariable = (GlobalClass) getApplicationContext();
        // UserId goes into the request body and NameSpaceUrl is the URL the order is posted to;
        // onResume reloads both.
        UserId=String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl=globalVariable.GetImgPath();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cleaning Order");
        spinner=(Spinner) findViewById(R.id.time_spinner);

        // Position 0 is a placeholder, so spinner positions 1 to 4 map straight onto the four time
        // slots.
        list=new ArrayList<String>();
        list.add("Select Timing Preference");
        list.add("6am to 9am");
        list.add("9am to 12pm");
        list.add("12pm to 3pm");
        list.add("3pm to 6pm");

        // Plan labels shown by RecyclerplanAdapter; each label is matched by name against the
        // plans of the selected kilowatt entry.
        planlist=getResources().getStringArray(R.array.planlist);

        // through_address must be present in the extras, because the .equals calls below throw
        // NullPointerException if it is null.
        Intent i=getIntent();
        name= i.getStringExtra("name");
        address= i.getStringExtra("address");
        pincode= i.getStringExtra("pincode");
        addressid= i.getStringExtra("addressid");
        through_address=i.getStringExtra("through_address");

        date_rl=(RelativeLayout)findViewById(R.id.date_rl);
        time_rl=(RelativeLayout)findViewById(R.id.time_rl);
        book_rl=(RelativeLayout)findViewById(R.id.book_rl);
        appointment_cardview=(CardView) findViewById(R.id.appointment_cardview);

        text_date=(TextView) findViewById(R.id.text_date);

        edit_username=(EditText) findViewById(R.id.edit_username);
        edit_contact=(EditText) findViewById(R.id.edit_contact);
        text_address=(EditText) findViewById(R.id.text_address);
        // The address field cannot be typed into; a tap opens Address_Confirm instead, and the
        // chosen address returns in the "address" extra.
        text_address.setFocusable(false);
        text_address.setClickable(true);

        text_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed name and number are read now because finish() below destroys this
                // screen and its fields.
                selecteduser_name = "" + edit_username.getText().toString();
                selecteduser_contact = "" + edit_contact.getText().toString();
                // Every selection is parked in GlobalClass so the restore branch of onCreate can
                // refill the screen when Address_Confirm starts this activity again.
                globalVariable.Setselectkvpos(selectedKV);
                globalVariable.Setselectplanpos(selectedPlanPosition);
                globalVariable.Setselectkv(selectedkv_text);
                globalVariable.Setselectplan(selectedplan_text);
                globalVariable.Setselectdate(selecteddate_text);
                globalVariable.Setselecttime(selectedtime_text);
                globalVariable.Setselecttimeposition(selectedtime_position);
                globalVariable.Setselectusername(selecteduser_name);
                globalVariable.Setselectusernumber(selecteduser_contact);
                globalVariable.Setselectplan_price(selectedplan_price);
                globalVariable.Setselectplan_offer(selectedplan_offer);
                globalVariable.Setselectplan_discount(selectedplan_discount);
                Intent ia = new Intent(CleaningOrderActivity.this, Address_Confirm.class);
                ia.putExtra("cod_availble", "0");
                ia.putExtra("Add_id", "0");
                // from_activity "1" is the only extra here that differs from the fixed "0" values
                // of the other two.
                ia.putExtra("from_activity", "1");
                startActivity(ia);
                // Finishing means the return trip creates a new instance that goes through the
                // restore branch below.
                finish();
            }
        });
        text_other_specification=(EditText) findViewById(R.id.text_other_specification);

        // Any through_address other than "0" means a return from address selection, so the stored
        // selections are restored instead of reset.
        if(!through_address.equals("0")) {
            selectedKV = globalVariable.Getselectkvpos();
            selectedPlanPosition = globalVariable.Getselectplanpos();
            selectedkv_text = globalVariable.Getselectkv();
            selecteddate_text = globalVariable.Getselectdate();
            selectedtime_text = globalVariable.Getselecttime();
            selectedtime_position = globalVariable.Getselecttimeposition();
            selectedplan_text = globalVariable.Getselectplan();
            selectedplan_price = globalVariable.Getselectplan_price();
            // The address comes from this launch's intent extra, not from GlobalClass.
            selecteduser_address = address;
            selectedplan_discount = globalVariable.Getselectplan_discount();
            selectedplan_offer = globalVariable.Getselectplan_offer();

            selecteduser_name = globalVariable.Getselectusername();
            selecteduser_contact = globalVariable.Getselectusernumber();
            edit_username.setText("" + selecteduser_name);
            edit_contact.setText("" + selecteduser_contact);
            text_address.setText("" + selecteduser_address);

            text_date.setText("" + selecteddate_text);
            // The date and time card only applies to the per-cleaning plan at position 0.
            if (selectedPlanPosition == 0)
                appointment_cardview.setVisibility(View.VISIBLE);
            else appointment_cardview.setVisibility(View.GONE);
        }else{
            // A fresh entry clears the stored selections so values from an earlier booking are not
            // restored later.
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

            // A fresh entry prefills name and number from the logged-in user's profile.
            selecteduser_name = "" + globalVariable.GetUserName();
            selecteduser_contact = "" + globalVariable.GetPrimaryNum();
            edit_username.setText(selecteduser_name);
            edit_contact.setText(selecteduser_contact);
            appointment_cardview.setVisibility(View.VISIBLE);
        }

        radio_payment=(RadioGroup) findViewById(R.id.radio_payment);
        radio_online=(RadioButton) findViewById(R.id.radio_online);
        radio_cod=(RadioButton) findViewById(R.id.radio_cod);

        // On a fresh entry the first kilowatt entry and its per-cleaning plan are the defaults;
        // Constants.KWListarray must hold at least one entry or get(0) throws.
        if (through_address.equals("0")) {
        selectedkv_text=Constants.KWListarray.get(0).getKw_name();
        selectedplan_text=Constants.KWListarray.get(0).getPercleaning().getPlan_name();
        selectedplan_price=Constants.KWListarray.get(0).getPercleaning().getPrice();
        selectedplan_offer=Constants.KWListarray.get(0).getPercleaning().getOffer_price();
        // The per-cleaning plan always carries a discount of "0".
        selectedplan_discount="0";
        }
        selected_payment="cash_on_delivery";

        date_rl.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the date currently held in myCalendar.
                datepicker = new DatePickerDialog(CleaningOrderActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is myCalendar's time: the current moment on first opening,
                // afterwards the last picked date, so no earlier day can be chosen.
                datepicker.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
                datepicker.show();
            }
        });
        radio_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two button ids change the payment value; any other id leaves the
                // previous value.
                if(checkedId == R.id.radio_online){
                    selected_payment="online";
                }else if(checkedId == R.id.radio_cod){
                    selected_payment="cod";
                }

            }
        });
        LinearLayoutManager HorizontalLayoutManagaer1
                = new LinearLayoutManager(CleaningOrderActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // Kilowatt choices scroll horizontally, one radio button per entry of
        // Constants.KWListarray.
        radiokvlist = (RecyclerView) findViewById(R.id.recycler_view_list);
        radiokvlist.setHasFixedSize(true);
        radiokvlist.setLayoutManager(HorizontalLayoutManagaer1);

        kvadapter = new RecyclerKVAdapter(CleaningOrderActivity.this, Constants.KWListarray);
        radiokvlist.setAdapter(kvadapter);
        LinearLayoutManager HorizontalLayoutManagaer2
                = new LinearLayoutManager(CleaningOrderActivity.this, LinearLayoutManager.HORIZONTAL, false);
        radioplanlist = (RecyclerView) findViewById(R.id.recycler_planlist);
        radioplanlist.setHasFixedSize(true);
        radioplanlist.setLayoutManager(HorizontalLayoutManagaer2);

        // The plan adapter is bound to selectedKV, which after a restore is the stored index
        // rather than 0.
        adapter = new RecyclerplanAdapter(CleaningOrderActivity.this, planlist,selectedKV);
        radioplanlist.setAdapter(adapter);

        book_rl.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are re-read at tap time so edits made after the last tap are included.
                selecteduser_address=text_address.getText().toString();
                selecteduser_name=edit_username.getText().toString();
                selecteduser_contact=edit_contact.getText().toString();
                // Checks run in a fixed order and only the first failing one shows its toast, so a
                // user fixes one field per tap.
                if(selectedkv_text != null && selectedkv_text !=""){
                    if(selectedplan_text != null && selectedplan_text !=""){
                        if(selecteduser_name != null && !selecteduser_name.isEmpty()){
                            // The contact must be exactly 10 characters, so 9 or 11 characters are
                            // rejected.
                            if(selecteduser_contact != null && selecteduser_contact.length() ==10) {
                                // The address must be longer than 10 characters; one of exactly 10
                                // is rejected.
                                if(selecteduser_address !=null && selecteduser_address.length()>10){
                                    if(selected_payment !=null && selected_payment !=""){
                                        // a date and time slot are only needed for the per cleaning plan
                                        if(selectedPlanPosition==0) {
                                            // Per-cleaning bookings need both a picked date and a
                                            // real time slot before the order is sent.
                                            if(selecteddate_text !=null && selecteddate_text!=""){
                                                // Position 0 is the placeholder entry, so it counts
                                                // as no time chosen.
                                                if(selectedtime_position != 0) {
                                                    attemptPlaceOrder();
                                                }else {
                                                    Toast.makeText(CleaningOrderActivity.this, "Please select time!", Toast.LENGTH_SHORT).show();
                                                }
                                            }else {
                                                Toast.makeText(CleaningOrderActivity.this, "Please select date!", Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            // Other plans skip the date and time checks; their
                                            // card is hidden.
                                            attemptPlaceOrder();
                                        }
                                    }else {
                                        Toast.makeText(CleaningOrderActivity.this, "Please select the payment type!", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(CleaningOrderActivity.this, "Please Write the Address!", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(CleaningOrderActivity.this, "Please write valid mobile number!", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(CleaningOrderActivity.this, "Please write username!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CleaningOrderActivity.this, "Please select plan of Cleaning!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CleaningOrderActivity.this, "Please select Kilo Volt of Solar!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Text colour is set on the closed spinner view, and background and text colour on each
        // dropdown row, by casting the default simple_spinner layouts to TextView.
        SpinnerAdapter = new ArrayAdapter<String>(CleaningOrderActivity.this, android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTextColor(Color.parseColor("#D81B60"));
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
        // Restores the stored slot after a return from address selection; on a fresh entry the
        // field is still 0, the placeholder.
        spinner.setSelection(selectedtime_position);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String curName = parent.getItemAtPosition(position).toString();
                selectedtime_position=position;
                // Choosing the placeholder clears the slot text so validation treats it as unset.
                if(position!=0) {
                    selectedtime_text = curName;
                }else{
                    selectedtime_text="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedtime_text="";
                selectedtime_position=0;
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the request always uses the current user id and URL from
        // GlobalClass.
        UserId=String.valueOf(globalVariable.GetUserId());
        NameSpaceUrl=globalVariable.GetImgPath();
        Log.e("geturlforservice",NameSpaceUrl+"   ::::");
    }
    private void updateLabel() {
        // Two-digit day, two-digit month and four-digit year joined by dashes; Locale.US keeps the
        // digits Western whatever the device locale.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        selecteddate_text=sdf.format(myCalendar.getTime());
        text_date.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Shows one radio button per kilowatt entry; one tap makes that entry the selection and resets
     * the plan to its per-cleaning option.
     */
    public class RecyclerKVAdapter extends RecyclerView.Adapter<RecyclerKVAdapter.ItemRowHolder> {
        private ArrayList<Cleaninggetset> dataList ;
        private Context mContext;

        public RecyclerKVAdapter(Context context, ArrayList<Cleaninggetset> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }
        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the row layout's own layout parameters are not
            // applied.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_single, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }
        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int position) {
            holder.rbtn.setText(dataList.get(position).getKw_name());
            // The checked state is recomputed from selectedKV on every bind, so
            // notifyDataSetChanged leaves exactly one button checked.
            holder.rbtn.setChecked(position == selectedKV);
            holder.rbtn.setTag(position);
            holder.rbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the bound position, set in onBindViewHolder just above.
                    selectedKV = (Integer) v.getTag();
                    // Changing kilowatt resets the plan to that entry's per-cleaning price and
                    // offer, with discount "0" and plan position 0.
                    selectedkv_text=Constants.KWListarray.get(position).getKw_name();
                    RecyclerKVAdapter.this.notifyDataSetChanged();
                    selectedplan_text=Constants.KWListarray.get(position).getPercleaning().getPlan_name();
                    selectedplan_price=Constants.KWListarray.get(position).getPercleaning().getPrice();
                    selectedplan_offer=Constants.KWListarray.get(position).getPercleaning().getOffer_price();
                    selectedplan_discount="0";
                    selectedPlanPosition=0;
                    // A new plan adapter is needed because kvposition is fixed when
                    // RecyclerplanAdapter is built.
                    adapter = new RecyclerplanAdapter(CleaningOrderActivity.this, planlist,selectedKV);
                    radioplanlist.setAdapter(adapter);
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
                rbtn = (RadioButton) view.findViewById(R.id.radio_common);
            }
        }
    }
    /**
     * Shows each plan label with its regular and offer price for the kilowatt entry at kvposition;
     * a tap stores that plan's name, price, offer and discount.
     */
    public class RecyclerplanAdapter extends RecyclerView.Adapter<RecyclerplanAdapter.ItemRowHolder> {
        private String[] dataList;
        private Context mContext;
        int kvposition=0;
        public RecyclerplanAdapter(Context context, String[] dataList,int kvpos) {
            this.dataList = dataList;
            this.mContext = context;
            kvposition=kvpos;
        }
        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_button_layout, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }
        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int position) {
            final String plan_name = dataList[position];
            // Each row re-reads the entry from Constants.KWListarray, so prices follow that shared
            // list.
            Cleaninggetset cleaninggetset =Constants.KWListarray.get(kvposition);
            String planText="per cleaning";
            String price="0";
            String planPrice="0";
            String offers="0";
            // The label is compared with the entry's six plan names in order; if none match, the
            // row keeps "per cleaning" text with prices "0".
            if(cleaninggetset.getPercleaning().getPlan_name().equals(plan_name) ){
                planText=""+cleaninggetset.getPercleaning().getPlan_name();
                // Per cleaning shows no regular price and records planPrice "0"; only its offer
                // price is displayed.
                price = "";
                planPrice="0";
                offers=""+cleaninggetset.getPercleaning().getOffer_price();
            }else if (cleaninggetset.getQutercleaning().getPlan_name().equals(plan_name)){
                planText=""+cleaninggetset.getQutercleaning().getPlan_name();
                price = ""+cleaninggetset.getQutercleaning().getPrice();
                planPrice=""+cleaninggetset.getQutercleaning().getPrice();
                offers=""+cleaninggetset.getQutercleaning().getOffer_price();
            }else if (cleaninggetset.getHalfyearclean().getPlan_name().equals(plan_name)){
                planText=""+cleaninggetset.getHalfyearclean().getPlan_name();
                price = ""+cleaninggetset.getHalfyearclean().getPrice();
                planPrice=""+cleaninggetset.getHalfyearclean().getPrice();
                offers=""+cleaninggetset.getHalfyearclean().getOffer_price();
            }else if (cleaninggetset.getYearclean().getPlan_name().equals(plan_name)){
                planText=""+cleaninggetset.getYearclean().getPlan_name();
                price = ""+cleaninggetset.getYearclean().getPrice();
                planPrice=""+cleaninggetset.getYearclean().getPrice();
                offers=""+cleaninggetset.getYearclean().getOffer_price();
            }else if (cleaninggetset.getTwoyearclean().getPlan_name().equals(plan_name)){
                planText=""+cleaninggetset.getTwoyearclean().getPlan_name();
                price = ""+cleaninggetset.getTwoyearclean().getPrice();
                planPrice=""+cleaninggetset.getTwoyearclean().getPrice();
                offers=""+cleaninggetset.getTwoyearclean().getOffer_price();
            }else if (cleaninggetset.getThreeyearclean().getPlan_name().equals(plan_name)){
                planText=""+cleaninggetset.getThreeyearclean().getPlan_name();
                price = ""+cleaninggetset.getThreeyearclean().getPrice();
                planPrice=""+cleaninggetset.getThreeyearclean().getPrice();
                offers=""+cleaninggetset.getThreeyearclean().getOffer_price();
            }
            // Per cleaning shows the empty price unstyled; other plans show the regular price
            // struck through beside the offer price.
            if (cleaninggetset.getPercleaning().getPlan_name().equals(plan_name)) {
                holder.text_price.setText(price);
            }else{
                holder.text_price.setText("₨ "+price);
                holder.text_price.setPaintFlags( holder.text_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            holder.text_offer.setText("₨ "+offers);
            holder.rbtn.setText(plan_name);
            // The checked state comes from selectedPlanPosition, so notifyDataSetChanged leaves
            // one plan checked.
            holder.rbtn.setChecked(position == selectedPlanPosition);
            // Each bind shows the appointment card when plan position 0 is selected.
            if(selectedPlanPosition==0)appointment_cardview.setVisibility(View.VISIBLE);
            holder.rbtn.setTag(position);
            // Copies into final locals so the click listener can capture this row's values.
            final String finalPlan_name=planText;
            final String finalprice=planPrice;
            final String finalOffers=offers;
            holder.rbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPlanPosition = (Integer) v.getTag();
                    selectedplan_text=finalPlan_name;
                    selectedplan_price=finalprice;
                    selectedplan_offer=finalOffers;
                    // Compared with the literal "per cleaning", the same text a row falls back to
                    // when no plan name matches.
                    if(finalPlan_name.equals("per cleaning")){
                        selectedplan_discount="0";
                        appointment_cardview.setVisibility(View.VISIBLE);
                    }else{
                        appointment_cardview.setVisibility(View.GONE);
                        // The discount is regular price minus offer, e.g. "1200" and "1000" give
                        // "200"; non-integer strings throw NumberFormatException here.
                        selectedplan_discount=""+(Integer.valueOf(""+finalprice)-Integer.valueOf(finalOffers));
                    }
                    // Rebinds every row so the old checked button is cleared.
                    RecyclerplanAdapter.this.notifyDataSetChanged();
                }
            });
        }
        @Override
        public int getItemCount() {
            // A null array shows no rows instead of throwing.
            return (null != dataList ? dataList.length : 0);
        }
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected RadioButton rbtn;
            protected TextView text_price,text_offer;
            public ItemRowHolder(View view) {
                super(view);
                this.rbtn = (RadioButton) view.findViewById(R.id.radio_common);
                this.text_price = (TextView) view.findViewById(R.id.text_price);
                this.text_offer = (TextView) view.findViewById(R.id.text_offers);
            }
        }
    }
    /**
     * Packs the booking into one cart item, replaces the list's contents with it, and starts the
     * upload only when a network is connected.
     */
    private void attemptPlaceOrder() {
        // the cleaning order is sent as a single cart item
        mycart cartObj = new mycart();
        // Fixed id and product id identify the cleaning service as the product in the cart.
        cartObj.setId(1561839650);
        cartObj.setProduct_id("1561839650");
        cartObj.setProduct_name("Clean Solar");
        // Booking values are carried in general cart fields: plan price in price, offer in amount,
        // date in availability, time in img, contact in stts, name in availqty and address in
        // variant.
        cartObj.setPrice(selectedplan_price);
        cartObj.setDescription(selectedkv_text);
        cartObj.setSpecification(selectedplan_text);
        cartObj.setDiscount(selectedplan_discount);
        cartObj.setAvailability(selecteddate_text);
        cartObj.setImg(selectedtime_text);
        cartObj.setQty("1");
        cartObj.setAmount(selectedplan_offer);
        cartObj.setStts(selecteduser_contact);
        cartObj.setAvailqty(selecteduser_name);
        cartObj.setVariant(selecteduser_address);

        // Clearing first keeps exactly one item in the list even after repeated taps.
        rowItemsAdd.clear();
        rowItemsAdd.add(cartObj);

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active connected network the method returns without sending or showing any
        // message.
        if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected()) {
            AsyncTaskRunner_Place runner1 = new AsyncTaskRunner_Place();
            // The thread-pool executor runs this task in parallel with other AsyncTasks on API 11
            // and later instead of on the serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                runner1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                runner1.execute();
        }
    }
    /**
     * Sends the cart on a background thread and turns the reply into the order-complete screen or
     * a toast.
     */
    private class AsyncTaskRunner_Place extends AsyncTask<String, String, String> {

        String jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog blocks the screen until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(CleaningOrderActivity.this);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                final JSONObject json = new JSONObject();
                final JSONObject jsonOb_payment = new JSONObject();

                // The payment block is built with fixed values, apart from the selection on
                // screen.
                jsonOb_payment.put("payment_type", "Cash_On_Delivery");
                jsonOb_payment.put("transaction_id", "");
                jsonOb_payment.put("wallet_status", "false");

                final JSONArray jarray_cart = new JSONArray();
                // Each cart item is serialised by its own getJSONObject method.
                for (int i = 0; i < rowItemsAdd.size(); i++) {
                    JSONObject object = rowItemsAdd.get(i).getJSONObject();
                    jarray_cart.put(object);
                }

                try {
                    // The body combines the request type, the user id, the address id from the
                    // launching intent, the payment block and the cart array.
                    json.put("type", "shopping_cart_process");
                    json.put("user_id", UserId);
                    json.put("address_id", addressid);
                    json.put("payment_infos", jsonOb_payment);
                    json.put("cart_infos", jarray_cart);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("jarray", "" + jarray_cart.toString());
                // Any exception is logged and caught here, so jsonStr is then left null.
                jsonStr = Callurl_med(NameSpaceUrl, "" + json, getApplication());

                Log.d("jsn2", "" + jsonStr);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            // execution of result of Long time consuming operation
            String myJSON = jsonStr.replaceAll("\\\\", "");
            // All backslashes were stripped first, e.g. {\"data\":1} becomes {"data":1}, so an
            // escaped JSON reply can be parsed.
            if (myJSON != null) {
                // A parsable reply is read as a completed order; any other text is shown to the
                // user as a message.
                if (Common.isJSONValid(myJSON)) {
                    try {
                        final JSONObject c = new JSONObject(myJSON);
                        // Expects a data object with Order_ID, Total_items, shipping_charge, an
                        // address object and an info array; a missing key throws and lands in the
                        // catch below.
                        JSONObject jsonObject = c.getJSONObject("data");
                        String OID = jsonObject.getString("Order_ID");
                        String Total_items = jsonObject.getString("Total_items");
                        String shipping_charge = jsonObject.getString("shipping_charge");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("address");
                        String name = jsonObject1.getString("name");
                        String phone = jsonObject1.getString("phone");
                        String address = jsonObject1.getString("address");

                        JSONArray array = jsonObject.getJSONArray("info");

                        List<Product_LIST> myList = new ArrayList<Product_LIST>();
                        double d = 0;

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject2 = array.getJSONObject(i);
                            Product_LIST product = Common.GetMyOrderFromJObjectComplete(jsonObject2);
                            myList.add(product);
                        }

                        // The total is the sum of each item's amount, e.g. 1000 and 200 give
                        // "1200.0" once joined to "" as a double.
                        for (int j = 0; j < myList.size(); j++) {
                            Product_LIST prod = myList.get(j);
                            d = d + Double.parseDouble(prod.getAmount().toString());
                        }
                        // Success opens the completion screen with the order details and finishes
                        // this one.
                        Intent ia = new Intent(CleaningOrderActivity.this, Order_complete_activity.class);
                        ia.putExtra("OID", OID);
                        ia.putExtra("order_for", "Solar Cleaning");
                        ia.putExtra("Total_items", Total_items);
                        ia.putExtra("shipping_charge", shipping_charge);
                        ia.putExtra("total_amnt", "" + d);
                        ia.putExtra("name", name);
                        ia.putExtra("phone", phone);
                        ia.putExtra("address", address);
                        startActivity(ia);
                        finish();
                    } catch (Exception e) {
                        Log.e("gettingerrorclean", "  ::  " + e.toString());
                        // Any parse failure shows a generic toast and keeps the user on this
                        // screen.
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Quote characters are removed so a reply such as "Out of area" in quotes
                        // shows as plain text.
                        String resulout = myJSON;
                        resulout = resulout.replace("\"", "");
                        // A long toast with white padded text on a rounded background; any
                        // exception while styling it is swallowed.
                        Toast toast = Toast.makeText(getApplicationContext(), "" + resulout, Toast.LENGTH_LONG);
                        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
                        v.setTextColor(Color.WHITE);
                        v.setPadding(10, 10, 10, 10);
                        toast.getView().setBackground(getResources().getDrawable(R.drawable.toast_back_rounded));
                        toast.show();
                    }catch(Exception e){

                    }
                }
            }
            // Runs for both outcomes and dismisses the dialog shown in onPreExecute.
            progressDialog.dismiss();
        }
    }
    /**
     * Posts json to url and returns the response with its lines joined without separators. On an
     * exception, the stack trace is printed and what was read so far, or "", is returned.
     */
    public String Callurl_med(String url, String json , Context context)
    {
        try {
            // mResult is static, so it is shared by every instance and reset before each request.
            mResult = "";
            URL object = new URL(url);
            URLConnection con;

            con = object.openConnection();
            // The JSON content type plus a SOAPAction header set to the NameSpaceUrl field, not
            // the url argument, and an authentication header go with each request.
            con.setRequestProperty("Content-Type", "application/json");
            con.addRequestProperty("SOAPAction", NameSpaceUrl);
            con.addRequestProperty("authentication","YOUR_AUTHENTICATION_KEY");
            // Output must be enabled before getOutputStream; for an HTTP connection this turns the
            // request into a POST.
            con.setDoOutput(true);

            // On API levels above 13 the connection is asked to close after the reply instead of
            // being kept alive.
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                con.setRequestProperty("Connection", "close");
            }

            // The writer uses the platform default charset, and the body is flushed before the
            // response is read.
            OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
            wr.write(json);
            wr.flush();


            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));

            String line = null;
            // readLine drops line terminators, so a multi-line reply comes back as one joined
            // string.
            while ((line = reader.readLine()) != null) {
                mResult += line;
            }
            wr.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the static field, so a failed request returns whatever was read before the
        // exception.
        return mResult;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always goes to MainCategory in a cleared task, so no earlier screen stays on the
        // stack.
        startActivity(new Intent(CleaningOrderActivity.this,MainCategory.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar home arrow follows the same path as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
