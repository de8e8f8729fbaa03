/*
 * Shows a search section from its tag: SectionName is the title, SecondAPIUrl is kept in
 * modelListUrl, and hot deals come from a POST of mainParams to MainAPIUrl into a horizontal
 * HotDealsAdapter list. Typing, the button and taps on the layout go to listener classes that are
 * given this fragment. searchBulkItems fills a two-column grid below with matching products.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.FourItemAdapter;
import com.example.neerajsharma.yaantra.Adapter.HotDealsAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A home section with a search box over the hot deals (MainAPIUrl), each opening its model's
 * products (SecondAPIUrl). A search opens the product list; a bulk buyer (role "B") sees the
 * matches here.
 */
public class SearchFragment extends SectionFragment {
    /**
     * Public and static, so code elsewhere reaches them without a fragment reference; each new
     * view overwrites them, so they refer to the most recently created SearchFragment.
     */
    public static EditText searchEditText;
    public static TextView addressText;
    public static String modelListUrl = "";
    private RecyclerView resultList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        readSection();
        addressText = view.findViewById(R.id.search_section_title);
        addressText.setText(section.optString("SectionName"));
        // Empty when the section has no SecondAPIUrl, since optString gives an empty string for a
        // missing key.
        modelListUrl = section.optString("SecondAPIUrl");
        searchEditText = view.findViewById(R.id.search_section_edit_text);
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        view.findViewById(R.id.search_section_button).setOnClickListener(new SearchClickListener(this));
        view.findViewById(R.id.search_section_layout).setOnClickListener(new SearchClearFocusListener(this));
        resultList = view.findViewById(R.id.search_section_results);
        resultList.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        RecyclerView list = view.findViewById(R.id.search_section_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // mainParams turns up to five MainAPIParamN/MainAPIParamvalueN pairs into the body.
        // array() turns a reply that is not a JSON array into an empty list, so the hot-deal row
        // then shows nothing.
        post(view.getContext(), section.optString("MainAPIUrl"), mainParams(), new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> models = new ArrayList<>();
                JSONArray array = array(reply);
                for (int i = 0; i < array.length(); i++) {
                    // Only ProductName, Price, ModelId and Image are copied onto each item; its
                    // other fields are left unset.
                    JSONObject o = array.optJSONObject(i);
                    ItemDetails item = new ItemDetails();
                    item.setProductName(o.optString("ProductName"));
                    item.setPrice(o.optString("Price"));
                    item.setModelId(o.optString("ModelId"));
                    item.setImage(o.optString("Image"));
                    models.add(item);
                }
                list.setAdapter(new HotDealsAdapter(view.getContext(), models));
            }
        });
        return view;
    }

    /** Lists here the products matching the text (the bulk buyer's search). */
    void searchBulkItems(String text) {
        // Always asks for page 1 of 10 with no paging, so only the first ten matches appear,
        // replacing any earlier results in the grid.
        JSONObject body = new JSONObject();
        try {
            body.put("SearchPro", text).put("PageIndex", 1).put("PageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(requireContext(), ApiConfig.searchProductUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                // products() skips entries that are not JSON objects, and a reply that is not an
                // array gives an empty adapter, which clears the grid.
                resultList.setAdapter(new FourItemAdapter(resultList.getContext(), products(array(reply))));
            }
        });
    }
}
