/*
 * Shows the bulk buyer's demands in a paged vertical list. The static shown field points at the
 * fragment whose view is alive. The static entry points (last row bound, demand cancelled, new
 * demand) therefore call load on that instance and do nothing when no view exists. load posts
 * RegistrationNo, PageIndex and PageSize to demandDetailsUrl. Page 1 clears the list the adapter
 * holds and later pages append; morePages turns true only when a full page of 10 rows came back.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.DemandProductAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The bulk buyer's demands, a page at a time: DemandProductAdapter asks for the next page when its
 * last row is shown and reloads the list after a demand is cancelled.
 */
public class DemandListFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView only while it still points at this
     * instance, so destroying an older view cannot unhook a newer fragment.
     */
    private static DemandListFragment shown;
    /**
     * The same list object is handed to DemandProductAdapter, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private final ArrayList<ItemDetails> demands = new ArrayList<>();
    private DemandProductAdapter adapter;
    private TextView emptyView;
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Set false before every request, which keeps onLastItemBound from asking for the next page
     * again while one is still pending.
     */
    private boolean morePages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demand_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.demand_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DemandProductAdapter(getContext(), demands);
        list.setAdapter(adapter);
        emptyView = (TextView) view.findViewById(R.id.demand_empty);
        shown = this;
        load(1, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (shown == this) {
            shown = null;
        }
        super.onDestroyView();
    }

    /**
     * Posts the page request, with a new demand's fields when one is given; page 1 replaces the
     * list, later pages are added to it.
     */
    public void load(final int page, JSONObject newDemand) {
        // A given newDemand object is itself filled with the registration and paging fields and
        // sent, so the caller's JSONObject gains these keys.
        JSONObject body = newDemand == null ? new JSONObject() : newDemand;
        try {
            body.put("RegistrationNo", SectionFragment.registration(getContext()));
            body.put("PageIndex", page).put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        morePages = false;
        ApiService.getInstance(getContext()).new ServiceRequest(ApiConfig.demandDetailsUrl, body.toString(), new ValueHandler<String>() {
            @Override
            public String transform(String reply) {
                try {
                    JSONArray rows = new JSONArray(reply);
                    // A refused demand comes back as one row with its Status_code and Message.
                    if (rows.length() > 0 && rows.getJSONObject(0).has("Status_code")) {
                        emptyView.setText(rows.getJSONObject(0).optString("Message"));
                        emptyView.setVisibility(View.VISIBLE);
                        return reply;
                    }
                    // Only page 1 clears; after pages 1 and 2 (20 rows), a reload of page 1 leaves
                    // just its own rows instead of stacking them on the old 20.
                    if (page == 1) {
                        demands.clear();
                    }
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        ItemDetails item = new ItemDetails();
                        item.setSku(row.optString("Sku"));
                        item.setProductName(row.optString("ProductName"));
                        item.setQuantity(row.optString("Quantity"));
                        item.setCategory(row.optString("Category"));
                        item.setSubcategory(row.optString("SubCategory"));
                        item.setStatus(row.optString("Status"));
                        item.setCancelFlag(row.optString("CancelFlag"));
                        demands.add(item);
                    }
                    // Example: 10 rows for page 2 set pageIndex to 2 and morePages true, so the
                    // next onLastItemBound asks for page 3; 7 rows end paging.
                    pageIndex = page;
                    morePages = rows.length() == pageSize;
                    adapter.notifyDataSetChanged();
                    // Reset here because the refused-demand branch may have replaced the text with
                    // the server's Message.
                    emptyView.setText("No demands yet");
                    emptyView.setVisibility(demands.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return reply;
            }
        }).execute();
    }

    /**
     * Asks for page pageIndex + 1 only when the last page was full and no request is pending.
     */
    public static void onLastItemBound(Context context) {
        if (shown != null && shown.morePages) {
            shown.load(shown.pageIndex + 1, null);
        }
    }

    /**
     * Reloads from page 1, which clears and rebuilds the whole list.
     */
    public static void onDemandCancelled(Context context) {
        if (shown != null) {
            shown.load(1, null);
        }
    }

    /**
     * Sends a new demand; the reply is the list with it.
     */
    public static void submitDemand(JSONObject demand) {
        // With no shown fragment the demand is not sent at all.
        if (shown != null) {
            shown.load(1, demand);
        }
    }
}
