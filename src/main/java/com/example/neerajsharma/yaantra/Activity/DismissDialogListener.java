/*
 * Cancel button of the sort dialog: it only closes the dialog and leaves the filters, ApiConfig
 * and the activity untouched, unlike ApplySortListener.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final OpenSortDialogListener listener;
    final AlertDialog dialog;

    DismissDialogListener(OpenSortDialogListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
