// Stand-in for Firebase Cloud Messaging's pushed message, the push service that can't be had here: its data
// as key-value pairs, made from a Bundle as the real class is.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            data.put(key, String.valueOf(bundle.get(key)));
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
