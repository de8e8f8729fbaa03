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
    private static String listUrl = "";
    private static JSONObject params = new JSONObject();
    private static final ArrayList<ItemDetails> items = new ArrayList<>();
    private static RupeeStoreAdapter adapter;
    private static int pageIndex;
    /** Whether the last page came full (so another may follow) and whether one is on its way. */
    private static boolean morePages, loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        readSection();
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

    /** Asks for the next page unless the last one was short or one is already on its way. */
    public static void refreshList(Context context) {
        if (!morePages || loading) {
            return;
        }
        loading = true;
        JSONObject body = new JSONObject();
        try {
            body = new JSONObject(params.toString()).put("PageIndex", pageIndex + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(context, listUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> more = products(array(reply));
                loading = false;
                pageIndex++;
                morePages = more.size() >= params.optInt("PageSize", 10);
                items.addAll(more);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                loading = false;
                morePages = false;
            }
        });
    }
}
