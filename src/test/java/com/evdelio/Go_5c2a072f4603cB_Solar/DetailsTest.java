package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /** Searches the product from the home and opens its details from the results. */
    static Activity details(String name) throws Exception {
        Activity list = ScreensTest.follow(SearchTest.search(Start.launch(), name));
        ListView results = SearchTest.results(list);
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            if (((SearchData) results.getAdapter().getItem(i)).getProduct_name().equals(name)) {
                results.performItemClick(null, i, i);
                break;
            }
        }
        Activity details = ScreensTest.follow(list);
        Start.idleUntil(() -> details.findViewById(R.id.rel_det).getVisibility() == View.VISIBLE);
        return details;
    }


    /** J5: a product with variants fills in from the stand-in; picking a variant changes price, stock and name. */
    @Test
    public void detailsWithVariantsAndRatings() throws Exception {
        Activity details = details("Mono Panel");
        assertEquals("Mono Panel / 330W", ScreensTest.text(details, R.id.txt_prdct_name1));
        assertEquals("10800", ScreensTest.text(details, R.id.txt_prdct_prce1));
        assertEquals("12000", ScreensTest.text(details, R.id.txt_discount));
        assertEquals(" 10% \n Off ", ScreensTest.text(details, R.id.tx_prcentage));
        assertEquals("Save ₹1200", ScreensTest.text(details, R.id.txt_save));
        assertEquals("Available", ScreensTest.text(details, R.id.txt_prdct_avblt1));
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter().getCount());
        Start.idleUntil(() -> details.findViewById(R.id.lin_rate).getVisibility() == View.VISIBLE);
        assertEquals("4", ScreensTest.text(details, R.id.txt_avg_rating));
        assertEquals("3 ratings and 3 reviews", ScreensTest.text(details, R.id.txt_total_rate_review));

        details.findViewById(R.id.rel_variant).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView variants = picker.findViewById(R.id.lst_variant);
        variants.performItemClick(null, 1, 1);
        assertEquals("Mono Panel / 400W", ScreensTest.text(details, R.id.txt_prdct_name1));
        assertEquals("13500", ScreensTest.text(details, R.id.txt_prdct_prce1));
        assertEquals("4", ScreensTest.text(details, R.id.tx_qty_avail));

        for (int i = 0; i < 5; i++) {
            details.findViewById(R.id.imgvw_plus).performClick();
        }
        assertEquals("4", ScreensTest.text(details, R.id.t_quantity_num));
        details.findViewById(R.id.imgvw_minus).performClick();
        assertEquals("3", ScreensTest.text(details, R.id.t_quantity_num));

        Intent unknown = new Intent(details, Product_details.class).putExtra("ProId", "999").putExtra("CatId", "0")
                .putExtra("notes", "").putExtra("prcntage", "");
        Robolectric.buildActivity(Product_details.class, unknown).setup();
        Start.idleUntil(() -> "Product not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J6 from details: the chosen variant goes into the cart with its own image; the same again is refused. */
    @Test
    public void addToCartFromDetails() throws Exception {
        new Main_impl(RuntimeEnvironment.getApplication()).delete_table();
        Activity details = details("Mono Panel");
        details.findViewById(R.id.rel_variant).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lst_variant)).performItemClick(null, 1, 1);
        details.findViewById(R.id.rel_cart).performClick();
        assertEquals("Added to cart.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ScreensTest.text(details, R.id.tx_cart_num));
        assertEquals("13500", new Main_impl(details).getUser().get(0).getPrice());
        assertEquals("400W", new Main_impl(details).getUser().get(0).getVariant());
        assertEquals(true, new Main_impl(details).getUser().get(0).getImg().endsWith("images/products/mono2.png"));

        details.findViewById(R.id.rel_cart).performClick();
        assertEquals("Product already exist in Cart.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new Main_impl(details).getUser().size());
    }

    /** J7 from details: signed in, the stand-in records the favourite; else the login opens. */
    @Test
    public void favouriteFromDetails() throws Exception {
        Activity guest = details("Solar Water Heater 200L");
        guest.findViewById(R.id.img_un_fav).performClick();
        assertEquals(NewLogin.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        ((GlobalClass) guest.getApplication()).SetUserId("U1001");
        Activity details = details("Solar Water Heater 200L");
        details.findViewById(R.id.img_un_fav).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.img_fav).getVisibility());
        Start.idleUntil(() -> "added to favourite".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, details("Solar Water Heater 200L").findViewById(R.id.img_fav).getVisibility());
    }

    /** The pincode check: a served pincode, one the stand-in doesn't serve, and none. */
    @Test
    public void pincodeCheck() throws Exception {
        Activity details = details("Home Inverter 1kVA");
        EditText pincode = details.findViewById(R.id.edt_pincode);
        details.findViewById(R.id.tx_check_pin).performClick();
        assertEquals("Invalid Pincode", pincode.getError().toString());

        pincode.setText("560001");
        details.findViewById(R.id.tx_check_pin).performClick();
        Start.idleUntil(() -> details.findViewById(R.id.lin_after_pin).getVisibility() == View.VISIBLE);
        assertEquals("Delivery is available for Pincode 560001", ScreensTest.text(details, R.id.txt_pin_result_main));

        details.findViewById(R.id.tx_change_pin).performClick();
        pincode.setText("999999");
        details.findViewById(R.id.tx_check_pin).performClick();
        Start.idleUntil(() -> ScreensTest.text(details, R.id.txt_pin_result_main).contains("999999"));
        assertEquals("Delivery is not available for Pincode 999999", ScreensTest.text(details, R.id.txt_pin_result_main));
    }

    /** The reviews screen and the zoomed images, each opened from the details. */
    @Test
    public void reviewsAndZoom() throws Exception {
        Activity details = details("Mono Panel");
        details.findViewById(R.id.btn_add_rate).performClick();
        Activity reviews = ScreensTest.follow(details);
        ListView list = reviews.findViewById(R.id.lst_review);
        Start.idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Asha", ((TextView) first.findViewById(R.id.tx_name)).getText().toString());

        ViewPager pager = details.findViewById(R.id.viewpager);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Start.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Activity zoom = ScreensTest.follow(details);
        assertEquals(Zoom2.class, zoom.getClass());
        assertEquals(1, ((ViewPager) zoom.findViewById(R.id.pager_zoom)).getAdapter().getCount());
    }
}
