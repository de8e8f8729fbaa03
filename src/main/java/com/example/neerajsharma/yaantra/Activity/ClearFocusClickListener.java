package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

/**
 * onClickListener clears the focus of the search field
 */
class ClearFocusClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v)
    {
        outer.searchEditText.clearFocus();
        // Re-enabled after clearing so a later tap can focus the search field again.
        outer.searchEditText.setFocusableInTouchMode(true);
    }

    ClearFocusClickListener(BulkBuyerActivity bulkBuyerActivity) {
        outer = bulkBuyerActivity;
    }

    final BulkBuyerActivity outer ;
}
