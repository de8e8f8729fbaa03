/*
 * Collects and saves the billing address of a checkout. onCreate binds the form and attaches its
 * listeners. The static helpers read and write views by their ids, so they work on any Activity
 * whose layout has the same address field ids. A saved address leads one of two ways. With a
 * different shipping address, the shipping button is clicked so the flow continues there.
 * Otherwise the saved id goes into ApiConfig.shippingAddressId, which DeliveryActivity's address
 * load uses to pick the shown address, and the delivery page is reopened with this screen's
 * extras.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorDialog;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The billing address of a checkout, opened from the delivery page with the cart's extras. A
 * pincode fills city and state from the server; saving sends the address, then returns to the
 * delivery page, or leads on to the shipping address when a different one was chosen.
 */
public class DeliveryInvoiceAddressActivity extends AppCompatActivity {
    /**
     * The same preferences file from which DeliveryActivity reads the registration key.
     */
    SharedPreferences sharedPreferences;
    /**
     * Holds "false" until setDifferentAddress records a choice.
     */
    private String differentAddress = "false";
    private EditText addressInput, addressLineInput, pincodeInput;
    private RadioButton sameAddressButton, differentAddressButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_invoice_address);
        sharedPreferences = getSharedPreferences("Customerdetail", MODE_PRIVATE);
        ((TextView) findViewById(R.id.invoice_title)).setText(sharedPreferences.getString("addresstoolkey", "Billing Address"));
        addressInput = findViewById(R.id.address_line1);
        addressLineInput = findViewById(R.id.address_line2);
        pincodeInput = findViewById(R.id.address_pincode);
        sameAddressButton = findViewById(R.id.invoice_same_address);
        differentAddressButton = findViewById(R.id.invoice_different_address);
        pincodeInput.addTextChangedListener(new InvoicePincodeTextWatcher(this));
        ((CheckBox) findViewById(R.id.invoice_use_location)).setOnCheckedChangeListener(new InvoiceLocationCheckListener(this));
        sameAddressButton.setOnClickListener(new SelectSameAddressClickListener(this));
        differentAddressButton.setOnClickListener(new SelectDifferentAddressClickListener(this));
        findViewById(R.id.invoice_home).setOnClickListener(new InvoiceHomeClickListener(this));
        findViewById(R.id.invoice_to_shipping).setOnClickListener(new ShippingAddressNavigationClickListener(this));
        findViewById(R.id.invoice_save).setOnClickListener(new ToggleInvoiceAddressClickListener(this));
    }

    /**
     * These static accessors hand out the private form views to code outside this class.
     */
    public static EditText getPincodeInput(DeliveryInvoiceAddressActivity activity) {
        return activity.pincodeInput;
    }

    public static EditText getAddressInput(DeliveryInvoiceAddressActivity activity) {
        return activity.addressInput;
    }

    public static EditText getAddressLineInput(DeliveryInvoiceAddressActivity activity) {
        return activity.addressLineInput;
    }

    public static RadioButton getSameAddressButton(DeliveryInvoiceAddressActivity activity) {
        return activity.sameAddressButton;
    }

    public static RadioButton getDifferentAddressButton(DeliveryInvoiceAddressActivity activity) {
        return activity.differentAddressButton;
    }

    /** Keeps the choice ("true" ships elsewhere) and saves the billing address with it. */
    public static void setDifferentAddress(DeliveryInvoiceAddressActivity activity, String value) {
        // Stored before the request is sent, so the value stays even if the save fails.
        activity.differentAddress = value;
        postAddress(activity, "Billing", value, new ValueConsumer<String>() {
            @Override
            public void accept(String id) {
                // On "true", the shipping navigation button is clicked so its own listener
                // continues. Any other value makes the saved id the shipping address as well, then
                // returns to the delivery page.
                if (value.equals("true")) {
                    activity.findViewById(R.id.invoice_to_shipping).performClick();
                } else {
                    ApiConfig.shippingAddressId = id;
                    openDelivery(activity);
                }
            }
        });
    }

    void fetchPincodeDetails(String pincode) {
        // Delegates to the static helper with this screen.
        showPlace(this, pincode);
    }

    /** Fills city and state of the address form from the pincode; an unknown pincode is marked on the field. */
    static void showPlace(final Activity activity, String pincode) {
        JSONObject body = new JSONObject();
        try {
            // Only the pincode is sent; city and state come back from the server.
            body.put("Pincode", pincode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(activity).new ServiceRequest(ApiConfig.fullStateCityUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                TextView city = activity.findViewById(R.id.address_city), state = activity.findViewById(R.id.address_state);
                try {
                    // Status "1" fills city and state. Any other status puts the server's message
                    // in the city field, empties state and sets the message as the pincode field's
                    // error. An unparsable reply leaves the fields unchanged.
                    JSONObject o = new JSONArray(reply).getJSONObject(0);
                    boolean found = o.optString("Status").equals("1");
                    city.setText(found ? o.optString("City") : o.optString("Message"));
                    state.setText(found ? o.optString("State") : "");
                    if (!found) {
                        ((EditText) activity.findViewById(R.id.address_pincode)).setError(o.optString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /** Sends the address form as an address of this type; the server checks it and answers with its id or what is wrong. */
    static void postAddress(final Activity activity, String type, String differentAddress, final ValueConsumer<String> onSaved) {
        JSONObject body = new JSONObject();
        try {
            // The RegId comes from the same preferences key DeliveryActivity uses. The form's city
            // and state are not sent; only the pincode is.
            body.put("RegId", activity.getSharedPreferences("Customerdetail", MODE_PRIVATE).getString("registrationKey", ""));
            body.put("Type", type);
            body.put("DifferentAddress", differentAddress);
            body.put("Name", ((TextView) activity.findViewById(R.id.address_name)).getText().toString());
            body.put("Mobile", ((TextView) activity.findViewById(R.id.address_mobile)).getText().toString());
            body.put("Email", ((TextView) activity.findViewById(R.id.address_email)).getText().toString());
            body.put("Address", ((TextView) activity.findViewById(R.id.address_line1)).getText().toString());
            body.put("AddressLine", ((TextView) activity.findViewById(R.id.address_line2)).getText().toString());
            body.put("Pincode", ((TextView) activity.findViewById(R.id.address_pincode)).getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(activity).new ServiceRequest(ApiConfig.saveAddressUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                try {
                    JSONObject o = new JSONArray(reply).getJSONObject(0);
                    // onSaved runs only for Status "1" and receives the new AddressId. Other
                    // statuses show the server's message, and the form stays open for correction.
                    if (o.optString("Status").equals("1")) {
                        onSaved.accept(o.optString("AddressId"));
                    } else {
                        new RequestErrorDialog(activity, o.optString("Message")).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON array, or is an empty one, shows a generic
                    // failure and calls no callback.
                    new RequestErrorDialog(activity, "The address could not be saved").show();
                }
            }
        }));
    }

    /** Back to the delivery page, with the cart's extras this screen was opened with. */
    static void openDelivery(Activity activity) {
        Intent from = activity.getIntent();
        Intent intent = new Intent(activity, DeliveryActivity.class);
        // CLEAR_TOP returns to a DeliveryActivity already in the task and closes the screens above
        // it. Without a single-top flag that instance is recreated, so its onCreate reloads the
        // address using the new shippingAddressId.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each extra is copied as a string. One that is missing from the incoming intent is put as
        // null.
        for (String key : new String[] {"shipping_charge", "subtotal_price", "grand_total", "totalquantity", "Isreoder"}) {
            intent.putExtra(key, from.getStringExtra(key));
        }
        activity.startActivity(intent);
        // Closes this screen, so going back skips it.
        activity.finish();
    }
}
