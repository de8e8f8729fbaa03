// Stand-in for React Native's bridge, whose native libraries cannot load here: a map held in Java.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final Map<String, String> values = new HashMap<>();

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String getString(String key) {
        return values.get(key);
    }
}
