/*
 * Loads bulk products into a two-column grid by building a JSON request body, showing the loading
 * dialog and posting the body through ApiService's ServiceRequest with a BulkBuyerResponseHandler.
 * That handler gets this fragment, the body and the url it was posted to. The body comes from one
 * of three places: the caller's "url" and "filter" arguments, filterBody with every filter empty,
 * or search for a name. pageIndex is static and written into each new body, so every fresh request
 * resets it to 1 before the body is built. The grid adapter is private, and the static
 * getGridAdapter/setGridAdapter pair is how other code reads or replaces it for a given fragment.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.BulkBuyerGridAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.ProductJsonParser;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The bulk products in a two-column grid. It loads the request given in its arguments ("url" and
 * the "filter" body), or else the whole bulk list, and BulkBuyerResponseHandler fills the grid;
 * scrolling to the end asks for more pages.
 */
public class LoginBulkBuyerFragment extends Fragment {
    public static int currentPosition, lastPosition, itemCount, pageLimit;
    /**
     * Static, so all instances of this fragment share one page counter; filterBody and search copy
     * its value into the request body at build time.
     */
    public static int pageIndex = 1;
    /**
     * Sent as PageSize in every body built here, so the server returns at most this many rows per
     * page.
     */
    public int pageSize = 10;
    public RecyclerView recyclerView;
    public View noDataView;
    public LoadingDialog progressDialog;
    public ArrayList<ItemDetails> productList = new ArrayList<>();
    public ProductJsonParser productParser;
    private BulkBuyerGridAdapter gridAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_bulk_buyer, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.bulk_product_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        noDataView = view.findViewById(R.id.bulk_no_data);
        progressDialog = new LoadingDialog(getContext());
        Bundle args = getArguments();
        // Must come before filterBody is called below, since filterBody reads pageIndex while
        // building the body.
        pageIndex = 1;
        // Only "url" is checked; a missing "filter" is passed on as null for the body.
        if (args != null && args.getString("url") != null) {
            fetchProducts(args.getString("url"), args.getString("filter"));
        } else {
            // Nine empty strings put every filter key with an empty value, which asks for the
            // whole bulk list.
            fetchProducts(ApiConfig.bulkBuyProductListUrl, filterBody("", "", "", "", "", "", "", "", ""));
        }
        return view;
    }

    /**
     * A filter request for the first page; LoadMoreRunnable copies these keys into the next ones.
     */
    public String filterBody(String ram, String network, String category, String colour, String brand, String type,
                             String model, String priceRange, String quantityRange) {
        JSONObject body = new JSONObject();
        try {
            // For example, filterBody("4", "", "", "", "", "", "", "", "") with pageIndex 1 gives
            // {"Ram":"4","Network":"",…,"PageIndex":1,"PageSize":10}.
            body.put("Ram", ram).put("Network", network).put("Category", category).put("ColourID", colour)
                    .put("BrandID", brand).put("Type", type).put("Model", model).put("PriceRange", priceRange)
                    .put("QuantityRange", quantityRange).put("PageIndex", pageIndex).put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    /**
     * Searches the bulk products by name from the first page.
     */
    public void search(String itemName) {
        // A new search always starts from the first page, whatever page the last list reached.
        pageIndex = 1;
        JSONObject body = new JSONObject();
        try {
            // For example, search("abc") posts
            // {"ItemName":"abc","PageIndex":1,"PageSize":10,"Brand":"","BrandId":"0","Category":"0"}
            // to bulkBuySearchListUrl.
            body.put("ItemName", itemName).put("PageIndex", pageIndex).put("PageSize", pageSize)
                    .put("Brand", "").put("BrandId", "0").put("Category", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchProducts(ApiConfig.bulkBuySearchListUrl, body.toString());
    }

    public void fetchProducts(String url, String body) {
        // The dialog is shown here but not dismissed in this class.
        progressDialog.show();
        // The handler is given the same body and url that were posted.
        ApiService.getInstance(getContext()).new ServiceRequest(url, body, new BulkBuyerResponseHandler(this, body, url)).execute();
    }

    /**
     * Static and takes the fragment explicitly, so callers holding only a fragment reference can
     * reach the private adapter.
     */
    public static BulkBuyerGridAdapter getGridAdapter(LoginBulkBuyerFragment fragment) {
        return fragment.gridAdapter;
    }

    public static void setGridAdapter(LoginBulkBuyerFragment fragment, BulkBuyerGridAdapter adapter) {
        fragment.gridAdapter = adapter;
    }
}
