/*
 * Asks before clearing the cart. A click shows an alert dialog whose yes button goes to
 * DeleteAllConfirmListener and whose no button goes to DeleteAllCancelListener, both built with
 * this listener so they can reach the cart activity.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class DeleteAllClickListener implements View.OnClickListener {
    final CartItemActivity cartItemActivity;

    DeleteAllClickListener(CartItemActivity i) {
        cartItemActivity = i;
    }

    public void onClick(View view) {
        new androidx.appcompat.app.AlertDialog.Builder(cartItemActivity)
                .setMessage("Are you sure you want to delete all items ?")
                .setPositiveButton(android.R.string.yes, new DeleteAllConfirmListener(this))
                .setNegativeButton(android.R.string.no, new DeleteAllCancelListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
