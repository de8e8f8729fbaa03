/*
 * Passes each click to InvoiceAddressActivity.saveAddress with the owning invoice address
 * activity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SaveAddressClickListener implements View.OnClickListener {
    final InvoiceAddressActivity activity;

    SaveAddressClickListener(InvoiceAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvoiceAddressActivity.saveAddress(activity);
    }
}
