// Stand-in for React Native's bridge, whose native libraries cannot load here: the members the app calls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
