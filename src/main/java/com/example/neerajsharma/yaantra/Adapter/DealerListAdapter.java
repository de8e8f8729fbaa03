/*
 * Shows a list of dealer records in a RecyclerView, one row per ItemDetails entry, with the
 * retailer name, city and registration number each behind a label. The adapter reads the caller's
 * list directly, so row count and content follow that list. Tapping a row starts
 * MenuBarFrgmentActivity and passes the tapped dealer's registration number as the
 * "ChildRegistrationNo" extra.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.DealerOrderFragment;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class DealerListAdapter extends RecyclerView.Adapter<DealerListAdapter.DealerListViewHolder> {
    public Context context;
    /**
     * Held by reference, so the caller's changes to this list appear once the adapter is notified.
     */
    public ArrayList<ItemDetails> dealers;

    public DealerListAdapter(Context context, ArrayList<ItemDetails> dealers) {
        this.context = context;
        this.dealers = dealers;
    }

    /**
     * The three text views are looked up once for each inflated row. The click handler is attached
     * here rather than at bind, so it reads the row's position when the click happens.
     */
    class DealerListViewHolder extends RecyclerView.ViewHolder{
        public TextView retailerNameText;
        public TextView retailerCityText;
        public TextView registrationNumberText;
        public DealerListViewHolder(@NonNull View itemView) {
            super(itemView);
            retailerNameText=itemView.findViewById(R.id.retailer_name_text);
            retailerCityText=itemView.findViewById(R.id.retailer_city);
            registrationNumberText=itemView.findViewById(R.id.registration_number);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuBarFrgmentActivity menuBarFrgmentActivity = new MenuBarFrgmentActivity();
                    Intent intent1 = new Intent(context, MenuBarFrgmentActivity.class);
                    menuBarFrgmentActivity.showFragment(new DealerOrderFragment(),"Dealer Order",null);
                    // getAdapterPosition gives the row's position at the moment of the click, and
                    // that position indexes the shared dealers list for the registration number.
                    intent1.putExtra("ChildRegistrationNo", dealers.get(getAdapterPosition()).getRegistrationNo());
                    context.startActivity(intent1);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DealerListViewHolder holder, int pos) {
        // Each field is shown behind a fixed label; a dealer whose city is "X" shows "City : X".
        holder.retailerNameText.setText("Name : "+dealers.get(pos).getRetailerName());
        holder.retailerCityText.setText("City : "+dealers.get(pos).getCity());
        holder.registrationNumberText.setText("Registration No : "+dealers.get(pos).getRegistrationNo());
    }

    @NonNull
    @Override
    public DealerListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_list_adapter,parent,false);
        return new DealerListAdapter.DealerListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return dealers.size();
    }
}
