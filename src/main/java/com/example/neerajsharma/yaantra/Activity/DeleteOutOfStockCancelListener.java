/*
 * Handles the no button of the out-of-stock delete dialog by doing nothing, so the cart stays
 * unchanged and the dialog simply closes.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.DialogInterface;

class DeleteOutOfStockCancelListener implements DialogInterface.OnClickListener {
    final DeleteOutOfStockClickListener deleteOutOfStockClickListener;

    DeleteOutOfStockCancelListener(DeleteOutOfStockClickListener d) {
        deleteOutOfStockClickListener = d;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

    }
}
