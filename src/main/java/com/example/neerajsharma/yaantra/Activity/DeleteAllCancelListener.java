package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DeleteAllCancelListener implements DialogInterface.OnClickListener
{
    final DeleteAllItemsListener parentListener;
    final DeleteAllClickListener deleteAllClickListener;

    DeleteAllCancelListener(DeleteAllItemsListener parentListener)
    {
        this.parentListener = parentListener;
        this.deleteAllClickListener = null;
    }

    DeleteAllCancelListener(DeleteAllClickListener d) {
        deleteAllClickListener = d;
        this.parentListener = null;
    }
    /**
     * Does nothing because the dialog closes itself when a button is clicked; with the cart's
     * delete all, paired with the "no" label, choosing it leaves the cart untouched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
