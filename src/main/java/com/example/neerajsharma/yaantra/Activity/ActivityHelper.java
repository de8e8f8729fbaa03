/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.neerajsharma.yaantra.Activity;

public final class  ActivityHelper {}
