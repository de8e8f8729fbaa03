/*
 * Closes the cancel-order screen on click, so the user returns to the previous screen without
 * cancelling anything.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final CancelOrderActivity activity;

    FinishActivityClickListener(CancelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
