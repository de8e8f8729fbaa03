/*
 * Opens a date picker for the filter's end date. The picker starts from the date currently shown
 * or, when the view is empty, from the fragment's Calendar. The picked date goes to
 * ToDatePickedListener, which checks it against the start date. The picker's maximum is that
 * Calendar's time, taken when the dialog opened, so no later date can be chosen.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

class ToDateClickListener implements View.OnClickListener
{
    final FilterDialogClickListener filterListener;
    public void onClick(View v) {

        String datetext = "";
        String monthText = "";
        String yearText = "";

        String dateSelected = filterListener.ticketFragment.toDateView.getText().toString().trim();

        if (!dateSelected.equals(""))
        {

            // shown date is dd-MM-yyyy
            ArrayList<String> arr = new ArrayList<String>( Arrays.asList(dateSelected.split("-")));

            // Parts are taken by index as day, month and year. Parts beyond the third are ignored;
            // a missing part stays empty, and Integer.parseInt below then throws
            // NumberFormatException.
            for (int i = 0; i < arr.size(); i++)
            {
                if(i==0)
                {
                    datetext = arr.get(i).toString();
                }

                if(i==1)
                {
                    monthText = arr.get(i).toString();
                }

                if(i==2)
                {
                    yearText = arr.get(i).toString();
                }
            }

        }
        else
        {
            Calendar cal = filterListener.ticketFragment.calendar;
            yearText = String.valueOf(cal.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so one is added here to match the shown text. The one
            // is taken off again when the picker is built, e.g. shown month 3 becomes picker month
            // 2.
            monthText = String.valueOf(cal.get(Calendar.MONTH) + 1);
            datetext = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        }

        DatePickerDialog dpd = new DatePickerDialog(filterListener.ticketFragment.getActivity(),
                new ToDatePickedListener(this), Integer.parseInt(yearText),

                Integer.parseInt(monthText)-1, Integer.parseInt(datetext));
        // The maximum date also caps the choice when the seed came from text that is later than
        // the Calendar's time.
        dpd.getDatePicker().setMaxDate(filterListener.ticketFragment.calendar.getTimeInMillis());
        dpd.show();
    }

ToDateClickListener(FilterDialogClickListener filterListener) {
        this.filterListener = filterListener;
    }
}
