/*
 * Click handler that moves the choice from cash on delivery to online payment. It clears the COD
 * box, checks the online box, shows the razorpay option and hides the secondary option.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class AlternatePaymentClickListener implements View.OnClickListener {
    final DeliveryActivity deliveryActivity;

    AlternatePaymentClickListener(final DeliveryActivity deliveryActivity) {
        this.deliveryActivity = deliveryActivity;
    }

    @Override
    public void onClick(View view) {
        deliveryActivity.codCheckBox.setChecked(false);
        deliveryActivity.onlinePaymentCheckBox.setChecked(true);
        deliveryActivity.razorpayCheckBox.setVisibility(View.VISIBLE);
        deliveryActivity.secondaryPaymentCheckBox.setVisibility(View.GONE);
    }
}
