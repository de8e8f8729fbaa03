/*
 * Collects the shipping address for a checkout and hands it on to the delivery page. The address
 * fields are private to this activity, and the static accessors hand them to any code that holds
 * the activity. Looking up a pincode, posting the address and opening the delivery page are all
 * done by static helpers of DeliveryInvoiceAddressActivity, each given this activity. Two routes
 * reach openDelivery. submitAddress reaches it after the server returns an address id, which it
 * stores in ApiConfig.shippingAddressId. onActivityResult reaches it after
 * AddressSelectionActivity returns RESULT_OK.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.yaantraretailer.app.R;

/**
 * The shipping address of a checkout, opened from the billing address with the cart's extras. It
 * is typed in (the pincode fills city and state) or chosen from the saved addresses; either way
 * the delivery page opens with it.
 */
public class DeliveryShippingAddressActivity extends AppCompatActivity {
    /**
     * Request code for the saved-address picker; onActivityResult matches on it, so only that
     * picker's result opens the delivery page.
     */
    static final int SELECT_ADDRESS = 12;
    String currentAddress = "";
    /**
     * The two address lines and the pincode; private, so other classes reach them only through the
     * static accessors below.
     */
    private EditText addressInput, addressLineInput, pincodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_shipping_address);
        ((TextView) findViewById(R.id.shipping_title)).setText(getSharedPreferences("Customerdetail", MODE_PRIVATE).getString("addresstoolkey", "Shipping Address"));
        addressInput = findViewById(R.id.address_line1);
        addressLineInput = findViewById(R.id.address_line2);
        pincodeInput = findViewById(R.id.address_pincode);
        // Only the pincode field gets a text watcher, so typing in the address lines starts no
        // lookup.
        pincodeInput.addTextChangedListener(new ShippingPincodeTextWatcher(this));
        ((CheckBox) findViewById(R.id.shipping_use_location)).setOnCheckedChangeListener(new ShippingLocationCheckListener(this));
        findViewById(R.id.shipping_close).setOnClickListener(new ShippingCloseClickListener(this));
        findViewById(R.id.shipping_saved).setOnClickListener(new ShippingLocationClickListener(this));
        findViewById(R.id.shipping_submit).setOnClickListener(new ShippingSubmitClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick, meaning any result other than RESULT_OK, leaves this page
        // open so the address can still be typed.
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK) {
            DeliveryInvoiceAddressActivity.openDelivery(this);
        }
    }

    public static EditText getAddressInput(DeliveryShippingAddressActivity activity) {
        return activity.addressInput;
    }

    public static EditText getPincodeInput(DeliveryShippingAddressActivity activity) {
        return activity.pincodeInput;
    }

    public static EditText getAddressLineInput(DeliveryShippingAddressActivity activity) {
        return activity.addressLineInput;
    }

    /**
     * The lookup runs in DeliveryInvoiceAddressActivity.showPlace, which is given this activity as
     * its target along with the pincode.
     */
    void fetchPincodeDetails(String pincode) {
        DeliveryInvoiceAddressActivity.showPlace(this, pincode);
    }

    /** Opens the saved addresses to choose one. */
    static void handleLocationClick(DeliveryShippingAddressActivity activity) {
        activity.startActivityForResult(new Intent(activity, AddressSelectionActivity.class), SELECT_ADDRESS);
    }

    /** Saves the typed address as the shipping address and opens the delivery page with it. */
    static void submitAddress(final DeliveryShippingAddressActivity activity, View view) {
        // The "Shipping" and "true" arguments go to postAddress as given. The id it hands back is
        // stored before openDelivery runs, so ApiConfig.shippingAddressId is already set when the
        // delivery page is started.
        DeliveryInvoiceAddressActivity.postAddress(activity, "Shipping", "true", new ValueConsumer<String>() {
            @Override
            public void accept(String id) {
                ApiConfig.shippingAddressId = id;
                DeliveryInvoiceAddressActivity.openDelivery(activity);
            }
        });
    }
}
