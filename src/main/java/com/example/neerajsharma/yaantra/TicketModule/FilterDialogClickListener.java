/*
 * Builds and shows the ticket filter dialog on a click, using the TicketListFragment as the shared
 * state for every filter listener. It restores requestId and orderNo from the fragment's
 * preferences, inflates the dialog, and stores its views in fragment fields. It then fills the
 * date views from the saved dates or the default date. The date rows, OK button and text fields
 * get listeners that each hold this object and reach the fragment through it, so those fields must
 * be set before any listener fires.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yaantraretailer.app.R;

import java.util.Calendar;

class FilterDialogClickListener implements View.OnClickListener
{
    final TicketListFragment ticketFragment;
    public void onClick(View v) {

        // Only a key that is present replaces the fragment's value; a missing key leaves whatever
        // the fragment already held.
        if(ticketFragment.prefs.contains("requestId")) {
            ticketFragment.requestId = ticketFragment.prefs.getString("requestId", "");
            System.out.println("RequestId save is:" + ticketFragment.requestId);
        }

        if(ticketFragment.prefs.contains("orderNo")) {
            ticketFragment.orderNo = ticketFragment.prefs.getString("orderNo", "");
            System.out.println("RequestId save is:" + ticketFragment.orderNo);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ticketFragment.getActivity());
        View dialogView = ticketFragment.getActivity().getLayoutInflater().inflate(R.layout.alert_filter, null);
        builder.setView(dialogView);

        // The views go into fragment fields rather than locals because the date, search and
        // watcher listeners read them later through ticketFragment.
        ticketFragment.filterEdit = (EditText) dialogView.findViewById(R.id.edt_ticket_filter);
        ticketFragment.orderIdEdit = (EditText) dialogView.findViewById(R.id.edt_ticket_orderid);
        ticketFragment.toDateLayout =  (LinearLayout) dialogView.findViewById(R.id.in_date_to);
        ticketFragment.fromDateLayout =  (LinearLayout) dialogView.findViewById(R.id.in_date_from);
        ticketFragment.fromDateView =  (TextView) dialogView.findViewById(R.id.txt_fromdate);
        ticketFragment.toDateView =  (TextView) dialogView.findViewById(R.id.txt_todate);
        ticketFragment.okButton =  (Button) dialogView.findViewById(R.id.btn_ok);

        // A fresh Calendar is taken on each opening; the date pickers use it as their fallback
        // date and as the latest selectable date.
        ticketFragment.calendar = Calendar.getInstance();
        TicketListFragment.storeYear(ticketFragment, ticketFragment.calendar.get(Calendar.YEAR));
        TicketListFragment.storeMonth(ticketFragment, ticketFragment.calendar.get(Calendar.MONTH));
        TicketListFragment.storeDay(ticketFragment, ticketFragment.calendar.get(Calendar.DAY_OF_MONTH));

        // Saved dates are restored when either saved value is non-empty. When both are empty, both
        // views show defaultDate, and fromDateValue and toDateValue keep their current contents.
        if(ticketFragment.savedFromDateValue.isEmpty() && ticketFragment.savedToDateValue.isEmpty()) {
            ticketFragment.fromDateView.setText(ticketFragment.defaultDate);
            ticketFragment.toDateView.setText(ticketFragment.defaultDate);
        } else {
            ticketFragment.fromDateView.setText(ticketFragment.savedFromDateDisplay);
            ticketFragment.toDateView.setText(ticketFragment.savedToDateDisplay);
            ticketFragment.fromDateValue = ticketFragment.savedFromDateValue;
            ticketFragment.toDateValue = ticketFragment.savedToDateValue;
        }

        // This text is set before the watchers are attached below, so filling the fields here does
        // not write back to preferences.
        ticketFragment.filterEdit.setText(ticketFragment.requestId);
        ticketFragment.orderIdEdit.setText(ticketFragment.orderNo);

        ticketFragment.fromDateLayout.setOnClickListener(new FromDateClickListener(this));
        ticketFragment.toDateLayout.setOnClickListener(new ToDateClickListener(this));

        ticketFragment.okButton.setOnClickListener(new SearchClickListener(this)
        );

        ticketFragment.filterEdit.addTextChangedListener(new RequestIdWatcher(this));

        ticketFragment.orderIdEdit.addTextChangedListener(new OrderNoWatcher(this));

        ticketFragment.filterEdit.setOnClickListener(new FilterFieldClickListener(this));

        // The dialog is kept on the fragment so that SearchClickListener can dismiss it.
        ticketFragment.filterDialog = builder.create();

        ticketFragment.filterDialog.show();

    }

FilterDialogClickListener(TicketListFragment ticketFragment) {
        this.ticketFragment = ticketFragment;
    }
}
