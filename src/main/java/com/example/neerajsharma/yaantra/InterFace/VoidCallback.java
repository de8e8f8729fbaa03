/*
 * Callback with no argument and no result, invoked through run.
 */
package com.example.neerajsharma.yaantra.InterFace;

public interface VoidCallback {
    void run();
}
