/*
 * Closes the QR scanner screen: each click calls finish() on the QrScannerActivity passed to the
 * constructor.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;

class QrScannerCloseListener implements View.OnClickListener
{
    final QrScannerActivity scannerActivity;
    public void onClick(View v) {
        scannerActivity.finish();
    }

QrScannerCloseListener(QrScannerActivity scannerActivity) {
        this.scannerActivity = scannerActivity;
    }
}
