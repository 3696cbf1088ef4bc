/*
 * Launches the app and checks that the home is the category screen, whose grid holds three
 * top-level categories, with the first and third names read after scrolling them into view.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** J1: the launcher opens the home, which lists the stand-in's top-level categories. */
    @Test
    public void launcherOpensHomeWithTopLevelCategories() throws Exception {
        Activity home = Start.launch();
        assertEquals(MainCategory.class, home.getClass());
        GridView grid = home.findViewById(R.id.lst_layer);
        // The grid's adapter is set asynchronously, so counting before this wait could fail.
        Start.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Solar Panels", ((TextView) ScreensTest.shownRow(grid, 0).findViewById(R.id.tx_name)).getText().toString());
        assertEquals("Water Heaters", ((TextView) ScreensTest.shownRow(grid, 2).findViewById(R.id.tx_name)).getText().toString());
    }
}
