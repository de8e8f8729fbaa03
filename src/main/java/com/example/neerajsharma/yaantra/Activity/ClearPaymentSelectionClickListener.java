/*
 * Resets the payment choice: the payable amount goes back to the plain order amount, and the COD
 * and Razorpay options are both unchecked.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ClearPaymentSelectionClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;

    @Override
    public void onClick(View view) {
        activity.updatePayableAmount(activity.orderAmount);
        activity.codOption.setChecked(false);
        activity.razorpayOption.setChecked(false);
    }

    ClearPaymentSelectionClickListener(BulkBuyerSaveOrderActitivity activity) {
        this.activity = activity;
    }
}
