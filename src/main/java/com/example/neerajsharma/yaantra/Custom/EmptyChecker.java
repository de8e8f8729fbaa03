/*
 * Tells whether a string is null or has no characters.
 */
package com.example.neerajsharma.yaantra.Custom;

public class EmptyChecker {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
