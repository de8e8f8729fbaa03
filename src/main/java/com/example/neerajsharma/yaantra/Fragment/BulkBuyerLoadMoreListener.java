/*
 * Load-more hook for the bulk-buyer grid that adds a placeholder row and runs LoadMoreRunnable one
 * second later.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Handler;

import com.example.neerajsharma.yaantra.InterFace.VoidCallback;

class BulkBuyerLoadMoreListener implements VoidCallback
{
	final BulkBuyerResponseHandler outer;
	
	BulkBuyerLoadMoreListener(BulkBuyerResponseHandler handler)
	{
		outer = handler;
	}

	@Override
	public void run()
	{
		// The null goes to the end of the list, so the inserted position is the new last index:
		// with 10 products it lands at index 10.
		outer.owner.productList.add(null);
		LoginBulkBuyerFragment.getGridAdapter(outer.owner).notifyItemInserted(-1 + outer.owner.productList.size());
		(new Handler()).postDelayed(new LoadMoreRunnable(this), 1000L);
	}
}
