/*
 * Dialog button listener that only dismisses the dialog it was pressed on, leaving the payment
 * selection and order state unchanged.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final PayClickListener payClickListener;

    DialogDismissListener(final PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
