/*
 * Passes each click to the static handleLocationClick of DeliveryShippingAddressActivity,
 * supplying the held activity instance.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ShippingLocationClickListener implements View.OnClickListener {
    final DeliveryShippingAddressActivity deliveryShippingAddressActivity;

    ShippingLocationClickListener(DeliveryShippingAddressActivity i) {
        deliveryShippingAddressActivity = i;
    }

    @Override
    public void onClick(View v) {
        DeliveryShippingAddressActivity.handleLocationClick(deliveryShippingAddressActivity);
    }
}
