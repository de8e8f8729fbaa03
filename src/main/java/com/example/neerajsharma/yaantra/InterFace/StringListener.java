/*
 * Single-method callback that receives one string value.
 */
package com.example.neerajsharma.yaantra.InterFace;

public interface StringListener {
    void onString(String value);
}
