/*
 * Closes the ticket screen: each click calls finish() on the GenerateTicketActivity given to the
 * constructor.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final GenerateTicketActivity ticketActivity;
    public void onClick(View v) {
        ticketActivity.finish();
    }
CloseClickListener(GenerateTicketActivity ticketActivity) {
        this.ticketActivity = ticketActivity;
    }
}
