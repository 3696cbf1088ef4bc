/*
 * Lists the user's addresses from Address_impl and adds new ones through a form. onCreate binds
 * the views, prefills name and phone from GlobalClass, starts NewLogin when the user id is too
 * short, then calls showAddresses. attemptSave checks four fields and puts the new address in the
 * field adding. SaveAddress then posts it off the main thread and, once the reply holds an
 * address_id, inserts it through impl and reloads. The fields list and adding are shared by these
 * steps, so adding must be set before the task starts.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Addressget_set;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Address_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved delivery addresses and a form to add one. A new address is registered with the
 * backend, whose id is kept beside it. Choosing an address starts afresh the screen that asked
 * for it (from_activity) with the address and through_address "1".
 */
public class Address_Confirm extends AppCompatActivity {
    GlobalClass globalVariable;
    Address_impl impl;
    /**
     * Replaced on every showAddresses call; the adapter and the click handler both index into it,
     * so both must see the same list.
     */
    ArrayList<Addressget_set> list = new ArrayList<>();
    ListView lst_address;
    TextView tx_no_address;
    EditText edt_name, edt_address, edt_number, edt_pincode, edt_city, edt_state;
    /**
     * A numeric string from the intent; choose uses it as an index into its screen array.
     */
    String from_activity;
    /**
     * The address being saved: attemptSave sets it on the main thread, and SaveAddress reads it in
     * both of its steps.
     */
    Addressget_set adding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_confirm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        globalVariable = (GlobalClass) getApplicationContext();
        impl = new Address_impl(this);
        from_activity = getIntent().getStringExtra("from_activity");

        lst_address = (ListView) findViewById(R.id.lst_address);
        tx_no_address = (TextView) findViewById(R.id.tx_no_address);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_address = (EditText) findViewById(R.id.edt_address);
        edt_number = (EditText) findViewById(R.id.edt_number);
        edt_pincode = (EditText) findViewById(R.id.edt_pincode);
        edt_city = (EditText) findViewById(R.id.edt_city);
        edt_state = (EditText) findViewById(R.id.edt_state);
        edt_name.setText(globalVariable.GetUserName());
        edt_number.setText(globalVariable.GetPrimaryNum());

        lst_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list, which is the same list the current adapter was built on.
                choose(list.get(position));
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSave();
            }
        });
        // An id of zero or one character counts as not signed in; NewLogin opens on top, and this
        // screen still loads its list beneath it.
        if (globalVariable.GetUserId().length() <= 1) {
            startActivity(new Intent(this, NewLogin.class));
        }
        showAddresses();
    }

    private void showAddresses() {
        // Each call takes a fresh list from impl, so adds and deletes made through impl appear
        // after the next call.
        list = impl.getUser();
        tx_no_address.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // A new adapter is needed because AddressAdapter hands the current list to ArrayAdapter
        // when it is built; an old adapter would keep counting the old list.
        lst_address.setAdapter(new AddressAdapter());
    }

    private void choose(Addressget_set chosen) {
        // The array order is the contract for from_activity: "0" returns to MyCart_Activity, "2"
        // to RepairingActivity and "5" to Water_heater_repairing_Activity. A missing or
        // non-numeric value throws NumberFormatException, and a number outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        Class<?>[] screens = {MyCart_Activity.class, CleaningOrderActivity.class, RepairingActivity.class,
                HealthCheckupActivity.class, NewInstallationActivity.class, Water_heater_repairing_Activity.class};
        Intent back = new Intent(this, screens[Integer.parseInt(from_activity)]);
        back.putExtra("name", chosen.getName());
        back.putExtra("address", chosen.getAddress());
        back.putExtra("addressid", chosen.getAddId());
        back.putExtra("pincode", chosen.getZipcode());
        back.putExtra("through_address", "1");
        startActivity(back);
        // Finishing removes this screen, so going back from the target screen does not return
        // here.
        finish();
    }

    private void attemptSave() {
        // Only these four fields are required; city and state may stay empty.
        EditText[] required = {edt_name, edt_address, edt_number, edt_pincode};
        for (EditText field : required) {
            // Old errors are cleared first, so a field fixed since the last try no longer shows
            // one.
            field.setError(null);
        }
        // The checks run in this order and stop at the first empty field, so only one error shows
        // at a time; trimming makes a field of only spaces count as empty.
        for (EditText field : required) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError("This field is required");
                field.requestFocus();
                return;
            }
        }
        // Values are trimmed and the country is fixed as "India"; the id comes later, from the
        // server reply in onPostExecute.
        adding = new Addressget_set(0, edt_name.getText().toString().trim(), edt_address.getText().toString().trim(),
                edt_number.getText().toString().trim(), "India", edt_state.getText().toString().trim(),
                edt_city.getText().toString().trim(), "", edt_pincode.getText().toString().trim(), "", "");
        // The pool executor runs this save alongside other AsyncTasks instead of queueing it
        // behind them on the serial default executor.
        new SaveAddress().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class SaveAddress extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", "user_address_process");
                json.put("action", "add_address");
                json.put("user_id", globalVariable.GetUserId());
                json.put("options", new JSONObject().put("name", adding.getName()).put("address", adding.getAddress())
                        .put("phone", adding.getNumber()).put("pincode", adding.getZipcode()).put("country", adding.getCountry())
                        .put("state", adding.getState()).put("city", adding.getCity()).put("near_by", adding.getNearby())
                        .put("alternate_phone_no", adding.getAlternate()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply text from Callurl_med, called with GetImgPath() and the JSON string, is
            // passed to onPostExecute on the main thread.
            return GlobalClass.Callurl_med(globalVariable.GetImgPath(), json.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A reply that is not JSON, or that lacks address_id, throws here; nothing is
                // inserted and the failure toast shows.
                adding.setAddId(new JSONObject(result).getString("address_id"));
                // The insert runs only after the id is set, so the stored address carries the
                // server's id.
                impl.insert(adding);
                Toast.makeText(getApplicationContext(), "Address saved", Toast.LENGTH_SHORT).show();
                showAddresses();
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "The address could not be saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class AddressAdapter extends ArrayAdapter<Addressget_set> {
        AddressAdapter() {
            // The layout id 0 is not used, because getView is overridden and inflates
            // single_address itself.
            super(Address_Confirm.this, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; a new view is inflated only when none is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(Address_Confirm.this).inflate(R.layout.single_address, parent, false);
            }
            // row is final so that the delete handler can still reach it after getView returns.
            final Addressget_set row = list.get(position);
            ((TextView) convertView.findViewById(R.id.tx_name)).setText(row.getName() + ", " + row.getNumber());
            ((TextView) convertView.findViewById(R.id.tx_address)).setText(row.getAddress());
            ((TextView) convertView.findViewById(R.id.tx_pincode)).setText(row.getZipcode());
            // The handler is set again on every bind, so a recycled view deletes the row it now
            // shows, not an earlier one.
            convertView.findViewById(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion goes through impl only; no request is sent from here.
                    impl.delete(row);
                    showAddresses();
                }
            });
            return convertView;
        }
    }
}
