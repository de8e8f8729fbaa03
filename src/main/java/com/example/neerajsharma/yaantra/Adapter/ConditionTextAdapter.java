/*
 * Shows a list of strings as one TextView row each, reading from the list it was given. Binding
 * turns each question mark into a rupee sign and then makes web links, email addresses and phone
 * numbers in the text clickable.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class ConditionTextAdapter extends RecyclerView.Adapter<ConditionTextAdapter.TextHolder> {
    public Context context;
    public ArrayList<String> items;

    public ConditionTextAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(TextHolder holder, final int position) {
        // replaceAll takes a regex, so the question mark is escaped; every one is replaced, so
        // "Pay ?50 or ?100" shows as "Pay ₹50 or ₹100".
        holder.text.setText(items.get(position).replaceAll("\\?", "\u20b9"));
        // Linkify runs after setText because it scans the text already held by the view.
        Linkify.addLinks(holder.text, Linkify.ALL);
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobiwik_condition_adapter, parent,
                false);
        return new TextHolder(layoutView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TextHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.textView);
        }
    }
}
