/*
 * Maps one string to another; the implementer returns the result.
 */
package com.example.neerajsharma.yaantra.InterFace;

public interface StringTransformer {
    String transform(String value);
}
