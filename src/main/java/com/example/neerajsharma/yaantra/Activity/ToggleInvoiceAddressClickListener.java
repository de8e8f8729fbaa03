/*
 * On click, reads the same-address button and stores the opposite as a string through the static
 * setDifferentAddress: "false" when same-address is checked, and "true" otherwise.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class ToggleInvoiceAddressClickListener implements View.OnClickListener {
    final DeliveryInvoiceAddressActivity deliveryInvoiceAddressActivity;

    ToggleInvoiceAddressClickListener(DeliveryInvoiceAddressActivity i) {
        deliveryInvoiceAddressActivity = i;
    }

    @Override
    public void onClick(View v) {

        if (DeliveryInvoiceAddressActivity.getSameAddressButton(deliveryInvoiceAddressActivity).isChecked()) {
            DeliveryInvoiceAddressActivity.setDifferentAddress(deliveryInvoiceAddressActivity, "false");

        } else {
            DeliveryInvoiceAddressActivity.setDifferentAddress(deliveryInvoiceAddressActivity, "true");

        }
    }
}
