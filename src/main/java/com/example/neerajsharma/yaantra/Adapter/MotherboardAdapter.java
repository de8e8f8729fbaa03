/*
 * Lists ROM options as selectable text rows and passes the picked value to a ValueConsumer. Bind
 * prefixes each value with "Rom" and a line break. It then styles the row as selected or plain by
 * comparing its position with selectedPosition. A click stores the position, reports romList's
 * string for it, and calls notifyDataSetChanged so every row is restyled from selectedPosition.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.InterFace.ValueConsumer;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class MotherboardAdapter extends RecyclerView.Adapter<MotherboardAdapter.RomViewHolder> {

    public Context context;
    public ArrayList<String> romList;
    public ValueConsumer listener;
    /**
     * The value -1 leaves every row unselected until the first click.
     */
    public int selectedPosition = -1;

    public MotherboardAdapter(Context context, ArrayList<String> rom, ValueConsumer listener){
     this.context = context;
     this.romList = rom;
     this.listener = listener;
    }

    class RomViewHolder extends RecyclerView.ViewHolder{
     public TextView romText;
     boolean selected = false;
        public RomViewHolder(@NonNull View itemView) {
            super(itemView);
            romText  = itemView.findViewById(R.id.rom_text);
            // This sets the color before any bind; bind sets the color again in both branches.
            romText.setTextColor(context.getResources().getColor(R.color.black_color_text));
        }
    }
    @NonNull
    @Override
    public RomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_montherboard_adapter, parent, false);
        return new RomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RomViewHolder holder, final int position) {
            // For example, an entry "32" is shown as "Rom" on one line and "32" below it.
            holder.romText.setText("Rom\n"+romList.get(position));
            // Text color and background are set in both branches, so a recycled row never keeps
            // the selected style of a row it showed before.
            if(selectedPosition == position){
                holder.romText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.romText.setBackgroundResource(R.drawable.color_trasperent);
            }else{
                holder.romText.setTextColor(context.getResources().getColor(R.color.black_color_text));
                holder.romText.setBackgroundResource(R.drawable.transperent_edit);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    listener.accept(romList.get(selectedPosition));
                    // These style calls are overwritten by the rebind from notifyDataSetChanged,
                    // which applies the same selected style from selectedPosition.
                    holder.romText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.romText.setBackgroundResource(R.drawable.color_trasperent);
                    notifyDataSetChanged();
                }
            });
    }
    @Override
    public int getItemCount() {
        return romList.size();
    }
}
