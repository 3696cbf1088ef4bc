package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** Taps the choice at a position of one of the screen's radio lists. */
    static void choose(Activity screen, int list, int position) throws InterruptedException {
        ScreensTest.tap(choice(screen, list, position));
    }

    /** The radio button at a position of one of the screen's radio lists, as the screen shows it. */
    static RadioButton choice(Activity screen, int list, int position) throws InterruptedException {
        RecyclerView view = screen.findViewById(list);
        Start.idleUntil(() -> view.findViewHolderForAdapterPosition(position) != null);
        return view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio_common);
    }

    /** Fills the form as a user does: a date, the first time slot, name and number. */
    static void fill(Activity screen, String number) throws InterruptedException {
        ScreensTest.tap(screen.findViewById(R.id.date_rl));
        ScreensTest.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ((Spinner) screen.findViewById(R.id.time_spinner)).setSelection(1);
        Start.idleUntil(() -> true);
        ((EditText) screen.findViewById(R.id.edit_username)).setText("Asha Nair");
        ((EditText) screen.findViewById(R.id.edit_contact)).setText(number);
    }

    /** Goes through the address screen and back, then books; answers the completion screen. */
    static Activity book(Activity screen) throws Exception {
        ScreensTest.tap(screen.findViewById(R.id.text_address));
        Activity back = CartTest.withAddress(ScreensTest.follow(screen), "9123456780", "rooftop22");
        assertEquals(screen.getClass(), back.getClass());
        assertEquals("1", back.getIntent().getStringExtra("through_address"));
        assertEquals(1, ((Spinner) back.findViewById(R.id.time_spinner)).getSelectedItemPosition());
        ScreensTest.tap(back.findViewById(R.id.book_rl));
        Start.idleUntil(() -> shadowOf(back).peekNextStartedActivity() != null);
        Activity done = ScreensTest.follow(back);
        assertEquals(Order_complete_activity.class, done.getClass());
        return done;
    }

    /** The app's server is moved while the user is away from the screen, which reads it on return. */
    static void serverMoved(Activity screen, String url) {
        ((GlobalClass) screen.getApplication()).SetImgPath(url);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    static Activity open(int entry) throws Exception {
        Activity home = Start.launch();
        shadowOf(home).clickMenuItem(entry);
        return ScreensTest.follow(home);
    }


    /** J12: cleaning with a chosen size and plan, which survive the trip to the address screen. */
    @Test
    public void bookCleaning() throws Exception {
        Activity cleaning = open(R.id.action_cleaning);
        choose(cleaning, R.id.recycler_view_list, 2);
        fill(cleaning, "9123456780");
        choose(cleaning, R.id.recycler_planlist, 1);
        Activity done = book(cleaning);
        assertEquals("Solar Cleaning", ScreensTest.text(done, R.id.tx_order_for));
        assertEquals("Total: ₹ 3200.0", ScreensTest.text(done, R.id.tx_total));
        assertEquals("Shipping: ₹ 100", ScreensTest.text(done, R.id.tx_shipping));
        assertEquals("Kiran Rao", ScreensTest.text(done, R.id.tx_name));

        Activity orders = open(R.id.action_my_orders);
        android.widget.ListView list = orders.findViewById(R.id.lst_orders);
        Start.idleUntil(() -> list.getAdapter() != null);
        android.view.View newest = ScreensTest.shownRow(list, 0);
        assertEquals("Clean Solar x 1", ((TextView) newest.findViewById(R.id.tx_items)).getText().toString());
    }

    /** J12's plans: after the yearly plan, another size ticks per cleaning again and asks its date. */
    @Test
    public void newSizeResetsThePlan() throws Exception {
        Activity cleaning = open(R.id.action_cleaning);
        choose(cleaning, R.id.recycler_planlist, 3);
        assertFalse(cleaning.findViewById(R.id.appointment_cardview).isShown());
        choose(cleaning, R.id.recycler_view_list, 1);
        Start.idleUntil(() -> cleaning.findViewById(R.id.appointment_cardview).isShown());
        assertTrue(choice(cleaning, R.id.recycler_planlist, 0).isChecked());
        assertFalse(choice(cleaning, R.id.recycler_planlist, 3).isChecked());
        ((EditText) cleaning.findViewById(R.id.edit_username)).setText("Asha Nair");
        ((EditText) cleaning.findViewById(R.id.edit_contact)).setText("9123456780");
        ((EditText) cleaning.findViewById(R.id.text_address)).setText("4 Lake View, Bengaluru");
        ScreensTest.tap(cleaning.findViewById(R.id.book_rl));
        assertEquals("Please select date!", ShadowToast.getTextOfLatestToast());
    }

    /** J13: solar repairing, booked. */
    @Test
    public void bookRepairing() throws Exception {
        Activity screen = open(R.id.action_repairing);
        fill(screen, "9123456780");
        assertEquals("Solar Repairing", ScreensTest.text(book(screen), R.id.tx_order_for));
    }

    /** J14: water heater repairing, booked. */
    @Test
    public void bookWaterHeaterRepairing() throws Exception {
        Activity screen = open(R.id.action_water_heater);
        fill(screen, "9123456780");
        assertEquals("Solar Water Heater Repairing", ScreensTest.text(book(screen), R.id.tx_order_for));
    }

    /** J15: a health checkup, booked. */
    @Test
    public void bookHealthCheckup() throws Exception {
        Activity screen = open(R.id.action_health_checkup);
        fill(screen, "9123456780");
        assertEquals("Solar Health Checkup", ScreensTest.text(book(screen), R.id.tx_order_for));
    }

    /** J16: a new installation for a chosen area, booked. */
    @Test
    public void bookNewInstallation() throws Exception {
        Activity screen = open(R.id.action_new_installation);
        choose(screen, R.id.recycler_view_list, 1);
        fill(screen, "9123456780");
        Activity done = book(screen);
        assertEquals("Solar New Installation", ScreensTest.text(done, R.id.tx_order_for));
    }

    /** A booking that can't reach the server after an earlier one did: no order is shown and the cart stays; the retry books once. */
    @Test
    public void failedBookingIsNoOrder() throws Exception {
        Activity first = open(R.id.action_repairing);
        fill(first, "9123456780");
        book(first);
        CartTest.fillCart("Home Inverter 1kVA");
        Activity screen = open(R.id.action_repairing);
        fill(screen, "9123456780");
        ScreensTest.tap(screen.findViewById(R.id.text_address));
        Activity back = CartTest.withAddress(ScreensTest.follow(screen), "9123456780", "rooftop22");
        // The user steps away, and on return the server can't be reached.
        String url = ((GlobalClass) back.getApplication()).GetImgPath();
        serverMoved(back, "http://localhost:1/");
        ScreensTest.tap(back.findViewById(R.id.book_rl));
        Start.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(back).peekNextStartedActivity());
        assertEquals(1, new Main_impl(back).getUser().size());

        // Back on the network, booking again sends the one booking.
        serverMoved(back, url);
        ScreensTest.tap(back.findViewById(R.id.book_rl));
        Start.idleUntil(() -> shadowOf(back).peekNextStartedActivity() != null);
        assertEquals("Items: 1", ScreensTest.text(ScreensTest.follow(back), R.id.tx_items));
    }

    /** A number that isn't ten digits is refused before anything is sent. */
    @Test
    public void numberMustHaveTenDigits() throws Exception {
        Activity screen = open(R.id.action_repairing);
        fill(screen, "98765");
        ((EditText) screen.findViewById(R.id.text_address)).setText("4 Lake View, Bengaluru");
        ScreensTest.tap(screen.findViewById(R.id.book_rl));
        assertEquals("Please write valid mobile number!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
    }
}
