package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for confirmation before clearing the cart, and only the Yes button changes anything.
 */
class DeleteAllItemsListener implements View.OnClickListener
{
    final BulkBuyerCartActivity activity;

    DeleteAllItemsListener(BulkBuyerCartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Each button listener gets this listener so it can reach the activity.
        new AlertDialog.Builder(activity)
                .setTitle("Delete entry")
                .setMessage("Are you sure you want to delete all items ?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DeleteAllConfirmListener(this))

                .setNegativeButton(android.R.string.no, new DeleteAllCancelListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
