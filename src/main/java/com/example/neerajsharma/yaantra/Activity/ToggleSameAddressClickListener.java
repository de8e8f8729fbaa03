/*
 * Sets the activity's same-address value as a string: "false" while the billing option is checked
 * and "true" otherwise, judged at the moment of the click.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ToggleSameAddressClickListener implements View.OnClickListener {
    final BulkBuyerInvoiceAddressActivity activity;

    @Override
    public void onClick(View view) {
        if (BulkBuyerInvoiceAddressActivity.getBillingOption(activity).isChecked()) {
            BulkBuyerInvoiceAddressActivity.setSameAddress(activity, "false");
        } else {
            BulkBuyerInvoiceAddressActivity.setSameAddress(activity, "true");
        }
    }

    ToggleSameAddressClickListener(BulkBuyerInvoiceAddressActivity activity) {
        this.activity = activity;
    }
}
