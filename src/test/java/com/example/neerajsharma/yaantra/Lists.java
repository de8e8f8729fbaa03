package com.example.neerajsharma.yaantra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads a screen's RecyclerView as a person sees it: how many rows it has, and a row laid out.
 */
public final class Lists {
    /** The number of rows, or -1 while the list has no adapter yet. */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Row n, after laying the list out on a phone-wide screen. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int n) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(n);
    }
}
