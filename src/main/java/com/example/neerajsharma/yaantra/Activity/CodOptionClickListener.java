/*
 * Click handler that switches the selection from cash on delivery to online payment. It checks the
 * online box, clears the COD box and shows the razorpay option.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class CodOptionClickListener implements View.OnClickListener {
    final DeliveryActivity deliveryActivity;

    CodOptionClickListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onClick(View v) {
        deliveryActivity.onlinePaymentCheckBox.setChecked(true);
        deliveryActivity.codCheckBox.setChecked(false);
        deliveryActivity.razorpayCheckBox.setVisibility(View.VISIBLE);
    }
}
