/*
 * Provides a LinearLayoutManager that reports it can scroll neither horizontally nor vertically,
 * so a RecyclerView using it does not scroll its own items.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// Layout manager that never scrolls in either direction
class NonScrollingLayoutManager extends LinearLayoutManager
    {
    final TicketListFragment ticketFragment;

    NonScrollingLayoutManager(TicketListFragment ticketFragment, Context context, int vertical, boolean b) {
        // Orientation and reverse-layout go straight to LinearLayoutManager; the fragment is only
        // kept in a field.
        super(context, vertical, b);
        this.ticketFragment = ticketFragment;
    }

    @Override
        public boolean canScrollHorizontally() {
            return false;
        }
        @Override
    public boolean canScrollVertically() {
        return false;
    }
    }
