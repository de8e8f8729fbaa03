/*
 * Neutral-button handler for PlaceOrderClickListener's "Please enter quantity" alert. It only
 * dismisses the dialog and leaves the quantity field untouched.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class QuantityAlertDismissListener implements DialogInterface.OnClickListener {
    final PlaceOrderClickListener parent;

    QuantityAlertDismissListener(PlaceOrderClickListener placeOrderClickListener) {
        this.parent = placeOrderClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
