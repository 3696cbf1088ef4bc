/*
 * Exercises product search through the app's own screens under Robolectric: the home menu opens
 * the search screen, and text in its box either lists matches there as it is typed or, on Enter,
 * opens a paged result list. The helpers search, results and row are chained in that order. search
 * returns the search screen, whose started activity ScreensTest.follow then yields; results holds
 * until the list shows rows or its empty state; row finds one product's shown view by name. Tests
 * share outside state with the app: the local cart table through Main_impl, the user id on
 * GlobalClass, and the JVM's default locale, which one test changes and restores.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.SearchData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Returns the search screen itself, not the list that Enter opens, so callers wrap it in
     * ScreensTest.follow; for example, search(home, "panel") followed gives a NewSearchList, as
     * the first test asserts.
     */
    static Activity search(Activity home, String keyword) {
        shadowOf(home).clickMenuItem(R.id.action_search);
        Activity search = ScreensTest.follow(home);
        EditText box = search.findViewById(R.id.edt_search);
        box.setText(keyword);
        // Only a key-down event is dispatched, with no matching key-up; the tests rely on it alone
        // to start the result list.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return search;
    }

    /**
     * The check passes once the adapter holds more items than footers, meaning at least one
     * product row, or once the view R.id.lin is visible, which is how a keyword with no match ends
     * the wait (the windmill case); counts asserted after this refer to a list that has rows or
     * has shown its empty state.
     */
    static ListView results(Activity list) throws InterruptedException {
        ListView view = list.findViewById(R.id.lstvw_product_item);
        Start.idleUntil(() -> view.getAdapter().getCount() > view.getFooterViewsCount() || list.findViewById(R.id.lin).getVisibility() == View.VISIBLE);
        return view;
    }

    /**
     * Walks every adapter position and skips items that are not SearchData, so footers never
     * match; names compare exactly, case included, and the first match wins. A missing name fails
     * with an AssertionError naming the absent product rather than handing null to the caller's
     * findViewById.
     */
    static View row(ListView list, String name) throws InterruptedException {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof SearchData && ((SearchData) adapter.getItem(i)).getProduct_name().equals(name)) {
                return ScreensTest.shownRow(list, i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** J4: a keyword lists the matches page by page; it is kept as a suggestion; none found shows the empty state. */
    @Test
    public void keywordListsMatchesPageByPage() throws Exception {
        Activity home = Start.launch();
        Activity list = ScreensTest.follow(search(home, "panel"));
        assertEquals(NewSearchList.class, list.getClass());
        ListView results = results(list);
        // The first page holds 10 product rows, footers aside.
        assertEquals(10, results.getAdapter().getCount() - results.getFooterViewsCount());
        results.setSelection(0);
        // Starting from the top, each time the condition is checked it scrolls the list 40 pixels
        // further, until more than 10 non-footer items are held, i.e. until a second page has been
        // appended.
        Start.idleUntil(() -> {
            results.scrollListBy(40);
            return results.getAdapter().getCount() - results.getFooterViewsCount() > 10;
        });
        // 12 raw items and 0 footers together mean 12 products: 10 from the first page and 2 from
        // the second, with no footer left once the matches run out.
        assertEquals(12, results.getAdapter().getCount());
        assertEquals(0, results.getFooterViewsCount());

        // Opening search again from home shows the earlier keyword as the first suggestion row;
        // tapping that row's rel_whole starts an activity carrying it as the "name" extra.
        shadowOf(home).clickMenuItem(R.id.action_search);
        Activity again = ScreensTest.follow(home);
        ListView suggestions = again.findViewById(R.id.lstvw_product_search);
        View suggestion = ScreensTest.shownRow(suggestions, 0);
        assertEquals("panel", ((TextView) suggestion.findViewById(R.id.tx_suggstn)).getText().toString());
        ScreensTest.tap(suggestion.findViewById(R.id.rel_whole));
        assertEquals("panel", shadowOf(again).getNextStartedActivity().getStringExtra("name"));
        ((EditText) again.findViewById(R.id.edt_search)).setText("p");
        ((EditText) again.findViewById(R.id.edt_search)).setText("");
        // The box is first given text and then emptied, so that emptying it is an actual change
        // from non-empty text; the check wants empty_loid both shown and laid out with a height
        // above zero, not merely marked visible.
        Start.idleUntil(() -> again.findViewById(R.id.empty_loid).isShown() && again.findViewById(R.id.empty_loid).getHeight() > 0);

        Activity none = ScreensTest.follow(search(home, "windmill"));
        // results returns here through its empty-state branch, since windmill lists no product;
        // the assertion confirms that R.id.lin is what ended the wait.
        results(none);
        assertEquals(View.VISIBLE, none.findViewById(R.id.lin).getVisibility());
    }

    /** J4 on first use: typed text lists the matching rows on the search screen; a row opens its details. */
    @Test
    public void typedTextListsMatchesOnFirstUse() throws Exception {
        Activity home = Start.launch();
        shadowOf(home).clickMenuItem(R.id.action_search);
        Activity search = ScreensTest.follow(home);
        ((EditText) search.findViewById(R.id.edt_search)).setText("battery");
        ListView results = search.findViewById(R.id.lstvw_product_search);
        // Typing alone, without Enter, fills lstvw_product_search, the same list that shows the
        // saved suggestions; the wait is for item 0 to be a SearchData, so the checks run on
        // matches rather than on what the list held before.
        Start.idleUntil(() -> results.getAdapter() != null && results.getAdapter().getItem(0) instanceof SearchData);
        View row = ScreensTest.shownRow(results, 0);
        assertEquals("Tubular Battery 150Ah", ((TextView) row.findViewById(R.id.txt_prdct_name)).getText().toString());
        ScreensTest.tapItem(results, 0);
        // The row tap starts an activity with the product's id as the "ProId" extra, 202 for the
        // battery row.
        assertEquals("202", shadowOf(search).getNextStartedActivity().getStringExtra("ProId"));
    }

    /** Each result row, also one that showed the coming-soon battery before, shows its price unless coming soon. */
    @Test
    public void everyRowShowsItsPrice() throws Exception {
        ListView results = results(ScreensTest.follow(search(Start.launch(), "a")));
        // Only positions below the footer count are product rows. The product name is the
        // assertion message, so a failure names the row, and the price view must be shown exactly
        // when avalibility is not "coming_soon".
        for (int i = 0; i < results.getAdapter().getCount() - results.getFooterViewsCount(); i++) {
            View row = ScreensTest.shownRow(results, i);
            boolean soon = ((SearchData) results.getAdapter().getItem(i)).getAvalibility().equals("coming_soon");
            assertEquals(((SearchData) results.getAdapter().getItem(i)).getProduct_name(), !soon, row.findViewById(R.id.txt_prdct_price).isShown());
        }
        // The raw adapter count, footers included, is 15 for the keyword "a", with no scrolling
        // done.
        assertEquals(15, results.getAdapter().getCount());
    }

    /** Where the decimal mark is a comma, the rows show a fractional saving as it is written there. */
    @Test
    public void commaLocaleShowsSavings() throws Exception {
        // The default locale is switched to Germany, where the decimal mark is a comma; the
        // previous one is restored in finally so later tests in the same JVM format numbers as
        // before, even when an assertion here fails.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            Activity home = Start.launch();
            shadowOf(home).clickMenuItem(R.id.action_search);
            Activity search = ScreensTest.follow(home);
            EditText box = search.findViewById(R.id.edt_search);
            box.setText("battery");
            ListView typed = search.findViewById(R.id.lstvw_product_search);
            Start.idleUntil(() -> typed.getAdapter() != null && typed.getAdapter().getItem(0) instanceof SearchData);
            // The expected text carries the saving with two decimals and a comma, padding spaces
            // and a line break before Off; the same row is checked again on the Enter list.
            assertEquals(" 13,33% \n Off ", ((TextView) ScreensTest.shownRow(typed, 0).findViewById(R.id.tx_prcentage)).getText().toString());
            // Enter goes to the same box, still holding battery, so the result list opens for that
            // keyword; row then looks the product up by name there.
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            View row = row(results(ScreensTest.follow(search)), "Tubular Battery 150Ah");
            assertEquals(" 13,33% \n Off ", ((TextView) row.findViewById(R.id.tx_prcentage)).getText().toString());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** J6 from a result row: the cart grows and its badge counts; a repeat and an empty stock are refused. */
    @Test
    public void addToCartFromResults() throws Exception {
        // The local cart table is emptied first, so the sizes asserted below count only this
        // test's additions.
        new Main_impl(RuntimeEnvironment.getApplication()).delete_table();
        Activity list = ScreensTest.follow(search(Start.launch(), "mono panel"));
        ListView results = results(list);
        ScreensTest.tap(row(results, "Mono Panel Half Cut").findViewById(R.id.lin_add_cart));
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        // The stored line keeps the price 14000, and the badge on the list screen shows the cart
        // size as text.
        assertEquals(1, new Main_impl(list).getUser().size());
        assertEquals("1", ((TextView) list.findViewById(R.id.tx_cart_num)).getText().toString());
        assertEquals("14000", new Main_impl(list).getUser().get(0).getPrice());

        // Tapping the same row again is refused with a toast; the size check at the end shows
        // nothing was added.
        ScreensTest.tap(row(results, "Mono Panel Half Cut").findViewById(R.id.lin_add_cart));
        assertEquals("Product already exist in Cart.", ShadowToast.getTextOfLatestToast());

        Activity small = ScreensTest.follow(search(Start.launch(), "20W"));
        // The 20W panel's row hides its add-to-cart view, so isShown is false; the cart still
        // holds only the one earlier line.
        assertFalse(row(results(small), "Poly Panel 12V 20W").findViewById(R.id.lin_add_cart).isShown());
        assertEquals(1, new Main_impl(list).getUser().size());
    }

    /** J7 from a result row: signed in, the favourite is recorded and the icon turns; else the login opens. */
    @Test
    public void favouriteFromResults() throws Exception {
        Activity home = Start.launch();
        Activity list = ScreensTest.follow(search(home, "inverter"));
        // With no user id set, the favourite tap starts the login activity instead of recording
        // anything.
        ScreensTest.tap(row(results(list), "Home Inverter 1kVA").findViewById(R.id.img_un_fav));
        assertEquals(NewLogin.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        ((GlobalClass) home.getApplication()).SetUserId("U1001");
        // The user id is set on the application object before a fresh search, so the new list
        // screen is opened as that user.
        Activity signedIn = ScreensTest.follow(search(home, "inverter"));
        View row = row(results(signedIn), "Home Inverter 1kVA");
        ScreensTest.tap(row.findViewById(R.id.img_un_fav));
        // The filled icon is visible right after the tap, before the toast, which the wait then
        // expects to read "added to favourite".
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_fav).getVisibility());
        Start.idleUntil(() -> "added to favourite".equals(ShadowToast.getTextOfLatestToast()));

        // A new search from home shows the filled icon on the same product, so the favourite
        // outlasts the row and the screen where it was tapped.
        Activity later = ScreensTest.follow(search(home, "inverter"));
        assertEquals(View.VISIBLE, row(results(later), "Home Inverter 1kVA").findViewById(R.id.img_fav).getVisibility());
    }
}
