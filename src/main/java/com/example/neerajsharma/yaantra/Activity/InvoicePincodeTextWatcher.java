/*
 * Watches the invoice pincode field and calls fetchPincodeDetails whenever the text is exactly six
 * characters long; the two other callbacks are empty.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.text.Editable;
import android.text.TextWatcher;

class InvoicePincodeTextWatcher implements TextWatcher {
    final DeliveryInvoiceAddressActivity deliveryInvoiceAddressActivity;

    InvoicePincodeTextWatcher(DeliveryInvoiceAddressActivity i) {
        deliveryInvoiceAddressActivity = i;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is read from the field, not from s. A seventh character or a deletion does
        // not start a fetch, but getting back to six characters starts one again.
        if (DeliveryInvoiceAddressActivity.getPincodeInput(deliveryInvoiceAddressActivity).getText().toString().length()==6)
        {
            deliveryInvoiceAddressActivity.fetchPincodeDetails(DeliveryInvoiceAddressActivity.getPincodeInput(deliveryInvoiceAddressActivity).getText().toString());
        }
    }

}
