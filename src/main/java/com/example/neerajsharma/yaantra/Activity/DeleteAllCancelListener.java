package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DeleteAllCancelListener implements DialogInterface.OnClickListener
{
    final DeleteAllItemsListener parentListener;

    DeleteAllCancelListener(DeleteAllItemsListener parentListener)
    {
        this.parentListener = parentListener;
    }
    /**
     * Does nothing because the dialog closes itself when a button is clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
