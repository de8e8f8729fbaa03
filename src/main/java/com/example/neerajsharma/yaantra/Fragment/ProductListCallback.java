/*
 * Handles the server response for a product list and sets up paging. transform reads the body as a
 * JSON array. It shows the empty view for an error row, stops early for a status row, and
 * otherwise builds a ModelListAdapter from ProductJsonParser output. Lists of more than 8 items
 * get a LoadMoreHandler, which later reads filterJson and endpointUrl from this callback to
 * request further pages. accept only dismisses the progress dialog.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.neerajsharma.yaantra.Adapter.ModelListAdapter;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.ProductJsonParser;

class ProductListCallback implements ValueHandler<java.lang.String> {

    /**
     * Shared with LoadMoreHandler and AppendPageTask, which use its product list, adapter, page
     * size and loadPage.
     */
    final ListPagingState listPagingState;
    final String filterJson;
    final String endpointUrl;

    ProductListCallback(ListPagingState listPagingState, String filterJson, String endpointUrl) {
        this.listPagingState = listPagingState;
        this.filterJson = filterJson;
        this.endpointUrl = endpointUrl;
    }


    @Override
    public java.lang.String transform(java.lang.String response) {
            // Dismissed first, so the dialog closes whatever the response contains.
            listPagingState.progressDialog.dismiss();


            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // The first element with a non-null Status_code ends handling: the list is
                    // hidden, the empty view is shown, and "" is returned instead of the response.
                    if (!jsonObject.isNull("Status_code")) {
                        listPagingState.recyclerView.setVisibility(View.GONE);
                        listPagingState.emptyView.setVisibility(View.VISIBLE);
                        listPagingState.recyclerView.setVisibility(View.GONE);
                        return "";

                    } else {
                        try {
                            // A missing type throws and is ignored, leaving listType unchanged.
                            // This runs for each element, so the last typed element decides: types
                            // "mobile" then "Accessories" end at 2.
                            String type = jsonArray.getJSONObject(i).getString("type").toLowerCase();
                            if (type.equals("accessories")) {
                                listPagingState.listType = 2;

                            } else {
                                listPagingState.listType = 1;

                            }
                        } catch (Exception e) {

                        }

                        try {
                            // A non-null Status also ends the loop and returns the response
                            // without building an adapter. RowNumber and discount must then be
                            // present, or the catch below shows the empty view.
                            if (!jsonObject.isNull("Status")) {
                                listPagingState.recyclerView.setVisibility(View.VISIBLE);
                                JSONObject jsonObject_emp = jsonArray.getJSONObject(i);
                                java.lang.String title = jsonObject_emp.getString("RowNumber");
                                java.lang.String discount = jsonObject_emp.getString("discount");
                                return response;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            listPagingState.recyclerView.setVisibility(View.GONE);
                            listPagingState.emptyView.setVisibility(View.VISIBLE);
                            listPagingState.progressDialog.dismiss();
                            return response;
                        }

                    }


                }


                // Reached only when no element had Status_code or Status, which includes an empty
                // array.
                listPagingState.productParser = new ProductJsonParser();
                listPagingState.productList = listPagingState.productParser.parseProducts(response);


                // The cast expects the RecyclerView to already use a GridLayoutManager.
                GridLayoutManager layoutManager = (GridLayoutManager) listPagingState.recyclerView.getLayoutManager();

                listPagingState.setAdapter(new ModelListAdapter(listPagingState.recyclerView, listPagingState.productList,
                        listPagingState.getContext(), layoutManager,
                        "NewListFragment"));
                listPagingState.recyclerView.setAdapter(listPagingState.getAdapter());

                // Load more if needed
                if (listPagingState.productList.size() > 8) {
                    // Installed only when more than 8 products arrived, that is 9 or more. With 8
                    // or fewer, no load-more listener is set.
                    listPagingState.getAdapter().setOnLoadMoreListener(new LoadMoreHandler(ProductListCallback.this));
                }
            } catch (JSONException e) {
                // A response that is not a JSON array, or a malformed element, ends here and shows
                // the empty view.
                e.printStackTrace();
                listPagingState.recyclerView.setVisibility(View.GONE);
                listPagingState.emptyView.setVisibility(View.VISIBLE);
                listPagingState.progressDialog.dismiss();
            }

        // The adapter path and the JSON error path both return the response unchanged.
        return response;
    }

    @Override
    public void accept(java.lang.String response) {
        listPagingState.progressDialog.dismiss();
    }
}
