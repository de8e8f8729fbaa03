/*
 * Shows a RecyclerView list of tickets. Each row gives the order id, ticket id and creation date,
 * and its "view" text opens a dialog with all eleven ticket fields. setItems swaps in a new list
 * and redraws every row. The dialog is built on each click from values captured when the row was
 * bound, using the context given to the constructor.
 */
package com.example.neerajsharma.yaantra.TicketModule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.TicketModule.Model.TicketDetail;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

public class TicketTrackAdapter extends RecyclerView.Adapter<TicketTrackAdapter.TrackViewHolder> {

    Context context;
    ArrayList<TicketDetail> items;

    public TicketTrackAdapter(Context context, ArrayList<TicketDetail> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the caller's list by reference and triggers a full rebind. Later changes to that list
     * show up only after another notify call.
     */
    public void setItems(ArrayList<TicketDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with the stored context, not the parent's, so that context decides the theme
        // the rows use.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ticket_track_list, parent, false);
        return new TrackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        // The fields are copied into finals so the click listener can capture them. Rebinding a
        // recycled holder calls setOnClickListener again, which replaces the listener, so the
        // dialog always shows the row's current ticket.
        final TicketDetail ticketItem = items.get(position);
        final String orderId = ticketItem.getOrderId();
        final String imeiNo = ticketItem.getImeiNo();
        final String ticketId = ticketItem.getTicketId();
        final String status = ticketItem.getStatus();
        final String awbNo = ticketItem.getAwbNo();
        final String createDate = ticketItem.getCreateDate();
        final String brand = ticketItem.getBrand();
        final String modelName = ticketItem.getModelName();
        final String color = ticketItem.getColor();
        final String issueTicket = ticketItem.getIssue();
        final String issueSubcategory = ticketItem.getIssueSubcategory();

        holder.orderIdView.setText(orderId);
        holder.requestIdView.setText(ticketId);
        holder.createdDateView.setText(createDate);

        // Shows the full ticket details in a dialog
        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The androidx AlertDialog needs an AppCompat-themed activity context, so the
                // adapter must be built with one.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A null root is passed because the dialog supplies the parent. Any layout params
                // on the layout's root element are therefore dropped.
                android.view.View trackView = inflater.inflate(R.layout.alert_track_detail, null);
                builder.setView(trackView);

                final TextView createDateView = (TextView) trackView.findViewById(R.id.txt_create_date);
                final TextView ticketIdView = (TextView) trackView.findViewById(R.id.txt_ticket_id);
                final TextView imeiNoView = (TextView) trackView.findViewById(R.id.txt_imei_no);
                final TextView orderNoView = (TextView) trackView.findViewById(R.id.txt_order_no);
                final TextView statusView = (TextView) trackView.findViewById(R.id.txt_status);
                final TextView awbNoView = (TextView) trackView.findViewById(R.id.txt_awb_no);
                final TextView brandView = (TextView) trackView.findViewById(R.id.txt_brand);
                final TextView modelNameView = (TextView) trackView.findViewById(R.id.txt_model_name);
                final TextView colorView = (TextView) trackView.findViewById(R.id.txt__color);
                final TextView issueTicketView = (TextView) trackView.findViewById(R.id.txt_issue);
                final TextView issueSubcategoryView = (TextView) trackView.findViewById(R.id.txt_issue_subcategory);

                createDateView.setText(createDate);
                ticketIdView.setText(ticketId);
                imeiNoView.setText(imeiNo);
                orderNoView.setText(orderId);
                statusView.setText(status);
                awbNoView.setText(awbNo);
                brandView.setText(brand);
                modelNameView.setText(modelName);
                colorView.setText(color);
                issueTicketView.setText(issueTicket);
                issueSubcategoryView.setText(issueSubcategory);

                // Each tap builds and shows a new dialog. No reference is kept, so the user closes
                // it.
                androidx.appcompat.app.AlertDialog mAlertDialog = builder.create();
                mAlertDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TrackViewHolder extends RecyclerView.ViewHolder {
        /**
         * detailsButton is a plain TextView that acts as the row's button.
         */
        public TextView orderIdView, requestIdView, createdDateView, detailsButton;

        public TrackViewHolder(View view) {
            super(view);
            orderIdView = (TextView) view.findViewById(R.id.txt_orderId);
            requestIdView = (TextView) view.findViewById(R.id.txt_requestId);
            createdDateView = (TextView) view.findViewById(R.id.txt_created_date);
            detailsButton = (TextView) view.findViewById(R.id.txt_view);
        }
    }
}
