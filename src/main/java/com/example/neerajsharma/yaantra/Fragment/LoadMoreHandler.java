/*
 * Acts as the load-more callback for a product list: it shows a placeholder row, then schedules
 * AppendPageTask to request the next page.
 */
package com.example.neerajsharma.yaantra.Fragment;

import android.os.Handler;

import com.example.neerajsharma.yaantra.InterFace.VoidCallback;

class LoadMoreHandler implements VoidCallback {
    final ProductListCallback productListCallback;

    LoadMoreHandler(ProductListCallback productListCallback) {
        this.productListCallback = productListCallback;
    }

    @Override
    public void run() {
        // append a null placeholder item, then load the next page after a delay
        productListCallback.listPagingState.productList.add(null);
        // The placeholder is the last item, so its index is size minus one. With 9 products, the
        // null sits at index 9.
        productListCallback.listPagingState.getAdapter().notifyItemInserted(productListCallback.listPagingState.productList.size() - 1);
        // new Handler() uses the calling thread's Looper, so AppendPageTask runs on that same
        // thread after 1000 ms.
        new Handler().postDelayed(new AppendPageTask(this), 1000);
    }
}
