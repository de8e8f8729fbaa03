/*
 * Polls a condition while running Robolectric's paused main looper, so callbacks that background
 * threads post to it get delivered before the test asserts on them.
 */
package com.example.neerajsharma.yaantra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until the condition holds, while replies arrive on other threads.
 */
public final class Await {
    public static void until(BooleanSupplier condition) {
        until(condition, 10000);
    }

    public static void until(BooleanSupplier condition, int millis) {
        // The condition is checked before each 20 ms round, so 10000 ms allows 500 rounds and 200
        // ms allows 10.
        for (int i = 0; i < millis / 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
