/*
 * Finishes one of two screens on click. The constructor used decides which activity field is
 * non-null. onClick checks the forgot-password screen first and otherwise finishes the bulk buyer
 * configuration activity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    /**
     * Null when built for the forgot-password screen.
     */
    final BulkBuyerConfigurationActivity activity;
    /**
     * The forgot-password screen, closed without sending anything; null on the bulk buyer screen.
     */
    final ForgotPasswordActivity forgotPasswordActivity;

    CloseClickListener(BulkBuyerConfigurationActivity bulkBuyerConfigurationActivity) {
        this.activity = bulkBuyerConfigurationActivity;
        this.forgotPasswordActivity = null;
    }

    CloseClickListener(ForgotPasswordActivity activity) {
        this.activity = null;
        this.forgotPasswordActivity = activity;
    }

    public void onClick(View v) {
        if (forgotPasswordActivity != null) {
            forgotPasswordActivity.finish();
            return;
        }
        this.activity.finish();
    }
}
