/*
 * Fills a RecyclerView with title and name rows from an ArrayAdapter of strings, using the
 * ArrayAdapter only as a list source through getItem and getCount. Each row's string is split on
 * "~": the first part goes to the title view and the second to the name view.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;

public class DescriptionAdapter extends RecyclerView.Adapter<DescriptionAdapter.DescriptionViewHolder> {
    public ArrayAdapter<String> items;
    public Context context;

    public DescriptionAdapter(Context context, ArrayAdapter<String> items) {
        this.context = context;
        this.items = items;

    }

    class DescriptionViewHolder extends RecyclerView.ViewHolder {
        public TextView  titleText,nameText;
        public DescriptionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.textView);
            nameText = (TextView) view.findViewById(R.id.textViewname);
        }
    }

    @Override
    public DescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discription_adapter, parent, false);
        return new DescriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DescriptionViewHolder holder, int position) {

        // Each entry is "title~name"
        ArrayList<String> detailList = new ArrayList<String>(Arrays.asList(items.getItem(position).split("~")));
        // Parts after the second are ignored. With no "~", only the title is set, and nameText
        // is left empty.
        holder.nameText.setText("");
        for (int n = 0; n < detailList.size(); n++) {
            if (n == 0) {
                // Only an exact match of " Services ", spaces included, gets a 17sp upper-cased
                // heading; every other title is set at 14sp as written. Both branches set the size
                // because a recycled holder may still have the size from an earlier row.
                if (detailList.get(n).toString().equals(" Services ")) {
                    holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                    holder.titleText.setText(detailList.get(n).toString().toUpperCase());
                } else {
                    holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    holder.titleText.setText(detailList.get(n).toString());
                }
            }
            if(n == 1){
                holder.nameText.setText(detailList.get(n).toString());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the ArrayAdapter, so it follows that adapter's current contents
        // rather than a copy taken at construction.
        return items.getCount();
    }
}
