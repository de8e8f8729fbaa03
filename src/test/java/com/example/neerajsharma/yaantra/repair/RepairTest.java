/*
 * Covers the repair flow and the device report against the local test server started through
 * StandInServer. Before each test ApiConfig and the service endpoints point at the server and
 * registration key YR1001 is stored in the Customerdetail preferences. openDetail taps a one-row
 * RepairModelAdapter list to start the repair detail, and openIssues taps its book button to start
 * the issue list, each started intent being built into a new MenuBarFrgmentActivity. Issues,
 * colours and motherboard ROMs are picked by tapping rows and the booking is checked through the
 * dialog it shows; DeviceReportActivity is started directly with a sku extra.
 */
package com.example.neerajsharma.yaantra.repair;

import static com.example.neerajsharma.yaantra.Lists.row;
import static com.example.neerajsharma.yaantra.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.DeviceReportActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Adapter.RepairModelAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.BrandFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
        ApiConfig.localServerBase = server.baseUrl();
        ServiceEndpoints.configureEndpoints(server.baseUrl() + "/GlobexAPIAuth", server.baseUrl() + "/", server.baseUrl() + "/images/");
        // Written with commit(), which is synchronous, so the key is stored before any screen
        // opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit()
                .putString("registrationKey", "YR1001").commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A model row of the brand's model list, tapped as BrandModelFragment's list shows it: opens the repair detail. */
    private MenuBarFrgmentActivity openDetail(String brand, String model) {
        MenuBarFrgmentActivity host = Robolectric.buildActivity(MenuBarFrgmentActivity.class).setup().get();
        // The row carries only a model name and image; the brand goes through the static
        // BrandFragment.selectedBrand, so it is set before the tap.
        BrandFragment.selectedBrand = brand;
        ItemDetails item = new ItemDetails();
        item.setModelName(model);
        item.setModelImage(server.baseUrl() + "/images/model.png");
        ArrayList<ItemDetails> models = new ArrayList<>();
        models.add(item);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RepairModelAdapter(host, models));
        // Tapping the row starts the repair detail; its intent is read from the host's shadow and
        // built into a new activity.
        row(list, 0).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        MenuBarFrgmentActivity detail = Robolectric.buildActivity(MenuBarFrgmentActivity.class, started).setup().get();
        TextView prices = detail.findViewById(R.id.repair_price_list);
        // Prices come from the server, so the detail is returned only once the price list has
        // text.
        Await.until(() -> prices.getText().length() > 0);
        return detail;
    }

    private static MenuBarFrgmentActivity openIssues(MenuBarFrgmentActivity detail) {
        // The started issue list is read right after the tap, without waiting.
        detail.findViewById(R.id.repair_book_button).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(MenuBarFrgmentActivity.class, started).setup().get();
    }

    private static View tile(MenuBarFrgmentActivity page, int n) {
        // Issue tiles are rows of issue_list, with n the adapter position.
        return row((RecyclerView) page.findViewById(R.id.issue_list), n).itemView;
    }

    @Test
    public void aRepairIsBookedWithItsIssuesColourAndMotherboard() {
        MenuBarFrgmentActivity detail = openDetail("Samsung", "Galaxy A51");
        String prices = ((TextView) detail.findViewById(R.id.repair_price_list)).getText().toString();
        // Prices are listed one per line as name: ₹ amount, and an issue not yet offered reads
        // Coming soon.
        assertTrue(prices, prices.startsWith("Display: ₹ 3200\nBattery: ₹ 1200"));
        assertTrue(prices, prices.endsWith("Water damage: Coming soon"));

        MenuBarFrgmentActivity issues = openIssues(detail);
        RecyclerView list = issues.findViewById(R.id.issue_list);
        // Five issues for this model, and Next stays off until a valid pick is made.
        assertEquals(5, rows(list));
        assertFalse(issues.findViewById(R.id.issue_next_button).isEnabled());

        tile(issues, 0).performClick();
        // Picking Display expands a colour list inside its tile.
        RecyclerView colours = tile(issues, 0).findViewById(R.id.color_list);
        assertEquals(3, rows(colours));
        row(colours, 1).itemView.performClick();
        // The chosen colour lands in the static BrandFragment.selectedColor.
        assertEquals("Blue", BrandFragment.selectedColor);
        tile(issues, 2).performClick();
        RecyclerView roms = tile(issues, 2).findViewById(R.id.monther_order_list);
        row(roms, 1).itemView.performClick();
        // Display with a colour plus Motherboard with a ROM is a complete selection, so Next turns
        // on.
        assertTrue(issues.findViewById(R.id.issue_next_button).isEnabled());

        // The dialog before booking, so the wait below ends only when the booking's dialog
        // replaces it.
        Dialog before = ShadowDialog.getLatestDialog();
        issues.findViewById(R.id.issue_next_button).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != before);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        // The server replies with booking number RB5001 and one total for both issues.
        assertEquals("Repair RB5001 booked: Display, Motherboard for Rs 8600", message.getText().toString());
    }

    @Test
    public void nextNeedsAnIssueAColourForColouredPartsAndARomForTheMotherboard() {
        MenuBarFrgmentActivity issues = openIssues(openDetail("Apple", "iPhone 11"));
        View next = issues.findViewById(R.id.issue_next_button);
        // A coming-soon issue can't be picked.
        tile(issues, 3).performClick();
        assertFalse(next.isEnabled());
        tile(issues, 1).performClick();
        assertTrue(next.isEnabled());
        // A second tap unpicks the issue, leaving nothing picked.
        tile(issues, 1).performClick();
        assertFalse(next.isEnabled());

        Dialog before = ShadowDialog.getLatestDialog();
        tile(issues, 0).performClick();
        // Display is picked without a colour, so Next only shows a toast.
        next.performClick();
        assertEquals("Please select the colour", ShadowToast.getTextOfLatestToast());
        row((RecyclerView) tile(issues, 0).findViewById(R.id.color_list), 2).itemView.performClick();
        tile(issues, 2).performClick();
        next.performClick();
        assertEquals("Please select the motherboard ROM", ShadowToast.getTextOfLatestToast());
        // A fixed 300 ms pause: no booking dialog may appear while a colour or ROM is missing.
        Await.until(() -> false, 300);
        assertEquals(before, ShadowDialog.getLatestDialog());
        row((RecyclerView) tile(issues, 2).findViewById(R.id.monther_order_list), 2).itemView.performClick();
        // The third ROM option is 256GB, stored in BrandFragment.selectedMotherboard.
        assertEquals("256GB", BrandFragment.selectedMotherboard);
        next.performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != before);
        // Booking goes through once every picked part has its colour or ROM.
        assertEquals("Repair RB5001 booked: Display, Motherboard for Rs 20300",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void aModelWithoutRepairsSaysSoAndOffersNothingToBook() {
        MenuBarFrgmentActivity detail = openDetail("Apple", "iPhone 4");
        assertEquals("No repairs listed for this model", ((TextView) detail.findViewById(R.id.repair_price_list)).getText().toString());
        MenuBarFrgmentActivity issues = openIssues(detail);
        Await.until(() -> rows((RecyclerView) issues.findViewById(R.id.issue_list)) == 0);
        assertEquals(0, rows((RecyclerView) issues.findViewById(R.id.issue_list)));
        // With no issues to pick, Next stays disabled.
        assertFalse(issues.findViewById(R.id.issue_next_button).isEnabled());
    }

    @Test
    public void theDeviceReportListsEachCheckedDeviceWithItsChecks() {
        // The report is started straight from an intent carrying the SKU whose checked devices are
        // listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceReportActivity.class).putExtra("sku", "YR-SAM-A14-64");
        DeviceReportActivity report = Robolectric.buildActivity(DeviceReportActivity.class, intent).setup().get();
        RecyclerView list = report.findViewById(R.id.device_report_list);
        Await.until(() -> rows(list) == 3);
        assertEquals(3, rows(list));
        View second = row(list, 1).itemView;
        // Devices are numbered from 1, so position 1 reads Device : 2.
        assertEquals("Device : 2", ((TextView) second.findViewById(R.id.device_txt)).getText().toString());
        RecyclerView checks = second.findViewById(R.id.acc_dis_list);
        assertEquals(4, rows(checks));
        // Opened without isEditable, the button still reads Add to cart; the surrounding spaces
        // are part of the text.
        assertEquals(" Add to cart ", ((TextView) second.findViewById(R.id.remove_btn)).getText().toString());

        // An SKU with no checked devices shows the empty view instead of rows.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), DeviceReportActivity.class).putExtra("sku", "SKU-NONE");
        DeviceReportActivity empty = Robolectric.buildActivity(DeviceReportActivity.class, none).setup().get();
        Await.until(() -> empty.findViewById(R.id.device_report_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.device_report_empty).getVisibility());
    }

    @Test
    public void addToCartOnAnEditableReportAddsADeviceWithNoStockToTheCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceReportActivity.class)
                .putExtra("sku", "YR-SAM-A14-64").putExtra("isEditable", true);
        DeviceReportActivity report = Robolectric.buildActivity(DeviceReportActivity.class, intent).setup().get();
        RecyclerView list = report.findViewById(R.id.device_report_list);
        Await.until(() -> rows(list) == 3);
        // Device 3 has Stock 0 and is not in the cart: its button offers adding, and adding it makes three cart lines.
        TextView add = row(list, 2).itemView.findViewById(R.id.remove_btn);
        assertEquals(" Add to cart ", add.getText().toString());
        // Emptied so the wait below ends only when the add updates the count.
        ApiConfig.cartCount = "";
        add.performClick();
        Await.until(() -> "3".equals(ApiConfig.cartCount));
        assertEquals("3", ApiConfig.cartCount);
    }
}
