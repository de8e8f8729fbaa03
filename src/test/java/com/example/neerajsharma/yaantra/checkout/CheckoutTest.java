/*
 * Walks an order from the cart through the delivery page, the billing and shipping address screens
 * and the confirmation screen, against a StandInServer restarted for each test. checkout opens the
 * cart, taps checkout and returns the delivery page once its payment options and address have
 * loaded; confirmation then follows the screen start that paying triggers. Tests tick payment and
 * delivery options, read the payable total and error dialogs, and read the server's order and cart
 * routes directly with call to check what was stored. The static DeliveryActivity.codDisabled is
 * read by reflection to tell when the cash-on-delivery rule has arrived.
 */
package com.example.neerajsharma.yaantra.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.AddressSelectionActivity;
import com.example.neerajsharma.yaantra.Activity.CartItemActivity;
import com.example.neerajsharma.yaantra.Activity.ConfirmationActivity;
import com.example.neerajsharma.yaantra.Activity.DeliveryActivity;
import com.example.neerajsharma.yaantra.Activity.DeliveryInvoiceAddressActivity;
import com.example.neerajsharma.yaantra.Activity.DeliveryShippingAddressActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/**
 * Checkout from the cart: the delivery page, addresses, payment and confirmation, run against the
 * stand-in server (the seeded guest cart holds an out-of-stock Nord 3 next to 30497 of phones).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * A new server per test keeps orders and carts from carrying over, which the order number
     * YO6001 expected in several tests depends on.
     */
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        String base = server.baseUrl();
        ApiConfig.localServerBase = base;
        // A chosen shipping address is kept in a static field, and
        // aDifferentShippingAddressIsChosenFromTheSavedOnes sets it, so it is cleared before each
        // test to keep a choice from leaking into the next one.
        ApiConfig.shippingAddressId = null;
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String call(String path, String body) throws Exception {
        // The same POST helper as in the cart tests: a UTF-8 body under /GlobexAPIAuth, the whole
        // reply returned, and an exception from getInputStream on an error status.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/GlobexAPIAuth" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String errorMessage() {
        // Returns null when there is no dialog or it lacks the app's message view, so Await.until
        // can poll it until an error shows.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || d.findViewById(R.id.message) == null ? null : ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    /** The delivery page as the cart's checkout opens it, once its address and payment options are in. */
    private DeliveryActivity checkout(boolean dropOutOfStock) throws Exception {
        // The item code names the out-of-stock line. Removing it first lets payment go through,
        // while tests of the refusal keep it.
        if (dropOutOfStock) call("/api/cart/CartDeleted", "{\"RegId\":\"\",\"ItemCode\":\"ROS1001\"}");
        // Built with no extras, unlike the cart opened from the home screen.
        CartItemActivity cart = Robolectric.buildActivity(CartItemActivity.class).setup().get();
        // Any totals text means the cart reply is in, so checkout is not tapped on an unfilled
        // screen.
        Await.until(() -> ((TextView) cart.findViewById(R.id.cart_totals)).getText().length() > 0);
        cart.findViewById(R.id.cart_checkout).performClick();
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(DeliveryActivity.class.getName(), intent.getComponent().getClassName());
        DeliveryActivity d = Robolectric.buildActivity(DeliveryActivity.class, intent).setup().get();
        // Waits for both the COD option and the seeded billing address, so each test starts with
        // the page fully loaded.
        Await.until(() -> d.findViewById(R.id.delivery_cod).getVisibility() == View.VISIBLE && text(d, R.id.delivery_address).contains("Ravi"));
        return d;
    }

    private ConfirmationActivity confirmation(DeliveryActivity d) {
        // The start comes after the order reply, so it is polled with peek and then taken. The
        // delivery page finishes when it hands over.
        Await.until(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent intent = shadowOf(d).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(d.isFinishing());
        return Robolectric.buildActivity(ConfirmationActivity.class, intent).setup().get();
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderWithTheChosenDelivery() throws Exception {
        DeliveryActivity d = checkout(true);
        // The payable amount starts at the cart's 30497.
        assertEquals("₹30497", text(d, R.id.delivery_payable));
        // The wallet of a customer not signed in is served (empty), as the bulk payment page asks for it too.
        Await.until(() -> text(d, R.id.delivery_wallet_balance).length() > 0);
        assertEquals("Wallet balance ₹0", text(d, R.id.delivery_wallet_balance));
        RecyclerView options = d.findViewById(R.id.delivery_option_list);
        // Two delivery options are offered.
        assertEquals(2, options.getAdapter().getItemCount());
        View page = d.getWindow().getDecorView();
        // The options list creates its rows only when the page is measured and laid out.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        // Ticking the second option adds its 250 charge: 30497 + 250 = 30747.
        options.getChildAt(1).findViewById(R.id.cod_RadioBtn).performClick();
        assertEquals("₹30747", text(d, R.id.delivery_payable));
        // Cash on delivery rebuilds the options, none ticked: Express's charge goes until it is ticked again.
        d.findViewById(R.id.delivery_cod).performClick();
        assertEquals("₹30497", text(d, R.id.delivery_payable));
        // COD rebuilt the option rows, so the page is laid out again before the new checkbox is
        // read.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        CheckBox express = options.getChildAt(1).findViewById(R.id.cod_RadioBtn);
        assertFalse(express.isChecked());
        express.performClick();
        assertEquals("₹30747", text(d, R.id.delivery_payable));
        // Paying by COD with that option places the order and moves on to confirmation.
        d.findViewById(R.id.delivery_pay).performClick();
        ConfirmationActivity done = confirmation(d);
        assertEquals("YO6001", text(done, R.id.confirmation_order_number));
        assertEquals("Order YO6001 placed", text(done, R.id.confirmation_message));
        // The stored order keeps the 250 shipping charge, and the cart is emptied.
        JSONObject line = new JSONArray(call("/api/Order/OrderDetail", "{\"RegId\":\"\",\"OrderNo\":\"YO6001\"}")).getJSONObject(0);
        assertEquals("250", line.getString("ShippingAmount"));
        JSONObject cart = new JSONObject(call("/api/GetData/b2bCartDetails", "{\"RegId\":\"\"}"));
        assertEquals(0, cart.getJSONArray("Items").length());
        // The view-order button passes the order number as the ordernumber extra.
        done.findViewById(R.id.confirmation_view_order).performClick();
        assertEquals("YO6001", shadowOf(done).getNextStartedActivity().getStringExtra("ordernumber"));
    }

    @Test
    public void anOnlinePaymentLeavesTheOrderUnpaid() throws Exception {
        DeliveryActivity d = checkout(true);
        // With the online payment option chosen, the order is still placed, but the confirmation
        // reports it as saved unpaid.
        d.findViewById(R.id.delivery_razorpay).performClick();
        d.findViewById(R.id.delivery_pay).performClick();
        ConfirmationActivity done = confirmation(d);
        assertEquals("Payment not received: order YO6001 is saved unpaid", text(done, R.id.confirmation_message));
    }

    @Test
    public void payingWithoutAnOptionOrWithAnOutOfStockLineIsRefused() throws Exception {
        // Keeps the out-of-stock line.
        DeliveryActivity d = checkout(false);
        // With no payment option ticked, the refusal is shown during the click and is read without
        // waiting.
        d.findViewById(R.id.delivery_pay).performClick();
        assertEquals("Please select a payment option", errorMessage());
        ShadowDialog.getLatestDialog().dismiss();
        d.findViewById(R.id.delivery_cod).performClick();
        d.findViewById(R.id.delivery_pay).performClick();
        // With COD ticked, the out-of-stock refusal comes after a server reply, so it is polled.
        Await.until(() -> "Remove the out of stock items from your cart first".equals(errorMessage()));
        // The page stays open and no screen is started.
        assertFalse(d.isFinishing());
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void everyModeButCashOnDeliveryIsBilledAndStaysUnpaid() throws Exception {
        // Every listed mode except COD is expected to leave the order unpaid and pending. Each
        // assert carries the mode as its message, so a failure names it.
        String[] online = {"razor", "razorwallet", "paytm", "paytmwallet", "mobikwik", "amazon", "easeBuzz", "paypal", "payu", "bnpl",
                "BP", "NB", "UPIwallet", "DC", "CC", "PaymentByLink", "wallet", "CODWallet", "PayUCOD"};
        // Removes the out-of-stock line so the first order can be placed.
        call("/api/cart/CartDeleted", "{\"RegId\":\"\",\"ItemCode\":\"ROS1001\"}");
        for (String mode : online) {
            JSONObject o = new JSONArray(call("/api/Order/SaveOrderB2R", "{\"RegId\":\"\",\"PaymentMode\":\"" + mode + "\",\"Address\":\"14 Station Road\"}")).getJSONObject(0);
            assertEquals(mode, "UNPAID", o.getString("PaymentStatus"));
            assertEquals(mode, "Payment Pending", o.getString("OrderStatus"));
            // A second order right away is refused, because the order before it emptied the cart.
            assertEquals(mode, "Your cart is empty", new JSONArray(call("/api/Order/SaveOrderB2R",
                    "{\"RegId\":\"\",\"PaymentMode\":\"COD\",\"Address\":\"x\"}")).getJSONObject(0).getString("Message"));
            // One line is added back so the next mode has a cart to order.
            call("/api/Cart/AddCartWithQuantity", "{\"RegId\":\"\",\"Sku\":\"YR-SAM-A14-64\",\"Quantity\":\"1\"}");
        }
        // After the loop the cart holds that one line, and COD is confirmed at once, with COD as
        // its payment status.
        JSONObject cod = new JSONArray(call("/api/Order/SaveOrderB2R", "{\"RegId\":\"\",\"PaymentMode\":\"COD\",\"Address\":\"x\"}")).getJSONObject(0);
        assertEquals("COD", cod.getString("PaymentStatus"));
        assertEquals("Confirmed", cod.getString("OrderStatus"));
    }

    @Test
    public void cashOnDeliveryFollowsTheCartTotal() throws Exception {
        // 17998 of A14s and a 31999 iPhone: 49997 is above the advance mark (40000), so 10% is asked first.
        call("/api/cart/CartDeleted", "{\"RegId\":\"\",\"CartId\":\"2\",\"SingleItem\":\"true\"}");
        call("/api/Cart/AddCartWithQuantity", "{\"RegId\":\"\",\"Sku\":\"YR-APL-IP12-64\",\"Quantity\":\"1\"}");
        // The eligibility route returns the advance for 49997: 10% is 4999.7, given as Rs 5000.
        JSONObject rule = new JSONArray(call("/api/GwdAPI/CheckCODEligible", "{\"RegId\":\"\"}")).getJSONObject(0);
        assertEquals("Pay Rs 5000 in advance to confirm cash on delivery", rule.getString("AdvanceMessage"));
        // A further phone pushes the total past the 60000 cash-on-delivery limit that the error
        // names.
        call("/api/Cart/AddCartWithQuantity", "{\"RegId\":\"\",\"Sku\":\"YR-SAM-S21-128\",\"Quantity\":\"1\"}");
        DeliveryActivity d = checkout(true);
        // codDisabled becomes "1" once the delivery page has the rule reply for that total.
        Await.until(() -> "1".equals(codDisabled()));
        CheckBox cod = d.findViewById(R.id.delivery_cod);
        // Tapping COD then leaves it unticked and shows the limit.
        cod.performClick();
        assertFalse(cod.isChecked());
        assertEquals("Cash on delivery is available on orders up to Rs 60000", errorMessage());
    }

    @Test
    public void loanReplacesAllowedCashOnDeliveryButIsClearedWhenCashOnDeliveryIsRefused() throws Exception {
        DeliveryActivity d = checkout(true);
        // 30497 is under the limit, so the flag reads "0".
        Await.until(() -> "0".equals(codDisabled()));
        CheckBox cod = d.findViewById(R.id.delivery_cod), loan = d.findViewById(R.id.delivery_loan);
        cod.performClick();
        assertTrue(cod.isChecked());
        // Ticking loan unticks COD, so only one of the two is chosen at a time.
        loan.performClick();
        assertTrue(loan.isChecked());
        assertFalse(cod.isChecked());
        // A 31999 iPhone takes the cart to 62496, over the COD limit: tapping COD now resets Loan too.
        call("/api/Cart/AddCartWithQuantity", "{\"RegId\":\"\",\"Sku\":\"YR-APL-IP12-64\",\"Quantity\":\"1\"}");
        // false, because the first checkout already removed the out-of-stock line.
        DeliveryActivity over = checkout(false);
        Await.until(() -> "1".equals(codDisabled()));
        CheckBox overCod = over.findViewById(R.id.delivery_cod), overLoan = over.findViewById(R.id.delivery_loan);
        // Loan can be ticked while COD is refused, and the COD tap then clears both.
        overLoan.performClick();
        assertTrue(overLoan.isChecked());
        overCod.performClick();
        assertFalse(overCod.isChecked());
        assertFalse(overLoan.isChecked());
        assertEquals("Cash on delivery is available on orders up to Rs 60000", errorMessage());
    }

    private static String codDisabled() {
        try {
            // The field is static, hence get(null). A missing field or an access failure becomes
            // an AssertionError, so the test fails with its cause attached.
            java.lang.reflect.Field f = DeliveryActivity.class.getDeclaredField("codDisabled");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theBillingAddressIsCheckedFilledFromThePincodeAndSaved() throws Exception {
        DeliveryActivity d = checkout(true);
        // Change address opens the billing screen and passes the total as grand_total.
        d.findViewById(R.id.delivery_change_address).performClick();
        Intent intent = shadowOf(d).getNextStartedActivity();
        assertEquals("30497", intent.getStringExtra("grand_total"));
        DeliveryInvoiceAddressActivity a = Robolectric.buildActivity(DeliveryInvoiceAddressActivity.class, intent).setup().get();
        // Saving with empty fields is refused, with the name checked first.
        a.findViewById(R.id.invoice_save).performClick();
        Await.until(() -> errorMessage() != null);
        assertEquals("Enter the name", errorMessage());
        ((EditText) a.findViewById(R.id.address_name)).setText("Meena Sharma");
        ((EditText) a.findViewById(R.id.address_mobile)).setText("9876500022");
        ((EditText) a.findViewById(R.id.address_line1)).setText("22 Park Street");
        EditText pincode = a.findViewById(R.id.address_pincode);
        // The pincode is looked up as it is typed, and one that is not served gets a field error
        // after the reply.
        pincode.setText("999999");
        Await.until(() -> pincode.getError() != null);
        assertEquals("We do not deliver to 999999 yet", pincode.getError().toString());
        // A served pincode fills state and city from the reply.
        pincode.setText("700001");
        Await.until(() -> text(a, R.id.address_state).equals("West Bengal"));
        assertEquals("Kolkata", text(a, R.id.address_city));
        // Saving finishes the screen and starts a new delivery page, carrying grand_total back.
        a.findViewById(R.id.invoice_save).performClick();
        Await.until(() -> a.isFinishing());
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(DeliveryActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("30497", back.getStringExtra("grand_total"));
        DeliveryActivity again = Robolectric.buildActivity(DeliveryActivity.class, back).setup().get();
        Await.until(() -> text(again, R.id.delivery_address).startsWith("Meena"));
        // The address line joins the name, the first line, an empty second line, the city, the
        // state with the pincode, and the mobile number, hence the ", ," gap.
        assertEquals("Meena Sharma, 22 Park Street, , Kolkata, West Bengal - 700001, 9876500022", text(again, R.id.delivery_address));
    }

    @Test
    public void aDifferentShippingAddressIsChosenFromTheSavedOnes() throws Exception {
        Intent from = new Intent().putExtra("grand_total", "30497");
        // The billing screen is opened directly, with only the total it expects.
        DeliveryInvoiceAddressActivity a = Robolectric.buildActivity(DeliveryInvoiceAddressActivity.class, from).setup().get();
        ((EditText) a.findViewById(R.id.address_name)).setText("Meena Sharma");
        ((EditText) a.findViewById(R.id.address_mobile)).setText("9876500022");
        ((EditText) a.findViewById(R.id.address_line1)).setText("22 Park Street");
        ((EditText) a.findViewById(R.id.address_pincode)).setText("700001");
        // Choosing a different address unticks the same-address option, so saving goes on to the
        // shipping screen instead of back to delivery.
        a.findViewById(R.id.invoice_different_address).performClick();
        assertFalse(((CompoundButton) a.findViewById(R.id.invoice_same_address)).isChecked());
        a.findViewById(R.id.invoice_save).performClick();
        // The next screen may start only after a reply, so the start is polled.
        Await.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DeliveryShippingAddressActivity.class.getName(), next.getComponent().getClassName());
        DeliveryShippingAddressActivity s = Robolectric.buildActivity(DeliveryShippingAddressActivity.class, next).setup().get();
        // The saved-addresses button opens a picker for a result.
        s.findViewById(R.id.shipping_saved).performClick();
        AddressSelectionActivity pick = Robolectric.buildActivity(AddressSelectionActivity.class, shadowOf(s).getNextStartedActivityForResult().intent).setup().get();
        ListView list = pick.findViewById(R.id.address_selection_list);
        Await.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Clicking the first of the two saved addresses stores its id A1 in the static
        // ApiConfig.shippingAddressId and returns RESULT_OK; no row view is passed.
        list.performItemClick(null, 0, 0);
        assertEquals("A1", ApiConfig.shippingAddressId);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertTrue(pick.isFinishing());
    }
}
