/*
 * Handles a click on the best-deal entry: it resets the owning BestDealFragment's filters, then
 * opens the best-deal list.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.util.AppUtils;

class BestDealClickListener implements View.OnClickListener {
    private BestDealFragment bestDealFragment;

    BestDealClickListener(BestDealFragment bestDealFragment) {
        this.bestDealFragment = bestDealFragment;
    }

    @Override
    public void onClick(View view) {
        bestDealFragment.clearFilters();
        AppUtils.logMessage("TAG"," click  best deal");
        // Stores empty values under the clear-all filter key before the list opens, so the reset
        // is already saved when openBestDealList runs.
        AppUtils.saveFilterPreference(bestDealFragment.getActivity(), "", ApiConfig.defaultClearAllFilterKey, "");
        BestDealFragment.openBestDealList(bestDealFragment);
    }
}
