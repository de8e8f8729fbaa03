/*
 * Shows brand names as selectable tiles, each with the same fixed icon, and highlights at most one
 * tile at a time. A tap writes the tapped brand's name into static fields of BrandFragment, sets
 * RepairListFragment.brandSelected, stores the position with setSelectedPosition and rebinds every
 * row so only that position gets the coloured background. When RepairListFragment.repairSelected
 * is also set, the tap goes on to start MenuBarFrgmentActivity. The highlighted index is held by
 * the adapter, while the brand and repair flags are statics shared with other screens.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.BrandFragment;
import com.example.neerajsharma.yaantra.Fragment.IssueFragment;
import com.example.neerajsharma.yaantra.Fragment.RepairListFragment;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class BrandAdapter2 extends RecyclerView.Adapter<BrandAdapter2.BrandViewHolder> {
    /**
     * Starts at -1, which matches no position, so no tile is highlighted until the first tap.
     */
    private int selectedPosition = -1;

    public  Context context;
    public  ArrayList<ItemDetails> items;
    public BrandAdapter2(Context context,ArrayList<ItemDetails> items)
    {
        this.context=context;
        this.items=items;

    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_a_repair_brand_adapter, parent, false);
        return new BrandViewHolder(v);
    }

    @Override
    public void onBindViewHolder (BrandViewHolder holder, int position) {

        holder.titleText.setText(items.get(position).getName());
        // Every row gets the same drawable, whatever its item.
        holder.brandImage.setBackgroundResource(R.drawable.ic_ram);

        // Writes the comparison back into the item so its flag mirrors selectedPosition. For
        // example, with selectedPosition 2, binding row 2 sets it true and binding any other row
        // sets it false.
        items.get(position).setSelected(selectedPosition == position);
        if (items.get(position).isSelected()){

            holder.itemLayout.setBackgroundResource(R.drawable.rectangle_color_background);
        }
        else
            holder.itemLayout.setBackgroundResource(R.drawable.reactangle_background);


    }

    /**
     * Static and takes the adapter explicitly; the click listener passes BrandAdapter2.this.
     */
    static void setSelectedPosition(BrandAdapter2 adapter, int position) {
        adapter.selectedPosition = position;
    }

    @Override
    public int getItemCount(){
            return items.size();
        }

    class BrandViewHolder extends RecyclerView.ViewHolder {


        public ImageView brandImage;

        TextView titleText;
        public RelativeLayout itemLayout;


        public BrandViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text_view);
            brandImage = itemView.findViewById(R.id.brand_image);
            itemLayout = itemView.findViewById(R.id.relative_layout);





            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    RepairListFragment.brandSelected =true;
                    BrandFragment.selectedBrand =  BrandAdapter2.this.items.get(getAdapterPosition()).getName();
                    // Each brand tap replaces modelList with a new empty list.
                    BrandFragment.modelList = new ArrayList<>();

                    setSelectedPosition(BrandAdapter2.this,getAdapterPosition());
                    // Rebinds all rows so the tile highlighted before loses its colour and the
                    // newly stored position gains it through onBindViewHolder.
                    notifyDataSetChanged();

                    itemLayout.setBackgroundResource(R.drawable.reactangle_background);
                    // brandSelected was set true just above, so in practice only repairSelected
                    // decides whether the next screen opens.
                    if (RepairListFragment.repairSelected && RepairListFragment.brandSelected) {
                        MenuBarFrgmentActivity menuBarFrgmentActivity = new MenuBarFrgmentActivity();
                        Intent intent = new Intent(context, MenuBarFrgmentActivity.class);
                        menuBarFrgmentActivity.showFragment(new IssueFragment(), "Repair", null);
                        context.startActivity(intent);
                    }





                }
            });
        }
    }
}
