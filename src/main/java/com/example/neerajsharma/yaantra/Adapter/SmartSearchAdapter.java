/*
 * Lists search suggestions by name and, on a tap, runs one of three searches chosen by the global
 * ApiConfig.retryCount. Mode 0 builds a paged product query and saves the tapped name in the
 * "Customerdetail" preferences. It then reports the event and opens ModelListActivity with the
 * query before finishing the current activity. Mode 1 posts a brand search and refills
 * BrandFragment's static brand list and grid. Mode 2 posts a model search for
 * BrandFragment.selectedBrand and refills BrandModelFragment's static model list and grid. Both
 * requests go through ApiService's ServiceRequest, and all parsing and view updates happen in the
 * handler's transform method.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.neerajsharma.yaantra.Activity.ModelListActivity;
import com.example.neerajsharma.yaantra.ApiConfig;
import com.example.neerajsharma.yaantra.DataType.ItemDetails;
import com.example.neerajsharma.yaantra.Fragment.BrandFragment;
import com.example.neerajsharma.yaantra.Fragment.BrandModelFragment;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.Services.ApiService;
import com.example.neerajsharma.yaantra.Services.ServiceHelper;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.yaantraretailer.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartSearchAdapter extends RecyclerView.Adapter<SmartSearchAdapter.SearchViewHolder> {
    public Context context;
    public ArrayList<ItemDetails> items;
    /**
     * These are static, so every adapter instance sends the same paging values in product
     * searches. The defaults ask for page 1 with 10 results.
     */
    public static int pageIndex = 1;
    public static int pageSize=10;

    public SmartSearchAdapter(Context context, ArrayList<ItemDetails> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.smart_seacrh_adapter, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Instrumented
    class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        /**
         * Read once per holder from "Customerdetail" and used for the registration number in the
         * brand and model searches.
         */
        public SharedPreferences prefs;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.textView);
            prefs = context.getSharedPreferences("Customerdetail", Context.MODE_PRIVATE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs before the mode check, so the selected subcategory is cleared and the
                    // log buffer grows on every tap, whatever the mode.
                    ApiConfig.selectedSubCategory = "";
                    ApiConfig.logBuffer.append("Search");
                    // 0: product search, 1: brand search, 2: model search
                    if (ApiConfig.retryCount == 0) {
                        String url = ApiConfig.searchProductUrl;
                        JSONObject jsonObject = new JSONObject();
                        try{
                           // SearchPro carries the item's search key, not its display name; the
                           // display name is what gets saved and reported below.
                           jsonObject.put("SearchPro",items.get(getAdapterPosition()).getSearchKey());
                            jsonObject.put("PageIndex",pageIndex);
                            jsonObject.put("PageSize",pageSize);
                        }
                        catch (JSONException e){
                            e.printStackTrace();
                        }
                        SharedPreferences sharedPrefs = context.getSharedPreferences(
                                "Customerdetail", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        // commit writes synchronously, so the tapped name is stored before
                        // startActivity runs below.
                        editor.putString("addresstoolkey", items.get(getAdapterPosition()).getName());
                        editor.commit();
                        // A tapped name "X" sets bidStatus to "Search_X".
                        ApiConfig.bidStatus = "Search_" + items.get(getAdapterPosition()).getName();
                        ServiceHelper.report(context, sharedPrefs.getString("registrationKey", ""), "Home Page", "Search - " + items.get(getAdapterPosition()).getName());
                        Intent intent = new Intent(context, ModelListActivity.class);
                            // The same JSON string is sent twice, as both the "data" and
                            // "searchitem" extras, alongside the url.
                            intent.putExtra("fragment", "fragment");
                        intent.putExtra("url", url);
                        intent.putExtra("data", jsonObject.toString());
                        intent.putExtra("searchitem",jsonObject.toString());
                        context.startActivity(intent);
                        ((AppCompatActivity) context).finish();

                    } else if (ApiConfig.retryCount == 1) {
                        // A retryCount other than 0, 1 or 2 makes the tap do nothing beyond the
                        // two global updates above.
                        searchByBrand();
                    } else if (ApiConfig.retryCount == 2) {
                        searchByModel();
                    }
                }
            });
        }

        /**
         * Sends Flag "BrandSearch" with the registration number and the tapped name to
         * repairAltUrl. The brand list is emptied and the grid refreshed first, so old brands
         * disappear while the request runs. The response array then refills the list, and the grid
         * gets a 3-column layout and a new BrandAdapter4.
         */
        public void searchByBrand() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Flag", "BrandSearch");
                jsonObject.put("RegistrationNo", prefs.getString("registrationKey", ""));
                jsonObject.put("Brand", items.get(getAdapterPosition()).getName());
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // The existing grid adapter, if any, draws from this same static list, so clearing it
            // and then notifying shows an empty grid.
            BrandFragment.brandList.clear();
            notifyBrandGrid();
            String url = ApiConfig.repairAltUrl;
            AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url,
                            jsonObject.toString(), new ValueHandler<String>() {
                        @Override
                        public String transform(String value) {
                            try {
                                JSONArray jsonArray = new JSONArray(value);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    ItemDetails itemDetails = new ItemDetails();
                                    // Null JSON fields become empty strings. Spaces are stripped
                                    // from the logo value, so "a b.png" becomes "ab.png".
                                    itemDetails.setBrandId(jsonObject1.isNull("Brand_ID") ? "" : jsonObject1.getString("Brand_ID"));
                                    itemDetails.setBrand(jsonObject1.isNull("Brand_Name") ? "" : jsonObject1.getString("Brand_Name"));
                                    itemDetails.setQuantity(jsonObject1.isNull("quantity") ? "" : jsonObject1.getString("quantity"));
                                    itemDetails.setBrandImage(jsonObject1.isNull("logo") ? "" : jsonObject1.getString("logo").replace(" ", ""));
                                    BrandFragment.brandList.add(itemDetails);
                                }
                                BrandFragment.brandRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                                BrandFragment.brandRecyclerView.setHasFixedSize(true);
                                // The decoration count check stops repeated searches from stacking
                                // dividers; only the first search adds one horizontal and one
                                // vertical divider.
                                if (BrandFragment.brandRecyclerView.getItemDecorationCount() == 0) {
                                    BrandFragment.brandRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
                                    BrandFragment.brandRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                                }
                                // Each search creates a new adapter over the same static
                                // brandList.
                                BrandFragment.brandRecyclerView.setAdapter(new BrandAdapter4(context, BrandFragment.brandList));
                            } catch (JSONException e) {
                                // If parsing fails partway, the entries added so far are removed
                                // again, the grid is refreshed to empty and a toast is shown.
                                e.printStackTrace();
                                BrandFragment.brandList.clear();
                                notifyBrandGrid();
                                Toast.makeText(context, "Brands could not be loaded, please try again", Toast.LENGTH_SHORT).show();
                            }
                            // transform returns its input unchanged and accept does nothing, so
                            // all effects of the response happen above.
                            return value;
                        }

                        @Override
                        public void accept(String value) {

                        }
                    }),
                    new String[0]);


            }

            /**
             * Does nothing when the brand grid or its adapter is null.
             */
            private void notifyBrandGrid() {
                if (BrandFragment.brandRecyclerView != null && BrandFragment.brandRecyclerView.getAdapter() != null) {
                    BrandFragment.brandRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            /**
             * Sends Flag "ModelSearch" with the registration number, BrandFragment.selectedBrand
             * and the tapped name to repairPlanUrl. Unlike the brand search, the model list is
             * cleared only when the response arrives, so the old models stay on screen until then.
             */
            public void searchByModel () {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Flag", "ModelSearch");
                    jsonObject.put("RegistrationNo", prefs.getString("registrationKey", ""));
                    jsonObject.put("Brand", BrandFragment.selectedBrand);
                    jsonObject.put("Model", items.get(getAdapterPosition()).getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String url = ApiConfig.repairPlanUrl;
                AsyncTaskInstrumentation.execute(ApiService.getInstance(context).new ServiceRequest(url,
                                jsonObject.toString(), new ValueHandler<String>() {
                            @Override
                            public String transform(String value) {
                                BrandModelFragment.modelList.clear();
                                try {
                                    JSONArray jsonArray = new JSONArray(value);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // This local jsonObject hides the request object inside
                                        // the loop and refers to the current array element.
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        ItemDetails itemDetails = new ItemDetails();
                                        itemDetails.setModelName(jsonObject.isNull("Modelname") ? "" : jsonObject.getString("Modelname"));
                                        itemDetails.setModelId(jsonObject.isNull("ModelId") ? "" : jsonObject.getString("ModelId"));
                                        itemDetails.setModelImage(jsonObject.isNull("Images") ? "" : jsonObject.getString("Images"));
                                        BrandModelFragment.modelList.add(itemDetails);
                                    }
                                    // The background is set transparent before a new
                                    // RepairModelAdapter is attached over the refilled static
                                    // list.
                                    BrandModelFragment.modelRecyclerView.setBackgroundColor(Color.TRANSPARENT);
                                    BrandModelFragment.modelRecyclerView.setAdapter(new RepairModelAdapter(context, BrandModelFragment.modelList));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // The list was cleared at the start of transform, so after a
                                    // parse failure this refresh shows only the entries parsed
                                    // before the error.
                                    if (BrandModelFragment.modelRecyclerView.getAdapter() != null) {
                                        BrandModelFragment.modelRecyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                    Toast.makeText(context, "Models could not be loaded, please try again", Toast.LENGTH_SHORT).show();
                                }
                                return value;
                            }

                            @Override
                            public void accept(String value) {

                            }
                        }),
                        new String[0]);


            }
        }
    }
