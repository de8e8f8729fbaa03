/*
 * Single-method callback that hands a PassCodeResult to its implementer.
 */
package com.example.neerajsharma.yaantra.InterFace;

import com.example.neerajsharma.yaantra.DataType.PassCodeResult;

public interface DataListener {
    void onData(PassCodeResult result);
}
