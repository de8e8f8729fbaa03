/*
 * Marks the billing address as the one being edited, then opens the delivery and invoice address
 * screen, carrying the order totals forward from the intent that started the save-order screen.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class BillingAddressClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;

    @Override
    public void onClick(View view) {
        // The preferences handle is loaded here and stored back on the activity, so later reads
        // through activity.preferences get this same object.
        activity.preferences = activity.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putString("addresstoolkey", "Billing Address");
        // commit() writes synchronously, so the key is saved before the next screen is started.
        editor.commit();
        Intent intent = activity.getIntent();
        Intent intent1 = new Intent(activity, DeliveryInvoiceAddressActivity.class);
        intent1.putExtra("shipping_charge", intent.getStringExtra("shipping_charge"));
        intent1.putExtra("subtotal_price", intent.getStringExtra("subtotal_price"));
        intent1.putExtra("grand_total", intent.getStringExtra("grand_total"));
        intent1.putExtra("totalquantity", intent.getStringExtra("totalquantity"));
        intent1.putExtra("Isreoder", intent.getStringExtra("Isreoder"));
        activity.startActivity(intent1);
    }

    BillingAddressClickListener(BulkBuyerSaveOrderActitivity activity) {
        this.activity = activity;
    }
}
