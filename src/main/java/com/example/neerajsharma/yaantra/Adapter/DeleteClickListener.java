package com.example.neerajsharma.yaantra.Adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Delete Alert Dialog Box
class DeleteClickListener implements View.OnClickListener {
    /**
     * These are captured when the row is bound and handed to the confirm listener.
     */
    final int position;
    final WishListAdapter.WishListViewHolder holder;
    final WishListAdapter adapter;

    DeleteClickListener(final WishListAdapter adapter, final int position, final WishListAdapter.WishListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Yes runs DeleteConfirmListener. No only closes the dialog.
        new AlertDialog.Builder(adapter.context)
                .setTitle("Delete entry")
                .setMessage("Are you sure you want to delete this item?")
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this))
                .setNegativeButton(android.R.string.no, new DeleteCancelListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
