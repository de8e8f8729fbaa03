package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.RupeeStoreAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The rupee store: the products the section's MainAPIUrl lists, a page at a time;
 * RupeeStoreAdapter asks for more when its last row shows.
 */
public class ProductListFragment extends SectionFragment {
    /** The list shown last, whose last row asks refreshList for more. */
    private static ProductListFragment current;
    private String listUrl = "";
    private JSONObject params = new JSONObject();
    private final ArrayList<ItemDetails> items = new ArrayList<>();
    private RupeeStoreAdapter adapter;
    private int pageIndex;
    /** Whether the last page came full (so another may follow) and whether one is on its way. */
    private boolean morePages, loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        readSection();
        current = this;
        ((TextView) view.findViewById(R.id.product_list_title)).setText(section.optString("SectionName"));
        RecyclerView list = view.findViewById(R.id.product_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        listUrl = section.optString("MainAPIUrl");
        params = mainParams();
        items.clear();
        adapter = new RupeeStoreAdapter(view.getContext(), items);
        list.setAdapter(adapter);
        pageIndex = 0;
        morePages = true;
        loading = false;
        refreshList(view.getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        current = this;
    }

    /**
     * Asks for the shown list's next page unless its last one was short or one is already on its
     * way. A reply that comes after the view was made again is dropped.
     */
    public static void refreshList(Context context) {
        final ProductListFragment list = current;
        if (!list.morePages || list.loading) {
            return;
        }
        list.loading = true;
        final RupeeStoreAdapter shown = list.adapter;
        JSONObject body = new JSONObject();
        try {
            body = new JSONObject(list.params.toString()).put("PageIndex", list.pageIndex + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(context, list.listUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                if (shown != list.adapter) {
                    return;
                }
                ArrayList<ItemDetails> more = products(array(reply));
                list.loading = false;
                list.pageIndex++;
                list.morePages = more.size() >= list.params.optInt("PageSize", 10);
                list.items.addAll(more);
                list.adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                if (shown != list.adapter) {
                    return;
                }
                list.loading = false;
                list.morePages = false;
            }
        });
    }
}
