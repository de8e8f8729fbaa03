/*
 * Reacts to a choice in the issue category spinner by clearing shared issue state and showing the
 * parts of GenerateTicketActivity that suit the chosen position. Most of this state is held in
 * static fields of GenerateTicketActivity and ApiConfig, so the flags set here stay visible to any
 * code reading them. Positions 0, 1, 3 and 4 are special cases; every other position takes the
 * general branch.
 */
package com.example.neerajsharma.yaantra.TicketModule;

import android.view.View;
import android.widget.AdapterView;

import com.example.neerajsharma.yaantra.ApiConfig;

class IssueCategorySelectListener implements AdapterView.OnItemSelectedListener {
    final GenerateTicketActivity ticketActivity;
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long selectedItemId) {

        System.out.println("spinnerIssueCat id "+ ApiConfig.issueCategoryId);

        // Every selection, including position 0, first clears the detail text, the filter count
        // and filterList.
        GenerateTicketActivity.issueDetailEdit.setText("");
        ApiConfig.filterCount = 0;
        GenerateTicketActivity.filterList.clear();

        // Position 0 only marks support as shown and hides registration. It neither resets the
        // issue selection nor loads details, and leaves the order and invoice sections as they
        // were.
        if(position == 0)
        {
            ApiConfig.isSupportShown = true;
            GenerateTicketActivity.registrationLayout.setVisibility(View.GONE);

        } else if(position == 3) {
            // Position 3 loads no issue details. After the reset it turns the brand filter on,
            // shows a quantity field starting at 1, and adds its own category id straight to
            // selectedIssues.
            GenerateTicketActivity.resetIssueSelection(ticketActivity);
            ApiConfig.isSupportShown = false;
            GenerateTicketActivity.registrationLayout.setVisibility(View.GONE);
            ApiConfig.isBrandFilterOn = true;
            GenerateTicketActivity.quantityLayout.setVisibility(View.VISIBLE);
            GenerateTicketActivity.quantityEdit.setText("1");
            GenerateTicketActivity.selectedIssues.add(GenerateTicketActivity.categoryItems.get(position).getCategoryId());
            ticketActivity.orderSection.setVisibility(View.GONE);
            ticketActivity.invoiceSection.setVisibility(View.GONE);
        } else if(position == 4) {
            // Position 4 loads details for its category like the general branch but always hides
            // the order and invoice sections.
            GenerateTicketActivity.resetIssueSelection(ticketActivity);
            ApiConfig.isSupportShown = false;
            GenerateTicketActivity.registrationLayout.setVisibility(View.VISIBLE);
            GenerateTicketActivity.loadIssueDetails(ticketActivity, GenerateTicketActivity.categoryItems.get(position).getCategoryId());
            ticketActivity.orderSection.setVisibility(View.GONE);
            ticketActivity.invoiceSection.setVisibility(View.GONE);
        } else {
            GenerateTicketActivity.resetIssueSelection(ticketActivity);
            ApiConfig.isSupportShown = false;
            GenerateTicketActivity.registrationLayout.setVisibility(View.VISIBLE);
            GenerateTicketActivity.loadIssueDetails(ticketActivity, GenerateTicketActivity.categoryItems.get(position).getCategoryId());

            // Within the general branch only position 1 shows the order and invoice sections;
            // position 2 or 5, for example, loads details with both hidden.
            if(position == 1)
            {
                ticketActivity.orderSection.setVisibility(View.VISIBLE);
                ticketActivity.invoiceSection.setVisibility(View.VISIBLE);
            } else {
                ticketActivity.orderSection.setVisibility(View.GONE);
                ticketActivity.invoiceSection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * No action on deselection, so the state set by the last choice stays in place.
     */
    public void onNothingSelected(AdapterView<?> parent) {
    }
IssueCategorySelectListener(GenerateTicketActivity ticketActivity) {
        this.ticketActivity = ticketActivity;
    }
}
