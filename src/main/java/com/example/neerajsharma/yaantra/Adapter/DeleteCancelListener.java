/*
 * Handles the No button of the wishlist delete dialog by running nothing, so the item stays in the
 * list.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;
    DeleteCancelListener(final DeleteClickListener callback) {
        this.clickListener = callback;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {

    }
}
