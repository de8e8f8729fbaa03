/*
 * Runs a product search from the button or from the keyboard's search or done action. The trimmed
 * text is sent as SearchPro to ApiConfig.searchProductUrl for page 1 of 10. The reply fills a
 * two-column FourItemAdapter grid and a line saying how many matched. It never calls readSection,
 * so section stays empty.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.FourItemAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The search page, shown through MenuBarFrgmentActivity.showFragment by SearchClickListener after
 * it clears the saved filters: the products matching the words typed (ApiConfig.searchProductUrl),
 * each opening its product.
 */
public class SearchFragment2 extends SectionFragment {
    private EditText searchText;
    private TextView emptyText;
    private RecyclerView resultList;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public SearchFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search2, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.search_fragment2_title);
        titleView.setText("Search Item");
        searchText = view.findViewById(R.id.search2_edit_text);
        emptyText = view.findViewById(R.id.search2_empty);
        resultList = view.findViewById(R.id.search2_results);
        resultList.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        view.findViewById(R.id.search2_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // Other editor actions are ignored. Returning false in every case leaves the
                // keyboard's own handling of the action in place.
                if (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_DONE) {
                    search();
                }
                return false;
            }
        });
        return view;
    }

    /** Asks for the first page of products matching the text; an empty box asks for a word first. */
    private void search() {
        String text = searchText.getText().toString().trim();
        // Trimming first means a box of only spaces counts as empty and shows the error instead of
        // sending a request.
        if (text.isEmpty()) {
            searchText.setError("Please enter search key");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // Only the first ten matches are fetched; a new search replaces the grid rather than
            // adding to it.
            body.put("SearchPro", text).put("PageIndex", 1).put("PageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(requireContext(), ApiConfig.searchProductUrl, body, new ValueHandler<String>() {
            @Override
            public void accept(String reply) {
                ArrayList<ItemDetails> found = products(array(reply));
                // The count is of products parsed, so three matches for "case" read 3 products
                // match "case"; a reply that is not a JSON array counts as none.
                emptyText.setText(found.isEmpty() ? "No products match \"" + text + "\"" : found.size() + " products match \"" + text + "\"");
                resultList.setAdapter(new FourItemAdapter(resultList.getContext(), found));
            }
        });
    }
}
