/*
 * Single-method callback that hands a CachedImage to its implementer.
 */
package com.example.neerajsharma.yaantra.InterFace;

import com.example.neerajsharma.yaantra.DataType.CachedImage;

public interface DataItemListener {
    void onDataItem(CachedImage item);
}
