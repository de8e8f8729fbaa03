package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.ModelListAdapter;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.ProductJsonParser;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A paged product grid for a list the caller names by its "url" and request "data" arguments
 * (ModelListActivity shows it for the "fragment" extra). The first page goes through
 * ProductListCallback, which also attaches the load-more listener; later pages are appended.
 */
public class ListPagingState extends Fragment {
    public static int currentPosition, lastPosition, loadLimit, loadedCount, pageIndex = 1;
    public int pageSize = 10, listType;
    public ArrayList<ItemDetails> productList = new ArrayList<>();
    public ProductJsonParser productParser;
    public LoadingDialog progressDialog;
    public RecyclerView recyclerView;
    public View emptyView;
    private ModelListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_paging, container, false);
        recyclerView = view.findViewById(R.id.paging_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        emptyView = view.findViewById(R.id.paging_empty_text);
        progressDialog = new LoadingDialog(getContext());
        pageIndex = 1;
        loadPage(getArguments().getString("url"), getArguments().getString("data"));
        return view;
    }

    /**
     * Posts the request; page 1 fills a new adapter, a later page replaces the loading row with
     * its products.
     */
    public void loadPage(String url, String json) {
        progressDialog.show();
        ValueHandler<String> handler = pageIndex == 1 ? new ProductListCallback(this, json, url) : new ValueHandler<String>() {
            @Override
            public String transform(String reply) {
                progressDialog.dismiss();
                productList.removeAll(Collections.singleton(null));
                ArrayList<ItemDetails> page = new ProductJsonParser().parseProducts(reply);
                productList.addAll(page);
                adapter.notifyDataSetChanged();
                // After an empty page the adapter stays loading, so it asks for no further page.
                if (!page.isEmpty()) {
                    adapter.finishLoading();
                }
                return reply;
            }
        };
        AsyncTaskInstrumentation.execute(ApiService.getInstance(getContext()).new ServiceRequest(url, json, handler), new String[0]);
    }

    public ModelListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ModelListAdapter adapter) {
        this.adapter = adapter;
    }
}
