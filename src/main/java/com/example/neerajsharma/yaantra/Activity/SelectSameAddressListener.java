/*
 * Makes the two address radio buttons act as one group: it checks the same-address option,
 * unchecks the different-address option and sets useDifferentAddress to false on the activity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectSameAddressListener implements View.OnClickListener {
    final InvoiceAddressActivity activity;

    SelectSameAddressListener(InvoiceAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InvoiceAddressActivity.sameAddressRadio(activity).setChecked(true);
        InvoiceAddressActivity.differentAddressRadio(activity).setChecked(false);
        activity.useDifferentAddress = false;
    }
}
