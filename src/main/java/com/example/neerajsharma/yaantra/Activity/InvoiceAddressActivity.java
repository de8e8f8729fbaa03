/*
 * Collects a new retailer's invoice address and saves it. Each edit of the pincode field that
 * leaves exactly six characters is passed to DeliveryInvoiceAddressActivity.showPlace. Each button
 * gets its own listener class built with this activity, and those listeners reach the private
 * radio buttons through the two static accessors. saveAddress posts the address as "Billing" and
 * sends whatever useDifferentAddress holds at that moment.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.yaantraretailer.app.R;

/**
 * The invoice address of a new retailer: typed in (the pincode fills city and state) and saved,
 * shipping to the same address or to a ship-to address entered apart.
 */
public class InvoiceAddressActivity extends AppCompatActivity {
    /**
     * Starts false, so an address saved before it is set goes out with the flag "false", which
     * means it is also the shipping address.
     */
    boolean useDifferentAddress;
    private RadioButton sameAddressRadio, differentAddressRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_address);
        sameAddressRadio = findViewById(R.id.invoice_address_same);
        differentAddressRadio = findViewById(R.id.invoice_address_other);
        final EditText pincode = findViewById(R.id.address_pincode);
        pincode.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            public void afterTextChanged(android.text.Editable s) {
                // Runs after every edit, so only a length of exactly 6 starts a lookup. Pasting
                // seven characters does not, and deleting back to six starts it again.
                if (s.length() == 6) {
                    DeliveryInvoiceAddressActivity.showPlace(InvoiceAddressActivity.this, s.toString());
                }
            }
        });
        sameAddressRadio.setOnClickListener(new SelectSameAddressListener(this));
        differentAddressRadio.setOnClickListener(new SelectOtherAddressListener(this));
        findViewById(R.id.invoice_address_ship_to).setOnClickListener(new ShipToAddressClickListener(this));
        findViewById(R.id.invoice_address_save).setOnClickListener(new SaveAddressClickListener(this));
        findViewById(R.id.invoice_address_continue).setOnClickListener(new ContinueToThankListener(this));
    }

    /**
     * Package-level accessors let the listener classes read the private radio buttons without
     * holding their own references.
     */
    static RadioButton sameAddressRadio(InvoiceAddressActivity activity) {
        return activity.sameAddressRadio;
    }

    static RadioButton differentAddressRadio(InvoiceAddressActivity activity) {
        return activity.differentAddressRadio;
    }

    /** Saves the invoice address; it is also the shipping address unless a different one was chosen. */
    static void saveAddress(final InvoiceAddressActivity activity) {
        // String.valueOf turns the flag into the text "true" or "false" for the request.
        DeliveryInvoiceAddressActivity.postAddress(activity, "Billing", String.valueOf(activity.useDifferentAddress),
                new ValueConsumer<String>() {
                    @Override
                    public void accept(String id) {
                        // On success only a toast is shown and the screen stays open.
                        Toast.makeText(activity, "Address saved", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
