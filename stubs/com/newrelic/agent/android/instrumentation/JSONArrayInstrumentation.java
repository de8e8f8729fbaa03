// Stand-in for the NewRelic agent, which is not served: the plain JSON text, untimed.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONArray;

public class JSONArrayInstrumentation {
    public static String toString(JSONArray array) {
        return array.toString();
    }
}
