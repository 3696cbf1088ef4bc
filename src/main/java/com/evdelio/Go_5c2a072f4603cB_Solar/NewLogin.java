/*
 * Collects a mobile number and password, checks that both are filled, then posts a user_login
 * request in the background. On a success status it copies the returned user's id, name, phone and
 * email into the shared application object and closes. The mobile and password fields are written
 * by attemptLogin on the UI thread and read by the Login task, so they must be set before the task
 * starts. Any other status shows the server's message and keeps the screen open.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a user in with mobile number and password. On success the user is kept through
 * GlobalClass and the screen that opened this one comes back.
 */
public class NewLogin extends AppCompatActivity {
    /**
     * The application object, which supplies the request URL and receives the signed-in user's
     * details.
     */
    GlobalClass globalVariable;
    EditText edt_mobile, edt_password;
    /**
     * Snapshots taken on each attempt; the background task reads these, not the EditTexts.
     */
    String mobile, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without signing in, so nothing in globalVariable changes.
                finish();
            }
        });
        // The cast assumes the app's application class is GlobalClass; any other class throws
        // ClassCastException here.
        globalVariable = (GlobalClass) getApplicationContext();
        edt_mobile = (EditText) findViewById(R.id.edt_mobile);
        edt_password = (EditText) findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    private void attemptLogin() {
        // Clears marks left by the previous attempt, so only the current problem is shown.
        edt_mobile.setError(null);
        edt_password.setError(null);
        // Only the mobile number is trimmed: " 98765 " becomes "98765", but spaces in a password
        // are kept and sent.
        mobile = edt_mobile.getText().toString().trim();
        password = edt_password.getText().toString();
        // Mobile is checked first, so with both fields empty only the mobile field is marked and
        // focused, and no request is sent.
        if (TextUtils.isEmpty(mobile)) {
            edt_mobile.setError("This field is required");
            edt_mobile.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            edt_password.setError("This field is required");
            edt_password.requestFocus();
        } else {
            // Every valid tap starts a new task, so two quick taps send two requests. The pool
            // executor runs the task alongside other AsyncTasks instead of queueing it behind
            // them.
            new Login().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private class Login extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", "user_login");
                // The body is {"type":"user_login","options":{"mobile":...,"password":...}}.
                json.put("options", new JSONObject().put("mobile", mobile).put("password", password));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs off the UI thread and sends the request to the application's GetImgPath value.
            return GlobalClass.Callurl_med(globalVariable.GetImgPath(), json.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject reply = new JSONObject(result);
                // Only the exact status "success" counts as signed in.
                if (reply.getString("status").equals("success")) {
                    JSONObject user = reply.getJSONObject("data");
                    // getString throws if a key is missing, and the setters run in order. If only
                    // email were absent, id, name and phone would already be stored before the
                    // generic toast.
                    globalVariable.SetUserId(user.getString("user_id"));
                    globalVariable.SetUserName(user.getString("name"));
                    globalVariable.SetPrimaryNum(user.getString("phone"));
                    globalVariable.SetEmail(user.getString("email"));
                    Toast.makeText(getApplicationContext(), "Welcome " + user.getString("name"), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // A refused login leaves the stored user untouched and the screen open for
                    // another try.
                    Toast.makeText(getApplicationContext(), reply.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
