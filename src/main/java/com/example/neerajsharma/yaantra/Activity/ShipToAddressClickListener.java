/*
 * Opens the ship-to address screen on top of the invoice address screen. Unlike in
 * ContinueToThankListener, the invoice screen is not finished, so Back returns to it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.view.View;

class ShipToAddressClickListener implements View.OnClickListener {
    final InvoiceAddressActivity activity;

    ShipToAddressClickListener(InvoiceAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShipToAddressActivity.class);
        activity.startActivity(intent);
    }
}
