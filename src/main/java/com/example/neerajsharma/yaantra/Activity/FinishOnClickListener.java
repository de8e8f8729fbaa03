/*
 * Closes the document upload screen on click, returning to whichever activity started it.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final DocumentUploadActivity activity;

    FinishOnClickListener(DocumentUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
