/*
 * Checks the order screens under Robolectric against a StandInServer started for each test: the
 * drawer's order list, one order's items, cancelling all or part of an item, a retailer's orders,
 * and a complaint with a photo. start() points every URL the app reads (the local base, the
 * service endpoints and the upload URL) at that server. It also writes the customer's registration
 * and email keys into the "Customerdetail" preferences, which the requests and the complaint mail
 * read. openOrder() builds an order page and waits for its items. The tests carry each started
 * intent into the next screen by building that screen themselves.
 */
package com.example.neerajsharma.yaantra.orders;

import static com.example.neerajsharma.yaantra.Lists.row;
import static com.example.neerajsharma.yaantra.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Activity.CancelOrderActivity;
import com.example.neerajsharma.yaantra.Activity.ImageUploadServer;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.OrderDeatileSingleItem;
import com.example.neerajsharma.yaantra.Activity.OrderViewActivity;
import com.example.neerajsharma.yaantra.Fragment.DealerOrderFragment;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MailCatcher;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
        // localServerBase and uploadFileUrl are set apart from configureEndpoints, and all of them
        // must name the same server for every call to reach it.
        ApiConfig.localServerBase = server.baseUrl();
        ServiceEndpoints.configureEndpoints(server.baseUrl() + "/GlobexAPIAuth", server.baseUrl() + "/", server.baseUrl() + "/images/");
        ApiConfig.uploadFileUrl = server.baseUrl() + "/api/APIProduct/UploadFile";
        // commit() writes synchronously, so the keys exist before any activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit()
                .putString("registrationKey", "YR1001").putString("emailKey", "asha@verma-mobiles.example").commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The extras give the order number, a "Confirmed" status and an address; the wait ends once at
     * least one item row is shown.
     */
    private static OrderViewActivity openOrder(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderViewActivity.class).putExtra("ordernumber", number)
                .putExtra("status", "Confirmed").putExtra("Address", "12 MI Road_Jaipur");
        OrderViewActivity activity = Robolectric.buildActivity(OrderViewActivity.class, intent).setup().get();
        RecyclerView items = activity.findViewById(R.id.order_view_items);
        Await.until(() -> rows(items) > 0);
        return activity;
    }

    @Test
    public void myOrderFromTheDrawerListsTheCustomersOrdersAndRetailers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_my_order).performClick();
        // The drawer click starts the orders page, and its intent is built into a new
        // MenuBarFrgmentActivity.
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(MenuBarFrgmentActivity.class, started).setup().get();
        RecyclerView orders = page.findViewById(R.id.order_list), dealers = page.findViewById(R.id.dealer_list);
        // The orders and the retailers fill from separate replies, so the wait covers both counts.
        Await.until(() -> rows(orders) == 3 && rows(dealers) == 2);
        assertEquals(3, rows(orders));
        TextView number = row(orders, 0).itemView.findViewById(R.id.shippingOrderNumber);
        // Row 0 is order YO5001, with its number and its rupee amount shown after their labels.
        assertEquals("Shipping order number. YO5001", number.getText().toString());
        TextView amount = row(orders, 0).itemView.findViewById(R.id.shippingOrderItemprice);
        assertEquals("Amount : ₹ 27200", amount.getText().toString());
        assertEquals(2, rows(dealers));

        row(orders, 0).itemView.findViewById(R.id.shippingOrderviewbtn).performClick();
        // The order page is started from the fragment page yet read through main, because
        // Robolectric keeps one queue of started intents for the application.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("YO5001", view.getStringExtra("ordernumber"));
    }

    @Test
    public void anOrderShowsItsItemsAndAnItemOpensItsDetail() {
        OrderViewActivity activity = openOrder("YO5001");
        RecyclerView items = activity.findViewById(R.id.order_view_items);
        // YO5001 has two items; clicking row 1 passes its name and its price to the detail page,
        // both as text.
        assertEquals(2, rows(items));
        row(items, 1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDeatileSingleItem.class.getName(), detail.getComponent().getClassName());
        assertEquals("Redmi Note 9 128GB Blue", detail.getStringExtra("itemname"));
        assertEquals("8200", detail.getStringExtra("prices"));
    }

    @Test
    public void cancelNeedsAReasonThenTheServerCancelsAndTheOrderShowsIt() {
        OrderViewActivity order = openOrder("YO5003");
        RecyclerView items = order.findViewById(R.id.order_view_items);
        // Nothing is ticked yet, so Cancel only shows a toast and starts nothing.
        order.findViewById(R.id.order_view_cancel).performClick();
        assertEquals("Tick the items to cancel", ShadowToast.getTextOfLatestToast());
        // Three chargers were ordered: the quantity dialog asks how many to cancel.
        row(items, 0).itemView.findViewById(R.id.checkbox).performClick();
        android.app.Dialog quantity = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.quantity_edit)).setText("3");
        // Submitting 3 records the SKU with that count; the next Cancel passes it as a JSON array
        // whose quantity is a string.
        quantity.findViewById(R.id.submit).performClick();
        order.findViewById(R.id.order_view_cancel).performClick();
        Intent cancelIntent = shadowOf(order).getNextStartedActivity();
        assertEquals("[{\"Sku\":\"SKU-CHG-20W\",\"Quantity\":\"3\"}]", cancelIntent.getStringExtra("items"));

        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, cancelIntent).setup().get();
        // With no reason chosen, the error is shown and the activity stays open.
        cancel.findViewById(R.id.cancel_submit).performClick();
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.cancel_reason_error).getVisibility());
        assertFalse(cancel.isFinishing());

        Spinner reasons = cancel.findViewById(R.id.cancel_reason_spinner);
        reasons.setSelection(13);
        // idle() runs the spinner's pending selection callback; the entry at index 13 is the one
        // that reveals the free-text input, as the next assert shows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.cancel_reason_input).getVisibility());
        ((EditText) cancel.findViewById(R.id.cancel_reason_input)).setText("Shop closed for repairs");
        cancel.findViewById(R.id.cancel_submit).performClick();
        Await.until(cancel::isFinishing);
        assertTrue(cancel.isFinishing());
        // The reply names the order in the toast, and reopening the order reads the item's new
        // status from the server.
        assertEquals("Order YO5003 is cancelled", ShadowToast.getTextOfLatestToast());

        OrderViewActivity again = openOrder("YO5003");
        TextView status = row(again.findViewById(R.id.order_view_items), 0).itemView.findViewById(R.id.orderStatus);
        assertEquals("Order Cancel", status.getText().toString());
    }

    @Test
    public void partOfAQuantityCancelsAndDeliveredItemsCannotBeCancelled() {
        // CancelOrderActivity is built directly with the extras the order page would pass.
        CancelOrderActivity cancel = Robolectric.buildActivity(CancelOrderActivity.class, new Intent()
                .putExtra("ordernumber", "YO5002").putExtra("items", "[{\"Sku\":\"SKU-IP11-64\",\"Quantity\":\"1\"}]")).setup().get();
        ((Spinner) cancel.findViewById(R.id.cancel_reason_spinner)).setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        cancel.findViewById(R.id.cancel_submit).performClick();
        // The refusal comes as a dialog rather than a toast, and the activity stays open.
        Await.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        TextView message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals("Item SKU-IP11-64 cannot be cancelled", message.getText().toString());
        assertFalse(cancel.isFinishing());

        // Cancels one unit of an item on YO5001, which had two item rows in
        // anOrderShowsItemsAndAnItemOpensItsDetail.
        CancelOrderActivity part = Robolectric.buildActivity(CancelOrderActivity.class, new Intent()
                .putExtra("ordernumber", "YO5001").putExtra("items", "[{\"Sku\":\"SKU-A51-64\",\"Quantity\":\"1\"}]")).setup().get();
        ((Spinner) part.findViewById(R.id.cancel_reason_spinner)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        part.findViewById(R.id.cancel_submit).performClick();
        Await.until(part::isFinishing);
        OrderViewActivity order = openOrder("YO5001");
        RecyclerView items = order.findViewById(R.id.order_view_items);
        // After the partial cancel the order shows three rows: row 0 now has quantity 1 and
        // request id R7001, and row 2 is marked cancelled.
        assertEquals(3, rows(items));
        assertEquals("Quantity. 1\nImei : \nRequest ID : R7001",
                ((TextView) row(items, 0).itemView.findViewById(R.id.itemQunatity)).getText().toString());
        assertEquals("Order Cancel", ((TextView) row(items, 2).itemView.findViewById(R.id.orderStatus)).getText().toString());
    }

    @Test
    public void aRetailersOrdersAreListedWithTheirDetail() {
        // The fragment is chosen on an instance that is never started; the page built next from
        // only the retailer's registration number is expected to show that retailer's orders.
        new MenuBarFrgmentActivity().showFragment(new DealerOrderFragment(), "Dealer Order", null);
        Activity page = Robolectric.buildActivity(MenuBarFrgmentActivity.class,
                new Intent().putExtra("ChildRegistrationNo", "YR2001")).setup().get();
        RecyclerView orders = page.findViewById(R.id.dealer_order_list);
        Await.until(() -> rows(orders) == 2);
        assertEquals(2, rows(orders));
        assertEquals("Order Id : YO4002", ((TextView) row(orders, 0).itemView.findViewById(R.id.order_id)).getText().toString());
        // A row's click passes its order id to the detail page, which is again a
        // MenuBarFrgmentActivity.
        row(orders, 0).itemView.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals("YO4002", detail.getStringExtra("order_id"));
        Activity detailPage = Robolectric.buildActivity(MenuBarFrgmentActivity.class, detail).setup().get();
        RecyclerView items = detailPage.findViewById(R.id.order_detail_list);
        Await.until(() -> rows(items) == 1);
        // The detail row shows the product name and quantity joined as "name x count".
        assertEquals("USB-C Cable x 10", ((TextView) row(items, 0).itemView.findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void aComplaintWithAPhotoIsUploadedSavedAndMailed() throws Exception {
        // The mail catcher is stopped in finally, so it is stopped even when an assert fails.
        MailCatcher mail = MailCatcher.start();
        try {
            OrderViewActivity order = openOrder("YO5002");
            RecyclerView items = order.findViewById(R.id.order_view_items);
            View item = row(items, 0).itemView;
            item.findViewById(R.id.imageview1).performClick();
            Intent uploadIntent = shadowOf(order).getNextStartedActivity();
            ImageUploadServer upload = Robolectric.buildActivity(ImageUploadServer.class, uploadIntent).setup().get();
            upload.findViewById(R.id.upload_send).performClick();
            // Sending before a photo exists only shows a toast.
            assertEquals("Take a photo first", ShadowToast.getTextOfLatestToast());
            upload.findViewById(R.id.upload_take_photo).performClick();
            // The camera intent is answered with RESULT_OK and a 40x30 bitmap in the "data" extra,
            // the form a camera thumbnail reply takes.
            Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
            shadowOf(upload).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
            upload.findViewById(R.id.upload_send).performClick();
            Await.until(upload::isFinishing);
            // After the upload, the static firstImagePath holds the saved name: "upload-", two
            // digit runs joined by "-", ten capitals or digits, then ".jpg".
            assertTrue(OrderViewActivity.firstImagePath, OrderViewActivity.firstImagePath.matches("upload-\\d+-\\d+[A-Z0-9]{10}\\.jpg"));

            item.findViewById(R.id.feedbackBtn).performClick();
            // Submitting an empty remark sets an error on the field and sends nothing.
            item.findViewById(R.id.submit_btn).performClick();
            assertEquals("enter remark", ((EditText) item.findViewById(R.id.feedback_input)).getError().toString());
            ((EditText) item.findViewById(R.id.feedback_input)).setText("Screen flickers");
            item.findViewById(R.id.submit_btn).performClick();
            Await.until(() -> !mail.mails.isEmpty(), 15000);
            // Exactly one mail is expected, carrying the subject, the order number, the remark,
            // and the customer's email key as its recipient.
            assertEquals(1, mail.mails.size());
            String sent = mail.mails.get(0);
            assertTrue(sent, sent.contains("Subject: Acme complaint"));
            assertTrue(sent, sent.contains("Order Number : YO5002"));
            assertTrue(sent, sent.contains("Screen flickers"));
            assertTrue(sent, sent.contains("To: asha@verma-mobiles.example"));
        } finally {
            mail.stop();
        }
    }
}
