package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * Closes the delivery screen and changes no payment state.
 */
class FinishClickListener implements View.OnClickListener {
    final DeliveryActivity deliveryActivity;

    FinishClickListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onClick(View view) {
        deliveryActivity.finish();
    }
}
