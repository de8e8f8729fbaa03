package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DeleteAllCancelListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener deleteAllClickListener;

    DeleteAllCancelListener(DeleteAllClickListener d) {
        deleteAllClickListener = d;
    }

    /**
     * Paired with the "no" label; choosing it leaves the cart untouched.
     */
    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }
}
