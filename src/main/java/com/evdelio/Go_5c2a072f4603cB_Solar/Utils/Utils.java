package com.evdelio.Go_5c2a072f4603cB_Solar.Utils;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

/**
 * The POST that the product details screen sends to its own URL.
 */
public class Utils {

    /**
     * Sends body as a JSON POST and returns the reply with its lines joined without line breaks.
     * The buffer is this call's own, so a call on another thread can't mix into it, and a failed
     * call returns what it read, or "".
     */
    public static String Callurl_med2(String url, String body, Context context) {
        String mResult = "";
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            connection.addRequestProperty("SOAPAction", "http://api.shop-host.example/new_formate.php");
            connection.setDoOutput(true);
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                // This header asks the server to close the connection after the reply instead of
                // keeping it for reuse.
                connection.setRequestProperty("Connection", "close");
            }
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(body);
            writer.flush();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks from the reply are dropped here, so the result is one continuous
                // string.
                mResult = mResult + line;
            }
            writer.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }
}
