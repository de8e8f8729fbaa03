/*
 * Feeds a list of issue categories into a spinner and draws the closed view and the dropdown rows
 * with one row layout that shows each category's name. Both getView and getDropDownView hand off
 * to getItemView, which builds a fresh row on every call and never reuses convertView. Drawing a
 * row also writes that category's id into the shared ApiConfig.issueCategoryId field.
 */
package com.example.neerajsharma.yaantra.TicketModule.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.TicketModule.GenerateTicketActivity;
import com.example.neerajsharma.yaantra.TicketModule.Model.IssueCategory;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class SpinnerTicketAdapter extends ArrayAdapter<String> {
    public Resources resources;
    TextView textView;
    LayoutInflater inflater;
    Context context;
    /**
     * The same list is passed to the String-typed superclass, but here its elements are read as
     * IssueCategory, so the caller must fill it with IssueCategory objects.
     */
    private ArrayList<IssueCategory> items;

    public SpinnerTicketAdapter(GenerateTicketActivity context, Resources resources, int textViewResourceId, ArrayList items) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.resources = resources;
        this.items = items;
        // The inflater is fetched once from the activity and reused for every row getItemView
        // builds.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new row with a null-free parent for layout params, finds its text view and fills
     * it with the category name at this position; the result is the same for the closed spinner
     * and the dropdown.
     */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_main_ticket_item, parent, false);
        textView = (TextView) row.findViewById(R.id.txt_issue_cat);
        textView.setText(items.get(position).getName());
        // Each drawn row overwrites issueCategoryId, so it holds the id of whichever row was
        // rendered last.
        ApiConfig.issueCategoryId=items.get(position).getId();
        System.out.println("Spinner Position is:" +position +" "+ApiConfig.issueCategoryId);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
