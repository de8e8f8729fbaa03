/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.example.neerajsharma.yaantra.DataType;

public class EmptyRecord {
}
