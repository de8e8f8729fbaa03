package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * Back button for the document upload screen.
 */
class BackClickListener implements View.OnClickListener {
    final DocumentUploadActivity activity;

    BackClickListener(DocumentUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
