/*
 * Walks through account features end to end against the server from StandInServer: sign-in by
 * mobile and code, the role stored with the customer, employee sign-in and choosing a retailer,
 * password reset, KYC upload, the account and profile pages, notifications, the wish list, and
 * refer and earn. Setup points ApiConfig and ServiceEndpoints at the server and opens the
 * "Customerdetail" preferences. The tests both plant a registration key there and check what a
 * sign-in stored. Most tests start a screen, click, wait with Await, then read views, dialogs,
 * toasts or started intents.
 */
package com.example.neerajsharma.yaantra.account;

import static com.example.neerajsharma.yaantra.Lists.row;
import static com.example.neerajsharma.yaantra.Lists.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Await;
import com.example.neerajsharma.yaantra.MainActivity;
import com.example.neerajsharma.yaantra.Activity.DocumentUploadActivity;
import com.example.neerajsharma.yaantra.Activity.ForgotPasswordActivity;
import com.example.neerajsharma.yaantra.Activity.IndividualAllTransaction;
import com.example.neerajsharma.yaantra.Activity.LoginActivity_New;
import com.example.neerajsharma.yaantra.Activity.LoginNewActivity;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.ReferAndEarActivity;
import com.example.neerajsharma.yaantra.DialogBox.KycPopupDialog;
import com.example.neerajsharma.yaantra.Fragment.AccountFragment;
import com.example.neerajsharma.yaantra.Fragment.NotificationFragment;
import com.example.neerajsharma.yaantra.Fragment.ProfileFragment;
import com.example.neerajsharma.yaantra.Fragment.WishListFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Services.MyFirebaseMessagingService;
import com.example.neerajsharma.yaantra.Webservices.ServiceEndpoints;
import com.google.firebase.messaging.RemoteMessage;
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

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;
    /**
     * The "Customerdetail" preferences; the tests treat registrationKey there as the signed-in
     * customer.
     */
    private SharedPreferences prefs;

    @Before
    public void start() {
        // Set before the server starts. The tests then treat "246810" as the correct code and
        // "111111" as a wrong one.
        System.setProperty("standin.otp", "246810");
        server = StandInServer.start(0);
        ApiConfig.localServerBase = server.baseUrl();
        // The auth, API and image bases all use this server's base URL, so the configured
        // endpoints resolve to it.
        ServiceEndpoints.configureEndpoints(server.baseUrl() + "/GlobexAPIAuth", server.baseUrl() + "/", server.baseUrl() + "/images/");
        ApiConfig.uploadFileUrl = server.baseUrl() + "/api/APIProduct/UploadFile";
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("standin.otp");
        // The role test leaves the static defaultRoleCode at "B", so it goes back to "R" for later
        // tests.
        ApiConfig.defaultRoleCode = "R";
    }

    private void signedIn(String regId) {
        // commit rather than apply, so the key is written before the next screen reads it.
        prefs.edit().putString("registrationKey", regId).commit();
    }

    /**
     * The fragment is passed to showFragment on a bare MenuBarFrgmentActivity. A launched
     * MenuBarFrgmentActivity is then returned, and the tests look up that fragment's views in it.
     */
    private static Activity page(androidx.fragment.app.Fragment fragment) {
        new MenuBarFrgmentActivity().showFragment(fragment, "Page", null);
        return Robolectric.buildActivity(MenuBarFrgmentActivity.class).setup().get();
    }

    private static String shownMessage() {
        // Returns null when there is no dialog, when it is no longer showing, or when it has no
        // message view, so it can serve as an Await condition.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void signInByMobileNeedsARegisteredNumberAndTheRightCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_sign_in).performClick();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText mobile = login.findViewById(R.id.login_mobile);
        mobile.setText("98765");
        login.findViewById(R.id.login_button).performClick();
        // A five-digit number is rejected on the field itself, with no reply awaited.
        assertEquals("Enter your 10 digit mobile number", mobile.getError().toString());

        mobile.setText("9000000000");
        login.findViewById(R.id.login_button).performClick();
        // A ten-digit number the server does not know gets a message dialog.
        Await.until(() -> shownMessage() != null);
        assertEquals("This mobile number is not registered", shownMessage());
        // Dismissed so that the next shownMessage call does not find this old message.
        ShadowDialog.getLatestDialog().dismiss();

        mobile.setText("9876500001");
        login.findViewById(R.id.login_button).performClick();
        // The known number opens the code dialog once the server replies.
        Await.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otp_edit_text) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp_edit_text)).setText("111111");
        otp.findViewById(R.id.submit_otp).performClick();
        Await.until(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the dialog open and stores no registration key.
        assertTrue(otp.isShowing());
        assertEquals("", prefs.getString("registrationKey", ""));

        ((EditText) otp.findViewById(R.id.otp_edit_text)).setText("246810");
        otp.findViewById(R.id.submit_otp).performClick();
        // The login screen finishing marks success. The customer's registration key, email and
        // phone are then in preferences, and MainActivity is started.
        Await.until(login::isFinishing);
        assertEquals("YR1001", prefs.getString("registrationKey", ""));
        assertEquals("asha@verma-mobiles.example", prefs.getString("emailKey", ""));
        assertEquals("9876500001", prefs.getString("phoneKey", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRoleIsTheSignedInCustomersAndTheDrawerSetsNone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bulk buyer entry leaves the role at "R". Its started intent is taken off the queue
        // next, so the intent read after the sign-in click is the sign-in one.
        main.findViewById(R.id.drawer_bulk_buyer).performClick();
        assertEquals("R", ApiConfig.defaultRoleCode);
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.drawer_sign_in).performClick();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText("9876500009");
        login.findViewById(R.id.login_button).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp_edit_text) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.otp_edit_text)).setText("246810");
        otp.findViewById(R.id.submit_otp).performClick();
        Await.until(login::isFinishing);
        assertEquals("YB3001", prefs.getString("registrationKey", ""));
        // Signing in with this number stores this customer's role, "B".
        assertEquals("B", ApiConfig.defaultRoleCode);
        // The next launch starts as retail and reads the role back with the customer.
        ApiConfig.defaultRoleCode = "R";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("B", ApiConfig.defaultRoleCode);
    }

    @Test
    public void anEmployeeSignsInWithThePasswordAndPicksTheRetailer() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The second header switches to the employee panel and hides the mobile one.
        login.findViewById(R.id.login_panel_two_header).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.login_panel_one).getVisibility());
        // An empty employee id is caught on the field.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Enter your employee id", ((EditText) login.findViewById(R.id.login_employee_id)).getError().toString());
        ((EditText) login.findViewById(R.id.login_employee_id)).setText("E100");
        ((EditText) login.findViewById(R.id.login_password)).setText("field@999");
        login.findViewById(R.id.login_button).performClick();
        Await.until(() -> shownMessage() != null);
        // A wrong password for a known employee id gets one combined message that does not say
        // which part failed.
        assertEquals("Wrong employee id or password", shownMessage());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) login.findViewById(R.id.login_password)).setText("field@100");
        login.findViewById(R.id.login_button).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // hand it to the retailer list.
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginActivity_New list = Robolectric.buildActivity(LoginActivity_New.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ListView retailers = list.findViewById(R.id.retailer_list);
        assertEquals(2, retailers.getCount());
        // Choosing position 1, the second of two retailers, stores YR1002 and closes the list.
        shadowOf(retailers).performItemClick(1);
        assertEquals("YR1002", prefs.getString("registrationKey", ""));
        assertTrue(list.isFinishing());
    }

    @Test
    public void forgotPasswordChecksTheNewPasswordAndTheCustomer() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.forgot_mobile)).setText("9876500002");
        ((EditText) forgot.findViewById(R.id.forgot_registration)).setText("YR1001");
        EditText password = forgot.findViewById(R.id.forgot_new_password);
        password.setText("simple123");
        forgot.findViewById(R.id.forgot_submit).performClick();
        // The first password is refused on its field; the second passes the field check and goes
        // on to the server.
        assertNotNull(password.getError());
        password.setText("Kumar@2024");
        forgot.findViewById(R.id.forgot_submit).performClick();
        Await.until(() -> shownMessage() != null);
        // The server rejects this mobile with YR1001. With YR1002 the pair matches, and the screen
        // finishes with a toast.
        assertEquals("Mobile number and registration number do not match", shownMessage());
        ((EditText) forgot.findViewById(R.id.forgot_registration)).setText("YR1002");
        forgot.findViewById(R.id.forgot_submit).performClick();
        Await.until(forgot::isFinishing);
        assertEquals("Your password is changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKycDocumentIsChosenPhotographedAndUploaded() {
        signedIn("YR1001");
        DocumentUploadActivity upload = Robolectric.buildActivity(DocumentUploadActivity.class).setup().get();
        RecyclerView docs = upload.findViewById(R.id.document_list);
        // Three document types come from the server before anything can be chosen.
        Await.until(() -> rows(docs) == 3);
        upload.findViewById(R.id.document_submit).performClick();
        // Submitting with none chosen only shows a message.
        assertEquals("Please choose the anyone documents to upload", shownMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // row lays the list out on each call so the holder for row 1 exists; the same holder is
        // fetched again to type the number.
        row(docs, 1).itemView.findViewById(R.id.checked_option).performClick();
        ((EditText) row(docs, 1).itemView.findViewById(R.id.edit_text)).setText("08ABCDE1234F1Z5");
        upload.findViewById(R.id.document_submit).performClick();
        // Choosing the GST Certificate and entering its number is not enough; submit asks for a
        // photo first.
        assertEquals("Take a photo of the GST Certificate with its upload button", ((TextView) upload.findViewById(R.id.document_status)).getText().toString());
        row(docs, 1).itemView.findViewById(R.id.imgUpload).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The camera result carries its picture as the "data" extra, here a 40 by 30 bitmap.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        upload.findViewById(R.id.document_submit).performClick();
        // Setup pointed uploadFileUrl at this server; a successful submit is expected to show a
        // KycPopupDialog.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof KycPopupDialog);
        Dialog kyc = ShadowDialog.getLatestDialog();
        assertEquals("Your GST Certificate is uploaded and will be verified.", ((TextView) kyc.findViewById(R.id.message)).getText().toString());
        kyc.findViewById(R.id.okBtn).performClick();
        // Pressing OK starts MenuBarFrgmentActivity, launched here from the intent that the upload
        // screen sent.
        Activity profile = Robolectric.buildActivity(MenuBarFrgmentActivity.class, shadowOf(upload).getNextStartedActivity()).setup().get();
        TextView details = profile.findViewById(R.id.profile_details);
        Await.until(() -> details.getText().toString().contains("KYC"));
        // The profile details must end with the submitted KYC state.
        assertTrue(details.getText().toString(), details.getText().toString().endsWith("KYC : Submitted"));
    }

    @Test
    public void theAccountPageShowsTheWalletAndATransactionItsDetail() {
        signedIn("YR1001");
        Activity account = page(new AccountFragment());
        RecyclerView summary = account.findViewById(R.id.account_wallet_summary), transactions = account.findViewById(R.id.account_transactions);
        // The wait covers both the list and the name, since one filling does not show the other
        // has.
        Await.until(() -> rows(transactions) == 3 && ((TextView) account.findViewById(R.id.account_name)).length() > 0);
        assertEquals("Verma Mobiles (YR1001)", ((TextView) account.findViewById(R.id.account_name)).getText().toString());
        // The three wallet summary rows read 750, 900 and 150, in that order.
        assertEquals("₹ 750", ((TextView) row(summary, 0).itemView.findViewById(R.id.adb_wallet_amount)).getText().toString());
        assertEquals("₹ 900", ((TextView) row(summary, 1).itemView.findViewById(R.id.adb_wallet_amount)).getText().toString());
        assertEquals("₹ 150", ((TextView) row(summary, 2).itemView.findViewById(R.id.adb_wallet_amount)).getText().toString());
        // Row 2's 150 is shown as a debit, matching the detail's balance dropping from 900 to 750.
        assertEquals("- 150", ((TextView) row(transactions, 2).itemView.findViewById(R.id.tv_price)).getText().toString());
        row(transactions, 2).itemView.performClick();
        // The detail screen is started through the application context, so its intent is read from
        // the application rather than the account activity.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IndividualAllTransaction.class.getName(), detail.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(IndividualAllTransaction.class, detail).setup().get();
        assertEquals("Balance : ₹ 900 → ₹ 750", ((TextView) shown.findViewById(R.id.transaction_balance)).getText().toString());
        assertEquals("Order Id : YO5003", ((TextView) shown.findViewById(R.id.transaction_order)).getText().toString());

        // Switching the stored key to YR1002 shows another customer's profile in the same test.
        signedIn("YR1002");
        Activity profile = page(new ProfileFragment());
        TextView details = profile.findViewById(R.id.profile_details);
        Await.until(() -> details.getText().toString().contains("KYC"));
        // The details start with name, shop and registration number on separate lines.
        assertTrue(details.getText().toString(), details.getText().toString().startsWith("Ravi Kumar\nKumar Traders\nRegistration No : YR1002"));
    }

    @Test
    public void notificationsComeFromTheServerAndAPushedOneIsShownAndListed() {
        signedIn("YR1001");
        Activity list = page(new NotificationFragment());
        RecyclerView notes = list.findViewById(R.id.notification_list);
        // At first the server returns two notifications.
        Await.until(() -> rows(notes) == 2);
        assertEquals("Festive offer", ((TextView) row(notes, 0).itemView.findViewById(R.id.title)).getText().toString());

        // The server notes a cancellation in the customer's list and pushes it; the push service hands it to the app.
        String[] reply = new String[1];
        // The cancellation goes through ApiService to cancelOrderUrl, for order YO5003 with three
        // of one item.
        ApiService.getInstance(list).new ServiceRequest(ApiConfig.cancelOrderUrl,
                "{\"RegId\":\"YR1001\",\"OrderNo\":\"YO5003\",\"Reason\":\"Bought+locally\",\"Items\":[{\"Sku\":\"SKU-CHG-20W\",\"Quantity\":\"3\"}]}",
                new ValueHandler<String>() {
                    @Override
                    public void accept(String s) {
                        reply[0] = s;
                    }
                }).execute();
        // Waiting for the reply ensures the server has handled the cancellation before the list is
        // loaded again.
        Await.until(() -> reply[0] != null);
        Bundle data = new Bundle();
        data.putString("title", "Order YO5003 cancelled");
        data.putString("message", "Cancelled: Bought locally");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The push carries title and message in its data bundle.
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is posted, and one broadcast with action "pushNotification" carries the
        // message.
        assertEquals(1, shadowOf(manager).size());
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("pushNotification", broadcast.getAction());
        assertEquals("Cancelled: Bought locally", broadcast.getStringExtra("message"));

        Activity again = page(new NotificationFragment());
        RecyclerView updated = again.findViewById(R.id.notification_list);
        // A fresh page loads from the server again. Four rows are expected, with the cancellation
        // first and the earlier offer after it.
        Await.until(() -> rows(updated) == 4);
        assertEquals(4, rows(updated));
        assertEquals("Order YO5003 cancelled", ((TextView) row(updated, 0).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("Festive offer", ((TextView) row(updated, 1).itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theWishListShowsTheSavedProductsAndRemovesOne() {
        signedIn("YR1001");
        // The same SKU is saved twice, plus one unknown SKU; the list must still show just one
        // product.
        for (String sku : new String[] {"YR-SAM-A14-64", "YR-SAM-A14-64", "NO-SUCH-SKU"}) {
            String[] reply = new String[1];
            ApiService.getInstance(RuntimeEnvironment.getApplication()).new ServiceRequest(ApiConfig.saveWishlistProductUrl,
                    "{\"RegId\":\"YR1001\",\"ItemSKU\":\"" + sku + "\"}", new ValueHandler<String>() {
                        @Override
                        public void accept(String s) {
                            reply[0] = s;
                        }
                    }).execute();
            Await.until(() -> reply[0] != null);
        }
        Activity list = page(new WishListFragment());
        RecyclerView items = list.findViewById(R.id.wishlist_list);
        // rows returns -1 until an adapter is set, so ">= 0" only waits for the list to be
        // attached, even when it is empty.
        Await.until(() -> rows(items) >= 0);
        assertEquals(1, rows(items));
        assertEquals("Samsung Galaxy A14 (4GB/64GB)", ((TextView) row(items, 0).itemView.findViewById(R.id.product_name)).getText().toString());
        row(items, 0).itemView.findViewById(R.id.remove_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the removal.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirm posted before the wait for the page to finish.
        shadowOf(Looper.getMainLooper()).idle();
        Await.until(list::isFinishing);
        assertTrue(list.isFinishing());
        // The page restarts itself; launching the intent it sent shows the list after the removal.
        Activity after = Robolectric.buildActivity(MenuBarFrgmentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView left = after.findViewById(R.id.wishlist_list);
        Await.until(() -> rows(left) >= 0);
        assertEquals(0, rows(left));
        // With no rows left, the empty view is shown.
        assertEquals(View.VISIBLE, after.findViewById(R.id.wishlist_empty).getVisibility());
    }

    @Test
    public void referAndEarnShowsTheCodeAndTheShopsThatJoined() {
        signedIn("YR1001");
        ReferAndEarActivity refer = Robolectric.buildActivity(ReferAndEarActivity.class).setup().get();
        RecyclerView codes = refer.findViewById(R.id.refer_code_list), shops = refer.findViewById(R.id.refer_shop_list);
        // Both lists must be filled before reading, since either may arrive first.
        Await.until(() -> rows(codes) == 1 && rows(shops) == 2);
        assertEquals("ASHA500", ((TextView) row(codes, 0).itemView.findViewById(R.id.myShopName)).getText().toString());
        // The copy button on the code row copies the code and confirms with a toast.
        row(codes, 0).itemView.findViewById(R.id.txtcopy).performClick();
        assertEquals("Coupon code copied", ShadowToast.getTextOfLatestToast());
        assertEquals("Gupta Telecom, Ajmer", ((TextView) row(shops, 0).itemView.findViewById(R.id.myShopName)).getText().toString());
        // Shop rows use the same row layout, with the copy button hidden.
        assertFalse(row(shops, 0).itemView.findViewById(R.id.txtcopy).isShown());
    }
}
