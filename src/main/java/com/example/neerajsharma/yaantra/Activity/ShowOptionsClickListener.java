/*
 * Click handler that forwards the activity and the clicked view to
 * DeliveryActivity.showPaymentOptions.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ShowOptionsClickListener implements View.OnClickListener {
    final DeliveryActivity deliveryActivity;

    ShowOptionsClickListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onClick(View v) {
        DeliveryActivity.showPaymentOptions(deliveryActivity, v);
    }
}
