/*
 * Shows a paged product list chosen by the extra that opened it. onCreate takes one of three
 * routes. A "fragment" extra goes to a ListPagingState fragment. Filter extras go to applyFilters.
 * Otherwise listSource builds the first request into requestParams and listUrl, and loadModels
 * fetches page 1. modelList, listUrl, requestParams, modelRecyclerView and instance are static and
 * shared with the adapters and listener classes, so instance and layoutManager must be set before
 * initModelRecyclerView runs. On scroll, the load-more listener appends a null loading row and
 * requests the next page. loadModels then removes the null and appends the results.
 */
package com.example.neerajsharma.yaantra.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Adapter.FlashSaleAdapter;
import com.example.neerajsharma.yaantra.Adapter.ModelListAdapter;
import com.example.neerajsharma.yaantra.Adapter.SortOptionAdapter;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.Custom.LoadingDialog;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.ListPagingState;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.InterFace.VoidCallback;
import com.example.neerajsharma.yaantra.ProductJsonParser;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.yaantraretailer.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Product list. Its callers save the title under addresstoolkey and name the list by an extra:
 * "fragment" (a "url" and its request "data", shown by ListPagingState), "fragment1" (a "tag" url),
 * "searchitem", "brand_id", a product type, a sale or offer, or the filters MoreFilterActivity
 * passes. Rows page on scroll; the header searches, filters, sorts, resets the list and opens the
 * cart.
 */
public class ModelListActivity extends AppCompatActivity implements SortOptionAdapter.SortCallback {
    /**
     * Set in onCreate and again in onResume, because initModelRecyclerView and the adapters reach
     * the screen through it.
     */
    public static ModelListActivity instance;
    public static EditText searchEditText;
    public static TextView cartCountText;
    /** The list's url and its first request (without paging); the adapters page with them. */
    public static String listUrl = "", requestParams = "{}";
    public static String sortFilter = "";
    /**
     * A reply with fewer than this many products ends paging, because loadModels sets morePages
     * from it.
     */
    public static int pageSize = 10;
    private static RecyclerView modelRecyclerView;
    /**
     * null entries mark the loading row shown while the next page is on its way.
     */
    private static ArrayList<ItemDetails> modelList = new ArrayList<>();

    public Button applySortButton;
    public SharedPreferences colorPrefs;
    public ItemDetails itemDetails;
    public String url = "", brandId = "", filterFlag = "", selectedType = "", selectedModel = "", quantityId = "";
    public String minPrice = "", maxPrice = "";
    private GridLayoutManager layoutManager;
    private RecyclerView.Adapter<?> adapter;
    private LoadingDialog loadingDialog;
    /**
     * Raised before each next-page request and set back by one when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Starts false, so no further page is asked for until a reply has brought a full page.
     */
    private boolean morePages;
    /**
     * Another instance's onCreate replaces the static list, url and request. onPause snapshots
     * them so onResume can put this screen's values back.
     */
    private ArrayList<ItemDetails> savedList;
    private String savedUrl, savedParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_list);
        instance = this;
        loadingDialog = new LoadingDialog(this);
        ((TextView) findViewById(R.id.model_list_activity_title)).setText(getSharedPreferences("Customerdetail", MODE_PRIVATE).getString("addresstoolkey", ""));
        cartCountText = findViewById(R.id.model_list_cart_count);
        cartCountText.setText(ApiConfig.cartCount);
        searchEditText = findViewById(R.id.model_list_search_edit);
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.model_list_search_button).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.model_list_search_icon).setOnClickListener(new ViewClickListener(this));
        findViewById(R.id.model_list_layout).setOnClickListener(new ClearSearchFocusListener(this));
        findViewById(R.id.model_list_back).setOnClickListener(new ClearAndFinishListener(this));
        findViewById(R.id.model_list_call).setOnClickListener(new DialPhoneListener(this));
        findViewById(R.id.model_list_cart).setOnClickListener(new OpenCartListener(this));
        findViewById(R.id.model_list_filter).setOnClickListener(new OpenFilterListener(this));
        findViewById(R.id.model_list_sort).setOnClickListener(new OpenSortDialogListener(this, getIntent()));
        findViewById(R.id.model_list_reset).setOnClickListener(new ResetModelListListener(this));
        // The sort options are fetched only while none are held, so later screens reuse the first
        // reply.
        if (ApiConfig.sortOptionsJson.isEmpty()) {
            // The sort dialog lists the options the server names; they are asked for once.
            AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(ApiConfig.filterShortingUrl, "{}", new ValueHandler<String>() {
                @Override
                public void accept(String reply) {
                    ApiConfig.sortOptionsJson = reply;
                }
            }), new String[0]);
        }
        // The manager must exist before initModelRecyclerView, which passes it to
        // ModelListAdapter.
        setGridLayoutManager(this, new GridLayoutManager(this, 2));
        // Each list screen starts empty; the list is static only so the adapters can reach it.
        setModelList(new ArrayList<>());
        // Relies on instance being set at the top of onCreate and on modelList already being the
        // new empty list.
        initModelRecyclerView((RecyclerView) findViewById(R.id.modelListRecyclerView));
        modelRecyclerView.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        // A missing flag becomes "", so it can be sent in requests without a null check.
        filterFlag = intent.getStringExtra("filterFlag") == null ? "" : intent.getStringExtra("filterFlag");
        if (intent.hasExtra("fragment")) {
            url = intent.getStringExtra("url");
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("data", intent.getStringExtra("data"));
            ListPagingState page = new ListPagingState();
            page.setArguments(args);
            // The fragment takes over loading and paging, and the recycler stays hidden for this
            // screen.
            modelRecyclerView.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.model_list_fragment_container, page).commit();
            return;
        }
        // At this point minPrice and maxPrice are still the empty fields, so only the stored
        // priceRangeMinMax carries a price.
        if (intent.hasExtra("network") || intent.hasExtra("filterFlag")) {
            // Opened by MoreFilterActivity: the filters apply to the list that was shown.
            applyFilters(extra("network"), getSharedPreferences("ColorTable", MODE_PRIVATE).getString("priceRangeMinMax", ""),
                    extra("ram"), extra("color"), extra("category"), minPrice, maxPrice, extra("brandname"),
                    extra("type"), extra("model"), extra("quantityId"), sortFilter, filterFlag);
            return;
        }
        JSONObject request = new JSONObject();
        try {
            // If building the request throws, url keeps its initial "".
            url = listSource(intent, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the brand_id route puts BrandId, so for every other list this is "".
        brandId = request.optString("BrandId");
        requestParams = request.toString();
        listUrl = url;
        // page(1) adds paging to the request, e.g. {"SearchPro":"x"} becomes
        // {"SearchPro":"x","PageIndex":1,"PageSize":10}.
        loadModels(url, page(1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        savedList = modelList;
        savedUrl = listUrl;
        savedParams = requestParams;
    }

    @Override
    protected void onDestroy() {
        // The flash-sale adapter's timers are cancelled before the screen goes.
        if (adapter instanceof FlashSaleAdapter) {
            ((FlashSaleAdapter) adapter).cancelTimers();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        // Re-fetched here because a screen opened on top may have replaced these static views with
        // its own.
        cartCountText = findViewById(R.id.model_list_cart_count);
        searchEditText = findViewById(R.id.model_list_search_edit);
        if (savedList != null) {
            modelList = savedList;
            listUrl = savedUrl;
            requestParams = savedParams;
        }
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * Fills the first request from the extra that names the list and returns its url.
     */
    private String listSource(Intent intent, JSONObject request) throws JSONException {
        if (intent.hasExtra("fragment1")) {
            // When "data" is absent it defaults to {"Flag":1}. If the data has no Flag, opt
            // returns null, and putting null removes the key.
            JSONObject data = new JSONObject(intent.getStringExtra("data") == null ? "{\"Flag\":1}" : intent.getStringExtra("data"));
            request.put("Flag", data.opt("Flag"));
            return intent.getStringExtra("tag");
        }
        if (intent.hasExtra("searchitem")) {
            request.put("SearchPro", intent.getStringExtra("searchitem"));
            return ApiConfig.searchProductUrl;
        }
        if (intent.hasExtra("brand_id")) {
            request.put("BrandId", intent.getStringExtra("brand_id"));
            request.put("Category", extra("Category"));
            return ApiConfig.modelByBrandUrl;
        }
        // The first type extra present wins, and both "Unboxed" and "Unbox" send the type "Unbox".
        String[][] types = {{"Refurbished", "Refurbished"}, {"PreOwned", "PreOwned"}, {"Unboxed", "Unbox"}, {"Unbox", "Unbox"}};
        for (String[] type : types) {
            if (intent.hasExtra(type[0])) {
                request.put("Type", type[1]);
                return ApiConfig.productCategorySearchUrl;
            }
        }
        if (intent.hasExtra("subcategory")) {
            request.put("SubCategory", intent.getStringExtra("subcategory"));
            request.put("MinAmount", extra("fromprice"));
            request.put("MaxAmount", extra("toprice"));
            return ApiConfig.subCategoryProductsUrl;
        }
        // Checked in order, and the first present extra decides. Sale carries the extra's name and
        // Value carries its string. "best_selle" and "clearance_sale" share one url.
        String[] sales = {"flash_sale", "exclusive_sale", "best_selle", "clearance_sale", "deal", "offerDetail", "RupeeStore"};
        String[] urls = {ApiConfig.flashSaleTagUrl, ApiConfig.exclusiveSaleTagUrl, ApiConfig.bestSellerSaleTagUrl, ApiConfig.bestSellerSaleTagUrl,
                ApiConfig.dealOfTheDayUrl, ApiConfig.specialOfferListUrl, ApiConfig.walletStoresProductsUrl};
        for (int i = 0; i < sales.length; i++) {
            if (intent.hasExtra(sales[i])) {
                request.put("Sale", sales[i]);
                request.put("Value", intent.getStringExtra(sales[i]));
                return urls[i];
            }
        }
        // With no recognised extra, the search url is used with an empty request.
        return ApiConfig.searchProductUrl;
    }

    /** The first request with the given page. */
    private String page(int index) {
        // For example, with {"Flag":1}, page(3) gives {"Flag":1,"PageIndex":3,"PageSize":10}. If
        // requestParams does not parse, it is sent unchanged with no paging.
        try {
            JSONObject json = new JSONObject(requestParams);
            json.put("PageIndex", index);
            json.put("PageSize", pageSize);
            return json.toString();
        } catch (JSONException e) {
            return requestParams;
        }
    }

    /**
     * Posts a list request. Page 1 replaces the list, a later page is appended in place of the
     * loading row.
     */
    public void loadModels(String url, String json) {
        // Read back from the request. A request without PageIndex counts as page 1, so it replaces
        // the list.
        final int index = safe(json).optInt("PageIndex", 1);
        loadingDialog.show();
        AsyncTaskInstrumentation.execute(ApiService.getInstance(this).new ServiceRequest(url, json, new ValueHandler<String>() {
            @Override
            public String transform(String reply) {
                loadingDialog.dismiss();
                if (index == 1) {
                    modelList.clear();
                }
                // Removes every loading row at once and reports whether any was there.
                boolean hadLoadingRow = modelList.removeAll(Collections.singleton(null));
                ArrayList<ItemDetails> models = new ProductJsonParser().parseProducts(reply);
                // With a pageSize of 10, a reply of 10 items allows another page and a reply of 7
                // ends paging.
                morePages = models.size() >= pageSize;
                modelList.addAll(models);
                // A page that adds nothing leaves the rows alone, so no row asks for a further page.
                if (index == 1 || hadLoadingRow || !models.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
                if (adapter instanceof ModelListAdapter && !models.isEmpty()) {
                    ((ModelListAdapter) adapter).finishLoading();
                }
                // The empty view shows only when the whole list, not just this page, is empty.
                findViewById(R.id.model_list_empty).setVisibility(modelList.isEmpty() ? View.VISIBLE : View.GONE);
                return reply;
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                // The loading row is removed even on failure, so the list does not keep a spinner.
                if (modelList.removeAll(Collections.singleton(null))) {
                    adapter.notifyDataSetChanged();
                }
                // The page counter is set back so the next scroll retries the same page. For
                // example, a failed page 3 leaves pageIndex at 2, and the next load asks for 3
                // again.
                if (index > 1) {
                    pageIndex = index - 1;
                }
                if (adapter instanceof ModelListAdapter) {
                    ((ModelListAdapter) adapter).finishLoading();
                } else if (adapter instanceof FlashSaleAdapter && index > 1) {
                    ((FlashSaleAdapter) adapter).pageIndex = index;
                    ((FlashSaleAdapter) adapter).lastRequestedCount = -1;
                }
            }
        }), new String[0]);
    }

    /**
     * Any text that does not parse gives an empty object, so lookups fall back to their defaults.
     */
    private static JSONObject safe(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Asks for the list again through the filter url, with the chosen filters and sort on top of
     * the list's own request.
     */
    public void applyFilters(String network, String price, String ram, String color, String category, String minPrice, String maxPrice,
                             String brand, String type, String model, String quantityId, String sort, String filterFlag) {
        // Filters are layered on the current request, so its own keys stay. A second call
        // overwrites the previous filter values because it uses the same keys.
        JSONObject json = safe(requestParams);
        try {
            json.put("Network", network).put("Price", price).put("Ram", ram).put("Color", color).put("Categories", category)
                    .put("MinPrice", minPrice).put("MaxPrice", maxPrice).put("Brand", brand).put("Type", type).put("Model", model)
                    .put("QuantityId", quantityId).put("Sort", sort).put("FilterFlag", filterFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams = json.toString();
        // Later pages also come from the filter url, because the load-more listener reads listUrl.
        listUrl = ApiConfig.multiFiltersUrl;
        // Reset so the next scroll asks for page 2 of the filtered list.
        pageIndex = 1;
        loadModels(listUrl, page(1));
    }

    /** The sort dialog's choice: kept for ApplySortListener, which is enabled by it. */
    @Override
    public void onSortSelected(String category) {
        // Static, so a new screen opened by MoreFilterActivity passes it on to applyFilters.
        sortFilter = category;
        // This class never assigns applySortButton, so it must be set before the dialog reports a
        // choice.
        applySortButton.setEnabled(true);
    }

    /** Sets the header's cart count; adapters call it on a new instance, so the view is static. */
    public void setCartCount(String count) {
        // Null until an instance has run onCreate.
        if (cartCountText != null) {
            cartCountText.setText(count);
        }
    }

    /** The search icon shows or hides the search bar. */
    static void handleViewClick(ModelListActivity activity, View view) {
        View bar = activity.findViewById(R.id.model_list_search_layout);
        bar.setVisibility(bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    static String getFilterFlag(ModelListActivity activity) {
        return activity.filterFlag;
    }

    static GridLayoutManager getLayoutManager(ModelListActivity activity) {
        return activity.layoutManager;
    }

    static void setGridLayoutManager(ModelListActivity activity, GridLayoutManager layoutManager) {
        activity.layoutManager = layoutManager;
    }

    static void setSpanCount(ModelListActivity activity, int spanCount) {
        // Changes the column count of the shared manager, and the recycler lays its rows out
        // again.
        activity.layoutManager.setSpanCount(spanCount);
    }

    static RecyclerView getModelRecyclerView() {
        return modelRecyclerView;
    }

    static void setModelList(ArrayList<ItemDetails> list) {
        modelList = list;
    }

    /**
     * Shows the model list in the given view: flash-sale rows for a flash sale, else model rows
     * that ask for the next page near the end.
     */
    static void initModelRecyclerView(RecyclerView recyclerView) {
        // Works only after onCreate has set instance and the activity's layoutManager.
        ModelListActivity activity = instance;
        modelRecyclerView = recyclerView;
        // The flash-sale adapter gets no load-more listener here, so this method never pages it.
        if (activity.getIntent().hasExtra("flash_sale")) {
            activity.adapter = new FlashSaleAdapter(modelList, activity);
        } else {
            ModelListAdapter rows = new ModelListAdapter(recyclerView, modelList, activity, activity.layoutManager, "NewListFragment");
            rows.setOnLoadMoreListener(new VoidCallback() {
                @Override
                public void run() {
                    // Stops scrolling from asking for pages after a short reply.
                    if (!activity.morePages) {
                        return;
                    }
                    // The null row is added before the request, so loadModels can remove it
                    // whether the request succeeds or fails.
                    modelList.add(null);
                    rows.notifyItemInserted(modelList.size() - 1);
                    // Pre-increment sends the following page, e.g. from pageIndex 1 the request
                    // asks for page 2.
                    activity.loadModels(listUrl, activity.page(++activity.pageIndex));
                }
            });
            activity.adapter = rows;
        }
        recyclerView.setAdapter(activity.adapter);
    }
}
