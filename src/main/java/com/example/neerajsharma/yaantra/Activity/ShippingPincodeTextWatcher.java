/*
 * Calls fetchPincodeDetails on the shipping screen whenever the pincode field holds exactly six
 * characters after an edit; the before and during callbacks do nothing.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.text.Editable;
import android.text.TextWatcher;

class ShippingPincodeTextWatcher implements TextWatcher {
    final DeliveryShippingAddressActivity deliveryShippingAddressActivity;

    ShippingPincodeTextWatcher(DeliveryShippingAddressActivity i) {
        deliveryShippingAddressActivity = i;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is checked, not whether the characters are digits. Pasting "123456" or
        // deleting from seven characters down to six both start a lookup.
        if (DeliveryShippingAddressActivity.getPincodeInput(deliveryShippingAddressActivity).getText().toString().length() == 6)
            deliveryShippingAddressActivity.fetchPincodeDetails(DeliveryShippingAddressActivity.getPincodeInput(deliveryShippingAddressActivity).getText().toString());
    }
}
