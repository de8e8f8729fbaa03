/*
 * Collects and stores the invoice address for a bulk order. checkPincode looks up city and state;
 * it sets pincodeKnown only when the reply succeeds and the field still holds the queried pincode.
 * save refuses to store anything until that flag is true. The billing and shipping options and the
 * same-address toggle go through listener classes, and setSameAddress is the shared state change.
 * save joins the fields into one string, writes the billing and shipping keys, and reopens the
 * cart.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bulk cart's invoice address (PlaceOrderListener opens it when none is saved): a complete
 * pincode fills city and state from the server; shipping goes to the same address unless the
 * other option is chosen with a saved address picked for it. Saving stores it under "billingaddresskey" and returns to the cart.
 */
public class BulkBuyerInvoiceAddressActivity extends AppCompatActivity {
    public SharedPreferences preferences;
    private EditText nameInput, mobileInput, addressInput, pincodeInput, cityInput, stateInput;
    private RadioButton billingOption, shippingOption;
    private TextView statusView;
    /**
     * Any value other than "true" means shipping goes to the address picked elsewhere, held in
     * ApiConfig.addressLine.
     */
    private String sameAddress = "true";
    /**
     * Stays false until a successful lookup for the pincode currently in the field.
     */
    private boolean pincodeKnown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_buyer_invoice_address);
        preferences = getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        nameInput = (EditText) findViewById(R.id.invoice_name);
        mobileInput = (EditText) findViewById(R.id.invoice_mobile);
        addressInput = (EditText) findViewById(R.id.invoice_address);
        pincodeInput = (EditText) findViewById(R.id.invoice_pincode);
        cityInput = (EditText) findViewById(R.id.invoice_city);
        stateInput = (EditText) findViewById(R.id.invoice_state);
        statusView = (TextView) findViewById(R.id.invoice_status);
        billingOption = (RadioButton) findViewById(R.id.invoice_billing_option);
        shippingOption = (RadioButton) findViewById(R.id.invoice_shipping_option);
        // The watcher is the pincode field's only link to checkPincode in this class.
        pincodeInput.addTextChangedListener(new PincodeTextWatcher(this));
        billingOption.setOnClickListener(new SelectBillingOptionClickListener(this));
        shippingOption.setOnClickListener(new SelectShippingOptionClickListener(this));
        findViewById(R.id.invoice_same_address).setOnClickListener(new ToggleSameAddressClickListener(this));
        findViewById(R.id.invoice_home).setOnClickListener(new ReturnToMainClickListener(this));
        findViewById(R.id.invoice_choose_shipping).setOnClickListener(new ShippingAddressClickListener(this));
        findViewById(R.id.invoice_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public static EditText getPincodeInput(BulkBuyerInvoiceAddressActivity activity) {
        return activity.pincodeInput;
    }

    public static RadioButton getBillingOption(BulkBuyerInvoiceAddressActivity activity) {
        return activity.billingOption;
    }

    public static RadioButton getShippingOption(BulkBuyerInvoiceAddressActivity activity) {
        return activity.shippingOption;
    }

    public static void setSameAddress(BulkBuyerInvoiceAddressActivity activity, String same) {
        // The label follows the value, so the screen always shows which shipping mode save will
        // use.
        activity.sameAddress = same;
        ((TextView) activity.findViewById(R.id.invoice_same_address)).setText("true".equals(same)
                ? "Shipping to this address" : "Shipping to another address");
    }

    /**
     * Asks the server for the pincode's city and state.
     */
    public void checkPincode(final String pincode) {
        // Reset before the request, so saving during a lookup, or after editing the pincode, fails
        // until a new reply arrives.
        pincodeKnown = false;
        JSONObject body = new JSONObject();
        try {
            body.put("Pincode", pincode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.getInstance(this).new ServiceRequest(ApiConfig.fullStateCityUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // A reply for a pincode the user has since changed is dropped. For example, a
                // lookup for 110001 is ignored once the field reads 110002.
                if (!pincode.equals(pincodeInput.getText().toString())) {
                    return;
                }
                try {
                    JSONObject row = new JSONArray(reply).getJSONObject(0);
                    // Status must be exactly "1". Otherwise the row's Message is shown, or a
                    // default when it has none, and pincodeKnown stays false.
                    if (!"1".equals(row.optString("Status"))) {
                        statusView.setText(row.optString("Message", "Pincode not serviceable"));
                        return;
                    }
                    cityInput.setText(row.getString("City"));
                    stateInput.setText(row.getString("State"));
                    statusView.setText("");
                    // Checked again against the field, so the flag stays false if the text changed
                    // while the views were being filled.
                    pincodeKnown = pincode.equals(pincodeInput.getText().toString());
                } catch (JSONException e) {
                    // A reply that is not a JSON array, or lacks City or State, is shown as an
                    // unserviceable pincode.
                    statusView.setText("Pincode not serviceable");
                }
            }
        }).execute();
    }

    /**
     * Saves the address when every field is filled, the mobile has 10 digits and the pincode is
     * one the server knows; shipping elsewhere needs a shipping address chosen first.
     */
    private void save() {
        EditText[] fields = {nameInput, mobileInput, addressInput, pincodeInput, cityInput, stateInput};
        // Fields are checked in order, and only the first empty one gets the error;
        // whitespace-only counts as empty.
        for (EditText field : fields) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError("Required");
                return;
            }
        }
        // Exactly ten digits after trimming. "+919876543210" fails, and so does a number with
        // spaces inside.
        if (!mobileInput.getText().toString().trim().matches("[0-9]{10}")) {
            mobileInput.setError("Enter a 10 digit mobile number");
            return;
        }
        if (!pincodeKnown) {
            pincodeInput.setError("Enter a valid pincode");
            return;
        }
        // The stored form is "name, address, city, state - pincode, mobile", each part trimmed.
        String address = nameInput.getText().toString().trim() + ", " + addressInput.getText().toString().trim() + ", "
                + cityInput.getText().toString().trim() + ", " + stateInput.getText().toString().trim() + " - "
                + pincodeInput.getText().toString().trim() + ", " + mobileInput.getText().toString().trim();
        // The address chosen on the address list screen is the shipping one.
        if (!"true".equals(sameAddress) && (ApiConfig.addressLine == null || ApiConfig.addressLine.isEmpty())) {
            // Only shipping elsewhere needs the chosen address; with the same address this check
            // is skipped.
            statusView.setText("Choose a shipping address");
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("billingaddresskey", address);
        // With the same address both keys hold the same string; otherwise shipping takes the
        // chosen address line as it stands.
        editor.putString("shippingaddresskey", "true".equals(sameAddress) ? address : ApiConfig.addressLine);
        // commit writes synchronously, so the cart started next reads the saved address.
        editor.commit();
        Intent cart = new Intent(this, BulkBuyerCartActivity.class);
        // A new cart screen is started with a marker extra, and this screen closes, so back does
        // not return to the form.
        cart.putExtra("invoiceaddress", "invoiceaddress");
        startActivity(cart);
        finish();
    }
}
