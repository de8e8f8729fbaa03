/*
 * Lists grade descriptions held in an ArrayAdapter of strings, each shown as a title over a
 * subtitle. Each string is split on "~": the first piece is the title and the second the subtitle,
 * so "Screen~Minor scratches" shows "Screen" over "Minor scratches".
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

public class GradedDescriptionAdapter extends RecyclerView.Adapter<GradedDescriptionAdapter
        .GradedDescriptionViewHolder> {
    /**
     * Source of the rows; both the count and the items are read from it, so this adapter shows
     * whatever it holds at bind time.
     */
    public ArrayAdapter<String> adapter;
    public Context context;

    public GradedDescriptionAdapter(Context context, ArrayAdapter<String> adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onBindViewHolder(GradedDescriptionViewHolder holder, int position) {
        // Pieces after the second are ignored. A string with no "~" sets only the title and leaves
        // the subtitle as the recycled holder had it.
        ArrayList<String> spec = new ArrayList<>(Arrays.asList(adapter.getItem(position).split
                ("~")));
        for (int i = 0; i < spec.size(); i++) {
            if (i == 0) {
                // Only the exact string " Services ", spaces included, becomes a 13sp heading in
                // upper case, kept untrimmed as " SERVICES "; every other title is trimmed and
                // drawn at 10sp.
                if (spec.get(i).toString().equals(" Services ")) {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    holder.title.setText(spec.get(i).toString().toUpperCase());
                } else {
                    holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    holder.title.setText(spec.get(i).toString().trim());
                }

            }
            if (i == 1) {
                holder.subtitle.setText(spec.get(i).toString().trim());
            }

        }

    }

    @Override
    public GradedDescriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.graded_description_adapter, viewGroup, false);
        GradedDescriptionViewHolder holder = new GradedDescriptionViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return adapter.getCount();
    }

    class GradedDescriptionViewHolder extends RecyclerView.ViewHolder {
        public TextView title, subtitle;

        public GradedDescriptionViewHolder(View gradeDescription) {
            super(gradeDescription);
            title = gradeDescription.findViewById(R.id.textView);
            subtitle = gradeDescription.findViewById(R.id.textViewname);
        }
    }

}
