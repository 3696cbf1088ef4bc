/*
 * Checks the share page, the two help screens reached from the home menu, and four helpers the app
 * uses: PrefManager's first-launch flag, InternalStorage's object files, the ruled LinedEditText
 * on the cleaning form, and Favourite_impl's local favourites table. Screens are opened with
 * ServicesTest.open, and the shared helper reads the intent that the share page sends out. The
 * helpers are created anew for every step, so what a test reads back comes from the app's storage
 * rather than from one object's fields.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Favouriteget_set;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Favourite_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareAndPartsTest {

    /**
     * Waits for lin_det to become visible before tapping tx_more, then for a started activity, and
     * unwraps the intent under EXTRA_INTENT, which is where a chooser intent keeps its target;
     * getNextStartedActivity consumes the start, so a second call only sees later ones.
     */
    static Intent shared(Activity share) throws InterruptedException {
        Start.idleUntil(() -> share.findViewById(R.id.lin_det).getVisibility() == View.VISIBLE);
        ScreensTest.tap(share.findViewById(R.id.tx_more));
        Start.idleUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        return shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** J17: the tagline from the stand-in; sharing carries the user's link, or the store's without one. */
    @Test
    public void shareAndEarn() throws Exception {
        Activity guest = ServicesTest.open(R.id.action_share);
        Intent store = shared(guest);
        assertEquals("Share Go Solar with a friend: you both earn wallet money on their first order.",
                ((TextView) guest.findViewById(R.id.tx_share)).getText().toString());
        // Without a signed-in user, the shared text carries a Play Store link.
        assertTrue(store.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

        AccountTest.afterSignIn(R.id.action_my_orders);
        // After AccountTest.afterSignIn, a new share screen's text starts with the shop's sentence
        // and ends with share_and_earn.php?id=U1001.
        Intent mine = shared(ServicesTest.open(R.id.action_share));
        assertTrue(mine.getStringExtra(Intent.EXTRA_TEXT).endsWith("share_and_earn.php?id=U1001"));
        assertTrue(mine.getStringExtra(Intent.EXTRA_TEXT).startsWith("We sell and service solar panels"));
    }

    /** J18: the price help and the product image open from the home and close with their back arrow. */
    @Test
    public void helpScreensOpenAndClose() throws Exception {
        for (int entry : new int[]{R.id.action_price_help, R.id.action_product_image}) {
            Activity help = ServicesTest.open(entry);
            Toolbar toolbar = help.findViewById(R.id.toolbar);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // The toolbar's back arrow is an ImageButton child, so tapping every such child
                // reaches it without knowing its id; isFinishing then shows the screen closed
                // itself.
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    ScreensTest.tap(toolbar.getChildAt(i));
                }
            }
            assertTrue(help.isFinishing());
        }
    }

    /** J19: the first-launch flag holds until saved, and stays saved. */
    @Test
    public void firstLaunchFlag() {
        Context app = RuntimeEnvironment.getApplication();
        // A new PrefManager is made for each step, so the false read at the end comes from saved
        // preferences; a fresh app starts with the flag true.
        assertTrue(new PrefManager(app).isFirstTimeLaunch());
        new PrefManager(app).setFirstTimeLaunch(false);
        assertFalse(new PrefManager(app).isFirstTimeLaunch());
    }

    /** J19: an object written is found and read back; an unknown key is not found. */
    @Test
    public void savedObjects() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // fileExists is false before the write, so the test relies on the app's files starting
        // empty; the read-back comparison works because an ArrayList equals any List with the same
        // elements in the same order.
        assertFalse(InternalStorage.fileExists(app, "Saved"));
        InternalStorage.writeObject(app, "Saved", new ArrayList<>(Arrays.asList("panel", "battery")));
        assertTrue(InternalStorage.fileExists(app, "Saved"));
        assertEquals(Arrays.asList("panel", "battery"), InternalStorage.readObject(app, "Saved"));
    }

    /** J19: the ruled field of the booking form draws its rules under the text. */
    @Test
    public void ruledFieldDrawsItsRules() throws Exception {
        View field = ServicesTest.open(R.id.action_cleaning).findViewById(R.id.text_other_specification);
        assertTrue(field instanceof LinedEditText);
        // layout gives the field a 300 by 200 size without a layout pass. The Canvas subclass
        // counts each drawLine call before drawing it, and the count sits in a one-element array
        // because the anonymous class can't assign a local. Integer division sets the floor: a
        // line height of 40 means at least 5 rules.
        field.layout(0, 0, 300, 200);
        int[] rules = {0};
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                rules[0]++;
                super.drawLine(startX, startY, stopX, stopY, paint);
            }
        };
        field.draw(canvas);
        assertTrue(rules[0] >= 200 / ((LinedEditText) field).getLineHeight());
    }

    /** J19: the local favourites table: insert, list, exists, delete. */
    @Test
    public void localFavourites() {
        Context app = RuntimeEnvironment.getApplication();
        Favouriteget_set favourite = new Favouriteget_set();
        favourite.setProduct_id("201");
        favourite.setProduct_name("Home Inverter 1kVA");
        favourite.setPrice("7200");
        // insert is only checked for a positive result; getUser then lists the one row, isExist
        // matches by product id, and deleting that listed row reports 1, after which the table is
        // empty.
        assertTrue(new Favourite_impl(app).insert(favourite) > 0);
        ArrayList<Favouriteget_set> listed = new Favourite_impl(app).getUser();
        assertEquals(1, listed.size());
        assertEquals("Home Inverter 1kVA", listed.get(0).getProduct_name());
        assertTrue(new Favourite_impl(app).isExist("201"));
        assertFalse(new Favourite_impl(app).isExist("202"));
        assertEquals(1, new Favourite_impl(app).delete(listed.get(0)));
        assertEquals(0, new Favourite_impl(app).getUser().size());
    }
}
