/*
 * Shows the items of one order. It reads the "ChildRegistrationNo" and "order_id" extras from the
 * hosting activity's intent, posts them to ApiConfig.orderDetailAltUrl, and turns each reply
 * element into an ItemDetails row for a DealerOrderDetailAdapter.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.DealerOrderDetailAdapter;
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
 * The items of one retailer's order (the activity's "ChildRegistrationNo" and "order_id" extras,
 * put by OrderListAdapter).
 */
public class OrderDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list has no adapter until the reply arrives.
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        RecyclerView list = view.findViewById(R.id.order_detail_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        JSONObject body = new JSONObject();
        try {
            // An absent extra gives null, which JSONObject.put treats as removing the key, so the
            // request would go out without it.
            body.put("RegId", requireActivity().getIntent().getStringExtra("ChildRegistrationNo"));
            body.put("OrderNo", requireActivity().getIntent().getStringExtra("order_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs the request as an AsyncTask through the monitoring wrapper, which is how the other
        // fragments in this package start ServiceRequest.
        AsyncTaskInstrumentation.execute(ApiService.getInstance(requireContext()).new ServiceRequest(ApiConfig.orderDetailAltUrl,
                body.toString(), new ValueHandler<String>() {
                    @Override
                    public String transform(String reply) {
                        ArrayList<ItemDetails> items = new ArrayList<>();
                        try {
                            JSONArray array = new JSONArray(reply);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                ItemDetails item = new ItemDetails();
                                // For example, ItemName "Phone" and Quantity "3" give "Phone x 3";
                                // a missing Quantity gives "Phone x ".
                                item.setName(o.optString("ItemName") + " x " + o.optString("Quantity"));
                                item.setOrderId(o.optString("OrderNo"));
                                item.setOrderDate(o.optString("OrderDate"));
                                item.setShippingAmount(o.optString("ShippingAmount"));
                                item.setNetPayableAmount(o.optString("NetPayableAmount"));
                                item.setOrderStatus(o.optString("Status"));
                                items.add(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Skips the adapter when the reply comes after the fragment has detached.
                        if (getContext() != null) {
                            list.setAdapter(new DealerOrderDetailAdapter(getContext(), items));
                        }
                        return reply;
                    }
                }));
        return view;
    }
}
