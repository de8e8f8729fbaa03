/*
 * Collects a shipping address, looks up the place once the pincode has six characters, and posts
 * the address through helpers on DeliveryInvoiceAddressActivity. The new address id is saved in
 * ApiConfig before the screen closes.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.yaantraretailer.app.R;

/**
 * The ship-to address of a new retailer whose goods go elsewhere than the invoice address, opened
 * from InvoiceAddressActivity; saving it closes the screen.
 */
public class ShipToAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_to_address);
        final EditText pincode = findViewById(R.id.address_pincode);
        pincode.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            public void afterTextChanged(android.text.Editable s) {
                // Fires on every edit that leaves exactly six characters, so typing the sixth
                // digit triggers one lookup and changing a digit within a full code triggers
                // another.
                if (s.length() == 6) {
                    DeliveryInvoiceAddressActivity.showPlace(ShipToAddressActivity.this, s.toString());
                }
            }
        });
        findViewById(R.id.ship_to_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen stays open until the helper calls back with an id; only then is the
                // id stored and the activity finished.
                DeliveryInvoiceAddressActivity.postAddress(ShipToAddressActivity.this, "Shipping", "true", new ValueConsumer<String>() {
                    @Override
                    public void accept(String id) {
                        // A static field, so the id outlives this activity.
                        ApiConfig.shippingAddressId = id;
                        finish();
                    }
                });
            }
        });
    }
}
