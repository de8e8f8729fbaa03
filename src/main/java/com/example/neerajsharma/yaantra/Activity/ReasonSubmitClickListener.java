/*
 * Validates and sends the cancellation reason: an empty reason field shows the error view and
 * stops, otherwise the reason is stored on the activity and cancelOrder is called.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ReasonSubmitClickListener implements View.OnClickListener {
    final CancelOrderActivity activity;

    @Override
    public void onClick(View view) {
        if (CancelOrderActivity.getReasonInput(activity).getText().toString().equals("")) {
            CancelOrderActivity.getReasonError(activity).setVisibility(View.VISIBLE);
            return;
        } else {
            CancelOrderActivity.getReasonError(activity).setVisibility(View.GONE);
            // Spaces are turned into '+' here too; text copied from the spinner already has them,
            // while text typed by the user gets them at this point.
            activity.reason = CancelOrderActivity.getReasonInput(activity).getText().toString().replace(" ", "+");
            CancelOrderActivity.cancelOrder(activity);
            return;
        }
    }

    ReasonSubmitClickListener(CancelOrderActivity activity) {
        this.activity = activity;
    }
}
