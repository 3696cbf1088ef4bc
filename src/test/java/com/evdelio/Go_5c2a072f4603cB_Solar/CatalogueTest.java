/*
 * Robolectric tests for browsing the catalogue from the home through category levels to product
 * lists and details, and for the offline case. loaded waits for a list's adapter, and tap looks a
 * row up by its displayed name, taps it and opens the screen it starts. The browse test checks
 * which screen class each level opens and what the product intent carries. The offline test cuts
 * the network after launch and expects the no-internet screen.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.CategoryDatas;
import com.evdelio.Go_5c2a072f4603cB_Solar.backend.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Waits only for the adapter to be set; the rows may still be empty.
     */
    static AdapterView<?> loaded(Activity screen, int list) throws InterruptedException {
        AdapterView<?> view = screen.findViewById(list);
        Start.idleUntil(() -> view.getAdapter() != null);
        return view;
    }

    /**
     * Rows are read as CategoryDatas, or else as Product; the first exact name match is tapped and
     * its started screen opened, and if nothing matches the test fails naming the entry.
     */
    static Activity tap(Activity screen, int list, String name) throws InterruptedException {
        AdapterView<?> view = loaded(screen, list);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            Object row = view.getAdapter().getItem(i);
            String rowName = row instanceof CategoryDatas ? ((CategoryDatas) row).getCategory_name()
                    : ((com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.Product) row).getProductName();
            if (rowName.equals(name)) {
                ScreensTest.tapItem((AbsListView) view, i);
                return ScreensTest.follow(screen);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** J2: home, a category, a sub-level, a leaf's products, and a product's details. */
    @Test
    public void browseFromHomeToProductDetails() throws Exception {
        Activity layer2 = tap(Start.launch(), R.id.lst_layer, "Solar Panels");
        assertEquals(Layer2.class, layer2.getClass());
        // The Solar Panels category has two sub-levels.
        assertEquals(2, loaded(layer2, R.id.lst_layer).getAdapter().getCount());

        Activity layer3 = tap(layer2, R.id.lst_layer, "Poly Panels");
        assertEquals(Layer3.class, layer3.getClass());

        // A leaf category opens the product list, which shows that category's notes.
        Activity products = tap(layer3, R.id.lst_layer, "Poly 24V");
        assertEquals(SectionBProduct.class, products.getClass());
        assertEquals("For 24 volt systems", ((TextView) products.findViewById(R.id.tx_notes)).getText().toString());
        assertEquals(3, loaded(products, R.id.lst_product).getAdapter().getCount());

        AdapterView<?> list = loaded(products, R.id.lst_product);
        ScreensTest.tapItem((AbsListView) list, 0);
        Intent details = shadowOf(products).getNextStartedActivity();
        assertEquals(Product_details.class.getName(), details.getComponent().getClassName());
        // The product intent carries the product and category ids and an empty percentage extra.
        assertEquals("103", details.getStringExtra("ProId"));
        assertEquals("121", details.getStringExtra("CatId"));
        assertEquals("", details.getStringExtra("prcntage"));

        // getNextStartedActivity has already taken the intent off the queue, so the details screen
        // is built from it directly instead of through follow.
        Activity product = Robolectric.buildActivity(Product_details.class, details).setup().get();
        it.sephiroth.android.library.widget.HListView recommended = product.findViewById(R.id.grid_recomend);
        // Waits until the recommended list's first child holds its three children, then taps the
        // middle one, which starts details for another product.
        Start.idleUntil(() -> recommended.getChildCount() > 0 && ((android.view.ViewGroup) recommended.getChildAt(0)).getChildCount() == 3);
        ScreensTest.tap(((android.view.ViewGroup) recommended.getChildAt(0)).getChildAt(1));
        assertEquals("108", shadowOf(product).getNextStartedActivity().getStringExtra("ProId"));

        // The earlier sub-level screen is reused: Mono Panels goes straight to a product list,
        // skipping the third level.
        Activity leaf = tap(layer2, R.id.lst_layer, "Mono Panels");
        assertEquals(SectionBProduct.class, leaf.getClass());
        assertEquals(5, loaded(leaf, R.id.lst_product).getAdapter().getCount());
    }

    /** J3: offline, a category screen opens the no-internet screen with its toast. */
    @Test
    public void offlineCategoryOpensNoInternet() throws Exception {
        Activity home = Start.launch();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is offline; it is set after launch, so the home has already loaded
        // its categories.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity layer2 = tap(home, R.id.lst_layer, "Inverters");
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        Activity noInternet = ScreensTest.follow(layer2);
        assertEquals(NoInternet.class, noInternet.getClass());
        // Retry finishes the no-internet screen.
        ScreensTest.tap(noInternet.findViewById(R.id.tx_retry));
        assertEquals(true, noInternet.isFinishing());
    }
}
