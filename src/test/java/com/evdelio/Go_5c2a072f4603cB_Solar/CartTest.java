/*
 * Robolectric tests that drive the cart as a user would: they fill it from search results, open
 * it, get through the address screen and check totals, editing, coupons and checkout. The helpers
 * build on each other. fillCart clears the stored cart table through Main_impl and adds products.
 * cartWithAddress and withAddress go from the home menu through the address screen, signing in
 * there when a login is started, and open the screen that follows. loaded waits for the cart list,
 * and assertShown checks which parts of the cart are visible. Every test asserts on the screens
 * and on the rows stored through Main_impl.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest {


    /**
     * Searches the view tree depth first and returns the first TextView whose whole text equals
     * the given string, or null when none does; callers use the result directly, so they expect
     * the text to be present.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Children are searched in order, so a match in an earlier child is returned before any
        // match in a later one.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts the products into the cart from the search results, as a user does. */
    static void fillCart(String... names) throws Exception {
        // Starts from an empty stored cart, so the row counts and totals that tests assert come
        // only from the products named here.
        new Main_impl(RuntimeEnvironment.getApplication()).delete_table();
        for (String name : names) {
            // Each product is searched for from a fresh home launch; its result row is found by
            // exact name and its add-to-cart control is tapped.
            Activity results = ScreensTest.follow(SearchTest.search(Start.launch(), name));
            ScreensTest.tap(SearchTest.row(SearchTest.results(results), name).findViewById(R.id.lin_add_cart));
        }
    }

    /** Opens the cart from the home, signs in and adds an address on the way, and comes back with it. */
    static Activity cartWithAddress(Activity home, int entry) throws Exception {
        shadowOf(home).clickMenuItem(entry);
        Activity screen = ScreensTest.follow(home);
        // The cart entry opens a screen that itself starts the address screen, so it needs one
        // more follow; other entries land on the address screen directly.
        Activity confirm = entry == R.id.action_cart ? ScreensTest.follow(screen) : screen;
        return withAddress(confirm);
    }

    static Activity withAddress(Activity confirm) throws Exception {
        // Signs in with this default account when the address screen asks for it.
        return withAddress(confirm, "9876543210", "sunshine1");
    }

    static Activity withAddress(Activity confirm, String mobile, String password) throws Exception {
        ListView addresses = saveAddress(confirm, mobile, password);
        // Taps the last entry of the list, which is taken to be the address just saved.
        int last = addresses.getAdapter().getCount() - 1;
        ScreensTest.tapItem(addresses, last);
        // Choosing an address finishes the address screen and starts the next one, which follow
        // then opens.
        assertEquals(true, confirm.isFinishing());
        return ScreensTest.follow(confirm);
    }

    /** On the address screen: signs in when it asks, saves a new address and gives back the list with it. */
    static ListView saveAddress(Activity confirm, String mobile, String password) throws Exception {
        assertEquals(Address_Confirm.class, confirm.getClass());
        // A pending started activity here means the address screen sent the user to log in; the
        // form is filled only after the login screen has finished.
        if (shadowOf(confirm).peekNextStartedActivity() != null) {
            Activity login = ScreensTest.follow(confirm);
            AccountTest.signIn(login, mobile, password);
            Start.idleUntil(login::isFinishing);
        }
        ((EditText) confirm.findViewById(R.id.edt_name)).setText("Kiran Rao");
        ((EditText) confirm.findViewById(R.id.edt_address)).setText("4 Lake View, Bengaluru");
        ((EditText) confirm.findViewById(R.id.edt_number)).setText("9876543210");
        ((EditText) confirm.findViewById(R.id.edt_pincode)).setText("560001");
        ListView addresses = confirm.findViewById(R.id.lst_address);
        // The count is taken before saving, so the wait below ends only once the save has added a
        // row, not as soon as the list has any rows.
        int before = addresses.getAdapter().getCount();
        ScreensTest.tap(confirm.findViewById(R.id.btn_save));
        Start.idleUntil(() -> addresses.getAdapter().getCount() > before);
        return addresses;
    }

    static ListView loaded(Activity cart) throws InterruptedException {
        ListView items = cart.findViewById(R.id.lstvw_mycart_item);
        // Waits for the adapter to exist and to hold more than one entry, not merely for it to be
        // set.
        Start.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > 1);
        return items;
    }

    /** The cart as the user sees it: the rows, the total and Checkout, or only the empty message. */
    static void assertShown(Activity cart, boolean items) {
        // With items true, the list, total and Checkout must be visible and the empty message
        // hidden; with false, the reverse.
        assertEquals(items, cart.findViewById(R.id.lstvw_mycart_item).isShown());
        assertEquals(items, cart.findViewById(R.id.txt_total_amount).isShown());
        assertEquals(items, cart.findViewById(R.id.txt_check_out).isShown());
        // The empty message has no id used here, so it is found by its text.
        assertEquals(!items, withText(cart.getWindow().getDecorView(), "Your cart is empty").isShown());
    }

    /** J8: totals with the pincode's shipping, after + / - / delete, the wallet and a coupon. */
    @Test
    public void cartTotals() throws Exception {
        fillCart("Mono Panel Half Cut", "Poly Panel 12V");
        Activity cart = cartWithAddress(Start.launch(), R.id.action_cart);
        assertEquals(MyCart_Activity.class, cart.getClass());
        ListView items = loaded(cart);
        assertShown(cart, true);
        assertEquals("Mono Panel Half Cut", ((TextView) ScreensTest.shownRow(items, 0).findViewById(R.id.txt_name1)).getText().toString());
        assertEquals("Poly Panel 12V", ((TextView) ScreensTest.shownRow(items, 1).findViewById(R.id.txt_name1)).getText().toString());
        assertEquals("Delivery is available", ScreensTest.text(cart, R.id.txt_pincode));
        // Worked total: subtotal 18500, minus 50 from the wallet, plus 100 shipping, gives 18550.
        assertEquals("18500", ScreensTest.text(cart, R.id.tx_sub_total2));
        assertEquals("50", ScreensTest.text(cart, R.id.tx_wallet_deduct));
        assertEquals("100", ScreensTest.text(cart, R.id.tx_shiping_charge));
        assertEquals("18550", ScreensTest.text(cart, R.id.tx_total));

        // Plus on the second row raises the subtotal, and shipping becomes Free; 22950 fits a
        // 23000 subtotal minus the 50 wallet deduction.
        ScreensTest.tap(ScreensTest.shownRow(items, 1).findViewById(R.id.imgvw_plus));
        assertEquals("Free", ScreensTest.text(cart, R.id.tx_shiping_charge));
        assertEquals("22950", ScreensTest.text(cart, R.id.tx_total));
        // Minus brings the quantity back, and the total returns to the first figure.
        ScreensTest.tap(ScreensTest.shownRow(items, 1).findViewById(R.id.imgvw_minus));
        assertEquals("18550", ScreensTest.text(cart, R.id.tx_total));
        // The application stores the total as a string in decimal form.
        assertEquals("18550.0", ((com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass) cart.getApplication()).GetTotalamount());

        // Delete asks for confirmation in a dialog; only after YES is the row removed from the
        // stored cart, leaving one product.
        ScreensTest.tap(ScreensTest.shownRow(items, 1).findViewById(R.id.img_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ScreensTest.tap(withText(confirm.getWindow().getDecorView(), "YES"));
        assertEquals(1, new Main_impl(cart).getUser().size());
        // 14050 is the remaining 14000 subtotal minus 50 wallet plus 100 shipping.
        assertEquals("14050", ScreensTest.text(cart, R.id.tx_total));

        // Toggling the wallet checkbox drops the 50 deduction: 14000 plus 100 gives 14100.
        ScreensTest.tap(cart.findViewById(R.id.chk_wallet));
        assertEquals("14100", ScreensTest.text(cart, R.id.tx_total));

        // Scrolls to the list's last row so the coupon field and Apply are on screen, which tap
        // requires.
        ScreensTest.shownRow(items, items.getCount() - 1);
        ((EditText) cart.findViewById(R.id.edt_coupan)).setText("NOSUCH");
        ScreensTest.tap(cart.findViewById(R.id.btn_apply));
        // Waits for a new dialog, other than the delete confirmation, that carries the coupon
        // status text.
        Start.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.tx_code_status) != null);
        assertEquals("Invalid Coupon code", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tx_code_status)).getText().toString());

        // The invalid-coupon dialog is kept so that the next wait ends only on the dialog for the
        // new code.
        Dialog invalid = ShadowDialog.getLatestDialog();
        ((EditText) cart.findViewById(R.id.edt_coupan)).setText("SUN10");
        ScreensTest.tap(cart.findViewById(R.id.btn_apply));
        Start.idleUntil(() -> ShadowDialog.getLatestDialog() != invalid && ShadowDialog.getLatestDialog().findViewById(R.id.tx_code_status) != null);
        Dialog applied = ShadowDialog.getLatestDialog();
        assertEquals("Coupon code SUN10 Applied (10% Off)", ((TextView) applied.findViewById(R.id.tx_code_status)).getText().toString());
        ScreensTest.tap(applied.findViewById(R.id.rel_ok));
        // OK on the applied dialog starts a fresh cart screen, which is opened and checked here.
        Activity discounted = ScreensTest.follow(cart);
        // 12650 fits 14000 minus the 1400 discount plus 100 shipping minus 50 wallet, so the fresh
        // screen applies the wallet deduction again.
        Start.idleUntil(() -> "12650".equals(ScreensTest.text(discounted, R.id.tx_total)));
        // 1400 is 10% of the 14000 subtotal.
        assertEquals("1400", ScreensTest.text(discounted, R.id.tx_coupan_code_discount));
    }

    /** A product opened from the cart and added from its details: back in the cart, + still counts. */
    @Test
    public void cartAfterItsDetails() throws Exception {
        fillCart("Mono Panel");
        Activity cart = cartWithAddress(Start.launch(), R.id.action_cart);
        ListView items = loaded(cart);
        // Opens the product's details from its cart row, adds it from there, then finishes the
        // details to return to the same cart screen.
        ScreensTest.tapItem(items, 0);
        Activity details = ScreensTest.follow(cart);
        Start.idleUntil(() -> details.findViewById(R.id.rel_det).getVisibility() == View.VISIBLE);
        ScreensTest.tap(details.findViewById(R.id.rel_cart));
        details.finish();
        // After adding from the details, plus must still raise the quantity to 2, both on the row
        // and in the stored cart.
        ScreensTest.tap(ScreensTest.shownRow(items, 0).findViewById(R.id.imgvw_plus));
        assertEquals("2", ((TextView) ScreensTest.shownRow(items, 0).findViewById(R.id.t_quantity_num)).getText().toString());
        assertEquals("2", new Main_impl(cart).getUser().get(0).getQty());
    }

    /** A saved address is deleted from the address screen. */
    @Test
    public void addressDeleted() throws Exception {
        // The address screen is reached here through the repairing service screen's address link,
        // not through the cart.
        Activity screen = ServicesTest.open(R.id.action_repairing);
        ScreensTest.tap(screen.findViewById(R.id.text_address));
        ListView addresses = saveAddress(ScreensTest.follow(screen), "9876543210", "sunshine1");
        int saved = addresses.getAdapter().getCount();
        // Deleting the last saved row must shrink the list by exactly one.
        ScreensTest.tap(ScreensTest.shownRow(addresses, saved - 1).findViewById(R.id.img_delete));
        assertEquals(saved - 1, addresses.getAdapter().getCount());
    }

    /** J9: checkout through a new address; the order is placed and stored, the cart emptied. */
    @Test
    public void checkout() throws Exception {
        fillCart("Home Inverter 1kVA");
        Activity home = Start.launch();
        shadowOf(home).clickMenuItem(R.id.action_cart);
        // Home to cart to address screen takes two follows; a second account is used for this
        // sign-in.
        Activity cart = withAddress(ScreensTest.follow(ScreensTest.follow(home)), "9123456780", "rooftop22");
        loaded(cart);
        assertShown(cart, true);
        // The address typed in saveAddress must appear on the cart.
        assertEquals("4 Lake View, Bengaluru", ScreensTest.text(cart, R.id.txt_address));
        ScreensTest.tap(cart.findViewById(R.id.txt_check_out));
        // Checkout finishes asynchronously, so the test waits for the success toast before
        // checking that the stored cart is empty and that the home screen is started.
        Start.idleUntil(() -> "Your Order has been placed successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new Main_impl(cart).getUser().size());
        assertEquals(MainCategory.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        // Opening the cart again must show only the empty state.
        shadowOf(home).clickMenuItem(R.id.action_cart);
        assertShown(ScreensTest.follow(home), false);

        shadowOf(home).clickMenuItem(R.id.action_my_orders);
        Activity orders = ScreensTest.follow(home);
        ListView list = orders.findViewById(R.id.lst_orders);
        // The orders list is filled asynchronously; its first row is the newest order, listing the
        // item with its quantity and the order total.
        Start.idleUntil(() -> list.getAdapter() != null);
        View newest = ScreensTest.shownRow(list, 0);
        assertEquals("Home Inverter 1kVA x 1", ((TextView) newest.findViewById(R.id.tx_items)).getText().toString());
        assertEquals("₹ 7300", ((TextView) newest.findViewById(R.id.tx_total)).getText().toString());
        assertNotNull(newest);
    }
}
