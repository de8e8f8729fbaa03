package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * OnClickListener that ignores clicks.
 */
class NoOpClickListener implements View.OnClickListener {
    /**
     * Setting this listener makes the view clickable while clicks do nothing.
     */
    @Override
    public void onClick(View v)
    {
    }

    NoOpClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
        activity = null;
    }

    NoOpClickListener(LoginNewActivity activity) {
        outer = null;
        this.activity = activity;
    }
    final BulkBuyerActivity  outer;
    /**
     * The sign-in screen; null on the bulk buyer screen.
     */
    final LoginNewActivity activity;
}
