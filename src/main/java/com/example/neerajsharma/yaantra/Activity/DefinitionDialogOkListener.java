/*
 * Positive-button handler for the category definition dialog. onClick does nothing, so pressing Ok
 * only lets AlertDialog close itself as usual.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DefinitionDialogOkListener implements DialogInterface.OnClickListener {
    final ShowDefinitionClickListener parent;

    DefinitionDialogOkListener(ShowDefinitionClickListener showDefinitionClickListener) {
        this.parent = showDefinitionClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
