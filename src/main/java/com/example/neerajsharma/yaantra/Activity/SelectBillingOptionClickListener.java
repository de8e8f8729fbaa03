/*
 * Checks the billing option and unchecks the shipping option; SelectShippingOptionClickListener
 * does the reverse, so each click leaves exactly one of the pair checked.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectBillingOptionClickListener implements View.OnClickListener {
    final BulkBuyerInvoiceAddressActivity activity;

    @Override
    public void onClick(View view) {
        BulkBuyerInvoiceAddressActivity.getBillingOption(activity).setChecked(true);
        BulkBuyerInvoiceAddressActivity.getShippingOption(activity).setChecked(false);
    }

    SelectBillingOptionClickListener(BulkBuyerInvoiceAddressActivity activity) {
        this.activity = activity;
    }
}
