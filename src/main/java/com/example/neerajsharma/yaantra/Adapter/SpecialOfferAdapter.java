/*
 * Shows one text row per ItemDetails entry, displaying its special-offer text, with no click
 * handling.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class SpecialOfferAdapter extends RecyclerView.Adapter<SpecialOfferAdapter.SpecialOfferViewHolder> {

    Context context;
    ArrayList<ItemDetails> items;

    public SpecialOfferAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SpecialOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, and passes false so
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.special_offer_adapter, parent, false);
        return new SpecialOfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialOfferViewHolder holder, int position) {
        // The text is set as it is; a null value shows an empty TextView.
        holder.textView.setText(items.get(position).getSpecialOfferText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Public holder that looks up its single TextView once, at creation, and reuses it across
     * rebinds.
     */
    public class SpecialOfferViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public SpecialOfferViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.special_offer_text);
        }
    }
}
