/*
 * Makes the two address radio buttons act as one group: it checks the different-address option,
 * unchecks the same-address option and sets useDifferentAddress to true on the activity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class SelectOtherAddressListener implements View.OnClickListener {
    final InvoiceAddressActivity activity;

    SelectOtherAddressListener(InvoiceAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InvoiceAddressActivity.sameAddressRadio(activity).setChecked(false);
        InvoiceAddressActivity.differentAddressRadio(activity).setChecked(true);
        activity.useDifferentAddress = true;
    }
}
