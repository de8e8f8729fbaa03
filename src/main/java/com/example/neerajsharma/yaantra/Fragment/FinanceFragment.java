/*
 * Builds the Finance page from a fixed title and a two-column grid. The grid is filled by posting
 * Category "Finance" with page 1 and size 10 to searchByCategoryUrl through SectionFragment.post.
 * Only those first 10 products are asked for; nothing here requests a later page. The adapter is
 * created once the reply arrives, and array and products turn the reply into FourItemAdapter
 * tiles.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.FourItemAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finance, shown through MenuBarFrgmentActivity.showFragment by ApiRequests (the "Finance" route
 * and landing "25"): the products sold on finance (ApiConfig.searchByCategoryUrl), each opening
 * its product.
 */
public class FinanceFragment extends SectionFragment {

    public FinanceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.finance_fragment_title);
        titleView.setText("Finance");
        RecyclerView list = view.findViewById(R.id.finance_list);
        list.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        JSONObject body = new JSONObject();
        try {
            // Each put returns the same object, so the calls chain; a JSONException would leave
            // body with only the keys put before it.
            body.put("Category", "Finance").put("PageIndex", 1).put("PageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(view.getContext(), ApiConfig.searchByCategoryUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                list.setAdapter(new FourItemAdapter(view.getContext(), products(array(reply))));
            }
        });
        return view;
    }
}
