package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final BidandBuyListActivity outer;

    BackClickListener(BidandBuyListActivity bidandBuyListActivit)
    {
        outer = bidandBuyListActivit;
    }

    @Override
    public void onClick(View v)
    {
        // Finishes the list activity; no other work runs on this click.
        outer.finish();
    }
}
