/*
 * The host's part (Robolectric): a device gives a text toast its view, with the text in
 * android.R.id.message, while the app targets an SDK below 30 (as this one does); Robolectric's
 * own toast has none. Registered in robolectric.properties.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.backend;

import android.content.Context;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ToastWithView extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            LinearLayout view = new LinearLayout(context);
            view.addView(message);
            toast.setView(view);
        }
        return toast;
    }
}
