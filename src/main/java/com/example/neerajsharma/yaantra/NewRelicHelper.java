/*
 * Wraps New Relic so that starting the agent and recording custom events happen only when the
 * server_url_condition integer resource is 3. For any other value, each call does nothing.
 */
package com.example.neerajsharma.yaantra;

import android.app.Application;

import com.example.neerajsharma.yaantra.util.AppUtils;
import com.newrelic.agent.android.NewRelic;
import com.yaantraretailer.app.R;

import java.util.Map;

public class NewRelicHelper {

    Application application;
    int serverUrlCondition;

    public NewRelicHelper(Application application) {
        this.application = application;
        // The resource is read once at construction, so a changed value needs a new helper.
        this.serverUrlCondition = application.getResources().getInteger(R.integer.server_url_condition);
    }

    public void startNewRelic(){
        if ( serverUrlCondition == 3 ) {
            NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN").withCrashReportingEnabled(true).start(application);
        }
    }

    public void logCustomEvent( String eventName, String attrKey, Map<String, Object> attributes ){
        boolean result;
        if ( serverUrlCondition == 3 ) {
            result = NewRelic.recordCustomEvent(eventName, attrKey, attributes);
            // The boolean returned by recordCustomEvent is logged with the event name and the
            // attributes.
            AppUtils.logMessage("TAG", "NEW RELIC CUSTOM EVENT: " + eventName + ", isLogged: " + result + ", " + attributes.toString());
        }
    }
}
