// Stand-in for the NewRelic agent, which is not served: the plain JSON text, untimed.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public class JSONObjectInstrumentation {
    public static String toString(JSONObject object) {
        return object.toString();
    }
}
