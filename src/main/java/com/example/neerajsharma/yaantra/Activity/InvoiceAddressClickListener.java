/*
 * Opens the billing-address screen from the delivery page. It first stores "Billing Address" under
 * addresstoolkey in the private Customerdetail preferences. It then forwards the cart figures and
 * the reorder flag from the current intent to DeliveryInvoiceAddressActivity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class InvoiceAddressClickListener implements View.OnClickListener {
    final DeliveryActivity deliveryActivity;

    InvoiceAddressClickListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onClick(View v) {
        deliveryActivity.sharedPreferences = deliveryActivity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = deliveryActivity.sharedPreferences.edit();
        editor.putString("addresstoolkey", "Billing Address");
        // commit() writes synchronously, so the key is stored before the next activity is started.
        editor.commit();
        Intent intent = deliveryActivity.getIntent();
        Intent intent2 = new Intent(deliveryActivity, DeliveryInvoiceAddressActivity.class);
        // Each extra is copied as a string. An extra missing from the current intent is passed on
        // as null.
        intent2.putExtra("shipping_charge", intent.getStringExtra("shipping_charge"));
        intent2.putExtra("subtotal_price", intent.getStringExtra("subtotal_price"));
        intent2.putExtra("grand_total", intent.getStringExtra("grand_total"));
        intent2.putExtra("totalquantity", intent.getStringExtra("totalquantity"));
        intent2.putExtra("Isreoder", intent.getStringExtra("Isreoder"));
        deliveryActivity.startActivity(intent2);
    }
}
