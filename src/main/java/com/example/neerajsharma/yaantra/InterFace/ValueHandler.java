package com.example.neerajsharma.yaantra.InterFace;

/**
 * Receives a reply. Callers override transform, accept, or both; transform hands the value to
 * accept unless it is overridden. onError hears of a request that got no reply.
 */
public interface ValueHandler<T> {
    default T transform(T value) {
        accept(value);
        return value;
    }

    default void accept(T value) {
    }

    default void onError(String error) {
    }
}
