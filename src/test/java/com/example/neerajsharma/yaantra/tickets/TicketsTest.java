/*
 * Exercises ticket raising and the ticket list against the local test server started through
 * StandInServer. Before each test the endpoints and upload URL point at the server and the
 * Customerdetail preferences hold only registration key YR1001. The ticket form is reached from an
 * order row's Generate ticket button, through a one-order MyOrderAdapter2 list or through My Order
 * in the main drawer, and helpers pick a category, tick sub-categories and feed scanner and photo
 * results back into it. The list tests open My Tickets from the drawer and drive its filter dialog
 * and date pickers, using server.served() to tell whether a request was sent.
 */
package com.example.neerajsharma.yaantra.tickets;

import static com.example.neerajsharma.yaantra.Lists.row;
import static com.example.neerajsharma.yaantra.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Adapter.MyOrderAdapter2;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.TicketModule.GenerateTicketActivity;
import com.example.neerajsharma.yaantra.TicketModule.QrScannerActivity;
import com.example.neerajsharma.yaantra.TicketModule.TicketListFragment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start(0);
        ApiConfig.localServerBase = server.baseUrl();
        ServiceEndpoints.configureEndpoints(server.baseUrl() + "/GlobexAPIAuth", server.baseUrl() + "/", server.baseUrl() + "/images/");
        // Photo uploads go to this path on the same server.
        ApiConfig.uploadFileUrl = server.baseUrl() + "/api/APIProduct/UploadFile";
        // The editor applies clear() before the put whatever their order, so only the registration
        // key survives from earlier tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).edit().clear()
                .putString("registrationKey", "YR1001").commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The ticket form as an order row's "Generate ticket" button opens it. */
    private GenerateTicketActivity openFormFromOrder(String orderNo) {
        MenuBarFrgmentActivity host = Robolectric.buildActivity(MenuBarFrgmentActivity.class).setup().get();
        ItemDetails order = new ItemDetails();
        order.setOrderNumber(orderNo);
        order.setStatus("Delivered");
        order.setDateTime("2024/03/01 16:40:00");
        order.setAddress("12 MI Road_Jaipur");
        order.setFinalPayableAmount("0");
        order.setEstimateTime("");
        order.setTotalPrice("12400");
        // The order is Delivered with ticketing enabled, and its generate-ticket button is
        // asserted visible before it is tapped.
        order.setTicketEnabled("True");
        order.setPaymentLabel("");
        ArrayList<ItemDetails> orders = new ArrayList<>();
        orders.add(order);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(new MyOrderAdapter2(orders, host));
        View button = row(list, 0).itemView.findViewById(R.id.btn_generate_ticket);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        // The form is built from the intent the button started on the host.
        GenerateTicketActivity form = Robolectric.buildActivity(GenerateTicketActivity.class, started).setup().get();
        Spinner spinner = form.findViewById(R.id.spinner_issue_category);
        // Categories come from the server, and the spinner has no adapter until they arrive.
        Await.until(() -> spinner.getAdapter() != null);
        return form;
    }

    /** Picks a category; all but the stock request (3) load their sub-categories. */
    private void chooseCategory(GenerateTicketActivity form, int position) {
        // Count taken before the selection, so the wait below ends only on a request this
        // selection caused.
        int before = server.served();
        Spinner spinner = form.findViewById(R.id.spinner_issue_category);
        spinner.setSelection(position);
        // Idling the main looper delivers the spinner's posted selection callback.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Position 3 sends no request, so waiting for one there would only run to its limit.
        if (position != 3) {
            Await.until(() -> server.served() > before);
            // Lets the sub-category load, and any requests that follow it, finish before the
            // caller goes on.
            settle();
        }
    }

    /** Waits until no request has reached the server for 300 ms (other screens may still be loading). */
    private void settle() {
        // Up to 30 rounds of 300 ms, about 9 s; seen starts at -1 so the first round always runs,
        // and the loop stops at the first check where the count has not moved, e.g. counts 5, 7, 7
        // end at the third check.
        for (int i = 0, seen = -1; i < 30 && seen != server.served(); i++) {
            seen = server.served();
            Await.until(() -> false, 300);
        }
    }

    /** Opens the sub-category popup and ticks row n. */
    private static void tickSubCategory(GenerateTicketActivity form, int n) {
        form.findViewById(R.id.txt_sub_category).performClick();
        // The popup is the latest dialog, and its rows sit in the list with id List.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.List);
        ((CheckBox) row(list, n).itemView.findViewById(R.id.checkbox)).performClick();
        // Dismissed so the next call opens the popup afresh.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static File picture(Context context) throws Exception {
        // A 40 by 30 bitmap is enough for an upload; PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Written to the cache directory so its file URI can be handed back as the picked photo.
        File f = new File(context.getCacheDir(), "shelf.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void anOrdersTicketIsRaisedWithSubCategoriesImeiAndAPhoto() throws Exception {
        // My Order from the drawer: the delivered order YO5002 (the third) offers a ticket.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // My Order from the drawer starts a MenuBarFrgmentActivity, built from that intent on the
        // next line.
        main.findViewById(R.id.drawer_my_order).performClick();
        MenuBarFrgmentActivity myOrder = Robolectric.buildActivity(MenuBarFrgmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView orders = myOrder.findViewById(R.id.order_list);
        Await.until(() -> rows(orders) == 3);
        assertEquals(View.GONE, row(orders, 0).itemView.findViewById(R.id.btn_generate_ticket).getVisibility());
        row(orders, 2).itemView.findViewById(R.id.btn_generate_ticket).performClick();
        GenerateTicketActivity form = Robolectric.buildActivity(GenerateTicketActivity.class, shadowOf(myOrder).getNextStartedActivity()).setup().get();
        Spinner spinner = form.findViewById(R.id.spinner_issue_category);
        Await.until(() -> spinner.getAdapter() != null);
        // The form opens with the tapped order's number filled in.
        assertEquals("YO5002", ((TextView) form.findViewById(R.id.edt_order_no)).getText().toString());
        chooseCategory(form, 1);
        // Category 1 shows the order fields.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_order).getVisibility());
        tickSubCategory(form, 0);
        tickSubCategory(form, 2);
        // Two rows ticked, so the count reads 2.
        assertEquals("2", ((TextView) form.findViewById(R.id.txt_sub_category_count)).getText().toString());
        assertEquals("Wrong item received", ((TextView) form.findViewById(R.id.txt_sub_category)).getText().toString());

        // The IMEI comes from the scanner screen.
        form.findViewById(R.id.btn_scan_imei).performClick();
        // The scan button starts the scanner for a result; its intent is kept to match the result
        // back to this request.
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        QrScannerActivity scanner = Robolectric.buildActivity(QrScannerActivity.class, scan).setup().get();
        type(scanner, R.id.edt_scanned_code, "356789104455667");
        scanner.findViewById(R.id.btn_scan).performClick();
        // The scanner's result code and intent are delivered to the form as if the scanner had
        // finished, which fills the IMEI field.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("356789104455667", ((TextView) form.findViewById(R.id.edt_imei)).getText().toString());

        // A photo chosen from a file is uploaded; the server's file name is kept.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.btn_add_photo_first).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the source list picks from a file and starts a chooser.
        choose.getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // The reply carries the PNG's file URI for the form to upload.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(form))));
        TextView photoName = form.findViewById(R.id.txt_photo_first);
        // The upload runs in the background, so the test waits for the name to appear.
        Await.until(() -> photoName.getText().toString().startsWith("upload-"));
        assertTrue(photoName.getText().toString().startsWith("upload-"));

        type(form, R.id.edt_issue_detail, "Box had a different phone");
        ((android.widget.RadioButton) form.findViewById(R.id.radioYes)).performClick();
        form.findViewById(R.id.btn_submit_ticket).performClick();
        // The form finishes on success, and the toast carries the new ticket's number.
        Await.until(form::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("Ticket TK1005 generated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormChecksItsFieldsBeforeSending() {
        GenerateTicketActivity form = openFormFromOrder("YO5002");
        // With no category chosen, submitting only shows the first check's toast.
        form.findViewById(R.id.btn_submit_ticket).performClick();
        assertEquals("Please select the issue category", ShadowToast.getTextOfLatestToast());
        // Category 2 loads sub-categories, none of them ticked.
        chooseCategory(form, 2);
        form.findViewById(R.id.btn_submit_ticket).performClick();
        assertEquals("Please select a sub-category", ShadowToast.getTextOfLatestToast());
        // The stock request asks for a quantity (1 to start with) and no sub-category.
        chooseCategory(form, 3);
        // The stock request shows a quantity field starting at 1.
        assertEquals("1", ((TextView) form.findViewById(R.id.edt_quantity)).getText().toString());
        // Taken after the category choice, so it counts only requests made by the submits below.
        int served = server.served();
        type(form, R.id.edt_quantity, "");
        form.findViewById(R.id.btn_submit_ticket).performClick();
        assertEquals("Please enter the quantity", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_quantity, "4");
        form.findViewById(R.id.btn_submit_ticket).performClick();
        assertEquals("Please describe the issue", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the server.
        assertEquals(served, server.served());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theServerRefusesAnotherCustomersOrderAndAnImeiNotInTheOrder() {
        // YO6001 belongs to another customer, which only the server's reply reveals.
        GenerateTicketActivity form = openFormFromOrder("YO6001");
        chooseCategory(form, 1);
        tickSubCategory(form, 1);
        type(form, R.id.edt_issue_detail, "Charger missing");
        form.findViewById(R.id.btn_submit_ticket).performClick();
        // Refusals come back as toasts, so the wait matches the exact text.
        Await.until(() -> "Order YO6001 is not one of your orders".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Order YO6001 is not one of your orders", ShadowToast.getTextOfLatestToast());
        // The order number is editable; switching to the customer's own order moves the refusal to
        // the IMEI check.
        type(form, R.id.edt_order_no, "YO5002");
        type(form, R.id.edt_imei, "111111111111111");
        form.findViewById(R.id.btn_submit_ticket).performClick();
        Await.until(() -> ShadowToast.getTextOfLatestToast().startsWith("IMEI"));
        assertEquals("IMEI 111111111111111 is not in order YO5002", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aLoneSubCategoryIsTakenWithoutATickAndTheSpinnerShowsNames() {
        GenerateTicketActivity form = openFormFromOrder("YO5002");
        Spinner spinner = form.findViewById(R.id.spinner_issue_category);
        // Spinner rows show category names in their txt_issue_cat view, and row 5 is App feedback.
        View shown = spinner.getAdapter().getView(5, null, spinner);
        assertEquals("App feedback", ((TextView) shown.findViewById(R.id.txt_issue_cat)).getText().toString());
        chooseCategory(form, 5);
        form.findViewById(R.id.txt_sub_category).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.List);
        // A category with a single sub-category arrives with it already ticked.
        assertTrue(((CheckBox) row(list, 0).itemView.findViewById(R.id.checkbox)).isChecked());
        ShadowDialog.getLatestDialog().dismiss();
        type(form, R.id.edt_issue_detail, "Add a dark theme");
        // Submitted without any tick, and still raised.
        form.findViewById(R.id.btn_submit_ticket).performClick();
        Await.until(form::isFinishing);
        assertEquals("Ticket TK1005 generated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutCameraPermissionThePhotoButtonAsksForItAndOpensNoDialog() {
        GenerateTicketActivity form = openFormFromOrder("YO5002");
        // No CAMERA grant in this test, so the tap must show no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.btn_add_photo_second).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // Robolectric records the permission prompt as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
    }

    private MenuBarFrgmentActivity openTicketList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The My Tickets drawer entry starts the list screen, built from its intent.
        main.findViewById(R.id.drawer_tickets).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MenuBarFrgmentActivity.class, started).setup().get();
    }

    /** Opens the date picker of the filter dialog's from or to field and sets it to that day. */
    private static void pickDate(AlertDialog filter, int layoutId, Calendar day) {
        filter.findViewById(layoutId).performClick();
        // Tapping a date field shows a DatePickerDialog as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and DatePicker months both count from 0, so the values pass straight
        // through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the positive button posted, so the field is updated
        // before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Calendar daysAgo(int days) {
        // Now, moved back by whole days, with month and year rolling over as needed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    @Test
    public void theTicketListFiltersByRequestIdAndDateAndARowShowsItsTrack() {
        MenuBarFrgmentActivity page = openTicketList();
        RecyclerView list = page.findViewById(R.id.ticket_list);
        Await.until(() -> rows(list) == 3);
        assertEquals(3, rows(list));
        // TK1003 is the first row of the unfiltered list.
        assertEquals("TK1003", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_requestId)).getText().toString());

        page.findViewById(R.id.ticket_filter_button).performClick();
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.edt_ticket_filter)).setText("tk1001");
        filter.findViewById(R.id.btn_ok).performClick();
        Await.until(() -> rows(list) == 1);
        assertEquals(1, rows(list));
        row(list, 0).itemView.findViewById(R.id.txt_view).performClick();
        Dialog track = ShadowDialog.getLatestDialog();
        // Each track step is a dd-MM-yyyy date, computed from today, then a colon and its status,
        // one per line.
        assertEquals(shown(12) + ": Ticket raised\n" + shown(10) + ": Pickup scheduled\n" + shown(5) + ": Repaired and shipped",
                ((TextView) track.findViewById(R.id.txt_status)).getText().toString());
        assertEquals("AWB99187", ((TextView) track.findViewById(R.id.txt_awb_no)).getText().toString());
        track.dismiss();

        // The request id typed last is kept; with it cleared, a range of the day two days ago finds
        // the ticket raised that day.
        page.findViewById(R.id.ticket_filter_button).performClick();
        filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // The filter dialog keeps the id typed last.
        assertEquals("tk1001", ((EditText) filter.findViewById(R.id.edt_ticket_filter)).getText().toString());
        ((EditText) filter.findViewById(R.id.edt_ticket_filter)).setText("");
        pickDate(filter, R.id.in_date_from, daysAgo(2));
        pickDate(filter, R.id.in_date_to, daysAgo(2));
        // The to field shows the picked day in dd-MM-yyyy.
        assertEquals(shown(2), ((TextView) filter.findViewById(R.id.txt_todate)).getText().toString());
        filter.findViewById(R.id.btn_ok).performClick();
        Await.until(() -> rows(list) == 1 && "TK1002".equals(((TextView) row(list, 0).itemView.findViewById(R.id.txt_requestId)).getText().toString()));
        assertEquals("TK1002", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_requestId)).getText().toString());

        // A refused to date is not searched: from two days ago on, today's ticket is found too.
        page.findViewById(R.id.ticket_filter_button).performClick();
        filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // Five days ago lies before the from date two days ago, so this to date is refused.
        pickDate(filter, R.id.in_date_to, daysAgo(5));
        filter.findViewById(R.id.btn_ok).performClick();
        Await.until(() -> rows(list) == 2);
        assertEquals(2, rows(list));
    }

    @Test
    public void aToDateInJanuaryAfterAFromDateInDecemberIsKeptEvenAfterASearchWithOnlyAToDate() {
        MenuBarFrgmentActivity page = openTicketList();
        Await.until(() -> rows(page.findViewById(R.id.ticket_list)) == 3);
        page.findViewById(R.id.ticket_filter_button).performClick();
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only a to date, today, is set before searching.
        pickDate(filter, R.id.in_date_to, daysAgo(0));
        int served = server.served();
        filter.findViewById(R.id.btn_ok).performClick();
        // Waits until the search request has reached the server.
        Await.until(() -> server.served() > served);
        // Reopened, the from field is empty; tapping it still opens a picker (pickDate takes it).
        page.findViewById(R.id.ticket_filter_button).performClick();
        filter = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("", ((TextView) filter.findViewById(R.id.txt_fromdate)).getText().toString());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar from = daysAgo(0), to = daysAgo(0);
        // From is 28 December of last year and to is 1 January of this one: later in time though
        // its month and day are smaller.
        from.set(year - 1, Calendar.DECEMBER, 28);
        to.set(year, Calendar.JANUARY, 1);
        pickDate(filter, R.id.in_date_from, from);
        pickDate(filter, R.id.in_date_to, to);
        // The to date is kept and shown as 01-01 of this year.
        assertEquals("01-01-" + year, ((TextView) filter.findViewById(R.id.txt_todate)).getText().toString());
        // No invalid-date toast for the year-crossing range.
        assertFalse(ShadowToast.showedToast("Please select a valid Date"));
    }

    private static String shown(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Locale.US keeps the digits ASCII whatever the default locale; e.g. day 5 of month 3
        // prints as 05-03 followed by the year.
        return new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(c.getTime());
    }

    @Test
    public void aToDateBeforeTheFromDateIsRefusedAndAnEmptyDateStopsTheSearch() {
        new MenuBarFrgmentActivity().showFragment(new TicketListFragment(), "My Tickets", null);
        // The page opens on the ticket list, as the wait for its three rows confirms.
        MenuBarFrgmentActivity page = Robolectric.buildActivity(MenuBarFrgmentActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.ticket_list);
        Await.until(() -> rows(list) == 3);
        page.findViewById(R.id.ticket_filter_button).performClick();
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both days in the month before this one, the to date ten days before the from date.
        Calendar from = daysAgo(0), to = daysAgo(0);
        from.add(Calendar.MONTH, -1);
        from.set(Calendar.DAY_OF_MONTH, 20);
        to.add(Calendar.MONTH, -1);
        to.set(Calendar.DAY_OF_MONTH, 10);
        pickDate(filter, R.id.in_date_from, from);
        pickDate(filter, R.id.in_date_to, to);
        // A to date earlier than the from date is refused with a toast.
        assertEquals("Please select a valid Date", ShadowToast.getTextOfLatestToast());
        // The to field keeps showing today.
        assertEquals(shown(0), ((TextView) filter.findViewById(R.id.txt_todate)).getText().toString());
        ((TextView) filter.findViewById(R.id.txt_fromdate)).setText("");
        int served = server.served();
        filter.findViewById(R.id.btn_ok).performClick();
        // An empty date stops the search with a toast.
        assertEquals("Please select the valid date", ShadowToast.getTextOfLatestToast());
        // The list is left with no rows.
        assertEquals(0, rows(list));
        // No request was sent for the stopped search.
        assertEquals(served, server.served());
        assertNotNull(page);
    }
}
