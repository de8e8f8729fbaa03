/*
 * Lists orders by id and date and opens an order detail screen when a row is tapped. Each tap
 * builds an intent for MenuBarFrgmentActivity with the row's ChildRegistrationNo and order_id as
 * extras and starts it from the adapter's context. Before that, it calls showFragment with a new
 * OrderDetailFragment on a separately created MenuBarFrgmentActivity instance.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Fragment.OrderDetailFragment;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    private Context context;
    private ArrayList<com.example.neerajsharma.yaantra.DataType.ItemDetails> items;

    public OrderListAdapter(Context context, ArrayList<com.example.neerajsharma.yaantra.DataType.ItemDetails> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dealer_order_list_adapter, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Uses fixed text prefixes, so an id of 1024 shows "Order Id : 1024".
        holder.orderIdText.setText("Order Id : " + items.get(position).getOrderId());
        holder.orderDateText.setText("Order Date : " + items.get(position).getOrderDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderIdText;
        TextView orderDateText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderIdText = itemView.findViewById(R.id.order_id);
            orderDateText = itemView.findViewById(R.id.order_date);
            // The listener is set once per holder and reads the row through getAdapterPosition()
            // when tapped, so it follows the holder across rebinds.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MenuBarFrgmentActivity menuBarFrgmentActivity = new MenuBarFrgmentActivity();
                    Intent intent = new Intent(context, MenuBarFrgmentActivity.class);
                    // This call goes to the instance created above, not to the activity that the
                    // intent starts.
                    menuBarFrgmentActivity.showFragment(new OrderDetailFragment(), "Order Detail", null);
                    // Both extras come from the row at the tapped position and travel with the
                    // intent to the started activity.
                    intent.putExtra("ChildRegistrationNo", items.get(getAdapterPosition()).getChildRegistrationNo());
                    intent.putExtra("order_id", items.get(getAdapterPosition()).getOrderId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
