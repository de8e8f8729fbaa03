/*
 * Generic single-method callback that takes one value of type T.
 */
package com.example.neerajsharma.yaantra.InterFace;

public interface ValueConsumer<T> {
    void accept(T value);
}
