package com.example.neerajsharma.yaantra.Activity;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the bid-and-buy list, the cancel-order screen and the document upload screen.
 */
class BackClickListener implements View.OnClickListener
{
    final BidandBuyListActivity outer;
    /**
     * The cancel-order or document upload screen; null for the bid-and-buy list.
     */
    final Activity activity;

    BackClickListener(BidandBuyListActivity bidandBuyListActivit)
    {
        outer = bidandBuyListActivit;
        activity = null;
    }

    BackClickListener(CancelOrderActivity activity) {
        this.outer = null;
        this.activity = activity;
    }

    BackClickListener(DocumentUploadActivity activity) {
        this.outer = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity != null) {
            // Goes through onBackPressed(), so any override in the activity applies.
            activity.onBackPressed();
            return;
        }
        // Finishes the list activity; no other work runs on this click.
        outer.finish();
    }
}
