/*
 * Shows a list of repair brands and highlights the one the user tapped. The adapter keeps the
 * chosen row in selectedPosition. A tap does several things: it stores the brand name in a static
 * field of RepairBrandFragment, gives that fragment a new empty model list, sets
 * BookRepairFragment.isRepairSelected, records the row and asks for a full rebind.
 * onBindViewHolder then copies the selection into every item it binds and picks each row's
 * background from it. Once BookRepairFragment.isRepairReady is also true, the tap opens
 * MenuBarFrgmentActivity with the issue screen.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.BookRepairFragment;
import com.example.neerajsharma.yaantra.Fragment.IssueFragment;
import com.example.neerajsharma.yaantra.Fragment.RepairBrandFragment;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class BrandAdapter3 extends RecyclerView.Adapter<BrandAdapter3.BrandViewHolder> {
    public Context context;
    public ArrayList<ItemDetails> items;
    /**
     * -1 means no row is selected, because adapter positions start at 0 and so none can match
     * until the first tap.
     */
    private int selectedPosition = -1;

    public BrandAdapter3(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.book_a_repair_brand_adapter, viewGroup, false);
        BrandViewHolder holder = new BrandViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        holder.title.setText(items.get(position).getBrandName());
        holder.brandImage.setBackgroundResource(position % 2 == 0 ? R.drawable.ic_rom : R.drawable.ic_rom);
        // Every bind rewrites the item's selected flag from selectedPosition. After tapping row 2,
        // for example, rebinding row 0 clears its flag, so at most one bound row shows the
        // coloured background.
        items.get(position).setSelected(selectedPosition == position ? true : false);
        if (items.get(position).isSelected()) {
            holder.container.setBackgroundResource(R.drawable.rectangle_color_background);
        } else {
            holder.container.setBackgroundResource(R.drawable.reactangle_background);
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        public ImageView brandImage;
        public TextView title;
        public RelativeLayout container;
        public boolean checked = false;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_view);
            brandImage = itemView.findViewById(R.id.brand_image);
            container = itemView.findViewById(R.id.relative_layout);

            // One listener is created per holder, not per bind, so it reads getAdapterPosition()
            // at tap time to find the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookRepairFragment.isRepairSelected = true;
                    RepairBrandFragment.selectedBrandName = items.get(getAdapterPosition()).getBrandName();
                    // The brand just changed, so any models picked for the earlier brand are
                    // dropped by replacing the list.
                    RepairBrandFragment.selectedBrandModels = new ArrayList<>();
                    setSelectedPosition(getAdapterPosition());
                    // A full rebind is needed so that the row highlighted before the tap goes back
                    // to the plain background.
                    notifyDataSetChanged();
                    // The rebind asked for above runs later, during layout, so onBindViewHolder
                    // still sets this row's final background from selectedPosition.
                    container.setBackgroundResource(R.drawable.reactangle_background);
                    // isRepairSelected was set true a few lines up, so whether the next screen
                    // opens depends only on isRepairReady.
                    if (BookRepairFragment.isRepairSelected && BookRepairFragment.isRepairReady) {
                        MenuBarFrgmentActivity activity = new MenuBarFrgmentActivity();
                        Intent nextActivity = new Intent(context,
                                MenuBarFrgmentActivity.class);
                        // showFragment is called on a newly built activity object, and then the
                        // intent starts the real MenuBarFrgmentActivity.
                        activity.showFragment(new IssueFragment(), "Repair", null);
                        context.startActivity(nextActivity);
                    }
                }
            });
        }
    }

    private void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
