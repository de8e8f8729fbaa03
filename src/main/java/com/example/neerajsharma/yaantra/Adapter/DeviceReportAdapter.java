/*
 * Lists one row per device in an order, with a numbered title, a stock label, a two-column grid of
 * accessory lines and one cart button. A price of 0 makes the button add the device to the cart;
 * any other price makes it remove the device. Both actions show the LoadingDialog and send a JSON
 * body. On the response, they read the last "NoofItem" count from ApiConfig.pendingNotification
 * and pass it to the host through CartActionListener. The host context must implement that
 * interface or the listener stays null.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.OrderSummary;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class DeviceReportAdapter extends RecyclerView.Adapter<DeviceReportAdapter.DeviceViewHolder> {
    /**
     * Assigned from a raw List, so any element that is not an OrderSummary fails with
     * ClassCastException in onBindViewHolder.
     */
    public List<OrderSummary> devices;
    Context context;
    LoadingDialog progressDialog;
    /**
     * The same registration id and SKU are sent with every row's cart request.
     */
    String regId, sku;
    boolean isEditable;

    private CartActionListener listener;

    public DeviceReportAdapter(Context context, List devices, String regId, String sku, boolean isEditable) {
        this.devices = devices;
        this.context = context;
        this.regId = regId;
        this.sku = sku;
        this.isEditable = isEditable;
        progressDialog = new LoadingDialog(context);

        try {
            // When the context does not implement the interface, the failure is only logged and
            // listener stays null; the callbacks' try blocks then catch the resulting exception.
            listener = (CartActionListener) context;
        } catch (ClassCastException e) {
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);
        } catch (Exception e) {
            Log.e("MyAdapter", "Must implement the CallbackInterface in the Activity", e);
        }
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_qcreport_adapter, parent, false);
        return new DeviceViewHolder(view);
    }

@Override
public void onBindViewHolder(DeviceViewHolder holder, int position) {
    OrderSummary orderSummary = devices.get(position);
    // Numbering is one-based: position 0 shows "Device : 1".
    holder.devrtxt.setText("Device" + " : " + (position + 1));

    // Example: quantity 0 with price 1 shows "Out of Stock"; with price 0 it never does unless
    // quantity is negative.
    if (orderSummary.getQuantity() < orderSummary.getPrice()) {
        holder.stocktxt.setText("Out of Stock");
    } else {
        holder.stocktxt.setText("");
    }

    // The label is a pipe-separated list, escaped because | is regex alternation; "Charger|Box"
    // gives two grid cells. An empty label clears the adapter so a recycled row drops its old
    // items. A null label throws NullPointerException.
    if (!orderSummary.getLabel().equals("")) {
        ArrayList<String> itemList = new ArrayList<>(Arrays.asList(orderSummary.getLabel().split("\\|")));
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, itemList);
        GradedDescriptionAdapter gradedDescriptionAdapter = new GradedDescriptionAdapter(context, adapter);
        holder.accesories.setAdapter(gradedDescriptionAdapter);
    } else {
        holder.accesories.setAdapter(null);
    }

    // Editable lists show the cart button
    if (isEditable) {
        holder.removeBnt.setVisibility(View.VISIBLE);
        // Editable lists clear the stock label here, and only the out-of-stock check below puts it
        // back.
        holder.stocktxt.setText("");
    }

    // Out-of-stock devices in an editable list keep the label and the button
    if (orderSummary.getQuantity() < orderSummary.getPrice() && isEditable) {
        holder.stocktxt.setText("Out of Stock");
        holder.removeBnt.setVisibility(View.VISIBLE);
    }

    // Text and colour are set in both branches so a recycled button never keeps a previous row's
    // state.
    if(orderSummary.getPrice()==0){
        holder.removeBnt.setTextColor(Color.BLUE);
        holder.removeBnt.setText(" Add to cart ");
    }else{
        holder.removeBnt.setTextColor(Color.BLACK);
        holder.removeBnt.setText(" Remove ");
    }

    // The listener captures this bind's orderSummary; a later rebind of the holder replaces it.
    holder.removeBnt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This uses the same < test as the display. For an editable list, quantity equal to price
            // therefore falls through to the price check below, matching the button label.
            if (orderSummary.getQuantity() < orderSummary.getPrice() && isEditable) {
                removeFromCart(context, regId, sku, orderSummary.getCount(), orderSummary.getOrderId());
            } else {
                if (orderSummary.getPrice() == 0) {
                    addToCart(context, regId, sku, orderSummary.getCount(), orderSummary.getOrderId());
                } else {
                    removeFromCart(context, regId, sku, orderSummary.getCount(), orderSummary.getOrderId());
                }
            }
        }
    });
}


    /**
     * Sends Sno (the summary's count), RegId and QCId (its order id) to ApiConfig.cartDeletedUrl
     * as an AsyncTask with no arguments; the dialog shown here is dismissed in both transform and
     * accept.
     */
    public void removeFromCart(Context context, String regId, String sku, int sno, int qcno) {
        progressDialog.show();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("Sno", sno);
            jsonBody.put("RegId", regId);
            jsonBody.put("QCId", qcno);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(ApiConfig.cartDeletedUrl, JSONObjectInstrumentation.toString(jsonBody), new ValueHandler<String>() {

            @Override
            public void accept(String s) {
                progressDialog.dismiss();
            }

            @Override
            public String transform(String response) {
                try {
                    progressDialog.dismiss();
                    // The loop keeps only the last entry's count: [{"NoofItem":2},{"NoofItem":5}]
                    // gives 5. An empty or unparsable array leaves 0. The count comes from
                    // ApiConfig.pendingNotification, not from this response.
                    int c = 0;
                    try {
                        JSONArray jsonArray = new JSONArray(ApiConfig.pendingNotification);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            c = jsonObject.getInt("NoofItem");
                        }
                    } catch (Exception e) {
                        // keep the last count read
                    }
                    // Always reports true with the count as a string; any exception here,
                    // including a null listener, is shown in a long Toast.
                    listener.onCartAction(context, true, regId, sku, String.valueOf(c));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // The response is passed on unchanged.
                return response;
            }
        }), new String[0]);
    }

    public void addToCart(Context context, String regId, String sku, int sno, int qcno) {
        // Both values come from the static fields AccessoriesAdapter2 sets on a tap; zero is sent
        // as the string "0".
        String accessories_price = ApiConfig.accessoriesAmount == 0 ? "0" : String.valueOf(ApiConfig.accessoriesAmount);

        String AccFlag = ApiConfig.accessoriesFlag == 0 ? "0" : String.valueOf(ApiConfig.accessoriesFlag);

        // Copies the text PhoneSuggestionAdapter last put in logBuffer, which is then sent as
        // UtmSource.
        ApiConfig.bidStatus = ApiConfig.logBuffer.toString();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("RegId", regId);
            jsonBody.put("Sku", sku);
            // Price, Quantity, IsOnSale, SalePrice and Flag are fixed values; the device is
            // identified by Sno and QCId.
            jsonBody.put("Price", 0);
            jsonBody.put("Quantity", 1);
            jsonBody.put("IsOnSale", 0);
            jsonBody.put("IsHotSell", "0");
            jsonBody.put("Flag", "B");
            // Only spaces are encoded: "Home Page" becomes "Home%20Page"; other characters are
            // sent unchanged.
            jsonBody.put("UtmSource", ApiConfig.bidStatus.replaceAll(" ", "%20"));
            jsonBody.put("SalePrice", 0);
            jsonBody.put("AccessoriesAmount", accessories_price);
            jsonBody.put("AccessoriesFlag", AccFlag);
            jsonBody.put("Sno", sno);
            jsonBody.put("QCId", qcno);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        progressDialog.show();

        com.example.neerajsharma.yaantra.ApiRequests.postNetworkJson(context, jsonBody, new com.example.neerajsharma.yaantra.InterFace.StringTransformer() {
            @Override
            public String transform(String s) {
                progressDialog.dismiss();
                // Same count rule as in removeFromCart: the last "NoofItem" wins, and 0 is kept
                // when nothing parses.
                int c = 0;
                try {
                    JSONArray jsonArray = new JSONArray(ApiConfig.pendingNotification);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        c = jsonObject.getInt("NoofItem");
                    }
                } catch (Exception e) {
                    // keep the last count read
                }
                try {
                    // A failure here, including a null listener, is logged through
                    // AppUtils.logEvent instead of being shown to the user.
                    listener.onCartAction(context, true, regId, sku, String.valueOf(c));
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                    AppUtils.logEvent("Error: " + e.getMessage());
                }
                return s;
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView devrtxt, stocktxt;
        RecyclerView accesories;
        Button removeBnt;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            devrtxt = itemView.findViewById(R.id.device_txt);
            stocktxt = itemView.findViewById(R.id.out_of_stock_text);
            accesories = itemView.findViewById(R.id.acc_dis_list);
            accesories.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Two columns, so accessory lines fill the grid left to right, two per row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            accesories.setHasFixedSize(true);
            accesories.setLayoutManager(layoutManager);

            removeBnt = itemView.findViewById(R.id.remove_btn);
            devrtxt = itemView.findViewById(R.id.device_txt);
        }
    }

    /**
     * Implemented by the host Activity; cartcount carries the item count as text.
     */
    public interface CartActionListener {
        void onCartAction(Context activity, boolean data, String regId, String sku, String cartcount);
    }
}
