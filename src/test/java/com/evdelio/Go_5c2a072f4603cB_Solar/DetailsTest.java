/*
 * Robolectric tests for the product details screen: variants and prices, adding to the cart,
 * favourites, pincode checks, reviews, zoom and sharing. Every test opens the screen through
 * details, which searches from a fresh home, taps the result with the exact name and waits for the
 * content to show. Cart and favourite tests check both what the screen shows and what is stored
 * through Main_impl or the application.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.SearchData;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.Main_impl;
import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /** Searches the product from the home and opens its details from the results. */
    static Activity details(String name) throws Exception {
        Activity list = ScreensTest.follow(SearchTest.search(Start.launch(), name));
        ListView results = SearchTest.results(list);
        // If no row matches, nothing is tapped and follow's check that a screen was started fails.
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            if (((SearchData) results.getAdapter().getItem(i)).getProduct_name().equals(name)) {
                ScreensTest.tapItem(results, i);
                break;
            }
        }
        Activity details = ScreensTest.follow(list);
        // The content area becomes visible only once the product has loaded, so reading fields
        // before this wait could see empty views.
        Start.idleUntil(() -> details.findViewById(R.id.rel_det).getVisibility() == View.VISIBLE);
        return details;
    }


    /** J5: a product with variants fills in from the stand-in; picking a variant changes price, stock and name. */
    @Test
    public void detailsWithVariantsAndRatings() throws Exception {
        Activity details = details("Mono Panel");
        assertEquals("Mono Panel / 330W", ScreensTest.text(details, R.id.txt_prdct_name1));
        // The asserted figures agree: 1200 is 12000 minus 10800, and 1200 is 10% of 12000.
        assertEquals("10800", ScreensTest.text(details, R.id.txt_prdct_prce1));
        assertEquals("12000", ScreensTest.text(details, R.id.txt_discount));
        assertEquals(" 10% \n Off ", ScreensTest.text(details, R.id.tx_prcentage));
        assertEquals("Save ₹1200", ScreensTest.text(details, R.id.txt_save));
        assertEquals("Available", ScreensTest.text(details, R.id.txt_prdct_avblt1));
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Ratings load separately from the product, so the test waits for their block.
        Start.idleUntil(() -> details.findViewById(R.id.lin_rate).getVisibility() == View.VISIBLE);
        assertEquals("4", ScreensTest.text(details, R.id.txt_avg_rating));
        assertEquals("3 ratings and 3 reviews", ScreensTest.text(details, R.id.txt_total_rate_review));

        ScreensTest.tap(details.findViewById(R.id.rel_variant));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView variants = picker.findViewById(R.id.lst_variant);
        // Picking the second variant in the dialog updates the name, price and available stock on
        // the screen.
        ScreensTest.tapItem(variants, 1);
        assertEquals("Mono Panel / 400W", ScreensTest.text(details, R.id.txt_prdct_name1));
        assertEquals("13500", ScreensTest.text(details, R.id.txt_prdct_prce1));
        assertEquals("4", ScreensTest.text(details, R.id.tx_qty_avail));

        // Five taps on plus stop the quantity at 4, the stock shown for this variant; one minus
        // then lowers it to 3.
        for (int i = 0; i < 5; i++) {
            ScreensTest.tap(details.findViewById(R.id.imgvw_plus));
        }
        assertEquals("4", ScreensTest.text(details, R.id.t_quantity_num));
        ScreensTest.tap(details.findViewById(R.id.imgvw_minus));
        assertEquals("3", ScreensTest.text(details, R.id.t_quantity_num));

        // An intent with an id that no product has, built directly, must end in the not-found
        // toast.
        Intent unknown = new Intent(details, Product_details.class).putExtra("ProId", "999").putExtra("CatId", "0")
                .putExtra("notes", "").putExtra("prcntage", "");
        Robolectric.buildActivity(Product_details.class, unknown).setup();
        Start.idleUntil(() -> "Product not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J6 from details: the chosen variant goes into the cart with its own image; the same again is refused. */
    @Test
    public void addToCartFromDetails() throws Exception {
        // Empties the stored cart so the badge and row counts start from zero.
        new Main_impl(RuntimeEnvironment.getApplication()).delete_table();
        Activity details = details("Mono Panel");
        ScreensTest.tap(details.findViewById(R.id.rel_variant));
        ScreensTest.tapItem(ShadowDialog.getLatestDialog().findViewById(R.id.lst_variant), 1);
        ScreensTest.tap(details.findViewById(R.id.rel_cart));
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ScreensTest.text(details, R.id.tx_cart_num));
        // The stored row carries the chosen variant's price, variant name and image, not those of
        // the default variant.
        assertEquals("13500", new Main_impl(details).getUser().get(0).getPrice());
        assertEquals("400W", new Main_impl(details).getUser().get(0).getVariant());
        assertEquals(true, new Main_impl(details).getUser().get(0).getImg().endsWith("images/products/mono2.png"));

        // Adding the same variant again is refused, and the cart keeps one row.
        ScreensTest.tap(details.findViewById(R.id.rel_cart));
        assertEquals("Product already exist in Cart.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new Main_impl(details).getUser().size());

        // A different variant of the same product counts as a separate cart row.
        ScreensTest.tap(details.findViewById(R.id.rel_variant));
        ScreensTest.tapItem(ShadowDialog.getLatestDialog().findViewById(R.id.lst_variant), 0);
        ScreensTest.tap(details.findViewById(R.id.rel_cart));
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ScreensTest.text(details, R.id.tx_cart_num));
    }

    /** J7 from details: signed in, the stand-in records the favourite; else the login opens. */
    @Test
    public void favouriteFromDetails() throws Exception {
        Activity guest = details("Solar Water Heater 200L");
        ScreensTest.tap(guest.findViewById(R.id.img_un_fav));
        // A guest tapping the favourite icon is sent to the login screen.
        assertEquals(NewLogin.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        ((GlobalClass) guest.getApplication()).SetUserId("U1001");
        Activity details = details("Solar Water Heater 200L");
        ScreensTest.tap(details.findViewById(R.id.img_un_fav));
        // The filled icon shows at once; the toast follows after the request completes.
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_fav).getVisibility());
        Start.idleUntil(() -> "added to favourite".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh details screen for the same product must show it as a favourite.
        assertEquals(View.VISIBLE, details("Solar Water Heater 200L").findViewById(R.id.img_fav).getVisibility());
    }

    /** The pincode check: a served pincode, one the stand-in doesn't serve, and none. */
    @Test
    public void pincodeCheck() throws Exception {
        Activity details = details("Home Inverter 1kVA");
        EditText pincode = details.findViewById(R.id.edt_pincode);
        ScreensTest.tap(details.findViewById(R.id.tx_check_pin));
        // Checking with an empty field sets an error on the field instead of running a check.
        assertEquals("Invalid Pincode", pincode.getError().toString());

        pincode.setText("560001");
        ScreensTest.tap(details.findViewById(R.id.tx_check_pin));
        Start.idleUntil(() -> details.findViewById(R.id.lin_after_pin).getVisibility() == View.VISIBLE);
        assertEquals("Delivery is available for Pincode 560001", ScreensTest.text(details, R.id.txt_pin_result_main));

        // Change re-enables input; the result block stays visible, so the wait below looks for the
        // new pincode in the text.
        ScreensTest.tap(details.findViewById(R.id.tx_change_pin));
        pincode.setText("999999");
        ScreensTest.tap(details.findViewById(R.id.tx_check_pin));
        Start.idleUntil(() -> ScreensTest.text(details, R.id.txt_pin_result_main).contains("999999"));
        assertEquals("Delivery is not available for Pincode 999999", ScreensTest.text(details, R.id.txt_pin_result_main));
    }

    /** The reviews screen and the zoomed images, each opened from the details. */
    @Test
    public void reviewsAndZoom() throws Exception {
        Activity details = details("Mono Panel");
        ScreensTest.tap(details.findViewById(R.id.btn_add_rate));
        Activity reviews = ScreensTest.follow(details);
        ListView list = reviews.findViewById(R.id.lst_review);
        Start.idleUntil(() -> list.getAdapter() != null);
        // The reviews screen lists three reviews, with the first reviewer's name on the first row.
        assertEquals(3, list.getAdapter().getCount());
        View first = ScreensTest.shownRow(list, 0);
        assertEquals("Asha", ((TextView) first.findViewById(R.id.tx_name)).getText().toString());

        ViewPager pager = details.findViewById(R.id.viewpager);
        assertTrue(pager.isShown());
        // A down and an up at the same point, 50 ms apart, make a tap that the pager receives as
        // touch events.
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Waits until the tap has started a screen, which must be the zoom view with one page.
        Start.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Activity zoom = ScreensTest.follow(details);
        assertEquals(Zoom2.class, zoom.getClass());
        assertEquals(1, ((ViewPager) zoom.findViewById(R.id.pager_zoom)).getAdapter().getCount());
    }

    /** A product without ratings says so, and its Reviews button still opens the reviews screen. */
    @Test
    public void noRatingsYet() throws Exception {
        Activity details = details("Poly Panel 12V");
        // Ratings load separately, so the test waits for the no-rating text before checking that
        // the ratings block is hidden.
        Start.idleUntil(() -> details.findViewById(R.id.txt_no_rating).isShown());
        assertFalse(details.findViewById(R.id.lin_rate).isShown());
        ScreensTest.tap(details.findViewById(R.id.btn_add_rate));
        Intent reviews = shadowOf(details).getNextStartedActivity();
        assertEquals(RateReview.class.getName(), reviews.getComponent().getClassName());
        // The reviews screen receives the product id under the key Pid.
        assertEquals("104", reviews.getStringExtra("Pid"));
    }

    /** Share: the product's image goes into the media store and is sent with a text naming the product. */
    @Test
    public void shareProduct() throws Exception {
        Activity details = details("Home Inverter 1kVA");
        // Share uses the main image's bitmap, so the test waits for it to load first.
        Start.idleUntil(() -> ((ImageView) details.findViewById(R.id.img_start)).getDrawable() != null);
        ScreensTest.tap(details.findViewById(R.id.img_share));
        String[] declared = details.getPackageManager().getPackageInfo(details.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every permission that sharing requests must be declared in the app's manifest.
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(shadowOf(details).getLastRequestedPermission().requestedPermissions)));
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Checkout the details for Home Inverter 1kVA"));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri must point into the media store's image table.
        assertEquals("content://media/external/images/media", image.toString().substring(0, image.toString().lastIndexOf('/')));
        // Re-encodes the shown bitmap as JPEG at quality 90; the stored image must match those
        // bytes exactly.
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        ((BitmapDrawable) ((ImageView) details.findViewById(R.id.img_start)).getDrawable()).getBitmap()
                .compress(Bitmap.CompressFormat.JPEG, 90, expected);
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        try (InputStream in = details.getContentResolver().openInputStream(image)) {
            // Copies the stored image one byte at a time until read returns -1 at the end of the
            // stream.
            for (int b = in.read(); b >= 0; b = in.read()) {
                stored.write(b);
            }
        }
        assertArrayEquals(expected.toByteArray(), stored.toByteArray());
    }
}
