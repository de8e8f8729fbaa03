/*
 * Displays a list of shipping orders in a RecyclerView, one card per ItemDetails entry, and opens
 * follow-up screens from each card. onCreateViewHolder inflates the card layout, and the
 * OrderViewHolder constructor looks up its views and attaches click handlers once.
 * onBindViewHolder then fills those views for a given position, showing or hiding the amount,
 * estimate, ticket and payment rows based on the order's string fields. The click handlers read
 * the order at the holder's current adapter position from the shared orders list. They copy its
 * fields into Intent extras or static ApiConfig fields and start an activity with the context
 * given to the constructor.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Activity.MenuBarFrgmentActivity;
import com.example.neerajsharma.yaantra.Activity.OrderViewActivity;
import com.example.neerajsharma.yaantra.Custom.EmptyChecker;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.HtmlPageFragment;
import com.example.neerajsharma.yaantra.TicketModule.GenerateTicketActivity;
import com.yaantraretailer.app.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyOrderAdapter2 extends RecyclerView.Adapter<MyOrderAdapter2.OrderViewHolder> {
    /**
     * Holds the order most recently bound and is overwritten on every bind. The click handlers do
     * not read it; they look orders up by position instead.
     */
    private ItemDetails currentOrder;
    /**
     * This is the same list instance the caller passes in, kept by reference. The row count and
     * the bound data both read it directly, so changes made to it elsewhere need the usual
     * RecyclerView notify calls before the list redraws.
     */
    List<ItemDetails> orders;
    private String modelName = "Model Adapter";
    /**
     * Used by the click handlers to start activities, instead of the context of the parent view.
     */
    private Context context;

    public MyOrderAdapter2(List<ItemDetails> orders, Context context) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public MyOrderAdapter2.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_adapter, parent, false);
        return new OrderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final  OrderViewHolder holder, int position) {
        // Every field and its visibility is set on each bind, because holders are recycled and
        // would otherwise keep another order's values.
        currentOrder = orders.get(position);

        //order number
        holder.orderNumberText.setText("Shipping order number. " + currentOrder.getOrderNumber());
        holder.statusText.setText(currentOrder.getStatus());

        // Date time format
        Format formatter = new SimpleDateFormat("dd-MMM-yyyy");
        String date = "";
        try {
            // Date.parse reads the legacy free-form date text and returns milliseconds. If it
            // rejects the string with IllegalArgumentException, the date row stays empty and the
            // bind continues.
            Date d = new Date(Date.parse(currentOrder.getDateTime()));
            date = formatter.format(d.getTime());
        } catch (IllegalArgumentException e) {
        }

        holder.dateTimeText.setText(date);

        holder.totalItemText.setText("Total item " + currentOrder.getTotalItem());
        holder.shippingAmountText.setText("Shipping Amount : ₹ " + orders.get(position).getShippingAmount());
        holder.shippingAmountText.setVisibility(View.VISIBLE);


        // The final payable row is hidden only for exactly "0" or an empty string. Any other
        // value, such as "0.0", is parsed as a float and truncated, so "1499.75" displays as 1499.
        if ( orders.get(position).getFinalPayableAmount().equals("0") || orders.get(position).getFinalPayableAmount().isEmpty()) {
            holder.netPayableAmountText.setVisibility(View.GONE);
        }else {
            holder.netPayableAmountText.setVisibility(View.VISIBLE);
            holder.netPayableAmountText.setText("FinalPayableAmount : ₹ " + (int)Float.parseFloat(orders.get(position).getFinalPayableAmount()));
        }
        // Only an exactly empty estimate hides the row; any other text is shown as received.
        if ( orders.get(position).getEstimateTime().equals("")) {
            holder.estimateTimeText.setVisibility(View.GONE);
        }else {
            holder.estimateTimeText.setVisibility(View.VISIBLE);
            holder.estimateTimeText.setText(orders.get(position).getEstimateTime());
        }
        // The paid amount row hides for empty, "0" or "0.0". The zero text is still written so the
        // view holds a defined value while gone. Other strings are shown as received, without
        // rounding.
        if ( EmptyChecker.isEmpty(orders.get(position).getPaidAmount()) || orders.get(position).getPaidAmount().equals("0") || orders.get(position).getPaidAmount().equals("0.0")) {
            holder.paidAmountText.setText("Paid Amount : ₹ 0" );
            holder.paidAmountText.setVisibility(View.GONE);
        }else {
            holder.paidAmountText.setVisibility(View.VISIBLE);
            holder.paidAmountText.setText("Paid Amount : ₹ " + orders.get(position).getPaidAmount() );
        }

        // Same rule as the paid amount: empty, "0" and "0.0" hide the row, and anything else is
        // shown unchanged.
        if ( EmptyChecker.isEmpty(orders.get(position).getBalanceAmount()) || orders.get(position).getBalanceAmount().equals("0")|| orders.get(position).getBalanceAmount().equals("0.0")) {
            holder.balanceAmountText.setText("Balance Amount : ₹ 0" );
            holder.balanceAmountText.setVisibility(View.GONE);
        }else {
            holder.balanceAmountText.setVisibility(View.VISIBLE);
            holder.balanceAmountText.setText("Balance Amount : ₹ " + orders.get(position).getBalanceAmount() );
        }

        // Total price
        int totalPrice = 0;
        // The amount line shows the total price truncated to an int, for example "250.9" as 250.
        // It stays 0 when the price is empty.
        if (!EmptyChecker.isEmpty(currentOrder.getTotalPrice())) {
            totalPrice = (int) Float.parseFloat(currentOrder.getTotalPrice());
        }
        if (!EmptyChecker.isEmpty(currentOrder.getShippingAmount())) {
            holder.itemPriceText.setText("Amount : ₹ " + (totalPrice));
        } else {
            holder.itemPriceText.setText("Amount : ₹ " + (totalPrice));
        }

        // Address parts arrive joined by underscores. Each underscore becomes a comma and a space,
        // so "A_B" is shown as "A, B".
        String add = currentOrder.getAddress().replace("_", ", ");
        holder.addressText.setText("Address." + add);

        // Only the exact status "Order Cancel" gets the first color. Every other status, including
        // other spellings, gets the second.
        if ((currentOrder.getStatus()).equals("Order Cancel")) {
            holder.statusText.setTextColor(Color.parseColor("#740d05"));
        } else {
            holder.statusText.setTextColor(Color.parseColor("#467c0c"));
        }

        // The BNPL amount is compared as a number. When it is zero, only the wallet line is shown;
        // otherwise it is appended on a second line of the same view.
        if( orders.get(position).getBnplAmount() == 0){
            holder.walletAmountText.setText("Acme Wallet : ₹ " +orders.get(position).getWalletAmount());
        }else {
            holder.walletAmountText.setText("Acme Wallet : ₹ " +orders.get(position).getWalletAmount()+"\nBnpl Amount : ₹ " +orders.get(position).getBnplAmount());
        }

        // The ticket button appears only for the exact, case-sensitive string "True".
        if (currentOrder.getTicketEnabled().equals("True")) {
            holder.generateTicketButton.setVisibility(View.VISIBLE);
        } else {
            holder.generateTicketButton.setVisibility(View.GONE);
        }
        // An empty payment label hides the link; otherwise the label itself becomes the link text.
        if((orders.get(position).getPaymentLabel()).equals("")){
            holder.makePaymentButton.setVisibility(View.GONE);
        }else {
            holder.makePaymentButton.setVisibility(View.VISIBLE);
            holder.makePaymentButton.setText(orders.get(position).getPaymentLabel());
            // shown underlined like a link
            holder.makePaymentButton.setPaintFlags(holder.makePaymentButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }


    /**
     * Created once per recycled card. View lookups and listeners are set here, so binding only has
     * to update contents.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNumberText, dateTimeText, addressText, statusText, totalItemText, itemPriceText;
        public Button generateTicketButton, viewOrderButton;
        public TextView paidAmountText;
        public TextView balanceAmountText;
        public TextView netPayableAmountText;
        public TextView shippingAmountText;
        public TextView estimateTimeText;
        public TextView walletAmountText;
        /**
         * A TextView that acts as a clickable payment link, despite being named as a button.
         */
        public TextView makePaymentButton;

        public OrderViewHolder(View view) {
            super(view);

            orderNumberText = (TextView) view.findViewById(R.id.shippingOrderNumber);
            dateTimeText = (TextView) view.findViewById(R.id.dateTime);
            addressText = (TextView) view.findViewById(R.id.address);
            statusText = (TextView) view.findViewById(R.id.shippingOrderProcess);
            totalItemText = (TextView) view.findViewById(R.id.shippingTotalItem);
            itemPriceText = (TextView) view.findViewById(R.id.shippingOrderItemprice);
            viewOrderButton = (Button) view.findViewById(R.id.shippingOrderviewbtn);
            paidAmountText = (TextView) view.findViewById(R.id.paid_amount);
            balanceAmountText = (TextView) view.findViewById(R.id.balance_amount);
            netPayableAmountText = (TextView) view.findViewById(R.id.netpayble_amount);
            shippingAmountText = (TextView) view.findViewById(R.id.shipping_amount);
            estimateTimeText = (TextView) view.findViewById(R.id.estimate_time_textview);
            walletAmountText = (TextView) view.findViewById(R.id.WalletAmount_price);

            generateTicketButton = (Button) view.findViewById(R.id.btn_generate_ticket);
            makePaymentButton = (TextView) view.findViewById(R.id.make_paymentBtn);



            // Stores the order's customer note in the static ApiConfig.customerNote. It then has a
            // newly created MenuBarFrgmentActivity object show an HtmlPageFragment titled with the
            // payment label, and starts MenuBarFrgmentActivity through the adapter's context.
            makePaymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // getAdapterPosition is read at click time, so the order matches the row's
                    // current place in the list rather than the place it was bound at.
                    ApiConfig.customerNote = MyOrderAdapter2.this.orders.get(getAdapterPosition()).getCustomerNote();

                    MenuBarFrgmentActivity hpf = new MenuBarFrgmentActivity();
                    HtmlPageFragment f2 = new HtmlPageFragment();
                    hpf.showFragment(f2, MyOrderAdapter2.this.orders.get(getAdapterPosition()).getPaymentLabel(), null);


                    Intent intent = new Intent(getContext(), MenuBarFrgmentActivity.class);
                    getContext().startActivity(intent);
                }
            });
            // Passes the order's identifying fields to OrderViewActivity as extras. The
            // "replacement" extra is always sent empty from this adapter.
            viewOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    System.out.println("Order Id find = " + orders.get(pos).getOrderNumber());
                    Intent intent = new Intent(getContext(), OrderViewActivity.class);
                    intent.putExtra("LotId", orders.get(pos).getLotId());
                    intent.putExtra("ordernumber", orders.get(pos).getOrderNumber());
                    intent.putExtra("status", orders.get(pos).getStatus());
                    intent.putExtra("dateTime", orders.get(pos).getDateTime());
                    intent.putExtra("totalItem", orders.get(pos).getTotalItem());
                    intent.putExtra("totalPrice", orders.get(pos).getTotalPrice());
                    intent.putExtra("Address", orders.get(pos).getAddress());
                    intent.putExtra("bid_id", orders.get(pos).getBidId());
                    intent.putExtra("replacement", "");
                    getContext().startActivity(intent);
                }
            });

            // Besides starting the ticket screen, this handler writes two static ApiConfig fields
            // that the ticket flow reads.
            generateTicketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // filterCount is reset and the order number is stored in
                    // ApiConfig.ticketOrderNumber before the ticket screen opens.
                    ApiConfig.filterCount = 0;
                    int pos = getAdapterPosition();
                    System.out.println("Generate Ticket Ordr Id:- " + orders.get(pos).getOrderNumber());
                    ApiConfig.ticketOrderNumber = orders.get(pos).getOrderNumber();

                    // The extras use the same keys and values as the view-order handler, so
                    // GenerateTicketActivity receives the same order fields as OrderViewActivity.
                    Intent intent = new Intent(getContext(), GenerateTicketActivity.class);
                    intent.putExtra("LotId", orders.get(pos).getLotId());
                    intent.putExtra("ordernumber", orders.get(pos).getOrderNumber());
                    intent.putExtra("status", orders.get(pos).getStatus());
                    intent.putExtra("dateTime", orders.get(pos).getDateTime());
                    intent.putExtra("totalItem", orders.get(pos).getTotalItem());
                    intent.putExtra("totalPrice", orders.get(pos).getTotalPrice());
                    intent.putExtra("Address", orders.get(pos).getAddress());
                    intent.putExtra("bid_id", orders.get(pos).getBidId());
                    intent.putExtra("replacement", "");
                    getContext().startActivity(intent);
                }
            });

        }
    }

    /**
     * Returns the constructor's context, which every click handler uses to start its activity.
     */
    private Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the moment RecyclerView asks for it.
        return orders.size();
    }
}
