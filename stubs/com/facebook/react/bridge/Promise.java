// Stand-in for React Native's bridge, whose native libraries cannot load here: the members the app calls.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message);
}
