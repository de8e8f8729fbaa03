/*
 * Checks the shipping option and unchecks the billing option, mirroring
 * SelectBillingOptionClickListener, so after a click only shipping of the pair is checked.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectShippingOptionClickListener implements View.OnClickListener {
    final BulkBuyerInvoiceAddressActivity activity;

    @Override
    public void onClick(View view) {
        BulkBuyerInvoiceAddressActivity.getBillingOption(activity).setChecked(false);
        BulkBuyerInvoiceAddressActivity.getShippingOption(activity).setChecked(true);
    }

    SelectShippingOptionClickListener(BulkBuyerInvoiceAddressActivity activity) {
        this.activity = activity;
    }
}
