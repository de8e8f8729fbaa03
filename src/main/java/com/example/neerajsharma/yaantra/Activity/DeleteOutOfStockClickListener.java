/*
 * Shows a yes/no alert before out-of-stock items are removed from the cart. Yes runs
 * DeleteOutOfStockConfirmListener and no runs DeleteOutOfStockCancelListener. Each gets this
 * listener, and the confirm side reaches the cart through its cartItemActivity field.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class DeleteOutOfStockClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    DeleteOutOfStockClickListener(CartItemActivity i) {
        cartItemActivity = i;
    }

    public void onClick(View view) {
        new androidx.appcompat.app.AlertDialog.Builder(cartItemActivity)
                .setMessage("Are you sure that you want to delete all out of stock items ?")
                .setPositiveButton(android.R.string.yes, new DeleteOutOfStockConfirmListener(this))
                .setNegativeButton(android.R.string.no, new DeleteOutOfStockCancelListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
