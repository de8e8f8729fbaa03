/*
 * Lists the free items a cart qualifies for, read from the static ApiConfig.selectedSortLabel
 * rather than from a request. That field must therefore hold the free products' JSON array text
 * before this view is created. Each object is copied field by field into an ItemDetails. The empty
 * message shows when none were read, and FreeItemAdapter lists the items vertically.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.FreeItemAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The free items a cart qualifies for, listed with FreeItemAdapter. The opener stores the free
 * products' reply in ApiConfig.selectedSortLabel before showing this page.
 */
public class ItemsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_items, container, false);
        ArrayList<ItemDetails> items = new ArrayList<>();
        try {
            // Bad JSON or a NullPointerException here is caught, leaving items with only the rows
            // read before the failure.
            JSONArray list = new JSONArray(ApiConfig.selectedSortLabel);
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                ItemDetails item = new ItemDetails();
                item.setItemSku(o.optString("ItemSKU"));
                item.setBrand(o.optString("Brand"));
                item.setModelName(o.optString("Model"));
                item.setImagePath(o.optString("ImagePath"));
                item.setCategoryGrade(o.optString("CategoryGrade"));
                item.setCategoryName(o.optString("CategoryName"));
                item.setDealFlag(o.optString("DealFlag"));
                item.setDealPrice(o.optString("DealPrice"));
                item.setOurPrice(o.optString("OurPrice"));
                item.setOfferFlag(o.optString("OfferFlag"));
                items.add(item);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Checked after parsing, so a failure partway still counts the rows already read; two good
        // rows and then a bad one show two items and hide the message.
        view.findViewById(R.id.items_empty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.items_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new FreeItemAdapter(getActivity(), items));
        return view;
    }
}
