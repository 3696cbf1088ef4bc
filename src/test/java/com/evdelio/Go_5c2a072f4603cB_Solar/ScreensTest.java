package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a control as a user does: only one that the screen shows. */
    static void tap(View control) {
        assertTrue("the control is not shown", control.isShown());
        control.performClick();
    }

    /** Scrolls the list to the entry, as a user does, and gives back its row on the screen. */
    static View shownRow(AbsListView list, int position) throws InterruptedException {
        Start.idleUntil(() -> {
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row != null && row.isShown()) {
                return true;
            }
            list.scrollListBy(position < list.getFirstVisiblePosition() ? -40 : 40);
            return false;
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the list's entry on the screen. */
    static void tapItem(AbsListView list, int position) throws InterruptedException {
        list.performItemClick(shownRow(list, position), position, list.getItemIdAtPosition(position));
    }

    /** Opens the screen that the given screen has just started, with the intent it sent. */
    static Activity follow(Activity from) {
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", sent);
        try {
            return Robolectric.buildActivity(Class.forName(sent.getComponent().getClassName()).asSubclass(Activity.class), sent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Each entry of the home's menu opens its screen, and a category opens its sub-levels. */
    @Test
    public void homeOpensEveryScreen() throws Exception {
        Activity home = Start.launch();
        int[] entries = {R.id.action_search, R.id.action_cart, R.id.action_cleaning, R.id.action_repairing,
                R.id.action_water_heater, R.id.action_health_checkup, R.id.action_new_installation,
                R.id.action_my_orders, R.id.action_my_favourites, R.id.action_share, R.id.action_price_help,
                R.id.action_product_image};
        Class<?>[] screens = {SearchActivity.class, MyCart_Activity.class, CleaningOrderActivity.class,
                RepairingActivity.class, Water_heater_repairing_Activity.class, HealthCheckupActivity.class,
                NewInstallationActivity.class, MyOrders.class, MyFavourite.class, SharePage.class,
                PriceHelp.class, Product_image.class};
        for (int i = 0; i < entries.length; i++) {
            shadowOf(home).clickMenuItem(entries[i]);
            assertEquals(screens[i], follow(home).getClass());
        }
        GridView grid = home.findViewById(R.id.lst_layer);
        Start.idleUntil(() -> grid.getAdapter() != null);
        tapItem(grid, 0);
        assertEquals(Layer2.class, follow(home).getClass());
    }
}
