/*
 * Receives the start date picked in the filter dialog and writes it to the fragment in two
 * zero-padded forms. The dd-MM-yyyy form goes to fromDateDisplay, the view and
 * savedFromDateDisplay; the MM-dd-yyyy form goes to fromDateValue for the search.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FromDatePickedListener implements DatePickerDialog.OnDateSetListener
{
    final FromDateClickListener fromDateClick;
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // display text is dd-MM-yyyy, stored value is MM-dd-yyyy
        fromDateClick.filterListener.ticketFragment.fromDateDisplay = (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth)
                + "-"
                + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1)
                : (monthOfYear + 1)) + "-" + year;

        // monthOfYear is zero-based, hence the +1. For example, day 5 with month index 2 yields
        // display 05-03-year and value 03-05-year.
        fromDateClick.filterListener.ticketFragment.fromDateValue = ((monthOfYear + 1) < 10 ? "0"
                + (monthOfYear + 1) : (monthOfYear + 1))
                + "-"
                + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth)
                + "-" + year;

        fromDateClick.filterListener.ticketFragment.fromDateView.setText(fromDateClick.filterListener.ticketFragment.fromDateDisplay);

        // Only the display text is saved here; savedFromDateValue is set by SearchClickListener
        // once a search starts.
        fromDateClick.filterListener.ticketFragment.savedFromDateDisplay = fromDateClick.filterListener.ticketFragment.fromDateDisplay;

        System.out.println("FromDateSelect are::"+fromDateClick.filterListener.ticketFragment.fromDateValue);

    }

FromDatePickedListener(FromDateClickListener fromDateClick) {
        this.fromDateClick = fromDateClick;
    }
}
