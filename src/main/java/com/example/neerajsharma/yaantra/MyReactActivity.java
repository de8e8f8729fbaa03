package com.example.neerajsharma.yaantra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactPackage;
import com.yaantraretailer.app.R;

import java.util.Collections;
import java.util.List;

/**
 * Hosts the React Native screen, opened at the route given as "initialRoute" (the cart's React
 * button opens "Cart", the "Lot" category "Browse"), with RNHandlerPackage's module registered.
 */
public class MyReactActivity extends ReactActivity {
    private static MyReactActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_react);
        current = this;
        ((TextView) findViewById(R.id.react_route)).setText(getIntent().getStringExtra("initialRoute"));
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getMainComponentName() {
        return "YaantraRetailer";
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return Collections.singletonList(new RNHandlerPackage());
    }

    /**
     * The React app reports that it has loaded: the loading line goes away.
     */
    public static void onAppLoaded() {
        MyReactActivity activity = current;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.findViewById(R.id.react_loading).setVisibility(View.GONE);
                }
            });
        }
    }
}
