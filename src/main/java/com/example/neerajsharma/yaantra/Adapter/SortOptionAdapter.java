/*
 * Shows sort choices as radio buttons with at most one checked. The chosen position is kept in the
 * "ColorTable" preferences, so it survives rebinding. Each bind reads the stored position into
 * selectedIndex and checks the row whose position matches. A tap stores the new position, rebinds
 * every row and passes the item's category to the activity through SortCallback.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.ProductDetails;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class SortOptionAdapter extends RecyclerView.Adapter<SortOptionAdapter.SortViewHolder> {
    public Context context;
    ArrayList<ProductDetails> items;
    public int selectedIndex = -1;
    /**
     * Set from the context in the constructor. It stays null when the context does not implement
     * SortCallback; that case is only logged.
     */
    private SortCallback callback;

    public SortOptionAdapter(Context context, ArrayList<ProductDetails> items) {
        this.context = context;
        this.items = items;
        try{
            callback=(SortCallback)context;
        }
        catch (ClassCastException e){
            Log.e("MyAdapter","Must implement the CallbackInterface in the Activity",e);
        }
        catch (Exception e){
            Log.e("MyAdapter","Must implement the CallbackInterface in the Activity",e);
        }
    }

    /**
     * Receives the tapped item's category, not the subcategory text shown on the button.
     */
    public interface SortCallback{
        void onSortSelected(String category);
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cstm_sort_options, parent, false);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SharedPreferences preferences = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
        // the selected sort position is stored under the empty key
        String sortId = preferences.getString("", "");
        Log.e("position", String.valueOf(position));
        // The stored value must be numeric: "2" checks the third row, and an empty value gives -1,
        // so no row is checked.
        if (sortId != null && !sortId.equals("")) {
            selectedIndex = Integer.parseInt(sortId);
        } else {
            selectedIndex = -1;
        }
        holder.radioButton.setChecked(position == selectedIndex);
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SortViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.sort_radio);
        }
        /**
         * The radio button and the whole row share one listener, so tapping anywhere on the row
         * selects it.
         */
        void bindItem(final int position){
            radioButton.setText(items.get(position).getSubcategory());
            View.OnClickListener onClickListener= new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored index comes from the row's current position, but the category
                    // passed below is read using the position captured at bind time.
                    selectedIndex = getAdapterPosition();
                    SharedPreferences preferences = context.getSharedPreferences("ColorTable", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("", String.valueOf(selectedIndex));
                    // commit must finish before notifyDataSetChanged, because every rebind reads
                    // the stored value back from preferences.
                    editor.commit();
                    Log.e("mSelectedItem", String.valueOf(selectedIndex));
                    notifyDataSetChanged();
                    callback.onSortSelected(items.get(position).getCategory());
                }
            };
            radioButton.setOnClickListener(onClickListener);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
