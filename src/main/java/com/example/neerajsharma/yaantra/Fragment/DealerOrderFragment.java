/*
 * Lists the orders of one child retailer in a vertical list. The request to
 * ApiConfig.bulkRetailerDetailUrl carries the customer's registration and the child registration
 * read from the hosting activity's intent. The reply is parsed into ItemDetails carrying order id,
 * date and child registration for OrderListAdapter.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.OrderListAdapter;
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
 * The orders of one retailer the customer supplies (the activity's "ChildRegistrationNo" extra,
 * put by DealerListAdapter), by number and date.
 */
public class DealerOrderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealer_order, container, false);
        RecyclerView list = view.findViewById(R.id.dealer_order_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        JSONObject body = new JSONObject();
        try {
            // requireContext and requireActivity throw if the fragment is detached when the view
            // is built.
            body.put("RegId", SectionFragment.registration(requireContext()));
            // With no such extra, getStringExtra gives null and org.json's put removes the key, so
            // the body goes out without it.
            body.put("ChildRegistrationNo", requireActivity().getIntent().getStringExtra("ChildRegistrationNo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.bulkRetailerDetailUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<ItemDetails> orders = new ArrayList<>();
                        try {
                            // A JSON error ends the loop, so the orders parsed before it are still
                            // shown.
                            JSONArray array = new JSONArray(reply);
                            for (int i = 0; i < array.length(); i++) {
                                ItemDetails order = new ItemDetails();
                                order.setOrderId(array.getJSONObject(i).optString("OrderId"));
                                order.setOrderDate(array.getJSONObject(i).optString("OrderDate"));
                                order.setChildRegistrationNo(array.getJSONObject(i).optString("ChildRegistrationNo"));
                                orders.add(order);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Skips the list if the fragment was detached before the reply.
                        if (getContext() != null) {
                            list.setAdapter(new OrderListAdapter(getContext(), orders));
                        }
                        // Hands the reply back unchanged; the list is set here rather than by the
                        // caller.
                        return reply;
                    }
                }));
        return view;
    }
}
