/*
 * Handles the server reply for the bulk-buyer product grid. transform either stops at a status
 * row, or parses the products and installs a fresh grid adapter on the owning fragment. When it
 * installs an adapter, it also attaches BulkBuyerLoadMoreListener, which later builds next-page
 * requests from the filter JSON and url kept here.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.neerajsharma.yaantra.Adapter.BulkBuyerGridAdapter;
import com.example.neerajsharma.yaantra.InterFace.ValueHandler;
import com.example.neerajsharma.yaantra.ProductJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BulkBuyerResponseHandler
		implements ValueHandler<String>
{
	final LoginBulkBuyerFragment owner;
	final String filterJson;
	final String url;

	BulkBuyerResponseHandler(LoginBulkBuyerFragment gridviewActivity, String s, String s1)
	{
		owner = gridviewActivity;
		filterJson = s;
		url = s1;
	}

	/**
	 * accept only dismisses the progress dialog and leaves the list as it is.
	 */
	@Override
	public void accept(String s)
	{
		(owner.progressDialog).dismiss();
	}

	@Override
	public String transform(String s)
	{
		(owner.progressDialog).dismiss();
		try {
			JSONArray jsonarray = new JSONArray(s);
			System.out.println((new StringBuilder()).append("GridNewDAtaIs..").append(s).toString());
			// Any element with a non-null Status ends processing. The list is shown and RowNumber
			// and discount are read but not kept, and no adapter is built. isNull is also true for
			// an absent key.
			for (int k=0; k<jsonarray.length();k++) {
				if(!jsonarray.getJSONObject(k).isNull("Status"))
				{
					owner.recyclerView.setVisibility(View.VISIBLE);
					JSONObject jsonobject = jsonarray.getJSONObject(k);
					// throws when either field is missing
					jsonobject.getString("RowNumber");
					jsonobject.getString("discount");
					return s;
				}
			}
			// Reached when no element has a Status, including for an empty array. Each pass
			// replaces both the product list and the adapter.
			owner.productParser = new ProductJsonParser();
			owner.productList = owner.productParser.parseProducts(s);
			GridLayoutManager gridlayoutmanager = (GridLayoutManager)owner.recyclerView.getLayoutManager();
			LoginBulkBuyerFragment.setGridAdapter(owner, new BulkBuyerGridAdapter(owner.recyclerView, owner.productList, owner.getContext(), gridlayoutmanager));
			owner.recyclerView.setAdapter(LoginBulkBuyerFragment.getGridAdapter(owner));
			LoginBulkBuyerFragment.getGridAdapter(owner).setLoadMoreListener(new BulkBuyerLoadMoreListener(this));
		}catch(JSONException jsonexception) {
			// Malformed JSON, or a status row missing RowNumber or discount, ends here: the list
			// is hidden and the no-data view is shown.
			jsonexception.printStackTrace();
			owner.recyclerView.setVisibility(View.GONE);
			owner.noDataView.setVisibility(View.VISIBLE);
			owner.progressDialog.dismiss();
		}
		return s;
	}
}
