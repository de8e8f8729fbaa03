/*
 * Turns cash on delivery on and off with each click, tracking the state in the activity's
 * codSelected flag rather than in the checkbox itself.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ToggleCodOptionClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;

    @Override
    public void onClick(View view) {
        if (!activity.codSelected) {
            activity.razorpayOption.setChecked(false);
            activity.netBankingOption.setChecked(false);
            activity.netBankingOption.setVisibility(View.GONE);
            activity.codOption.setChecked(true);
            activity.onlinePaymentOption.setChecked(false);
            // Selecting COD clears every online choice, hides net banking and resets the payable
            // amount to the plain order amount.
            activity.updatePayableAmount(activity.orderAmount);
            activity.codSelected = true;
            return;
        } else {
            // Deselecting unchecks all options but leaves the payable amount as it is.
            activity.codSelected = false;
            activity.razorpayOption.setChecked(false);
            activity.netBankingOption.setChecked(false);
            activity.netBankingOption.setVisibility(View.GONE);
            activity.codOption.setChecked(false);
            activity.onlinePaymentOption.setChecked(false);
            return;
        }
    }

    ToggleCodOptionClickListener(BulkBuyerSaveOrderActitivity activity) {
        this.activity = activity;
    }
}
