package com.example.neerajsharma.yaantra.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.WholesaleAdapter;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Wholesale lots: the products the section's MainAPIUrl lists, a page at a time; WholesaleAdapter
 * asks for the next page when the last row of a long list shows.
 */
public class ListFragment extends SectionFragment {
    /** The last page asked for. */
    public static int pageIndex = 1;
    private static String listUrl = "";
    private static JSONObject params = new JSONObject();
    private static final ArrayList<ItemDetails> items = new ArrayList<>();
    private static WholesaleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        readSection();
        ((TextView) view.findViewById(R.id.list_title)).setText(section.optString("SectionName"));
        RecyclerView list = view.findViewById(R.id.list_recycler);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        listUrl = section.optString("MainAPIUrl");
        params = mainParams();
        items.clear();
        adapter = new WholesaleAdapter(view.getContext(), items, 0);
        list.setAdapter(adapter);
        pageIndex = 1;
        loadPage(view.getContext(), pageIndex);
        return view;
    }

    /** Asks for the given page of the list and adds its products to the rows; page 1 starts the rows afresh. */
    public static void loadPage(Context context, int page) {
        JSONObject body = new JSONObject();
        try {
            body = new JSONObject(params.toString()).put("PageIndex", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(context, listUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> more = products(array(reply));
                if (page == 1) {
                    items.clear();
                }
                items.addAll(more);
                if (page == 1 || !more.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
