/*
 * Drives the cart screen, its coupon and free-item screens, and the app's add-to-cart request
 * against a StandInServer started fresh for each test. Each test checks both what the screens show
 * and what the server's own routes report afterwards. A test opens a CartItemActivity under
 * Robolectric, taps views, and polls with Await.until until an asynchronous reply has redrawn the
 * screen; some tests then read the server state directly through call. ApiConfig, ServiceEndpoints
 * and MainActivity.cartCountText are static and shared by all tests, so startServer rewrites the
 * endpoints before every test, and a test that needs the badge replaces it.
 */
package com.example.neerajsharma.yaantra.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.CartItemActivity;
import com.example.neerajsharma.yaantra.Activity.CouponCode;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/**
 * The cart, its coupons and free items, run against the stand-in server, whose cart of a customer
 * not signed in holds Galaxy A14 x2 (8999), Redmi Note 12 x1 (12499) and an out-of-stock Nord 3.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Replaced in startServer and stopped in stopServer, so each test begins from the server's
     * seeded cart rather than from what an earlier test left.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        // The base URL is read back from the server rather than built from the argument, so the
        // tests work with whatever address it ends up on.
        String base = server.baseUrl();
        // ApiConfig and ServiceEndpoints hold static addresses that outlive a test, so both are
        // pointed at this test's server before any activity is built. The three endpoint bases are
        // the API under /GlobexAPIAuth, the root and /images/.
        ApiConfig.localServerBase = base;
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A route's reply to a JSON body, straight from the server. */
    static String call(StandInServer server, String path, String body) throws Exception {
        // Every route is a POST under /GlobexAPIAuth. The body is written as UTF-8 with no content
        // type set, and the whole reply is read back as one string. HttpURLConnection throws from
        // getInputStream on an error status, so a route that answers with a failure status fails
        // the test instead of returning text.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/GlobexAPIAuth" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String text(Activity a, int id) {
        // Assumes the id names a TextView; any other view type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void layOut(Activity a) {
        // RecyclerView creates its row views only during layout, so the decor view is measured and
        // laid out at a fixed 1080 by 1920 before getChildAt is used; without this the rows would
        // be null. The tests repeat it after each change so that rebound rows show the new values.
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.cart_recycler);
        // Returns -1 while no adapter is set, which keeps a list that has not loaded apart from an
        // emptied cart, which reports 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The cart as CartClickListener opens it, once its lines are in. */
    static CartItemActivity openCart(int lines) {
        // Waiting for both the row count and a totals line starting with "Items" ensures the lines
        // and the totals have both arrived before the rows are laid out.
        CartItemActivity a = Robolectric.buildActivity(CartItemActivity.class, new Intent().putExtra("mainactivity", "mainactivity")).setup().get();
        Await.until(() -> rows(a) == lines && text(a, R.id.cart_totals).startsWith("Items"));
        layOut(a);
        return a;
    }

    static String latestMessage() {
        // The app's own dialogs carry their text in R.id.message, while a plain AlertDialog uses
        // android.R.id.message, so the app's view is tried first and the framework one is the
        // fallback. If no dialog has been shown, d is null and this throws.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d.findViewById(R.id.message);
        return m != null ? m.getText().toString() : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * which is one of the AlertDialog BUTTON_ constants, and the latest dialog must be an
     * AlertDialog or the cast fails.
     */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Click handlers may post work to the main looper, so the looper is drained before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeCartButtonOpensTheCartWithTheServersTotalsAndBadge() {
        // Starts from the home screen, so the intent under test is the one its cart button really
        // sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cart_button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CartItemActivity.class.getName(), started.getComponent().getClassName());
        // The cart is built from the captured intent, with whatever extras the home button put in
        // it.
        CartItemActivity cart = Robolectric.buildActivity(CartItemActivity.class, started).setup().get();
        Await.until(() -> rows(cart) == 3);
        assertEquals("Cart Item", text(cart, R.id.cart_item_activity_title));
        // Totals trace: 8999 x 2 = 17998, plus 12499, gives 30497 over three lines, with no
        // discount and no shipping charge at this total.
        assertEquals("Items 3   Sub total ₹30497\nDiscount ₹0   Shipping ₹0\nGrand total ₹30497", text(cart, R.id.cart_totals));
        // Lays out only after the three rows exist, so child 0 is the first line and child 2 is
        // the out-of-stock line.
        layOut(cart);
        RecyclerView list = cart.findViewById(R.id.cart_recycler);
        assertEquals("₹8999 x 2 = ₹17998", ((TextView) list.getChildAt(0).findViewById(R.id.cart_row_price)).getText().toString());
        assertEquals("This item is not in stock", ((TextView) list.getChildAt(2).findViewById(R.id.cart_row_stock)).getText().toString());
        // The home badge is a static view on MainActivity, and it is updated from the cart's reply
        // even though the cart is a separate activity.
        assertEquals("3", MainActivity.cartCountText.getText().toString());
    }

    @Test
    public void quantityUpAndDownChangeTheLineAndTotalsAndStopAtOne() {
        CartItemActivity cart = openCart(3);
        // The same row view is read after each tap, so the test relies on the list rebinding it in
        // place after layOut.
        View row = ((RecyclerView) cart.findViewById(R.id.cart_recycler)).getChildAt(0);
        row.findViewById(R.id.cart_qty_plus).performClick();
        // Plus raises the first line from 2 to 3: 8999 x 3 = 26997, and adding 12499 gives 39496.
        Await.until(() -> text(cart, R.id.cart_totals).contains("₹39496"));
        layOut(cart);
        assertEquals("3", ((TextView) row.findViewById(R.id.cart_row_quantity)).getText().toString());
        row.findViewById(R.id.cart_qty_minus).performClick();
        // Going back to 2 restores 30497. The next minus leaves one at 8999, and 8999 + 12499 =
        // 21498.
        Await.until(() -> text(cart, R.id.cart_totals).contains("₹30497"));
        layOut(cart);
        row.findViewById(R.id.cart_qty_minus).performClick();
        Await.until(() -> text(cart, R.id.cart_totals).contains("₹21498"));
        layOut(cart);
        row.findViewById(R.id.cart_qty_minus).performClick();
        // Waits for a dialog that has the app's message view, so no earlier, unrelated dialog is
        // read.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("Minimum quantity is 1", latestMessage());
        // At quantity 1 a further minus is refused with a dialog, and the row still reads 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.cart_row_quantity)).getText().toString());
    }

    @Test
    public void deleteOutOfStockAndDeleteAllAskFirstAndRemoveTakesOneLine() {
        CartItemActivity cart = openCart(3);
        // This test never builds MainActivity, so the static badge is pointed at a fresh view the
        // test can read; otherwise it would be null or a view left by another test.
        MainActivity.cartCountText = new TextView(cart);
        cart.findViewById(R.id.cart_delete_out_of_stock).performClick();
        // Cancelling the out-of-stock prompt must remove nothing.
        answer(AlertDialog.BUTTON_NEGATIVE);
        // The condition never holds, so this only waits out its limit of 300. That gives any
        // request the negative answer might have sent time to change the list before the count is
        // checked.
        Await.until(() -> false, 300);
        assertEquals(3, rows(cart));
        cart.findViewById(R.id.cart_delete_out_of_stock).performClick();
        // Confirming removes just the out-of-stock line, which leaves 2 rows.
        answer(AlertDialog.BUTTON_POSITIVE);
        Await.until(() -> rows(cart) == 2);
        layOut(cart);
        ((RecyclerView) cart.findViewById(R.id.cart_recycler)).getChildAt(0).findViewById(R.id.cart_remove).performClick();
        // The per-row remove button deletes without a prompt, and the badge follows the server's
        // count, now 1.
        Await.until(() -> rows(cart) == 1);
        assertEquals("1", MainActivity.cartCountText.getText().toString());
        // Delete all asks first, like the out-of-stock button. Afterwards the empty-cart text
        // shows, the badge reads 0 and the totals end at 0.
        cart.findViewById(R.id.cart_delete_all).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        Await.until(() -> rows(cart) == 0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty_text).getVisibility());
        assertEquals("0", MainActivity.cartCountText.getText().toString());
        assertTrue(text(cart, R.id.cart_totals).endsWith("Grand total ₹0"));
    }

    @Test
    public void couponScreenRefusesEmptyAndWrongCodesAndAppliesARightOne() throws Exception {
        CartItemActivity cart = openCart(3);
        cart.findViewById(R.id.cart_coupon_button).performClick();
        // The coupon screen is started for a result, so it is taken from the for-result queue; the
        // cart total goes over as a string extra.
        Intent started = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals("30497", started.getStringExtra("cartTotal"));
        CouponCode coupons = Robolectric.buildActivity(CouponCode.class, started).setup().get();
        // Waits for the coupon list reply, which offers three coupons.
        Await.until(() -> ((RecyclerView) coupons.findViewById(R.id.coupon_list)).getAdapter() != null);
        assertEquals(3, ((RecyclerView) coupons.findViewById(R.id.coupon_list)).getAdapter().getItemCount());
        EditText input = coupons.findViewById(R.id.coupon_input);
        // An empty code is refused with a field error that is read with no wait, so the error is
        // set during the click itself.
        coupons.findViewById(R.id.coupon_apply).performClick();
        assertEquals("Please enter Coupon code", input.getError().toString());
        input.setText("WRONG1");
        coupons.findViewById(R.id.coupon_apply).performClick();
        // A wrong code goes to the server, and its refusal arrives later in a dialog with the
        // app's message view.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("Invalid Coupon code", latestMessage());
        input.setText("SAVE10");
        coupons.findViewById(R.id.coupon_apply).performClick();
        // Success comes as an AlertDialog, whose positive button answer can then press.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // SAVE10 is 10% of 30497, which is 3049.7, capped at 2000.
        assertEquals("Coupon SAVE10 applied: you save Rs 2000", latestMessage());
        answer(AlertDialog.BUTTON_POSITIVE);
        // OK on that dialog finishes the coupon screen with RESULT_OK for the cart.
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // The server's own cart then carries the discount: 30497 - 2000 = 28497.
        JSONObject c = new JSONObject(call(server, "/api/GetData/b2bCartDetails", "{\"RegId\":\"\"}"));
        assertEquals("2000", c.getString("Discount"));
        assertEquals("28497", c.getString("GrandTotal"));
    }

    @Test
    public void couponRulesFollowTheCart() throws Exception {
        // 10% of 30497 is capped at 2000; a flat coupon replaces it; a cart below a coupon's minimum is told how much is missing.
        assertEquals("103", new JSONArray(call(server, "/api/Offer/Discounts", "{\"RegId\":\"\",\"DiscCode\":\"BIG3000\"}")).getJSONObject(0).getString("Status_code"));
        assertEquals("Add items worth Rs 29503 more to use BIG3000",
                new JSONArray(call(server, "/api/Offer/Discounts", "{\"RegId\":\"\",\"DiscCode\":\"big3000\"}")).getJSONObject(0).getString("Message"));
        // The reply is not read; the cart route after it shows FLAT500 in force with 500 off.
        call(server, "/api/Offer/Discounts", "{\"RegId\":\"\",\"DiscCode\":\"FLAT500\"}");
        assertEquals("500", new JSONObject(call(server, "/api/GetData/b2bCartDetails", "{\"RegId\":\"\"}")).getString("Discount"));
        // Down to one A14: 8999 is above FLAT500's 5000 but below free shipping (10000), so 150 is added; then to nothing.
        call(server, "/api/cart/CartDeleted", "{\"RegId\":\"\",\"CartId\":\"2\",\"SingleItem\":\"true\"}");
        // Setting the first line to 1 returns the recomputed cart: 8999 - 500 + 150 shipping =
        // 8649, with the coupon kept.
        JSONObject c = new JSONObject(call(server, "/api/Cart/UpdateCart", "{\"RegId\":\"\",\"CartId\":\"1\",\"Quantity\":1}"));
        assertEquals("FLAT500", c.getString("CouponCode"));
        assertEquals("8649", c.getString("GrandTotal"));
        assertEquals("101", new JSONArray(call(server, "/api/Offer/Discounts", "{\"RegId\":\"\",\"DiscCode\":\"NOPE\"}")).getJSONObject(0).getString("Status_code"));
        // 26 is over the 25 available, so the update is refused with a message.
        c = new JSONObject(call(server, "/api/Cart/UpdateCart", "{\"RegId\":\"\",\"CartId\":\"1\",\"Quantity\":26}"));
        assertEquals("Available quantity is 25 only", c.getString("Message"));
        // Deleting the last line drops the coupon and its discount.
        call(server, "/api/cart/CartDeleted", "{\"RegId\":\"\",\"CartId\":\"1\",\"SingleItem\":\"true\"}");
        c = new JSONObject(call(server, "/api/GetData/b2bCartDetails", "{\"RegId\":\"\"}"));
        assertEquals("", c.getString("CouponCode"));
        assertEquals("0", c.getString("Discount"));
        // An empty code on an empty cart also gets 103.
        assertEquals("103", new JSONArray(call(server, "/api/Offer/Discounts", "{\"RegId\":\"\",\"DiscCode\":\"\"}")).getJSONObject(0).getString("Status_code"));
    }

    @Test
    public void aFreeItemIsOfferedAddedAndDroppedBelowTheOffer() throws Exception {
        CartItemActivity cart = openCart(3);
        // The free-item banner shows only after the eligibility reply, so its visibility is
        // polled.
        Await.until(() -> cart.findViewById(R.id.cart_free_items).getVisibility() == View.VISIBLE);
        assertEquals("Your cart qualifies for a free item. Pick one", text(cart, R.id.cart_free_items));
        cart.findViewById(R.id.cart_free_items).performClick();
        // The tap fetches the choices before starting the next screen, so the start is polled with
        // peek, which leaves it in the queue for the get below.
        Await.until(() -> shadowOf(cart).peekNextStartedActivity() != null);
        MenuBarFrgmentActivity page = Robolectric.buildActivity(MenuBarFrgmentActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        RecyclerView items = page.findViewById(R.id.items_list);
        // Two free items are offered.
        assertEquals(2, items.getAdapter().getItemCount());
        layOut(page);
        // Adding the first choice finishes the page and reopens the cart.
        items.getChildAt(0).findViewById(R.id.add_cart_btn).performClick();
        Await.until(() -> page.isFinishing());
        assertEquals(CartItemActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        JSONObject c = new JSONObject(call(server, "/api/GetData/b2bCartDetails", "{\"RegId\":\"\"}"));
        // The free line comes after the three paid ones, at index 3. It is marked F and priced 0,
        // so the grand total stays 30497.
        JSONObject free = c.getJSONArray("Items").getJSONObject(3);
        assertEquals("F", free.getString("FreeItem"));
        assertEquals("0", free.getString("TotalPrice"));
        assertEquals("30497", c.getString("GrandTotal"));
        // A second free item is refused while one is already in the cart.
        assertEquals("A free item is already in your cart",
                new JSONArray(call(server, "/api/cart/AddFreeIteminCart", "{\"RegId\":\"\",\"ItemSKU\":\"YR-BOAT-CH-20W\"}")).getJSONObject(0).getString("Status"));
        // Without the Redmi the cart is worth 17998, below the offer's 20000: the free line goes and no other is offered.
        call(server, "/api/cart/CartDeleted", "{\"RegId\":\"\",\"CartId\":\"2\",\"SingleItem\":\"true\"}");
        assertEquals(2, new JSONObject(call(server, "/api/GetData/b2bCartDetails", "{\"RegId\":\"\"}")).getJSONArray("Items").length());
        // The eligibility route now answers NotEligible, and adding a free item is refused for the
        // same reason.
        assertEquals("NotEligible", new JSONArray(call(server, "/api/cart/CheckConditionforFreeItem", "{\"RegId\":\"\"}")).getJSONObject(0).getString("Data"));
        assertEquals("Your cart is not eligible for a free item",
                new JSONArray(call(server, "/api/cart/AddFreeIteminCart", "{\"RegId\":\"\",\"ItemSKU\":\"YR-BOAT-CH-20W\"}")).getJSONObject(0).getString("Status"));
    }

    @Test
    public void freeItemsThatCannotBeFetchedCloseTheLoadingDialog() {
        CartItemActivity cart = openCart(3);
        // The banner must be visible before the server is stopped, or there would be nothing to
        // tap.
        Await.until(() -> cart.findViewById(R.id.cart_free_items).getVisibility() == View.VISIBLE);
        // Stopping the server here makes the free-item request fail.
        server.stop();
        cart.findViewById(R.id.cart_free_items).performClick();
        // The loading dialog is shown during the click, so it is the latest dialog right away.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The failure path must dismiss it, and no next screen is started.
        Await.until(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void rowsAddToTheCartThroughTheAppsRequestAndTheCountFollows() throws Exception {
        // A one-slot array lets the lambda store the reply, since locals that a lambda captures
        // must be effectively final.
        String[] reply = new String[1];
        JSONObject body = new JSONObject().put("RegId", "").put("Sku", "YR-APL-IP12-64").put("Quantity", "1");
        // Goes through the app's own request code rather than call, so the static
        // ApiConfig.cartCount it updates can be checked.
        ApiRequests.postNetworkJson(RuntimeEnvironment.getApplication(), body, r -> reply[0] = r);
        // The wait covers both the callback and the static count, so neither is read before it is
        // set.
        Await.until(() -> reply[0] != null && ApiConfig.cartCount != null && ApiConfig.cartCount.equals("4"));
        // The reply lists every cart line, with the new one last at index 3.
        JSONArray lines = new JSONArray(reply[0]);
        assertEquals(4, lines.length());
        assertEquals("item added", lines.getJSONObject(3).getString("Status"));
        assertEquals("4", ApiConfig.cartCount);
        // Posting the same body again is refused as a duplicate.
        assertEquals("Already Added", new JSONArray(call(server, "/api/Cart/AddCartWithQuantity", body.toString())).getJSONObject(0).getString("Status"));
        // A SKU the cart shows as out of stock cannot be added.
        assertEquals("Out of stock", new JSONArray(call(server, "/api/Cart/AddCartWithQuantity",
                "{\"RegId\":\"\",\"Sku\":\"YR-OPL-N3-128\",\"Quantity\":\"1\"}")).getJSONObject(0).getString("Status"));
        // This request uses another customer's RegId. Asking for 7 where only 6 are in stock is
        // refused, and the refusal gives the count.
        assertEquals("Only 6 in stock", new JSONArray(call(server, "/api/Cart/AddCartWithQuantity",
                "{\"RegId\":\"YR1001\",\"Sku\":\"YR-XIA-PAD6-128\",\"Quantity\":\"7\"}")).getJSONObject(0).getString("Status"));
        // Wishlist save names the customer as RegistrationNo, while show and delete use RegId. A
        // second save of the same SKU is reported as already added.
        assertEquals("Added Successfully", new JSONArray(call(server, "/api/ClientWishlist/SaveProductWishList",
                "{\"RegistrationNo\":\"\",\"ItemSKU\":\"YR-APL-IP12-64\"}")).getJSONObject(0).getString("Result"));
        assertEquals("Already Added", new JSONArray(call(server, "/api/ClientWishlist/SaveProductWishList",
                "{\"RegistrationNo\":\"\",\"ItemSKU\":\"YR-APL-IP12-64\"}")).getJSONObject(0).getString("Result"));
        // The saved SKU appears in the list by its model name.
        assertEquals("iPhone 12", new JSONArray(call(server, "/api/ClientWishlist/ShowWishList", "{\"RegId\":\"\"}")).getJSONObject(0).getString("ModelName"));
        assertEquals("Deleted Successfully", new JSONArray(call(server, "/api/ClientWishlist/DeletefromWishList",
                "{\"RegId\":\"\",\"ItemSKU\":\"YR-APL-IP12-64\"}")).getJSONObject(0).getString("Result"));
        assertNotNull(new JSONArray(call(server, "/api/ClientWishlist/ShowWishList", "{\"RegId\":\"\"}")));
        // After the delete, the list is an empty array.
        assertEquals(0, new JSONArray(call(server, "/api/ClientWishlist/ShowWishList", "{\"RegId\":\"\"}")).length());
    }
}
