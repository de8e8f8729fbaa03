/*
 * Builds and sends the request for the next page of a product list. It advances the static
 * ListPagingState.pageIndex and copies the filter fields found in the originating
 * ProductListCallback's filterJson into a new JSON object. It then adds paging fields and passes
 * the serialized body, with the callback's endpointUrl, to listPagingState.loadPage.
 */
package com.example.neerajsharma.yaantra.Fragment;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

@Instrumented
class AppendPageTask implements Runnable {

    /**
     * Used to reach the ProductListCallback that holds the filters, the endpoint and the paging
     * state.
     */
    final LoadMoreHandler loadMoreHandler;

    AppendPageTask(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    public void run() {
        // Incremented before the body is built, so a list showing page 1 requests PageIndex 2. The
        // field is static, so every ListPagingState shares the same counter.
        ListPagingState.pageIndex++;

        JSONObject jsonObject = new JSONObject();

        try {

            // Throws if filterJson is not a JSON object. The catch below then prints the error,
            // and no page is requested.
            JSONObject objt = new JSONObject(loadMoreHandler.productListCallback.filterJson);
            // isNull is true for a missing key and for an explicit JSON null, so only keys with
            // real values are copied. getString turns a number into text, so a MinAmount of 500 is
            // sent as "500".
            if (!objt.isNull("MinAmount")) {
                jsonObject.put("MinAmount", (objt.isNull("MinAmount")) ? "" : objt.getString("MinAmount"));
            }
            if (!objt.isNull("MaxAmount")) {
                jsonObject.put("MaxAmount", (objt.isNull("MaxAmount")) ? "" : objt.getString("MaxAmount"));

            }
            if (!objt.isNull("MinDiscount")) {
                jsonObject.put("MinDiscount", (objt.isNull("MinDiscount")) ? "" : objt.getString("MinDiscount"));
            }
            if (!objt.isNull("MaxDiscount")) {
                jsonObject.put("MaxDiscount", (objt.isNull("MaxDiscount")) ? "" : objt.getString("MaxDiscount"));

            }
            if (!objt.isNull("Sku")) {
                jsonObject.put("Sku", (objt.isNull("Sku")) ? "" : objt.getString("Sku"));
            }
            if (!objt.isNull("Type")) {
                jsonObject.put("Type", (objt.isNull("Type")) ? "" : objt.getString("Type"));
            }
            if (!objt.isNull("SubCategory")) {
                jsonObject.put("SubCategory", (objt.isNull("SubCategory")) ? "" : objt.getString("SubCategory"));
            }
            if (!objt.isNull("TypeId")) {
                jsonObject.put("TypeId", (objt.isNull("TypeId")) ? "" : objt.getString("TypeId"));
            }
            if (!objt.isNull("CatName")) {
                jsonObject.put("CatName", (objt.isNull("CatName")) ? "" : objt.getString("CatName"));
            }
            if (!objt.isNull("BannerId")) {
                jsonObject.put("BannerId", (objt.isNull("BannerId")) ? "" : objt.getString("BannerId"));
            }
            if (!objt.isNull("CategoryId")) {
                jsonObject.put("CategoryId", (objt.isNull("CategoryId")) ? "" : objt.getString("CategoryId"));
            }
            // JSON keys are case-sensitive, so lowercase flag and capitalised Flag are copied as
            // two separate fields.
            if (!objt.isNull("flag")) {
                jsonObject.put("flag", (objt.isNull("flag")) ? "" : objt.getString("flag"));
            }
            if (!objt.isNull("Flag")) {
                jsonObject.put("Flag", (objt.isNull("Flag")) ? "" : objt.getString("Flag"));
            }
            if (!objt.isNull("ModelId")){
                jsonObject.put("ModelId", (objt.isNull("ModelId")) ? "" : objt.getString("ModelId"));
            }
            if (!objt.isNull("PremiumAge")) {
                jsonObject.put("PremiumAge", (objt.isNull("PremiumAge")) ? "" : objt.getString("PremiumAge"));
            }

            // PageIndex and PageSize are added even when no filter key was copied.
            jsonObject.put("PageIndex", ListPagingState.pageIndex);
            jsonObject.put("PageSize", loadMoreHandler.productListCallback.listPagingState.pageSize);

            loadMoreHandler.productListCallback.listPagingState.loadPage(loadMoreHandler.productListCallback.endpointUrl, JSONObjectInstrumentation.toString(jsonObject));

        } catch (Exception err) {
            err.printStackTrace();
        }

    }
}
