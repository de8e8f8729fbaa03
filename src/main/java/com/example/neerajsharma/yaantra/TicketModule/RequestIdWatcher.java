/*
 * Keeps the filter's request id in step with the fragment and its preferences. After each edit it
 * sets the fragment's value and writes the same text under the requestId key, which
 * FilterDialogClickListener reads back when the dialog next opens.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

class RequestIdWatcher implements TextWatcher
{
    final FilterDialogClickListener filterListener;
    @Override
    public void afterTextChanged(Editable s) {
        TicketListFragment.setRequestId(filterListener.ticketFragment, s.toString());
        SharedPreferences.Editor editor = filterListener.ticketFragment.prefs.edit();
        editor.putString("requestId", s.toString());
        // commit() writes synchronously, so an emptied field stores an empty string rather than
        // removing the key.
        editor.commit();

    }

RequestIdWatcher(FilterDialogClickListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){}
}
