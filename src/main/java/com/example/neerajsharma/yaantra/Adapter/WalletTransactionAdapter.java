/*
 * Lists wallet transactions. Each row is styled by its type, "Debit" or "Credit", with a sign,
 * colour, arrow and a reference id. Order-date and delivery-date lines appear only when the
 * transaction has an order date. Tapping a row opens IndividualAllTransaction with that
 * transaction's fields passed as extras. A type matching neither string leaves the type-dependent
 * views as the layout or a recycled row left them.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.IndividualAllTransaction;
import com.example.neerajsharma.yaantra.DataType.WalletTransaction;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class WalletTransactionAdapter extends RecyclerView.Adapter<WalletTransactionAdapter.WalletViewHolder> {
    private Context context;
    ArrayList<WalletTransaction> transactions;

    public WalletTransactionAdapter(Context context,ArrayList<WalletTransaction> transactions){
        this.transactions=transactions;
        this.context=context;
    }

    class WalletViewHolder extends RecyclerView.ViewHolder {
        public TextView cashInfo;
        public TextView orderId;
        public TextView dates;
        public TextView price;
        public ImageView arrowIcon;
        public TextView orderDate;
        public TextView deliveryDate;
        public TextView orderIdLabel;

        public WalletViewHolder(View itemView) {
            super(itemView);
            cashInfo = itemView.findViewById(R.id.tv_cash_info);
            orderId = itemView.findViewById(R.id.tv_orderid);
            dates = itemView.findViewById(R.id.tv_dates);
            price = itemView.findViewById(R.id.tv_price);
            orderDate = itemView.findViewById(R.id.order_date);
            deliveryDate = itemView.findViewById(R.id.order_delivered_date);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
            orderIdLabel = itemView.findViewById(R.id.order_id_text);

            // Empty placeholder; onBindViewHolder replaces this listener on itemView at every
            // bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public WalletTransactionAdapter.WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_all_transaction, parent, false);
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WalletTransactionAdapter.WalletViewHolder holder, int position) {
        WalletTransaction transaction = transactions.get(position);
        String amount = transaction.getAmount();
        String type = transaction.getType();
        String date = transaction.getDate();
        String lastAmt = transaction.getLastAmount();
        String currAmt = transaction.getCurrentAmount();
        String description = transaction.getDescription();
        String orderNo = transaction.getOrderId();

        // Exact, case-sensitive match, so "debit" matches neither branch; a null type throws
        // NullPointerException.
        if (type.equals("Debit")) {
            holder.cashInfo.setText("Yaantra Pay Debited");
            // The amount string is only prefixed: "250" is shown as "- 250".
            holder.price.setText("- " + amount);
            holder.price.setTextColor(Color.parseColor("#FFF53E3E"));
            holder.arrowIcon.setImageResource(R.drawable.upper_arrow);
            // With no order number, the label is hidden and the transaction id is shown in its
            // place.
            if(orderNo.equals("")){
                holder.orderIdLabel.setVisibility(View.GONE);
                holder.orderId.setText(transactions.get(position).getTransactionId());
            }else{
                holder.orderIdLabel.setVisibility(View.VISIBLE);
                holder.orderId.setText(orderNo);
            }
            holder.dates.setText(date);
        }
        else if (type.equals("Credit")) {
            holder.cashInfo.setText("Yaantra Pay Credited ");
            holder.price.setText("+ " + amount);
            holder.price.setTextColor(Color.parseColor("#FF24F120"));
            holder.arrowIcon.setImageResource(R.drawable.arrdown);
            if(orderNo.equals("")){
                holder.orderIdLabel.setVisibility(View.GONE);
                holder.orderId.setText(transactions.get(position).getTransactionId());
            }else{
                holder.orderIdLabel.setVisibility(View.VISIBLE);
                holder.orderId.setText(orderNo);
            }
            holder.dates.setText(date);
        }

        // A non-empty order date shows both lines, even when the delivery date is empty ("Order
        // Deliver Date : ").
        if(transactions.get(position).getOrderDate().equals("")){
            holder.orderDate.setVisibility(View.GONE);
            holder.deliveryDate.setVisibility(View.GONE);
        }
        else{
            holder.orderDate.setVisibility(View.VISIBLE);
            holder.deliveryDate.setVisibility(View.VISIBLE);
            holder.orderDate.setText("Order Date : " + transactions.get(position).getOrderDate());
            holder.deliveryDate.setText("Order Deliver Date : "+transactions.get(position).getDeliveryDate());
        }

        // The listener captures this bind's position, so a tap refers to the row as it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the pass where j equals position does anything, so exactly one activity
                // starts for that row; get() is never called with j equal to size.
                for (int j = 0; j <= transactions.size(); j++) {
                    if (j == position) {
                        Intent intent = new Intent(context, IndividualAllTransaction.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        // setFlags replaces the earlier value, so only FLAG_ACTIVITY_NEW_TASK is
                        // kept; it lets startActivity run from a non-Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("wallet_point", transactions.get(j).getAmount());
                        // For a transaction with no order, this extra is an empty string; the
                        // transaction id is not passed.
                        intent.putExtra("wallet_order_id", transactions.get(j).getOrderId());
                        intent.putExtra("wallet_type", transactions.get(j).getType());
                        intent.putExtra("wallet_date", transactions.get(j).getDate());
                        intent.putExtra("wallet_lastamount", transactions.get(j).getLastAmount());
                        intent.putExtra("wallet_currentamount", transactions.get(j).getCurrentAmount());
                        intent.putExtra("wallet_description", transactions.get(j).getDescription());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
