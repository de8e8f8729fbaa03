/*
 * Switches BannerFragment2's two static indicator dots as its banner list scrolls sideways, using
 * a running total of horizontal scroll.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.yaantraretailer.app.R;

class BannerScrollListener extends RecyclerView.OnScrollListener {
    private BannerFragment2 bannerFragment;
    /**
     * Sum of every dx seen since this listener was attached: scrolling right adds to it and
     * scrolling left subtracts.
     */
    int overallXScroll = 0;

    BannerScrollListener(BannerFragment2 bannerFragment) {
        this.bannerFragment = bannerFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        overallXScroll = overallXScroll + dx;
        if (overallXScroll == 0) {

            BannerFragment2.firstIndicator.setBackgroundResource(R.drawable.active_circle);
            BannerFragment2.secondIndicator.setBackgroundResource(R.drawable.circle_shape);
        }

        // Totals from 1 to 20 change neither dot, so the previous state holds. For example, dx 15
        // then 10 gives 25, which activates the second dot, and scrolling back 25 returns the
        // total to 0 and reactivates the first.
        if (20 < overallXScroll) {

            BannerFragment2.firstIndicator.setBackgroundResource(R.drawable.circle_shape);
            BannerFragment2.secondIndicator.setBackgroundResource(R.drawable.active_circle);
        }
        Log.i("check", "overallXScroll->" + overallXScroll);


    }
}
