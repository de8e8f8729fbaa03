// Stand-in for the NewRelic agent, which is not served: starts nothing and records events in memory.
package com.newrelic.agent.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewRelic {
    static final List<String> events = new ArrayList<>();

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic();
    }

    public NewRelic withCrashReportingEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }

    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> attributes) {
        events.add(eventType + ":" + eventName + ":" + attributes);
        return true;
    }
}
