/*
 * Selects the different-address choice on click by unchecking the same-address button and checking
 * the different-address one, so only the different-address choice stays selected.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectDifferentAddressClickListener implements View.OnClickListener {
    final DeliveryInvoiceAddressActivity deliveryInvoiceAddressActivity;

    SelectDifferentAddressClickListener(DeliveryInvoiceAddressActivity i) {
        deliveryInvoiceAddressActivity = i;
    }

    @Override
    public void onClick(View view) {
        DeliveryInvoiceAddressActivity.getSameAddressButton(deliveryInvoiceAddressActivity).setChecked(false);
        DeliveryInvoiceAddressActivity.getDifferentAddressButton(deliveryInvoiceAddressActivity).setChecked(true);
    }
}
