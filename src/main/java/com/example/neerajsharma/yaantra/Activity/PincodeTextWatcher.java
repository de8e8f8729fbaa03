/*
 * Watches the bulk-buyer pincode field and asks the activity to check the code once the field
 * holds exactly six characters.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.text.Editable;
import android.text.TextWatcher;

class PincodeTextWatcher implements TextWatcher {
    final BulkBuyerInvoiceAddressActivity activity;

    /**
     * TextWatcher requires all three callbacks; only the after-change one does any work.
     */
    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A complete pincode has six digits
        if (BulkBuyerInvoiceAddressActivity.getPincodeInput(activity).getText().toString().length() == 6) {
            // The length test runs on every edit, so changing one digit of a full code checks it
            // again, while a seventh character skips the check.
            activity.checkPincode(BulkBuyerInvoiceAddressActivity.getPincodeInput(activity).getText().toString());
        }
    }

    PincodeTextWatcher(BulkBuyerInvoiceAddressActivity activity) {
        this.activity = activity;
    }
}
