package com.example.neerajsharma.yaantra.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.BidAndBuyPaymentPage;
import com.example.neerajsharma.yaantra.Activity.BidConfigurationActivity;
import com.example.neerajsharma.yaantra.Activity.BidandBuyListActivity;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.yaantraretailer.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * Bid and buy: the lots, a lot's items and an item's page, placing bids, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BidAndBuyTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        String base = server.baseUrl();
        ServiceEndpoints.configureEndpoints(base + "/GlobexAPIAuth", base + "/", base + "/images/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns 0 until an adapter is set, so Await.until can poll this before the first response
     * arrives.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int n) {
        // Without an exact measure and layout pass at 1080x1920 the RecyclerView binds no holders,
        // and findViewHolderForAdapterPosition returns null; n must be a row that fits on that
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    static Intent started(android.app.Activity a) {
        Intent next = null;
        // Polls up to 200 rounds, letting Await.until wait 20 with a condition that never holds,
        // until the activity records an intent; it fails if none comes.
        for (int i = 0; i < 200 && next == null; i++) {
            Await.until(() -> false, 20);
            // getNextStartedActivity consumes the recorded intent, so a second call for the same
            // tap returns null.
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("nothing was opened", next);
        return next;
    }

    /** The lot screen of the list's row n, opened as a tap on that row opens it. */
    static BidandBuyListActivity lot(int n) {
        BidandBuyListActivity lots = Robolectric.buildActivity(BidandBuyListActivity.class).setup().get();
        RecyclerView list = lots.findViewById(R.id.bid_list);
        Await.until(() -> rows(list) == 3);
        row(list, n).performClick();
        BidandBuyListActivity lot = Robolectric.buildActivity(BidandBuyListActivity.class, started(lots)).setup().get();
        // Items arrive in a second request, so this waits for the lot copy to show at least one
        // row.
        Await.until(() -> rows(lot.findViewById(R.id.bid_list)) > 0);
        return lot;
    }

    @Test
    public void theLandingRouteListsTheLotsAndALotOpensItsItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's bid-and-buy entry opens the lot list rather than showing it in
        // MainActivity.
        main.findViewById(R.id.drawer_bid_and_buy).performClick();
        Intent open = started(main);
        assertEquals(BidandBuyListActivity.class.getName(), open.getComponent().getClassName());
        BidandBuyListActivity lots = Robolectric.buildActivity(BidandBuyListActivity.class, open).setup().get();
        assertEquals("Bid and Buy", ((TextView) lots.findViewById(R.id.bid_buy_activity_title)).getText().toString());
        RecyclerView list = lots.findViewById(R.id.bid_list);
        Await.until(() -> rows(list) == 3);
        // Row 0 is the first lot, whose amount 180000 is also the base price the bid test works
        // against.
        assertEquals("Amount : 180000", ((TextView) row(list, 0).findViewById(R.id.dicount_amount)).getText().toString());

        BidandBuyListActivity lot = lot(0);
        assertEquals("Lot 1 - Samsung mix", ((TextView) lot.findViewById(R.id.bid_buy_activity_title)).getText().toString());
        RecyclerView items = lot.findViewById(R.id.bid_list);
        assertEquals(2, rows(items));
        row(items, 1).performClick();
        Intent item = started(lot);
        assertEquals(BidConfigurationActivity.class.getName(), item.getComponent().getClassName());
        // The item's name travels as the "name" extra, while the page's title adds the brand in
        // front of it, as "Samsung - " plus the name.
        assertEquals("Galaxy M31 64GB", item.getStringExtra("name"));
        BidConfigurationActivity page = Robolectric.buildActivity(BidConfigurationActivity.class, item).setup().get();
        assertEquals("Samsung - Galaxy M31 64GB", ((TextView) page.findViewById(R.id.bid_config_name)).getText().toString());
    }

    /**
     * Returns the dialog so callers can check the field's error or whether the dialog is still
     * showing after the submit.
     */
    private static Dialog bid(BidandBuyListActivity lot, String price) {
        lot.findViewById(R.id.bid_place).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.inputBidPrices)).setText(price);
        d.findViewById(R.id.submitBtn).performClick();
        return d;
    }

    @Test
    public void aBidIsRecordedAndABidBelowTheCurrentPriceIsRefused() {
        BidandBuyListActivity lot = lot(0);
        TextView last = lot.findViewById(R.id.bid_last_bid);
        // Lot 0 starts with no bids on a fresh server, which is why each test starts its own
        // server.
        assertEquals("No bids yet", last.getText().toString());
        // The dialog refuses a bid under the base price itself, and an empty one.
        Dialog d = bid(lot, "");
        assertEquals("Enter bid prices", ((EditText) d.findViewById(R.id.inputBidPrices)).getError().toString());
        ((EditText) d.findViewById(R.id.inputBidPrices)).setText("179999");
        d.findViewById(R.id.submitBtn).performClick();
        // 179999 is one below the lot's base of 180000, so the dialog refuses it locally with no
        // request sent.
        assertNotNull(((EditText) d.findViewById(R.id.inputBidPrices)).getError());
        // A bid too long for a number is refused in the field, and the dialog stays.
        ((EditText) d.findViewById(R.id.inputBidPrices)).setText("99999999999");
        d.findViewById(R.id.submitBtn).performClick();
        assertEquals("Enter bid prices", ((EditText) d.findViewById(R.id.inputBidPrices)).getError().toString());
        assertTrue(d.isShowing());
        // Dismissing first means the next bid call picks up a newly shown dialog, not this one.
        d.dismiss();

        Dialog ok = bid(lot, "185000");
        // A bid of 185000 is above the base and there is no earlier bid, so the server records it
        // and the screen shows it once the reply arrives.
        Await.until(() -> last.getText().toString().equals("Last bid : 185000"));
        assertFalse(ok.isShowing());
        assertEquals("Last bid : 185000", last.getText().toString());

        // Above the base price but below the last bid: the server refuses it and the dialog stays open.
        Dialog refused = bid(lot, "182000");
        // A condition that never holds makes this a fixed wait of 1500, giving the server's
        // refusal time to arrive before checking that nothing changed.
        Await.until(() -> false, 1500);
        assertTrue(refused.isShowing());
        assertEquals("Last bid : 185000", last.getText().toString());
    }

    @Test
    public void buyNowPlacesTheLotsOrderOnlineOrCashOnDelivery() {
        BidandBuyListActivity lot = lot(1);
        // Buy now starts the payment page with the lot's amount as a string extra; lot 1's amount
        // is 150000.
        lot.findViewById(R.id.bid_buy_now).performClick();
        Intent open = started(lot);
        assertEquals("150000", open.getStringExtra("amount"));
        BidAndBuyPaymentPage pay = Robolectric.buildActivity(BidAndBuyPaymentPage.class, open).setup().get();
        TextView address = pay.findViewById(R.id.bid_pay_address);
        // The delivery address comes from the server, so placing an order before it loads would be
        // a different case.
        Await.until(() -> address.getText().toString().startsWith("Ravi Kumar"));
        pay.findViewById(R.id.bid_pay_place).performClick();
        // Placing with no payment option chosen shows this message in a dialog and places nothing.
        assertEquals("Please select a payment option", message());
        // Online notes the amount in paise and places the order, which the stand-in's billing leaves unpaid.
        pay.findViewById(R.id.bid_pay_online).performClick();
        pay.findViewById(R.id.bid_pay_place).performClick();
        // 150000 rupees times 100 gives 15000000 paise.
        assertEquals(15000000f, pay.paymentAmount, 0);
        Await.until(() -> message().endsWith("saved as UNPAID"));
        // The order message begins with the page's orderId with its hyphens dropped, so each
        // page's order can be told apart.
        assertTrue(message().startsWith("Order " + pay.orderId.toString().replace("-", "")));
        // A second page built from the same intent keeps the online choice and orderId of the
        // first page out of the cash-on-delivery case.
        BidAndBuyPaymentPage cod = Robolectric.buildActivity(BidAndBuyPaymentPage.class, open).setup().get();
        Await.until(() -> ((TextView) cod.findViewById(R.id.bid_pay_address)).getText().toString().startsWith("Ravi Kumar"));
        // Tapping the label, not a box, is enough to choose cash on delivery.
        cod.findViewById(R.id.bid_pay_cod_label).performClick();
        cod.findViewById(R.id.bid_pay_place).performClick();
        Await.until(() -> message().endsWith("placed, cash on delivery"));
        assertTrue(message().startsWith("Order " + cod.orderId.toString().replace("-", "")));
    }

    /**
     * Gives "" when the latest dialog has no message view, so a waiting condition keeps polling
     * instead of failing.
     */
    private static String message() {
        TextView m = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        return m == null ? "" : m.getText().toString();
    }
}
