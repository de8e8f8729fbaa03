/*
 * Selects the same-address choice on click by checking the same-address button and unchecking the
 * different-address one, so only the same-address choice stays selected.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectSameAddressClickListener implements View.OnClickListener {
    final DeliveryInvoiceAddressActivity deliveryInvoiceAddressActivity;

    SelectSameAddressClickListener(DeliveryInvoiceAddressActivity i) {
        deliveryInvoiceAddressActivity = i;
    }

    @Override
    public void onClick(View view) {
        DeliveryInvoiceAddressActivity.getSameAddressButton(deliveryInvoiceAddressActivity).setChecked(true);
        DeliveryInvoiceAddressActivity.getDifferentAddressButton(deliveryInvoiceAddressActivity).setChecked(false);
    }
}
