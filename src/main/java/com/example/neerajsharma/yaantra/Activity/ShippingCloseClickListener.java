/*
 * Closes the shipping address screen on click by finishing the held
 * DeliveryShippingAddressActivity, which returns to the screen below it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ShippingCloseClickListener implements View.OnClickListener {
    final DeliveryShippingAddressActivity deliveryShippingAddressActivity;

    ShippingCloseClickListener(DeliveryShippingAddressActivity i) {
        deliveryShippingAddressActivity = i;
    }

    @Override
    public void onClick(View view) {
        deliveryShippingAddressActivity.finish();
    }
}
