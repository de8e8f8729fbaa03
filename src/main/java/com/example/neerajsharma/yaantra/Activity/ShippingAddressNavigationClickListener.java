/*
 * Opens the shipping address screen from the invoice address screen. It first records "Shipping
 * Address" under addresstoolkey in the activity's shared preferences. It then forwards five extras
 * (shipping charge, subtotal, grand total, quantity and reorder) from this screen's intent
 * unchanged.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ShippingAddressNavigationClickListener implements View.OnClickListener {
    final DeliveryInvoiceAddressActivity deliveryInvoiceAddressActivity;

    ShippingAddressNavigationClickListener(DeliveryInvoiceAddressActivity i) {
        deliveryInvoiceAddressActivity = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = deliveryInvoiceAddressActivity.getIntent();
        SharedPreferences.Editor spEd = deliveryInvoiceAddressActivity.sharedPreferences.edit();
        spEd.putString("addresstoolkey", "Shipping Address");
        // commit writes synchronously, so the stored value is saved before the next screen is
        // started.
        spEd.commit();
        Intent i1 = new Intent(deliveryInvoiceAddressActivity, DeliveryShippingAddressActivity.class);
        // An extra that is absent is passed on as null, because getStringExtra returns null for
        // missing keys.
        i1.putExtra("shipping_charge", intent.getStringExtra("shipping_charge"));
        i1.putExtra("subtotal_price", intent.getStringExtra("subtotal_price"));
        i1.putExtra("grand_total", intent.getStringExtra("grand_total"));
        i1.putExtra("totalquantity", intent.getStringExtra("totalquantity"));
        i1.putExtra("Isreoder", intent.getStringExtra("Isreoder"));
        deliveryInvoiceAddressActivity.startActivity(i1);
    }
}
