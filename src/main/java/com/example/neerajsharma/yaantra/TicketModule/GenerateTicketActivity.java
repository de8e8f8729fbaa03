/*
 * Builds and submits a support ticket. On open, the shared static lists and ApiConfig flags are
 * reset, the views are bound and the categories are fetched into the spinner. The static helpers
 * fill or clear the sub-category lists that the popup and the submit read. Photos picked for the
 * two slots are uploaded in onActivityResult, and only the file names the server returns are kept.
 * checkRegistrationReady validates the visible fields in a fixed order. startRegistration then
 * posts JSON built from the visible sections to ApiConfig.saveTicketUrl and closes the screen when
 * the reply's Status is "1".
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.ApiRequests;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.StringTransformer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.TicketModule.Adapter.SpinnerTicketAdapter;
import com.example.neerajsharma.yaantra.TicketModule.Model.IssueCategory;
import com.example.neerajsharma.yaantra.TicketModule.Model.SelectableSubCategory;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Raises a support ticket: the issue category and its sub-categories come from the server
 * (issueCategoryUrl), then the order number (put by MyOrderAdapter2 as "ordernumber"), payment,
 * quantity, IMEI (typed or scanned with QrScannerActivity), a description and up to two photos,
 * which are uploaded as they are picked. The submit button posts it all to saveTicketUrl.
 */
public class GenerateTicketActivity extends AppCompatActivity {
    /**
     * The scanner's result comes back under this code, and its "code" extra becomes the IMEI text.
     */
    static final int SCAN_REQUEST = 236;

    /**
     * Index-aligned with the spinner rows, including the placeholder at 0, so a spinner position
     * picks the category id to send.
     */
    static ArrayList<ItemDetails> categoryItems = new ArrayList<>();
    /** The sub-categories of the chosen category as the server sent them. */
    static ArrayList<ItemDetails> filterList = new ArrayList<>();
    /**
     * The same sub-categories as tickable items; the ticked ones are sent with the ticket.
     */
    static ArrayList<SelectableSubCategory> subCategoryItems = new ArrayList<>();
    /** Ids sent for a category without sub-categories (its own id). */
    static ArrayList<String> selectedIssues = new ArrayList<>();
    public static ArrayList<String> selectedSubCategoryIds = new ArrayList<>();
    public static ArrayList<String> selectedSubCategoryNames = new ArrayList<>();
    public static TextView subCategoryView, subCategoryCountView;
    static EditText issueDetailEdit, quantityEdit;
    static LinearLayout registrationLayout, quantityLayout;
    /**
     * Recreated in each onCreate with the current activity as its context.
     */
    static Dialog popupDialog;

    SharedPreferences prefs;
    LinearLayout orderSection, invoiceSection;
    RadioGroup paymentRadioGroup;
    Spinner categorySpinner;
    EditText orderNoEdit, imeiEdit;
    ImageView firstPhotoView, secondPhotoView;
    TextView firstPhotoText, secondPhotoText;
    /** Which photo slot the picture now being taken or chosen goes to: "first" or "second". */
    String photoTarget = "";
    /**
     * File names returned by the photo uploads, sent as Image1 and Image2; empty until an upload
     * succeeds.
     */
    String firstImageName = "", secondImageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_ticket);
        prefs = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        // These lists are static and would otherwise carry over from an earlier visit to this
        // screen, so each open starts them afresh.
        categoryItems = new ArrayList<>();
        filterList = new ArrayList<>();
        subCategoryItems = new ArrayList<>();
        selectedIssues = new ArrayList<>();
        selectedSubCategoryIds = new ArrayList<>();
        selectedSubCategoryNames = new ArrayList<>();
        ApiConfig.filterCount = 0;
        ApiConfig.paymentDone = "";
        // While this flag is true, checkRegistrationReady refuses to send, so the form starts out
        // unsendable.
        ApiConfig.isSupportShown = true;
        ApiConfig.isBrandFilterOn = false;
        popupDialog = new Dialog(this);

        categorySpinner = (Spinner) findViewById(R.id.spinner_issue_category);
        registrationLayout = (LinearLayout) findViewById(R.id.layout_registration);
        subCategoryView = (TextView) findViewById(R.id.txt_sub_category);
        subCategoryCountView = (TextView) findViewById(R.id.txt_sub_category_count);
        imeiEdit = (EditText) findViewById(R.id.edt_imei);
        quantityLayout = (LinearLayout) findViewById(R.id.layout_quantity);
        quantityEdit = (EditText) findViewById(R.id.edt_quantity);
        orderSection = (LinearLayout) findViewById(R.id.layout_order);
        orderNoEdit = (EditText) findViewById(R.id.edt_order_no);
        invoiceSection = (LinearLayout) findViewById(R.id.layout_invoice);
        paymentRadioGroup = (RadioGroup) findViewById(R.id.radio_payment);
        issueDetailEdit = (EditText) findViewById(R.id.edt_issue_detail);
        firstPhotoView = (ImageView) findViewById(R.id.img_photo_first);
        secondPhotoView = (ImageView) findViewById(R.id.img_photo_second);
        firstPhotoText = (TextView) findViewById(R.id.txt_photo_first);
        secondPhotoText = (TextView) findViewById(R.id.txt_photo_second);

        String orderNumber = getIntent().getStringExtra("ordernumber");
        // With no order number passed, the field starts empty instead of showing null.
        orderNoEdit.setText(orderNumber == null ? "" : orderNumber);

        findViewById(R.id.btn_ticket_close).setOnClickListener(new CloseClickListener(this));
        subCategoryView.setOnClickListener(new PopupOpenListener(this));
        paymentRadioGroup.setOnCheckedChangeListener(new PaymentRadioListener(this));
        findViewById(R.id.btn_add_photo_first).setOnClickListener(new AddPhotoClickListener(this));
        findViewById(R.id.btn_add_photo_second).setOnClickListener(new SecondAddPhotoClickListener(this));
        findViewById(R.id.btn_scan_imei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanned value returns to onActivityResult under SCAN_REQUEST.
                startActivityForResult(new Intent(GenerateTicketActivity.this, QrScannerActivity.class), SCAN_REQUEST);
            }
        });
        findViewById(R.id.btn_submit_ticket).setOnClickListener(new RegistrationClickListener(this));
        // Runs after the spinner is bound, since the reply fills it.
        loadCategories();
    }

    /** Fills the category spinner; row 0 asks for a choice and stands for none. */
    void loadCategories() {
        JSONObject body = new JSONObject();
        try {
            body.put("Flag", "Category");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on a background thread and transform runs on the main thread, so it can
        // set the spinner adapter directly.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.issueCategoryUrl, body.toString(),
                new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<IssueCategory> spinnerItems = new ArrayList<>();
                        categoryItems.clear();
                        try {
                            JSONArray rows = new JSONArray(reply);
                            // Starting at -1 puts the placeholder row first; with three server
                            // rows both lists hold four entries, and spinner position 2 maps to
                            // server row 1.
                            for (int i = -1; i < rows.length(); i++) {
                                JSONObject row = i < 0 ? new JSONObject().put("CategoryId", "0").put("CategoryName", "Select Issue Category") : rows.getJSONObject(i);
                                ItemDetails item = new ItemDetails();
                                item.setCategoryId(row.getString("CategoryId"));
                                item.setCategoryName(row.getString("CategoryName"));
                                categoryItems.add(item);
                                IssueCategory category = new IssueCategory();
                                category.setId(row.getString("CategoryId"));
                                category.setName(row.getString("CategoryName"));
                                spinnerItems.add(category);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        categorySpinner.setAdapter(new SpinnerTicketAdapter(GenerateTicketActivity.this, getResources(), R.layout.spinner_main_ticket_item, spinnerItems));
                        categorySpinner.setOnItemSelectedListener(new IssueCategorySelectListener(GenerateTicketActivity.this));
                        // ServiceRequest does not use this return value.
                        return reply;
                    }
                }), new String[0]);
    }

    /** Loads the sub-categories of a category for the sub-category popup. */
    static void loadIssueDetails(GenerateTicketActivity activity, String categoryId) {
        JSONObject body = new JSONObject();
        try {
            body.put("Flag", "SubCategory");
            body.put("CategoryId", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(activity).new ServiceRequest(ApiConfig.issueCategoryUrl, body.toString(),
                new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        // Cleared first so the sub-categories of a previously chosen category do
                        // not mix with the new ones.
                        filterList.clear();
                        subCategoryItems.clear();
                        try {
                            JSONArray rows = new JSONArray(reply);
                            for (int i = 0; i < rows.length(); i++) {
                                ItemDetails item = new ItemDetails();
                                item.setCategoryId(rows.getJSONObject(i).getString("SubCategoryId"));
                                item.setCategoryName(rows.getJSONObject(i).getString("SubCategoryName"));
                                filterList.add(item);
                                // Both lists get one entry per row, in the server's order.
                                subCategoryItems.add(new SelectableSubCategory(item.getCategoryId(), item.getCategoryName()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return reply;
                    }
                }), new String[0]);
    }

    /** Forgets the sub-categories and quantity of the category chosen before. */
    static void resetIssueSelection(GenerateTicketActivity activity) {
        // Besides clearing the chosen ids, this turns ApiConfig.isBrandFilterOn off, which drops
        // the quantity check, and hides and empties the quantity field.
        selectedIssues.clear();
        selectedSubCategoryIds.clear();
        selectedSubCategoryNames.clear();
        subCategoryItems.clear();
        subCategoryView.setText("Select Sub-Category");
        subCategoryCountView.setText("0");
        ApiConfig.isBrandFilterOn = false;
        quantityLayout.setVisibility(View.GONE);
        quantityEdit.setText("");
    }

    /** Asks for the camera permission when it is missing; true once it is granted. */
    static boolean hasCameraPermission(GenerateTicketActivity activity) {
        // Returns false while the system dialog is shown, so the caller has to try again once the
        // permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 233);
        return false;
    }

    /**
     * Ids to send: the category-level ids in selectedIssues first, then each ticked sub-category
     * in list order; for example ["7"] with items 11 and 13 ticked gives ["7","11","13"], and
     * duplicates are kept.
     */
    static ArrayList<String> chosenSubCategoryIds() {
        ArrayList<String> ids = new ArrayList<>(selectedIssues);
        for (SelectableSubCategory item : subCategoryItems) {
            if (item.isSelected()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /** The form's own checks before it is sent; each failure is shown as a toast. */
    static boolean checkRegistrationReady(GenerateTicketActivity activity) {
        String message = null;
        // Only the first failing check is reported, in this order; position 0 is the placeholder
        // row, so it counts as no category.
        if (ApiConfig.isSupportShown || activity.categorySpinner.getSelectedItemPosition() <= 0) {
            message = "Please select the issue category";
        } else if (registrationLayout.getVisibility() == View.VISIBLE && chosenSubCategoryIds().isEmpty()) {
            message = "Please select a sub-category";
        } else if (ApiConfig.isBrandFilterOn && TextUtils.isEmpty(quantityEdit.getText().toString().trim())) {
            message = "Please enter the quantity";
        } else if (activity.orderSection.getVisibility() == View.VISIBLE && TextUtils.isEmpty(activity.orderNoEdit.getText().toString().trim())) {
            message = "Please enter the order number";
        } else if (TextUtils.isEmpty(issueDetailEdit.getText().toString().trim())) {
            message = "Please describe the issue";
        }
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        return message == null;
    }

    /** Posts the ticket for this customer and closes the form once the server has saved it. */
    void startRegistration(String regId) {
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", regId);
            // Indexes categoryItems by spinner position, which matches because the placeholder
            // keeps both aligned.
            body.put("CategoryId", categoryItems.get(categorySpinner.getSelectedItemPosition()).getCategoryId());
            // Sent as one comma list, e.g. "7,11,13".
            body.put("SubCategoryIds", TextUtils.join(",", chosenSubCategoryIds()));
            // Hidden sections send empty strings rather than any text left in their fields.
            body.put("OrderNo", orderSection.getVisibility() == View.VISIBLE ? orderNoEdit.getText().toString().trim() : "");
            body.put("PaymentDone", invoiceSection.getVisibility() == View.VISIBLE ? ApiConfig.paymentDone : "");
            // Quantity is sent whatever its section's visibility; resetIssueSelection empties it.
            body.put("Quantity", quantityEdit.getText().toString().trim());
            body.put("ImeiNo", registrationLayout.getVisibility() == View.VISIBLE ? imeiEdit.getText().toString().trim() : "");
            body.put("IssueDetail", issueDetailEdit.getText().toString().trim());
            // A slot with no finished upload sends an empty name.
            body.put("Image1", firstImageName);
            body.put("Image2", secondImageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.saveTicketUrl, body.toString(),
                new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        try {
                            JSONObject result = new JSONObject(reply);
                            Toast.makeText(GenerateTicketActivity.this, result.optString("Message"), Toast.LENGTH_LONG).show();
                            // Only a Status of "1" closes the form; any other reply leaves it open
                            // with the server's message shown.
                            if ("1".equals(result.optString("Status"))) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return reply;
                    }
                }), new String[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Cancelled results and results without data change nothing.
        if (resultCode != RESULT_OK || result == null) {
            return;
        }
        if (requestCode == SCAN_REQUEST) {
            imeiEdit.setText(result.getStringExtra("code"));
            return;
        }
        Bitmap picture = null;
        try {
            // Request 234 returns the bitmap in the extra "data", and request 235 returns a
            // content URI whose stream is decoded.
            if (requestCode == 234 && result.getExtras() != null) {
                picture = (Bitmap) result.getExtras().get("data");
            } else if (requestCode == 235 && result.getData() != null) {
                InputStream in = getContentResolver().openInputStream(result.getData());
                picture = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed read or decode leaves both photo slots untouched.
        if (picture == null) {
            return;
        }
        // Any target other than "second", including the empty default, fills the first slot.
        final boolean first = !"second".equals(photoTarget);
        (first ? firstPhotoView : secondPhotoView).setImageBitmap(picture);
        (first ? firstPhotoText : secondPhotoText).setText("Uploading...");
        JSONObject data = new JSONObject();
        try {
            data.put("RegId", prefs.getString("registrationKey", ""));
            data.put("Type", "Ticket");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The slot is captured in first, so the name lands in the slot the picture was shown in
        // even if photoTarget changes before the upload returns.
        ApiRequests.uploadBitmap(this, data.toString(), picture, new StringTransformer() {
            @Override
            public String transform(String fileName) {
                if (first) {
                    // Until this runs, the slot keeps its earlier name, so a ticket sent meanwhile
                    // carries that name or an empty one.
                    firstImageName = fileName;
                } else {
                    secondImageName = fileName;
                }
                (first ? firstPhotoText : secondPhotoText).setText(fileName);
                return fileName;
            }
        });
    }
}
