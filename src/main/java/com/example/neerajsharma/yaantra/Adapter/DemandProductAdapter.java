/*
 * Lists demand items with name, quantity, category, status and subcategory, each prefixed by ":
 * ". A cancel button appears on rows whose cancel flag is not "0". Binding the last row notifies
 * DemandListFragment through onLastItemBound. Pressing cancel opens a confirmation dialog whose
 * transform callback posts the saved registration key and the row's SKU to the demand-cancel URL.
 * A loading dialog stays up until the response handler dismisses it and calls
 * DemandListFragment.onDemandCancelled.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.DialogBox.RequestErrorCallbackDialog;
import com.example.neerajsharma.yaantra.Fragment.DemandListFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DemandProductAdapter extends RecyclerView.Adapter<DemandProductAdapter.DemandProductViewHolder> {
    public Context context;
    public ArrayList<ItemDetails> items;

    public DemandProductAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public DemandProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.demand_product_adapter, parent, false);
        return new DemandProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DemandProductViewHolder holder, int position) {
        // A NullPointerException anywhere in the block ends binding for that row, so the remaining
        // views keep whatever the recycled holder last showed.
        try {
            holder.productNameText.setText(":  " + items.get(position).getProductName());
            holder.quantityText.setText(":  " + items.get(position).getQuantity());
            holder.categoryText.setText(":  " + items.get(position).getCategory());
            holder.statusText.setText(":  " + items.get(position).getStatus());

            holder.subcategoryText.setText(":  " + items.get(position).getSubcategory());

            // Comparing with "0".equals means a null flag counts as not "0", so the button is
            // shown. The else branch resets visibility for recycled holders.
            if ("0".equals(items.get(position).getCancelFlag())) {
                holder.cancelButton.setVisibility(View.GONE);
            } else {
                holder.cancelButton.setVisibility(View.VISIBLE);
            }

            // Fires every time the last row is bound, including rebinds after scrolling back, so
            // the fragment may be notified more than once.
            if (position == getItemCount() - 1) {
                DemandListFragment.onLastItemBound(context);
            }
        } catch (NullPointerException ne) {

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Instrumented
    class DemandProductViewHolder extends RecyclerView.ViewHolder {
        TextView productNameText;
        TextView categoryText;
        TextView quantityText;
        TextView statusText;
        Button cancelButton;
        TextView subcategoryText;

        /**
         * Each holder creates its own LoadingDialog from the adapter's context when it is
         * constructed.
         */
        LoadingDialog loadingDialog = new LoadingDialog(context);

        public DemandProductViewHolder(View itemView) {
            super(itemView);
            productNameText = itemView.findViewById(R.id.product_name);
            categoryText = itemView.findViewById(R.id.category);
            quantityText = itemView.findViewById(R.id.quantity);
            statusText = itemView.findViewById(R.id.status);
            cancelButton = itemView.findViewById(R.id.cancel_btn);
            subcategoryText = itemView.findViewById(R.id.subcategory);

            // The listener is attached once per holder, so it finds the row through
            // getAdapterPosition() at click time rather than through a bound position.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the transform callback sends the cancel request; accept does nothing.
                    Dialog dialog = new RequestErrorCallbackDialog(context, "Do you want to cancel this item", "Alert Message", new ValueHandler<String>() {
                        @Override
                        public String transform(String s) {
                            cancelOrder(context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE).
                                    getString("registrationKey", ""), items.get(getAdapterPosition()).getSku());
                            return s;

                        }

                        @Override
                        public void accept(String s) {

                        }
                    });
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
        }

        /**
         * Shows the loading dialog, builds a JSON body with RegistrationNo and Sku, and runs a
         * ServiceRequest against ApiConfig.b2bDemandCancelDashboardUrl. The dialog is dismissed
         * only inside the response handler's transform.
         */
        public void cancelOrder(String registrationNo, String SKU) {
            loadingDialog.show();

            JSONObject requestData = new JSONObject();
            try {
                requestData.put("RegistrationNo", registrationNo);
                requestData.put("Sku", SKU);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiConfig.b2bDemandCancelDashboardUrl;
            // The body is serialised to a string for the request. The task is executed with an
            // empty argument array, because the ServiceRequest already carries its URL, body and
            // handler.
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url, JSONObjectInstrumentation.toString(requestData), new ValueHandler<String>() {
                @Override
                public String transform(String s) {
                    // Dismisses the loader first, then hands control back to DemandListFragment
                    // once the server has replied.
                    loadingDialog.dismiss();
                    DemandListFragment.onDemandCancelled(context);
                    return s;
                }

                @Override
                public void accept(String str) {
                }
            }), new String[0]);
        }
    }
}
