// Stand-in for React Native's bridge, whose native libraries cannot load here: the members the app calls.
package com.facebook.react.bridge;

public interface WritableMap {
    void putString(String key, String value);

    String getString(String key);
}
