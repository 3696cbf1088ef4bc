/*
 * The start: runs the backend stand-in and, under Robolectric (the host here), gives the host
 * its media store and opens the app through its launcher intent, then prints what the home
 * shows. The tests open the app the same way. Run it with: mvn -q test-compile exec:exec
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class Start {

    public static void main(String[] args) throws Exception {
        Backend.start();
        org.junit.runner.Result result = new JUnitCore().run(Home.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Opens the screen that the launcher intent names, as the device's launcher would. */
    public static Activity launch() throws Exception {
        Backend.start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper, as the device does, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not show the result in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Home {
        @Test
        public void show() throws Exception {
            Activity home = launch();
            GridView grid = home.findViewById(R.id.lst_layer);
            idleUntil(() -> grid.getAdapter() != null);
            System.out.println("Home: " + ((TextView) home.findViewById(R.id.tx_app_name)).getText());
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                grid.getAdapter().getView(i, null, grid);
                System.out.println("  category: " + ((com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.CategoryDatas) grid.getAdapter().getItem(i)).getCategory_name());
            }
        }
    }
}
