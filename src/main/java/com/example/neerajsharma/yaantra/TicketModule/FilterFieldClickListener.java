/*
 * On a click in the dialog's request-id field, clears its focus and then makes it focusable in
 * touch mode again, reaching the field through the filter listener's fragment.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;

class FilterFieldClickListener implements View.OnClickListener
{
    final FilterDialogClickListener filterListener;
    public void onClick(View v) {

        filterListener.ticketFragment.filterEdit.clearFocus();

        filterListener.ticketFragment.filterEdit.setFocusableInTouchMode(true);

    }

FilterFieldClickListener(FilterDialogClickListener filterListener) {
        this.filterListener = filterListener;
    }
}
