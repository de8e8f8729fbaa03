/*
 * Applies or removes the wallet balance on each click, using the activity's walletSelected flag as
 * the state.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import com.example.neerajsharma.yaantra.ApiConfig;

class ToggleDiscountClickListener implements View.OnClickListener {
    final BulkBuyerSaveOrderActitivity activity;

    @Override
    public void onClick(View view) {
        if (!activity.walletSelected) {
            BulkBuyerSaveOrderActitivity.getWalletInfoView(activity).setVisibility(View.GONE);
            activity.walletOption.setChecked(true);
            activity.walletSelected = true;
            activity.applyWallet();
            return;
        }
        // On removal the info view stays visible only when defaultStatusCode is not "1" and
        // isFirstLaunch is true; either other case hides it again.
        BulkBuyerSaveOrderActitivity.getWalletInfoView(activity).setVisibility(View.VISIBLE);
        if (ApiConfig.defaultStatusCode.equals("1")) {
            BulkBuyerSaveOrderActitivity.getWalletInfoView(activity).setVisibility(View.GONE);
        }
        if (!ApiConfig.isFirstLaunch) {
            BulkBuyerSaveOrderActitivity.getWalletInfoView(activity).setVisibility(View.GONE);
        }
        activity.walletOption.setChecked(false);
        activity.walletSelected = false;
        // The used amount is reset to "0" before removeWallet runs, and all three payment options
        // are then enabled so any of them can be picked.
        activity.walletAmountUsed = "0";
        activity.removeWallet();
        activity.razorpayOption.setEnabled(true);
        activity.codOption.setEnabled(true);
        activity.paytmOption.setEnabled(true);
    }

    ToggleDiscountClickListener(BulkBuyerSaveOrderActitivity activity) {
        this.activity = activity;
    }
}
