/*
 * Closes the dialog it is attached to when that dialog's button is pressed; the button index is
 * ignored and nothing else runs.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final PlaceOrderClickListener parent;

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

    DismissDialogClickListener(PlaceOrderClickListener parent) {
        this.parent = parent;
    }
}
