/*
 * On a click, fills GenerateTicketActivity's shared static popupDialog with the pop-up layout,
 * lists subCategoryItems in it through a TicketSubCategoryAdapter, and shows it at full width.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.TicketModule.Adapter.TicketSubCategoryAdapter;
import com.yaantraretailer.app.R;

class PopupOpenListener implements View.OnClickListener
{
    final GenerateTicketActivity ticketActivity;
    public void onClick(View v) {
        // The content view is set again on every click, so the list and its adapter are rebuilt
        // from the current subCategoryItems each time the popup opens.
        GenerateTicketActivity.popupDialog.setContentView(R.layout.pop_up_window);

        RecyclerView listItem = (RecyclerView) GenerateTicketActivity.popupDialog.findViewById(R.id.List);

        listItem.setLayoutManager(new LinearLayoutManager(ticketActivity));

        TicketSubCategoryAdapter itemAdapter = new TicketSubCategoryAdapter(ticketActivity, GenerateTicketActivity.subCategoryItems);

        listItem.setAdapter(itemAdapter);

        GenerateTicketActivity.popupDialog.show();

        // The size is set after show(): width matches the parent and height wraps the list.
        GenerateTicketActivity.popupDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    PopupOpenListener(GenerateTicketActivity ticketActivity) {
        this.ticketActivity = ticketActivity;
    }
}
