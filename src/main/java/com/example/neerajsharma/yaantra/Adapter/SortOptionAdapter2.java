/*
 * Shows sort options as a single-choice radio list labelled by each item's subcategory. The
 * selected position is kept in the ColorTable preferences and reread on every bind, so it survives
 * the adapter being recreated. A tap saves the new position, redraws the whole list so the old
 * choice unchecks, and passes the item's category to the hosting activity through SortCallback.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class SortOptionAdapter2 extends RecyclerView.Adapter<SortOptionAdapter2.SortOptionViewHolder> {
    ArrayList<ProductDetails> items;
    /**
     * -1 leaves every row unchecked, because no adapter position equals it.
     */
    public int selectedPosition = -1; // No row selected by default

    public Context context;

    public SortOptionAdapter2(Context context, ArrayList<ProductDetails> items) {
        this.context = context;
        this.items = items;

        try {
            // The context must implement SortCallback. If it does not, the error is only logged,
            // callback stays null, and a later tap throws NullPointerException at the callback
            // call.
            this.callback = (SortCallback) context;

        } catch (ClassCastException e) {
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);

        }catch (Exception e){
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);

        }

    }
    // Define a callback interface
    public interface SortCallback {
        void onSortSelected(String value);
    }
    /**
     * Set once in the constructor and used only by the click handler.
     */
    private SortCallback callback;

    @Override
    public SortOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cstm_sort_options, parent, false);
        return new SortOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortOptionViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Reads the position saved by the click handler under the same preference key. When
        // nothing is saved, the "" default comes back.
        String s = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE).getString("", "");
        Log.e("position", String.valueOf(position));

        if (s == null || s.equals("")) {
            selectedPosition = -1;
        } else {
            // A stored "2" checks only the row at position 2. A non-numeric value would make
            // parseInt throw NumberFormatException.
            selectedPosition = Integer.parseInt(s);
        }
        // Set the checked state of the RadioButton
        holder.radioButton.setChecked(position == selectedPosition);

        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SortOptionViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;

        public SortOptionViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.sort_radio);
        }

        /**
         * Called from every bind so the label and listener match the current position.
         */
        void bind(final int position) {
            radioButton.setText(items.get(position).getSubcategory());
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The saved index comes from getAdapterPosition(), while the callback below
                    // uses the bound position. The two agree unless the list changed since
                    // binding.
                    selectedPosition = getAdapterPosition();
                    SharedPreferences.Editor editor = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE).edit();
                    editor.putString("", String.valueOf(selectedPosition));
                    // commit() writes synchronously, so the new value is stored before
                    // notifyDataSetChanged rebinds rows that reread it.
                    editor.commit();
                    // Rebinding every row unchecks the previous choice, because each bind compares
                    // its position with the newly saved one.
                    notifyDataSetChanged();
                    callback.onSortSelected(items.get(position).getCategory());

                }
            };
            // Both the radio button and the whole row respond, so tapping anywhere on the row
            // selects it.
            radioButton.setOnClickListener(clickListener);
            itemView.setOnClickListener(clickListener);
        }
    }
}
