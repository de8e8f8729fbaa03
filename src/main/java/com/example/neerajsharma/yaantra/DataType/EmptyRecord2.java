/*
 * Declares a class with no fields, methods or explicit constructor.
 */
package com.example.neerajsharma.yaantra.DataType;

public class EmptyRecord2 {
}
