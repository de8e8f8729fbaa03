/*
 * Starts registration on a click, but only once GenerateTicketActivity.checkRegistrationReady
 * passes, handing over the registrationKey stored in preferences.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;

class RegistrationClickListener implements View.OnClickListener
{
    final GenerateTicketActivity ticketActivity;
    public void onClick(View v) {

        if(!GenerateTicketActivity.checkRegistrationReady(ticketActivity)) {
            return;
        }

        // A missing key is passed on as an empty string.
        ticketActivity.startRegistration(ticketActivity.prefs.getString("registrationKey", ""));

    }

    RegistrationClickListener(GenerateTicketActivity ticketActivity) {
        this.ticketActivity = ticketActivity;
    }
}
