/*
 * Neutral-button handler for SubmitCartClickListener's "Please enter quantity" alert. It only
 * dismisses the dialog so the user can type a quantity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class SubmitAlertDismissListener implements DialogInterface.OnClickListener {
    final SubmitCartClickListener parent;

    SubmitAlertDismissListener(SubmitCartClickListener submitCartClickListener) {
        this.parent = submitCartClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
