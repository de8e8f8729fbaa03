/*
 * Runs the ticket search from the filter dialog's OK button. It closes the dialog, clears the
 * shown tickets and checks that both date views have text. It then asks the fragment to load
 * tickets and keeps the chosen date values for the next opening.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener
{
    final FilterDialogClickListener filterListener;
    public void onClick(View v) {

        // The dialog is dismissed and the list cleared before the checks, so a failed check leaves
        // an empty, visible results view and a toast.
        filterListener.ticketFragment.filterDialog.dismiss();

        filterListener.ticketFragment.resultsView.setVisibility(View.VISIBLE);
        filterListener.ticketFragment.ticketItems.clear();

        // Only emptiness is checked here; the date views start with defaultDate, so this passes
        // whenever that text is non-empty.
        if(TextUtils.isEmpty(filterListener.ticketFragment.fromDateView.getText().toString().trim())) {
            Toast.makeText(filterListener.ticketFragment.getActivity(), "Please select the valid date", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(filterListener.ticketFragment.toDateView.getText().toString().trim())) {
            Toast.makeText(filterListener.ticketFragment.getActivity(), "Please select the valid date", Toast.LENGTH_SHORT).show();
            return;
        }

        TicketListFragment.loadTickets(filterListener.ticketFragment);
        // The values are saved only after loading starts; FilterDialogClickListener restores them
        // on the next opening.
        filterListener.ticketFragment.savedFromDateValue = filterListener.ticketFragment.fromDateValue;
        filterListener.ticketFragment.savedToDateValue = filterListener.ticketFragment.toDateValue;

    }

SearchClickListener(FilterDialogClickListener filterListener) {
        this.filterListener = filterListener;
    }
}
