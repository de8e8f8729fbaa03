package com.example.neerajsharma.yaantra.TicketModule;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

/**
 * Stores the picked to date; it is shown and kept only if it is not earlier than the from date
 * (fromDateValue, compared year first).
 */
class ToDatePickedListener implements DatePickerDialog.OnDateSetListener
{
    final ToDateClickListener toDateClick;
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // display text is dd-MM-yyyy, stored value is MM-dd-yyyy
        toDateClick.filterListener.ticketFragment.fromDateDisplay = (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth)
                + "-"
                + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1)
                : (monthOfYear + 1)) + "-" + year;

        toDateClick.filterListener.ticketFragment.toDateValue = ((monthOfYear + 1) < 10 ? "0"
                + (monthOfYear + 1) : (monthOfYear + 1))
                + "-"
                + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth)
                + "-" + year;

        // Compares the two MM-dd-yyyy values by year, then month and day; equal dates pass.
        if(yearFirst(toDateClick.filterListener.ticketFragment.fromDateValue).compareTo(yearFirst(toDateClick.filterListener.ticketFragment.toDateValue)) <= 0)
        {

            // Shows the new to date and keeps its text for the next time the dialog opens.
            toDateClick.filterListener.ticketFragment.toDateView.setText(toDateClick.filterListener.ticketFragment.fromDateDisplay);

            toDateClick.filterListener.ticketFragment.savedToDateDisplay = toDateClick.filterListener.ticketFragment.fromDateDisplay;

        } else {
            // On rejection the shown to date and savedToDateDisplay fall back to defaultDate, and
            // the value to the empty one that goes with it when the dialog first opens.
            Toast.makeText(toDateClick.filterListener.ticketFragment.getActivity(),
                    "Please select a valid Date", Toast.LENGTH_SHORT).show();

            toDateClick.filterListener.ticketFragment.toDateView.setText(toDateClick.filterListener.ticketFragment.defaultDate);
            toDateClick.filterListener.ticketFragment.savedToDateDisplay = toDateClick.filterListener.ticketFragment.defaultDate;
            toDateClick.filterListener.ticketFragment.toDateValue = "";
            Log.d("Return", "getMyTime older than getCurrentDateTime ");
        }

        System.out.println("toDateSelect are::"+toDateClick.filterListener.ticketFragment.toDateValue);

    }

ToDatePickedListener(ToDateClickListener toDateClick) {
        this.toDateClick = toDateClick;
    }

    private static String yearFirst(String monthDayYear) {
        return monthDayYear.length() == 10 ? monthDayYear.substring(6) + "-" + monthDayYear.substring(0, 5) : monthDayYear;
    }
}
