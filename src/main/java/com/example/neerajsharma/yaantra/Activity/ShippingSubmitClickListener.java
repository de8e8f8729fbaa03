/*
 * Routes the submit click, together with the clicked view, to the static submitAddress of
 * DeliveryShippingAddressActivity for the held activity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ShippingSubmitClickListener implements View.OnClickListener {
    final DeliveryShippingAddressActivity deliveryShippingAddressActivity;

    ShippingSubmitClickListener(DeliveryShippingAddressActivity i) {
        deliveryShippingAddressActivity = i;
    }

    @Override
    public void onClick(View view) {
        DeliveryShippingAddressActivity.submitAddress(deliveryShippingAddressActivity, view);
    }
}
