/*
 * Posted by BulkBuyerLoadMoreListener, this advances the shared page index and requests the next
 * page of bulk-buyer products. The request reuses the filters that produced the current list and
 * goes through the owner's fetchProducts with the stored url.
 */
package com.example.neerajsharma.yaantra.Fragment;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
class LoadMoreRunnable implements Runnable {
	final BulkBuyerLoadMoreListener callback;
	
	LoadMoreRunnable(BulkBuyerLoadMoreListener listener) {
		callback = listener;
	}

	@Override
	public void run() {
		// pageIndex is static, so all instances share it. It is bumped before the body is built,
		// so an index of 1 requests page 2.
		LoginBulkBuyerFragment.pageIndex = LoginBulkBuyerFragment.pageIndex + 1;
		JSONObject jsonobject = new JSONObject();
		try {
			JSONObject jsonobject1 = new JSONObject(callback.outer.filterJson);
			// A filter with no ItemName, or a null one, is a filter search, and each field is
			// copied; getString throws if any field is missing.
			if (jsonobject1.isNull("ItemName")) {
				jsonobject.put("Ram", jsonobject1.getString("Ram"));
				jsonobject.put("Network", jsonobject1.getString("Network"));
				jsonobject.put("Category", jsonobject1.getString("Category"));
				jsonobject.put("ColourID", jsonobject1.getString("ColourID"));
				jsonobject.put("BrandID", jsonobject1.getString("BrandID"));
				jsonobject.put("Type", jsonobject1.getString("Type"));
				jsonobject.put("Model", jsonobject1.getString("Model"));
				jsonobject.put("PriceRange", jsonobject1.getString("PriceRange"));
				jsonobject.put("QuantityRange", jsonobject1.getString("QuantityRange"));
				jsonobject.put("PriceRange", jsonobject1.getString("PriceRange"));
				jsonobject.put("PageIndex", LoginBulkBuyerFragment.pageIndex);
				jsonobject.put("PageSize", callback.outer.owner.pageSize);
			} else {
				// Otherwise this is a name search, sent with an empty brand and with zero brand
				// and category ids.
				jsonobject.put("ItemName", jsonobject1.getString("ItemName"));
				jsonobject.put("PageIndex", LoginBulkBuyerFragment.pageIndex);
				jsonobject.put("PageSize", callback.outer.owner.pageSize);
				jsonobject.put("Brand", "");
				jsonobject.put("BrandId", "0");
				jsonobject.put("Category", "0");
			}
		} catch (JSONException jsonexception) {
			// After a JSON failure the request is still sent, carrying whatever keys were put
			// before the failure.
			jsonexception.printStackTrace();
		}
		callback.outer.owner.fetchProducts(callback.outer.url, JSONObjectInstrumentation.toString(jsonobject));
	}
}
