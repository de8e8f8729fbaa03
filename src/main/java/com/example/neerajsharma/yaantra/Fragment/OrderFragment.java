/*
 * Shows the signed-in customer's orders and the list of retailers. Each onResume posts the
 * registration key from "Customerdetail" to two endpoints. showOrders fills the order list with
 * MyOrderAdapter2, and showDealers fills the retailer list with DealerListAdapter. The two replies
 * are independent and may arrive in either order; each touches only its own list and label.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.DealerListAdapter;
import com.example.neerajsharma.yaantra.Adapter.MyOrderAdapter2;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * "My Order": the signed-in customer's orders, and below them the retailers this customer
 * supplies, whose orders open from their rows.
 */
public class OrderFragment extends Fragment {
    /**
     * Both lists get their layout managers in onCreateView, before onResume sets any adapter.
     */
    private RecyclerView orderList, dealerList;
    /**
     * emptyText shows only when the order reply has no rows; dealerTitle shows only when the
     * retailer reply has rows.
     */
    private TextView emptyText, dealerTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        orderList = view.findViewById(R.id.order_list);
        dealerList = view.findViewById(R.id.dealer_list);
        emptyText = view.findViewById(R.id.order_empty_text);
        dealerTitle = view.findViewById(R.id.dealer_list_title);
        orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        dealerList.setLayoutManager(new LinearLayoutManager(getContext()));
        // No request is made here; onResume makes them, so they rerun each time the screen comes
        // back.
        return view;
    }

    /**
     * Loads the lists each time the page shows, so a cancellation made meanwhile shows too.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A missing key gives "", so the request is still sent, with an empty RegId.
        SharedPreferences prefs = requireContext().getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
        JSONObject body = new JSONObject();
        try {
            body.put("RegId", prefs.getString("registrationKey", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same body goes to both endpoints.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.orderDetailUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        showOrders(reply);
                        return reply;
                    }
                }));
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.bulkRetailerListUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        showDealers(reply);
                        return reply;
                    }
                }));
    }

    private void showOrders(String reply) {
        ArrayList<ItemDetails> orders = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(reply);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ItemDetails order = new ItemDetails();
                order.setOrderNumber(o.optString("OrderNo"));
                order.setStatus(o.optString("Status"));
                // Dashes become slashes, so a date written as dd-mm-yyyy is stored as dd/mm/yyyy.
                order.setDateTime(o.optString("OrderDate").replace('-', '/'));
                order.setTotalItem(o.optString("TotalItem"));
                order.setTotalPrice(o.optString("TotalPrice"));
                order.setAddress(o.optString("Address"));
                order.setShippingAmount(o.optString("ShippingAmount"));
                order.setFinalPayableAmount(o.optString("FinalPayableAmount"));
                order.setEstimateTime(o.optString("EstimateTime"));
                order.setPaidAmount(o.optString("PaidAmount"));
                order.setBalanceAmount(o.optString("BalanceAmount"));
                order.setWalletAmount(o.optString("WalletAmount"));
                order.setTicketEnabled(o.optString("TicketEnabled"));
                order.setPaymentLabel(o.optString("PaymentLabel"));
                order.setLotId(o.optString("LotId"));
                order.setBidId(o.optString("BidId"));
                orders.add(order);
            }
        } catch (JSONException e) {
            // A reply that is not an array shows the empty text, as an empty list does.
            e.printStackTrace();
        }
        // Checked after parsing, so a reply that arrives after detach changes no view.
        if (getContext() == null) {
            return;
        }
        // Decided by the parsed count, so an unreadable reply shows the empty text too.
        emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter replaces the old one on each resume rather than updating it.
        orderList.setAdapter(new MyOrderAdapter2(orders, getContext()));
    }

    private void showDealers(String reply) {
        ArrayList<ItemDetails> dealers = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(reply);
            for (int i = 0; i < array.length(); i++) {
                ItemDetails dealer = new ItemDetails();
                // Each field reads the same element again; the three keys come from that one
                // object.
                dealer.setRetailerName(array.getJSONObject(i).optString("RetailerName"));
                dealer.setCity(array.getJSONObject(i).optString("City"));
                // The retailer's registration number goes into this row along with the name and
                // city.
                dealer.setRegistrationNo(array.getJSONObject(i).optString("RegistrationNo"));
                dealers.add(dealer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (getContext() == null) {
            return;
        }
        // The heading is hidden when there are no retailers, leaving an empty list below the
        // orders.
        dealerTitle.setVisibility(dealers.isEmpty() ? View.GONE : View.VISIBLE);
        dealerList.setAdapter(new DealerListAdapter(getContext(), dealers));
    }
}
