/*
 * Renders order records in a RecyclerView. For each ItemDetails it fills six text views with the
 * product name and a labelled order id, order date, shipping amount, net payable amount and order
 * status. OrderDetailViewHolder looks the views up once per inflated row. Binding only sets text,
 * so rows have no click behaviour.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class DealerOrderDetailAdapter extends RecyclerView.Adapter<DealerOrderDetailAdapter.OrderDetailViewHolder> {
    public Context context;
    public ArrayList<ItemDetails> orders;
    /**
     * Keeps the given list by reference, so the rows show its contents as of the last bind.
     */
    public DealerOrderDetailAdapter(Context context,ArrayList<ItemDetails> order) {
          this.orders=order;
          this.context=context;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailViewHolder holder, int position) {
        // Only the product name has no label. The other fields get a "Label : " prefix, so a
        // shipping amount of 50 appears as "Shipping Amount : 50".
        holder.productNameText.setText(orders.get(position).getName());
        holder.orderIdText.setText("Order Id : "+orders.get(position).getOrderId());
        holder.orderDateText.setText("Order Date : "+orders.get(position).getOrderDate());
        holder.shippingAmountText.setText("Shipping Amount : "+orders.get(position).getShippingAmount());
        holder.netPayableText.setText("NetPayable Amount : "+orders.get(position).getNetPayableAmount());
        holder.orderStatusText.setText("Order Status : "+orders.get(position).getOrderStatus());
    }

    @NonNull
    @Override
    public OrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_order_detail_adapter,parent,false);
        return new DealerOrderDetailAdapter.OrderDetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows.
        return orders.size();
    }

    /**
     * Caches the six text views so that binding a recycled row only has to set text.
     */
    class OrderDetailViewHolder extends RecyclerView.ViewHolder{
        public TextView productNameText;
        public TextView orderIdText;
        public TextView orderDateText;
        public TextView shippingAmountText;
        public TextView netPayableText;
        public TextView orderStatusText;
        public OrderDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            productNameText=itemView.findViewById(R.id.product_name);
            orderIdText=itemView.findViewById(R.id.order_id);
            orderDateText=itemView.findViewById(R.id.order_date);
            shippingAmountText=itemView.findViewById(R.id.shipping_amount);
            netPayableText=itemView.findViewById(R.id.netpayable_amount);
            orderStatusText=itemView.findViewById(R.id.order_status);
        }
    }
}
