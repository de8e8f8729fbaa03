package com.example.neerajsharma.yaantra.bulk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.BulkBuyerActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerCartActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerConfigurationActivity;
import com.example.neerajsharma.yaantra.Adapter.BulkBuyerGridAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StandInServer;

/**
 * The bulk buyer's home, product page and demands, run against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkBuyerTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        String base = server.baseUrl();
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
        // The role is global state, which is why stopServer restores it even when a test fails
        // partway.
        ApiConfig.defaultRoleCode = "B";
    }

    @After
    public void stopServer() {
        server.stop();
        ApiConfig.defaultRoleCode = "R";
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The grid's product rows, without the loading rows that the end of the list adds. */
    static int products(RecyclerView grid) {
        // A list of 10 products plus one loading placeholder counts as 10, where rows would give
        // 11.
        int n = 0;
        for (Object p : ((BulkBuyerGridAdapter) grid.getAdapter()).products) n += p == null ? 0 : 1;
        return n;
    }

    static void layOut(View v) {
        // An exact 1080x1920 layout makes the RecyclerView bind holders and handle scrolling,
        // which findViewHolderForAdapterPosition and scrollBy rely on.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static BulkBuyerActivity home() {
        // Returns only once the first page of the grid has arrived, so callers can tap rows at
        // once.
        BulkBuyerActivity a = Robolectric.buildActivity(BulkBuyerActivity.class).setup().get();
        Await.until(() -> rows(a.findViewById(R.id.bulk_product_grid)) > 0);
        return a;
    }

    @Test
    public void homeShowsTheBulkGridAndLoadsMoreAtTheEnd() {
        BulkBuyerActivity a = home();
        RecyclerView grid = a.findViewById(R.id.bulk_product_grid);
        assertEquals(10, rows(grid));
        layOut(grid);
        // Scrolling 5000 pixels on a 1920-pixel screen reaches the end of the grid, which asks for
        // the next page.
        grid.scrollBy(0, 5000);
        // The next page is asked for a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page adds 2 products, for 12 in all; the wait allows up to 4000.
        Await.until(() -> rows(grid) == 12, 4000);
        assertEquals(12, rows(grid));
    }

    @Test
    public void searchNarrowsTheGridAndAnEmptySearchIsRefused() {
        BulkBuyerActivity a = home();
        a.findViewById(R.id.bulk_search_button).performClick();
        // An empty search key sets an error on the field and does not replace the grid.
        assertEquals("Please enter search key", a.searchEditText.getError().toString());
        a.searchEditText.setText("redmi");
        a.findViewById(R.id.bulk_search_button).performClick();
        RecyclerView grid = a.findViewById(R.id.bulk_product_grid);
        Await.until(() -> products(grid) == 2);
        assertEquals(2, products(grid));
        assertEquals("Redmi Note 9 64GB", ((BulkBuyerGridAdapter) grid.getAdapter()).products.get(0).getModelName());
    }

    @Test
    public void demandFormRefusesEmptyFieldsThenPostsADemand() {
        BulkBuyerActivity a = home();
        a.findViewById(R.id.bulk_tab_demands).performClick();
        // The demands tab shows the list layout in the same activity instead of opening a new one.
        assertEquals(View.VISIBLE, a.findViewById(R.id.bulk_list_layout).getVisibility());
        RecyclerView demands = a.findViewById(R.id.demand_list);
        Await.until(() -> rows(demands) == 2);
        EditText name = a.findViewById(R.id.demand_product_name), quantity = a.findViewById(R.id.demand_quantity);
        // With the name empty and a quantity of 0, one submit must flag both fields before
        // anything is posted.
        quantity.setText("0");
        a.findViewById(R.id.demand_submit).performClick();
        assertNotNull(name.getError());
        assertNotNull(quantity.getError());
        name.setText("Pixel 6 128GB");
        quantity.setText("20");
        a.findViewById(R.id.demand_submit).performClick();
        Await.until(() -> rows(demands) == 3);
        layOut(demands);
        TextView first = demands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_name);
        // The row's label puts ":  " before the product name.
        assertEquals(":  Pixel 6 128GB", first.getText().toString());
    }

    /**
     * Taps a grid row and polls up to 200 rounds for the intent it starts, like the started helper
     * in the bid tests, then builds the product page from it.
     */
    private static BulkBuyerConfigurationActivity productPage(BulkBuyerActivity a, int row) {
        RecyclerView grid = a.findViewById(R.id.bulk_product_grid);
        layOut(grid);
        grid.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Await.until(() -> false, 20);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("the product page did not open", next);
        return Robolectric.buildActivity(BulkBuyerConfigurationActivity.class, next).setup().get();
    }

    private static String alertMessage() {
        // The page's checks use an androidx AlertDialog, whose text sits in the platform's
        // android.R.id.message view.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void productPageChecksTheQuantityThenAddsToTheBulkCart() {
        // The retail cart's count stays its own.
        ApiConfig.cartCount = "3";
        BulkBuyerActivity a = home();
        // The bulk cart count shows 0 even though the retail cartCount was set to 3.
        Await.until(() -> "0".equals(((TextView) a.findViewById(R.id.bulk_cart_count)).getText().toString()));
        BulkBuyerConfigurationActivity p = productPage(a, 0);
        assertEquals("0", ((TextView) p.findViewById(R.id.bulk_config_cart_count)).getText().toString());
        // getSku and getPrice are static and take the page; grid row 0 is a 64GB model priced
        // 19500.
        assertEquals("BB-APL-11-64", BulkBuyerConfigurationActivity.getSku(p));
        assertEquals("19500", BulkBuyerConfigurationActivity.getPrice(p));
        p.findViewById(R.id.bulk_config_add_cart).performClick();
        // The quantity checks run in order: empty, below 1, then above the stock, which is 40
        // here, so 41 is refused and 40 passes.
        assertEquals("Please enter quantity", alertMessage());
        BulkBuyerConfigurationActivity.getQuantityInput(p).setText("0");
        p.findViewById(R.id.bulk_config_add_cart).performClick();
        assertEquals("Minimum quantity is 1", alertMessage());
        BulkBuyerConfigurationActivity.getQuantityInput(p).setText("41");
        p.findViewById(R.id.bulk_config_add_cart).performClick();
        assertEquals("Available quantity is 40 only", alertMessage());
        BulkBuyerConfigurationActivity.getQuantityInput(p).setText("40");
        p.findViewById(R.id.bulk_config_add_cart).performClick();
        TextView count = p.findViewById(R.id.bulk_config_cart_count);
        // The count goes from 0 to 1: it counts products in the cart, not the 40 units.
        Await.until(() -> count.getText().toString().equals("1"));
        assertEquals("1", count.getText().toString());
        assertEquals("3", ApiConfig.cartCount);
        // Add to cart stays on the page; buy now adds and opens the cart.
        assertNull(shadowOf(p).getNextStartedActivity());
        // The bulk cart holds the typed quantity.
        Robolectric.buildActivity(BulkBuyerCartActivity.class, new Intent().putExtra("BulkBuyerActivity", "BulkBuyerActivity")).setup();
        // totalQuantityText is a static view, so it can be read without holding the cart activity.
        Await.until(() -> "40".equals(BulkBuyerCartActivity.totalQuantityText.getText().toString()));
        assertEquals("40", BulkBuyerCartActivity.totalQuantityText.getText().toString());
    }

    @Test
    public void unitSpinnerShowsThePriceTimesTheUnits() {
        BulkBuyerConfigurationActivity p = productPage(home(), 0);
        android.widget.Spinner units = p.findViewById(R.id.bulk_config_unit_spinner);
        // The unit spinner offers 4 choices.
        assertEquals(4, units.getCount());
        units.setSelection(2);
        // Idling the looper delivers the selection to the spinner's listener, which rewrites the
        // price text.
        shadowOf(Looper.getMainLooper()).idle();
        // Choice 2 multiplies the price of 19500 by 10, giving 195000.0, with the float's ".0"
        // kept in the text.
        assertEquals(" Prices : 195000.0", BulkBuyerConfigurationActivity.priceText.getText().toString());
    }
}
