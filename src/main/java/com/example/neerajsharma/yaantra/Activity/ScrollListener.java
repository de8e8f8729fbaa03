/*
 * Hides the bid-and-buy list's header once the list has scrolled down past a small distance, and
 * shows it again near the top. It does this by adding each scroll's vertical delta to a running
 * total.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener
{
    final BidandBuyListActivity outer;
    /**
     * This is a running sum of dy since the listener was created; upward scrolls subtract from it,
     * so it follows the net offset from where tracking began.
     */
    int scrolledDistance = 0;

    ScrollListener(BidandBuyListActivity bidandBuyListActivity)
    {
        outer = bidandBuyListActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        scrolledDistance = scrolledDistance + dy;

        // Hide the header once the list has been scrolled down past a small threshold
        if(scrolledDistance > 20) {
            // For example, deltas of 15 and 10 give 25, which is past 20, so the header hides; a
            // later -10 brings the total to 15 and the header shows again.
            BidandBuyListActivity.headerLayout.setVisibility(View.GONE);
        }else {
            BidandBuyListActivity.headerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
