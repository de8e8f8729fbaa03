/*
 * Detects when the configuration screen's scroll container reaches its bottom. It then either
 * hides the loading view for accessory listings or requests the next page once. scrollEndReached,
 * shared with the activity, blocks repeat requests while it is true.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.example.neerajsharma.yaantra.util.AppUtils;

class ConfigurationScrollEndListener implements ViewTreeObserver.OnScrollChangedListener {
    final ConfigurationActivity configurationActivity;

    @Override
    public void onScrollChanged() {

        View view = configurationActivity.scrollContainer.getChildAt(configurationActivity.scrollContainer.getChildCount() - 1);

        // Zero exactly at the end, for example child bottom 2400, container height 800 and scrollY
        // 1600 give 2400 - 2400 = 0.
        int diff = (view.getBottom() - (configurationActivity.scrollContainer.getHeight() + configurationActivity.scrollContainer.getScrollY()));
        // Because of operator precedence, lowercase "accessories" or an accessoryFlag of "True"
        // matches at any scroll position, while capitalized "Accessories" matches only at the end
        // and before scrollEndReached is set.
        if ((diff == 0 && !configurationActivity.scrollEndReached && ConfigurationActivity.getCategoryName(configurationActivity).equals("Accessories")) ||
                ConfigurationActivity.getCategoryName(configurationActivity).equals("accessories") || configurationActivity.accessoryFlag.equals("True")) {
            configurationActivity.loadingView.setVisibility(View.GONE);
            configurationActivity.scrollEndReached = true;
            AppUtils.logMessage("TAG", " scroller reach at end");
        } else {
            if (diff == 0 && !configurationActivity.scrollEndReached) {
                configurationActivity.scrollEndReached = true;
                configurationActivity.loadNextPage(configurationActivity.currentPage, ConfigurationActivity.getCategoryId(configurationActivity), ConfigurationActivity.getSubCategoryId(configurationActivity));
                AppUtils.logMessage("TAG", " scroller reach at end");

            }
        }
    }


    ConfigurationScrollEndListener(ConfigurationActivity i) {
        configurationActivity = i;
    }
}
