/*
 * Runs Robolectric tests of sign-in and of screens that need a signed-in user, driving the app
 * from its launched home screen through menu items and the activities each tap starts. signIn
 * fills the login form and taps its button. afterSignIn opens a menu entry, follows it to the
 * login screen, signs in with the test account, waits for login to finish, then opens the entry
 * again and returns the screen reached. The assertions rely on the replies the app gets for that
 * account, such as user U1001, order ORD1001 and product 107.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Fills in and sends the sign-in form. */
    static void signIn(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.edt_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        // The fields are set before the tap because attemptLogin reads them when the button is
        // clicked.
        ScreensTest.tap(login.findViewById(R.id.btn_login));
    }

    /** J11: an empty field is marked, a wrong password refused, the right one keeps the user. */
    @Test
    public void signIn() throws Exception {
        Activity home = Start.launch();
        shadowOf(home).clickMenuItem(R.id.action_my_favourites);
        Activity favourites = ScreensTest.follow(home);
        // With no user, the favourites screen is expected to open the login screen next, which the
        // assertion checks.
        Activity login = ScreensTest.follow(favourites);
        assertEquals(NewLogin.class, login.getClass());

        // Both fields are empty, but only the mobile field is marked, because NewLogin checks it
        // first.
        signIn(login, "", "");
        assertEquals("This field is required", ((EditText) login.findViewById(R.id.edt_mobile)).getError().toString());
        signIn(login, "9876543210", "wrong");
        Start.idleUntil(() -> "Wrong mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the user id is still empty, since the setters run only on success.
        assertEquals("", ((GlobalClass) login.getApplication()).GetUserId());

        signIn(login, "9876543210", "sunshine1");
        // Finishing marks success, because NewLogin calls finish only after storing the user.
        Start.idleUntil(login::isFinishing);
        GlobalClass app = (GlobalClass) login.getApplication();
        assertEquals("U1001", app.GetUserId());
        assertEquals("Kiran Rao", app.GetUserName());
        assertEquals("9876543210", app.GetPrimaryNum());
        assertEquals("kiran@example.com", app.GetEmail());
    }

    /**
     * Same as the overload below, starting from a freshly launched home screen.
     */
    static Activity afterSignIn(int entry) throws Exception {
        return afterSignIn(Start.launch(), entry);
    }

    static Activity afterSignIn(Activity home, int entry) throws Exception {
        shadowOf(home).clickMenuItem(entry);
        Activity first = ScreensTest.follow(home);
        Activity login = ScreensTest.follow(first);
        signIn(login, "9876543210", "sunshine1");
        // Waits until the login screen has finished, so the user is stored before the entry is
        // clicked again.
        Start.idleUntil(login::isFinishing);
        shadowOf(home).clickMenuItem(entry);
        // Returns the screen started by the second click of the entry, reached now that a user is
        // signed in.
        return ScreensTest.follow(home);
    }

    /** Orders that can't be fetched show none, not the reply of an earlier request. */
    @Test
    public void ordersUnreachable() throws Exception {
        Activity home = Start.launch();
        ListView loaded = afterSignIn(home, R.id.action_my_orders).findViewById(R.id.lst_orders);
        // A first load with the working server must show rows, so the empty list below can't be
        // explained by missing data.
        Start.idleUntil(() -> loaded.getAdapter() != null && loaded.getAdapter().getCount() > 0);
        ((GlobalClass) home.getApplication()).SetImgPath("http://localhost:1/");
        shadowOf(home).clickMenuItem(R.id.action_my_orders);
        Activity orders = ScreensTest.follow(home);
        ListView list = orders.findViewById(R.id.lst_orders);
        Start.idleUntil(() -> list.getAdapter() != null);
        // The list must be empty and show the no-data text, so the earlier reply must not
        // reappear.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(orders.findViewById(R.id.tx_no_data).isShown());
    }

    /** J7's list: a product marked from the search results is listed and opens its details. */
    @Test
    public void favouritesListed() throws Exception {
        // Signs in first; the screen this returns isn't used further.
        afterSignIn(R.id.action_my_favourites);
        Activity results = ScreensTest.follow(SearchTest.search(Start.launch(), "black"));
        ScreensTest.tap(SearchTest.row(SearchTest.results(results), "Mono Panel Black 380W").findViewById(R.id.img_un_fav));
        // The toast signals that the favourite was accepted before the list is reopened.
        Start.idleUntil(() -> "added to favourite".equals(ShadowToast.getTextOfLatestToast()));

        Activity home = Start.launch();
        shadowOf(home).clickMenuItem(R.id.action_my_favourites);
        Activity again = ScreensTest.follow(home);
        ListView list = again.findViewById(R.id.lst_favourite);
        Start.idleUntil(() -> list.getAdapter() != null);
        // -1 means not found; the loop keeps the last row whose name matches.
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = ScreensTest.shownRow(list, i);
            if (((TextView) row.findViewById(R.id.txt_prdct_name)).getText().toString().equals("Mono Panel Black 380W")) {
                at = i;
            }
        }
        assertTrue("the favourite is listed", at >= 0);
        ScreensTest.tapItem(list, at);
        Intent details = shadowOf(again).getNextStartedActivity();
        assertEquals("107", details.getStringExtra("ProId"));
        // The favourites list is expected to pass "0" as the category id for each product it
        // opens.
        assertEquals("0", details.getStringExtra("CatId"));
    }

    /** J10: the user's orders are listed; one opens its confirmation, filled. */
    @Test
    public void ordersOpenTheirConfirmation() throws Exception {
        Activity orders = afterSignIn(R.id.action_my_orders);
        ListView list = orders.findViewById(R.id.lst_orders);
        Start.idleUntil(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() >= 1);
        // The test order is expected in the last row.
        int last = list.getAdapter().getCount() - 1;
        View row = ScreensTest.shownRow(list, last);
        assertEquals("Order ORD1001", ((TextView) row.findViewById(R.id.tx_order_id)).getText().toString());
        assertEquals("Delivered", ((TextView) row.findViewById(R.id.tx_status)).getText().toString());

        ScreensTest.tapItem(list, last);
        Activity confirmation = ScreensTest.follow(orders);
        // Tapping an order opens Place_Order, which serves as its confirmation.
        assertEquals(Place_Order.class, confirmation.getClass());
        assertEquals("Kiran Rao", ((TextView) confirmation.findViewById(R.id.tx_name)).getText().toString());
        assertEquals("2026-11-20 11:00", ((TextView) confirmation.findViewById(R.id.tx_order_on)).getText().toString());
        assertEquals("₹ 4600", ((TextView) confirmation.findViewById(R.id.tx_total_amnt)).getText().toString());
        ListView items = confirmation.findViewById(R.id.lst_order);
        assertEquals(1, items.getAdapter().getCount());
        View item = ScreensTest.shownRow(items, 0);
        assertEquals("Poly Panel 12V/", ((TextView) item.findViewById(R.id.tx_name)).getText().toString());

        shadowOf(confirmation).clickMenuItem(R.id.action_shoping_cart);
        // The cart menu item on the confirmation screen is expected to pass through_address "0",
        // the same value SectionBProduct's cart button sends.
        assertEquals("0", shadowOf(confirmation).getNextStartedActivity().getStringExtra("through_address"));
    }
}
