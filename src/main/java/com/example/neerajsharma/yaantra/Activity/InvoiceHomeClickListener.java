/*
 * Leaves the invoice address screen for MainActivity, carrying over only the Registration_No extra
 * from the intent that started this screen. It then finishes this screen, so going back does not
 * return to it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

import com.example.neerajsharma.yaantra.MainActivity;

class InvoiceHomeClickListener implements View.OnClickListener {
    final DeliveryInvoiceAddressActivity deliveryInvoiceAddressActivity;

    InvoiceHomeClickListener(DeliveryInvoiceAddressActivity i) {
        deliveryInvoiceAddressActivity = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = deliveryInvoiceAddressActivity.getIntent();
        Intent i1 = new Intent(deliveryInvoiceAddressActivity, MainActivity.class);
        i1.putExtra("Registration_No", intent.getStringExtra("Registration_No"));
        deliveryInvoiceAddressActivity.startActivity(i1);
        deliveryInvoiceAddressActivity.finish();
    }
}
