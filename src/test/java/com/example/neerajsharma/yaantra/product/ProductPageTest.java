/*
 * Drives the product page end to end against the local test server started through StandInServer.
 * Each test calls ApiRequests.openProductBySku from a bare host activity, catches the
 * ConfigurationActivity intent it starts, builds that activity and waits for its similar-products
 * list to load. Endpoints are pointed at the server and ApiConfig.recentSearches is emptied before
 * each test, and the server is stopped after it. The tests then work the page's views and check
 * price, stock, colours, paging, delivery, quantity checks, cart and wish list against the
 * server's seeded data.
 */
package com.example.neerajsharma.yaantra.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.Activity.ConfigurationActivity;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The product page as ApiRequests.openProductBySku opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    private StandInServer server;
    private Activity host;

    @Before
    public void start() {
        // The base URL is read back from the started server, not built from the argument, and used
        // for the auth, API and image endpoints.
        server = StandInServer.start(0);
        String base = server.baseUrl();
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // recentSearches is static, so entries left by a wish-list tap in one test would otherwise
        // carry into the next.
        ApiConfig.recentSearches.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the product page for the SKU the way the app does, or returns null when nothing opens. */
    private ConfigurationActivity open(String sku) {
        ApiRequests.openProductBySku(host, sku, "modelActivity");
        Intent[] next = new Intent[1];
        // A one-element array holds the intent because a lambda can only capture effectively final
        // locals; the assignment inside the condition keeps the intent that ended the wait, and
        // 1500 ms bounds the case where nothing opens.
        Await.until(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null, 1500);
        // Nothing started within the limit, as for an unknown SKU, so the caller gets null instead
        // of a failure.
        if (next[0] == null) {
            return null;
        }
        assertEquals(ConfigurationActivity.class.getName(), next[0].getComponent().getClassName());
        ConfigurationActivity page = Robolectric.buildActivity(ConfigurationActivity.class, next[0]).setup().get();
        RecyclerView similar = page.findViewById(R.id.configuration_similar);
        // Returns only once similar products have arrived, so every caller gets a page whose
        // server data has loaded.
        Await.until(() -> similar.getAdapter().getItemCount() > 0);
        return page;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void productPageShowsTheProductItsColoursAndSimilarProducts() {
        ConfigurationActivity page = open("YR-SAM-A14-64");
        assertEquals("Galaxy A14", text(page, R.id.configuration_name));
        assertTrue(text(page, R.id.configuration_price), text(page, R.id.configuration_price).startsWith("\u20b9 8999  (was \u20b9 9999)"));
        assertEquals("In stock: 25", text(page, R.id.configuration_stock));
        assertEquals(2, ((ViewPager) page.findViewById(R.id.configuration_images)).getAdapter().getCount());
        RecyclerView colours = page.findViewById(R.id.configuration_colours);
        // Colours arrive after the page opens, so the test waits for both variants before counting
        // them.
        Await.until(() -> colours.getAdapter().getItemCount() == 2);
        assertEquals(2, colours.getAdapter().getItemCount());
        // Similar products: the other mobiles, nearest in price first, four a page.
        RecyclerView similar = page.findViewById(R.id.configuration_similar);
        assertEquals(4, similar.getAdapter().getItemCount());
        // A similar product put in the wish list shows its red heart when the page opens again.
        ApiConfig.recentSearches.clear();
        // Rows only get view holders after measure and layout, so the list is laid out before
        // asking for position 0's heart.
        View heart = laidOut(similar).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_wishlist);
        heart.performClick();
        // The heart's drawable is read through its Robolectric shadow, which records the resource
        // it was created from; the wait ends once the tap has turned it red.
        Await.until(() -> shadowOf(heart.getBackground()).getCreatedFromResId() == R.drawable.wishlistred);
        // open() builds a fresh ConfigurationActivity, so the red heart there has to be set when
        // that new page loads, not carried over from the first page's views.
        RecyclerView again = laidOut(open("YR-SAM-A14-64").findViewById(R.id.configuration_similar));
        assertEquals(R.drawable.wishlistred, shadowOf(again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_wishlist).getBackground()).getCreatedFromResId());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 px width with an unspecified height lets the list measure as tall as its
        // rows; laying it out at that measured height gives each row a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void choosingTheOtherColourOpensThatVariant() {
        ConfigurationActivity page = open("YR-SAM-A14-64");
        RecyclerView colours = page.findViewById(R.id.configuration_colours);
        Await.until(() -> colours.getAdapter().getItemCount() == 2);
        // A height spec of 0 equals makeMeasureSpec(0, UNSPECIFIED), so this matches laidOut and
        // gives the second colour a holder to click.
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        colours.layout(0, 0, 1080, colours.getMeasuredHeight());
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        // Position 1 is the green variant; its intent carries the variant's own SKU and the shared
        // model name.
        assertEquals("YR-SAM-A14-64-GRN", next[0].getStringExtra("Sku"));
        assertEquals("Galaxy A14", next[0].getStringExtra("Model_name"));
    }

    @Test
    public void anUnknownSkuOpensNoPage() {
        // open() waits 1500 ms and returns null when no page starts.
        assertNull(open("NO-SUCH-SKU"));
    }

    /** Lays the page out 800 px high, scrolls it to the end and tells the scroll listeners, as the next frame would. */
    private static void scrollToEnd(ScrollView scroll) throws Exception {
        // An exactly 800 px high viewport is shorter than the page content, which leaves room to
        // scroll.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 800);
        // Largest scroll offset is child bottom minus viewport height; e.g. a child ending at 2400
        // px in the 800 px viewport gives scrollY 1600, the last screenful.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        // dispatchOnScrollChanged is not public, so it is looked up by reflection and made
        // accessible before being called on this view's tree observer.
        java.lang.reflect.Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scroll.getViewTreeObserver());
    }

    @Test
    public void scrollingToTheEndPagesInSimilarProductsUntilNoneAreLeft() throws Exception {
        ConfigurationActivity page = open("YR-SAM-A14-64");
        RecyclerView similar = page.findViewById(R.id.configuration_similar);
        ScrollView scroll = page.findViewById(R.id.configuration_scroll);
        scrollToEnd(scroll);
        // Five other mobiles: the second page holds the last one, the third is empty and ends the paging.
        Await.until(() -> similar.getAdapter().getItemCount() == 5);
        assertEquals(5, similar.getAdapter().getItemCount());
        // This scroll fetches the empty third page; the fixed 300 ms pause lets that request
        // finish before the served count is taken.
        scrollToEnd(scroll);
        Await.until(() -> false, 300);
        // Requests served so far; after one more scroll this count must not move.
        int served = server.served();
        scrollToEnd(scroll);
        Await.until(() -> false, 300);
        assertEquals(5, similar.getAdapter().getItemCount());
        assertEquals("no request after the last page", served, server.served());
    }

    @Test
    public void deliveryEstimateNeedsAPincodeTheServerServesAndStock() {
        ConfigurationActivity page = open("YR-SAM-A14-64");
        // Cases in order: blank, too short, a pincode the server does not serve, and a served one
        // whose reply includes the stock of 25 and a 3-day estimate.
        String[][] cases = {
                {"", "Please enter pincode"},
                {"1100", "Enter a valid 6-digit pincode"},
                {"900001", "Delivery is not available at 900001"},
                {"110001", "In stock (25). Delivery to 110001 in 3 days"}};
        for (String[] c : cases) {
            ((TextView) page.findViewById(R.id.configuration_pincode)).setText(c[0]);
            ((TextView) page.findViewById(R.id.configuration_delivery)).setText("");
            page.findViewById(R.id.configuration_pincode_check).performClick();
            Await.until(() -> !text(page, R.id.configuration_delivery).isEmpty());
            assertEquals(c[1], text(page, R.id.configuration_delivery));
        }
    }

    @Test
    public void anOutOfStockProductCannotBeAddedToTheCart() {
        // This SKU is seeded with no stock.
        ConfigurationActivity page = open("YR-OPL-N3-128");
        assertEquals("Out of stock", text(page, R.id.configuration_stock));
        assertEquals(View.GONE, page.findViewById(R.id.configuration_add_to_cart).getVisibility());
        ((TextView) page.findViewById(R.id.configuration_pincode)).setText("110001");
        page.findViewById(R.id.configuration_pincode_check).performClick();
        Await.until(() -> !text(page, R.id.configuration_delivery).isEmpty());
        // Even for the served pincode 110001 the delivery check reports the stock, not an
        // estimate.
        assertEquals("Out of stock", text(page, R.id.configuration_delivery));
    }

    @Test
    public void quantityMustBeGivenNotZeroAndAtMostTheStock() {
        ConfigurationActivity page = open("YR-SAM-A14-64");
        // Empty, zero, and 26, one over the 25 in stock; each is refused by an alert.
        String[][] cases = {{"", "Please enter quantity"}, {"0", "Please enter a valid quantity"}, {"26", "Only 25 available"}};
        for (String[] c : cases) {
            ((TextView) page.findViewById(R.id.configuration_quantity)).setText(c[0]);
            page.findViewById(R.id.configuration_add_to_cart).performClick();
            android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(alert);
            assertEquals(c[1], shadowOf(alert).getMessage().toString());
            // The cart is not asked: its reply would show a message box over the alert.
            Await.until(() -> false, 300);
            assertEquals("cart asked for " + c[0], alert, ShadowDialog.getLatestDialog());
            alert.dismiss();
            // Reset so the next case's getLatestAlertDialog cannot return this dismissed alert.
            ShadowAlertDialog.reset();
        }
    }

    /** The text of the message box the page shows last, once it is shown. */
    private static String shownMessage() {
        // The text view is checked as well so the cast below always finds it.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogbox_text) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogbox_text)).getText().toString();
        // Dismissing and resetting makes the next call wait for a new box instead of returning
        // this one.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
        return message;
    }

    @Test
    public void theWholeStockCanBeAddedOnceAndTheHeartToggles() {
        // Not in the seeded cart; 12 in stock.
        ConfigurationActivity page = open("YR-SAM-A14-64-GRN");
        // Clears dialogs left from opening the page, so shownMessage waits for the cart's reply.
        ShadowDialog.reset();
        ((TextView) page.findViewById(R.id.configuration_quantity)).setText("12");
        // The whole stock in one add, the top of the range the quantity check accepts.
        page.findViewById(R.id.configuration_add_to_cart).performClick();
        assertEquals("Added to cart", shownMessage());
        page.findViewById(R.id.configuration_add_to_cart).performClick();
        // Adding the same product a second time is refused; the double space is part of the
        // expected text.
        assertEquals("Galaxy A14  already added in cart", shownMessage());

        View heart = page.findViewById(R.id.configuration_wishlist);
        heart.performClick();
        Await.until(() -> shadowOf(heart.getBackground()).getCreatedFromResId() == R.drawable.wishlistred);
        // Saved on its page, the product opens with a red heart.
        View reopened = open("YR-SAM-A14-64-GRN").findViewById(R.id.configuration_wishlist);
        assertEquals(R.drawable.wishlistred, shadowOf(reopened.getBackground()).getCreatedFromResId());
        heart.performClick();
        Await.until(() -> shadowOf(heart.getBackground()).getCreatedFromResId() == R.drawable.ic_add_wishlist_grey);
        // Taking it off the wish list also leaves the SKU out of recentSearches.
        assertFalse(ApiConfig.recentSearches.contains("YR-SAM-A14-64-GRN"));
    }
}
