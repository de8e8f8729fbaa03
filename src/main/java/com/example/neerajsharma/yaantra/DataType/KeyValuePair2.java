/*
 * Stores a key and value passed to the constructor; no accessors expose them.
 */
package com.example.neerajsharma.yaantra.DataType;

public class KeyValuePair2 {

    private String key;
    private String value;

    public KeyValuePair2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
