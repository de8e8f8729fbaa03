/*
 * Shows a customer's orders as cards with status, date, address and payment amounts, with buttons
 * that open detail or ticket screens. The view holder wires both buttons once and looks up the
 * order by adapter position at click time. onBindViewHolder fills the text and toggles visibility
 * from the order's string fields. currentOrder is a field shared by every bind and holds only the
 * order being bound at that moment. The ticket button is hidden by default and shown only when the
 * order's ticket flag equals "True".
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.OrderViewActivity;
import com.example.neerajsharma.yaantra.Custom.EmptyChecker;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.TicketModule.GenerateTicketActivity;
import com.yaantraretailer.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrderViewHolder> {
    private Context context;
    List<ItemDetails> orders;
    /**
     * This field is overwritten at the start of each bind, so it means nothing outside
     * onBindViewHolder.
     */
    private ItemDetails currentOrder;

    public MyOrderAdapter(ArrayList<ItemDetails> myOrder, Context context) {
        this.context = context;
        this.orders = myOrder;
    }



    class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNumber,dateTime,address,processStatus,totalItems,itemPrice;
        public Button viewButton;
        public TextView shippingAmount, netPayableAmount,paidAmount,balanceAmount, estimateTime;
        public Button ticketButton;
        public TextView walletAmount;


        public OrderViewHolder(@NonNull View itemView){
            super(itemView);
            orderNumber=itemView.findViewById(R.id.shippingOrderNumber);
            dateTime=itemView.findViewById(R.id.dateTime);
            address=itemView.findViewById(R.id.address);
            processStatus=itemView.findViewById(R.id.shippingOrderProcess);
            totalItems=itemView.findViewById(R.id.shippingTotalItem);
            itemPrice=itemView.findViewById(R.id.shippingOrderItemprice);
            viewButton=itemView.findViewById(R.id.shippingOrderviewbtn);
            paidAmount=itemView.findViewById(R.id.paid_amount);
            balanceAmount=itemView.findViewById(R.id.balance_amount);
            netPayableAmount=itemView.findViewById(R.id.netpayble_amount);
            shippingAmount=itemView.findViewById(R.id.shipping_amount);
            estimateTime = itemView.findViewById(R.id.estimate_time_textview);
            ticketButton = itemView.findViewById(R.id.btn_generate_ticket);
            walletAmount = itemView.findViewById(R.id.WalletAmount_price);

            // The button stays hidden until a bind sees the ticket flag set.
            ticketButton.setVisibility(View.GONE);


            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos from getAdapterPosition() indexes orders, and every extra below is read from that same
                    // order.
                    int pos = getAdapterPosition();
                    System.out.println("Order Id find = " +orders.get(pos).getOrderNumber()) ;
                    Intent ordersviewIntent = new Intent(context, OrderViewActivity.class);
                    // OrderViewActivity receives the order's lot id, number, status, date, item
                    // count, total, address and bid id. It also gets the fixed value "replacement"
                    // under the key of the same name.
                    ordersviewIntent.putExtra("LotId",orders.get(pos).getLotId());
                    ordersviewIntent.putExtra("ordernumber", orders.get(pos).getOrderNumber());
                    ordersviewIntent.putExtra("status", orders.get(pos).getStatus());
                    ordersviewIntent.putExtra("dateTime", orders.get(pos).getDateTime());
                    ordersviewIntent.putExtra("totalItem", orders.get(pos).getTotalItem());
                    ordersviewIntent.putExtra("totalPrice",orders.get(pos).getTotalPrice());
                    ordersviewIntent.putExtra("Address",orders.get(pos).getAddress());
                    ordersviewIntent.putExtra("bid_id",orders.get(pos).getBidId());
                    ordersviewIntent.putExtra("replacement","replacement");
                    context.startActivity(ordersviewIntent);
                }
            });

            // The shown ticket button opens the ticket form for this order, as in MyOrderAdapter2.
            ticketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent ticketIntent = new Intent(context, GenerateTicketActivity.class);
                    ticketIntent.putExtra("ordernumber", orders.get(getAdapterPosition()).getOrderNumber());
                    context.startActivity(ticketIntent);
                }
            });


        }
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        currentOrder=orders.get(position);
        holder.orderNumber.setText("Shipping order number. "+currentOrder.getOrderNumber());
        holder.processStatus.setText(currentOrder.getStatus());
        String dt;
        try {
            // Date.parse throws IllegalArgumentException on text it cannot read, and then the raw
            // string is shown unchanged. The pattern gives a two-digit day, the short month name
            // in the default locale and a four-digit year.
            dt=new SimpleDateFormat("dd-MMM-yyyy").format(Date.parse(currentOrder.getDateTime()));
        } catch (IllegalArgumentException e) {
            dt=currentOrder.getDateTime();
        }


        holder.dateTime.setText(dt);
        holder.totalItems.setText("Total item "+currentOrder.getTotalItem());
        holder.shippingAmount.setText("Shipping Amount : ₹ "+orders.get(position).getShippingAmount());
        holder.shippingAmount.setVisibility(View.VISIBLE);
        // The final payable line is hidden when the value is "0" or empty. Otherwise the value is
        // parsed as a float and truncated toward zero, so "1299.75" shows as 1299. A value of
        // "0.0" passes this check and shows 0.
        if(orders.get(position).getFinalPayableAmount().equals("0") || orders.get(position).getFinalPayableAmount().isEmpty()){
            holder.netPayableAmount.setVisibility(View.GONE);
        }
        else {
            holder.netPayableAmount.setVisibility(View.VISIBLE);
            holder.netPayableAmount.setText("FinalPayableAmount : ₹ "+(int)Float.parseFloat(orders.get(position).getFinalPayableAmount()));
        }
         // Only an exactly empty estimate hides the line; any other text is shown as it is.
         if(orders.get(position).getEstimateTime().equals("")){
             holder.estimateTime.setVisibility(View.GONE);
         }else{
             holder.estimateTime.setVisibility(View.VISIBLE);
             holder.estimateTime.setText(orders.get(position).getEstimateTime());
         }

         // The line is hidden when EmptyChecker.isEmpty reports the value empty or when it is
         // exactly "0". The text set before hiding is replaced by a later bind before the line is
         // shown again.
         if(EmptyChecker.isEmpty(orders.get(position).getPaidAmount()) || orders.get(position).getPaidAmount().equals("0")){
               holder.paidAmount.setText("Paid Amount : ₹ "+0);
              holder.paidAmount.setVisibility(View.GONE);
         }
         else
         {
             holder.paidAmount.setVisibility(View.VISIBLE);
             holder.paidAmount.setText("Paid Amount : ₹ "+orders.get(position).getPaidAmount());
         }
         // The balance follows the same hide rule as the paid amount.
         if(EmptyChecker.isEmpty(orders.get(position).getBalanceAmount()) || orders.get(position).getBalanceAmount().equals("0")){
              holder.balanceAmount.setText("Balance Amount : ₹ "+0);
              holder.balanceAmount.setVisibility(View.GONE);
         }
         else
         {
             holder.balanceAmount.setVisibility(View.VISIBLE);
             holder.balanceAmount.setText("Balance Amount : ₹ "+orders.get(position).getBalanceAmount());
         }

        // total stays 0 when the price is empty. Otherwise the price is truncated to an int, so
        // "450.9" gives 450. Both branches below set the same text, so the shipping value affects
        // only its own line.
        int total=0;
if(!EmptyChecker.isEmpty(currentOrder.getTotalPrice()))
        total=(int)Float.parseFloat(currentOrder.getTotalPrice());
          if(!EmptyChecker.isEmpty(currentOrder.getShippingAmount())){
              holder.itemPrice.setText("Amount : ₹ "+total);
          }
          else{
              holder.itemPrice.setText("Amount : ₹ "+total);
          }
          // Underscores in the stored address become comma-space separators, so "A_B" shows as "A,
          // B".
          holder.address.setText("Address."+currentOrder.getAddress().replace("_",", "));
        // Only the exact status "Order Cancel" gets the first color; every other status gets the
        // second.
        if(currentOrder.getStatus().equals("Order Cancel")){
            holder.processStatus.setTextColor(Color.parseColor("#740d05"));
        }else{
            holder.processStatus.setTextColor(Color.parseColor("#467c0c"));
        }

        // The wallet amount is appended as read, with no empty or zero check, unlike the paid and
        // balance lines.
        holder.walletAmount.setText("Yaantra Pay : ₹ "+orders.get(position).getWalletAmount());

        System.out.println("Check^%$$#"+currentOrder.getTicketEnabled());

        // The flag must equal "True" exactly, including case; any other value hides the button.
        if(currentOrder.getTicketEnabled().equals("True"))
            holder.ticketButton.setVisibility(View.VISIBLE);
        else
            holder.ticketButton.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_adapter,parent,false);
        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
