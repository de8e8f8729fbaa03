package com.example.neerajsharma.yaantra.bulk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.BulkBuyerCartActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerInvoiceAddressActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerListActivity;
import com.example.neerajsharma.yaantra.Activity.BulkBuyerSaveOrderActitivity;
import com.example.neerajsharma.yaantra.Activity.MoreFilterBulkBuyerActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import server.StandInServer;

/**
 * The bulk filters, the bulk cart, its invoice address and its payment page, against the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkCartTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        String base = server.baseUrl();
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
        ApiConfig.defaultRoleCode = "B";
        // commit writes the cleared preferences at once, before any activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("ColorTable", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiConfig.defaultRoleCode = "R";
    }

    private void add(String sku, int quantity) throws Exception {
        // Sends RegId as an empty string and the quantity as a string, in the same JSON the app
        // posts; the reply is not checked.
        HttpRequest r = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/GlobexAPIAuth/api/BulkBuyer/AddCartWithQuantity"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"RegId\":\"\",\"Sku\":\"" + sku + "\",\"Quantity\":\"" + quantity + "\"}")).build();
        HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString());
    }

    private static BulkBuyerCartActivity cart() {
        // The "BulkBuyerActivity" extra marks the cart as opened from the bulk home.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BulkBuyerCartActivity.class).putExtra("BulkBuyerActivity", "BulkBuyerActivity");
        BulkBuyerCartActivity c = Robolectric.buildActivity(BulkBuyerCartActivity.class, i).setup().get();
        // The cart adapter is static and set only once the cart response is handled, so waiting on
        // it means the totals are filled in too.
        Await.until(() -> BulkBuyerCartActivity.getCartAdapter() != null);
        return c;
    }

    private static Intent started(Activity a) {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Await.until(() -> false, 20);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("nothing was opened", next);
        return next;
    }

    @Test
    public void filtersOpenTheBulkListOfWhatIsTicked() {
        MoreFilterBulkBuyerActivity f = Robolectric.buildActivity(MoreFilterBulkBuyerActivity.class).setup().get();
        RecyclerView brands = f.findViewById(R.id.bulk_filter_brand_list);
        Await.until(() -> BulkBuyerTest.rows(brands) == 8);
        BulkBuyerTest.layOut(brands);
        brands.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.checkBox).performClick();
        f.findViewById(R.id.bulk_filter_apply).performClick();
        // Apply opens the bulk list with the ticked brand, and that list shows the brand's 3
        // products.
        Intent list = started(f);
        assertEquals(BulkBuyerListActivity.class.getName(), list.getComponent().getClassName());
        BulkBuyerListActivity l = Robolectric.buildActivity(BulkBuyerListActivity.class, list).setup().get();
        RecyclerView grid = l.findViewById(R.id.bulk_product_grid);
        Await.until(() -> BulkBuyerTest.rows(grid) > 0);
        assertEquals(3, BulkBuyerTest.products(grid));
    }

    @Test
    public void cartShowsTierPricesTakesACouponAndDeleteAllEmptiesIt() throws Exception {
        add("BB-SAM-A51-128", 10);
        add("BB-OPP-A53-64", 2);
        BulkBuyerCartActivity c = cart();
        assertEquals(2, BulkBuyerCartActivity.getCartAdapter().getItemCount());
        // The two lines, 10 units of one model and 2 of another, come to 136800.00 at their tier
        // prices.
        assertEquals("\u20B9 136800.00", BulkBuyerCartActivity.totalPriceText.getText().toString());
        c.findViewById(R.id.bulk_cart_coupon).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting with no code shows the error in the dialog's own error_message view, not on
        // the field.
        d.findViewById(R.id.submit).performClick();
        assertEquals("Please enter Coupon code", ((TextView) d.findViewById(R.id.error_message)).getText().toString());
        ((EditText) d.findViewById(R.id.quantity_edit)).setText("BULK5");
        d.findViewById(R.id.submit).performClick();
        // BULK5 takes 5% off: 136800 times 0.05 is 6840, and the total drops to 129960.00.
        Await.until(() -> BulkBuyerCartActivity.discountText.getText().toString().equals("\u20B9 6840.00"));
        assertEquals("\u20B9 129960.00", BulkBuyerCartActivity.totalPriceText.getText().toString());
        c.findViewById(R.id.bulk_cart_delete_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(() -> BulkBuyerCartActivity.getCartAdapter().getItemCount() == 0);
        assertEquals("0", BulkBuyerCartActivity.itemCountText.getText().toString());
    }

    @Test
    public void aCartWhoseOnlineOrderWaitsForPaymentGoesStraightToThePaymentPage() throws Exception {
        add("BB-SAM-M31-64", 1);
        HttpRequest r = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/GlobexAPIAuth/api/BulkBuyer/SaveOrderinOrdertable"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"RegId\":\"\",\"PaymentMode\":\"Razorpay\",\"Address\":\"Shop 4, MI Road\"}")).build();
        assertTrue(HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).body().contains("UNPAID"));
        BulkBuyerCartActivity c = cart();
        assertEquals(1, BulkBuyerCartActivity.getCartAdapter().getItemCount());
        // No invoice address is kept, yet the order is only to be paid.
        c.findViewById(R.id.bulk_cart_place_order).performClick();
        // The cart skips the invoice address page and opens the payment page for the order that is
        // waiting.
        assertEquals(BulkBuyerSaveOrderActitivity.class.getName(), started(c).getComponent().getClassName());
    }

    @Test
    public void placeOrderAsksForTheInvoiceAddressThenCashOnDeliveryPlacesIt() throws Exception {
        add("BB-SAM-M31-64", 1);
        add("BB-REA-8-128", 1);
        BulkBuyerCartActivity c = cart();
        // With no invoice address saved yet, placing an order opens the address page first.
        c.findViewById(R.id.bulk_cart_place_order).performClick();
        Intent next = started(c);
        assertEquals(BulkBuyerInvoiceAddressActivity.class.getName(), next.getComponent().getClassName());

        BulkBuyerInvoiceAddressActivity a = Robolectric.buildActivity(BulkBuyerInvoiceAddressActivity.class, next).setup().get();
        ((EditText) a.findViewById(R.id.invoice_name)).setText("Verma Mobiles");
        ((EditText) a.findViewById(R.id.invoice_mobile)).setText("9876543210");
        ((EditText) a.findViewById(R.id.invoice_address)).setText("Shop 4, MI Road");
        a.findViewById(R.id.invoice_save).performClick();
        // Saving with the pincode empty flags that field and stays on the page.
        assertNotNull(((EditText) a.findViewById(R.id.invoice_pincode)).getError());
        ((EditText) a.findViewById(R.id.invoice_pincode)).setText("999999");
        // 999999 finds no place, and the page writes a status line; saving then still opens
        // nothing.
        Await.until(() -> !((TextView) a.findViewById(R.id.invoice_status)).getText().toString().isEmpty());
        a.findViewById(R.id.invoice_save).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        ((EditText) a.findViewById(R.id.invoice_pincode)).setText("560001");
        TextView city = a.findViewById(R.id.invoice_city);
        // A known pincode, 560001, fills the city from the lookup, and only then does save go back
        // to the cart.
        Await.until(() -> city.getText().toString().equals("Bengaluru"));
        a.findViewById(R.id.invoice_save).performClick();
        assertEquals(BulkBuyerCartActivity.class.getName(), started(a).getComponent().getClassName());

        // A new cart activity is built because the address page returned to the cart through an
        // intent.
        BulkBuyerCartActivity again = cart();
        again.findViewById(R.id.bulk_cart_place_order).performClick();
        next = started(again);
        // The two items come to 19700.00, passed on as the grand total text with its rupee sign.
        assertEquals("\u20B9 19700.00", next.getStringExtra("grand_total"));
        BulkBuyerSaveOrderActitivity pay = Robolectric.buildActivity(BulkBuyerSaveOrderActitivity.class, next).setup().get();
        // The payment page shows the saved address, with city, state and pincode on one line.
        assertTrue(((TextView) pay.findViewById(R.id.save_order_address)).getText().toString().contains("Bengaluru, Karnataka - 560001"));
        // Net banking alone places the order online; the stand-in's billing leaves it unpaid.
        pay.findViewById(R.id.save_order_net_banking).performClick();
        pay.findViewById(R.id.save_order_place).performClick();
        // Waits for the dialog's message view as well as the dialog, because a dialog shown
        // earlier may have no message view.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().endsWith("saved as UNPAID"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().endsWith("saved as UNPAID"));
        // Choosing cash on delivery on the same page places a second order without going back
        // through the cart.
        pay.findViewById(R.id.save_order_cod).performClick();
        pay.findViewById(R.id.save_order_place).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().contains("placed"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().endsWith("placed, cash on delivery"));
    }

    @Test
    public void payingOnlineByRazorpayChargesTheGrandTotalInPaiseWithItsFraction() {
        // The cart passes its grand total text, "\u20B9 " + GrandTotal.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BulkBuyerSaveOrderActitivity.class)
                .putExtra("shipping_charge", "0").putExtra("grand_total", "\u20B9 1250.75").putExtra("Isreoder", "");
        // Built with extras alone, with no cart or server data behind it.
        BulkBuyerSaveOrderActitivity pay = Robolectric.buildActivity(BulkBuyerSaveOrderActitivity.class, i).setup().get();
        pay.findViewById(R.id.save_order_cod).performClick();
        // Ticking online unticks cash on delivery, so only one mode is chosen at a time.
        pay.findViewById(R.id.save_order_online).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.save_order_online)).isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.save_order_cod)).isChecked());
        pay.findViewById(R.id.save_order_razorpay).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.save_order_razorpay)).isChecked());
        assertEquals(125075, pay.paymentAmount);
    }
}
