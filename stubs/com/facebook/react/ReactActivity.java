// Stand-in for React Native's ReactActivity, whose bridge and JavaScript bundle cannot load here: it builds the
// React context, registers the native modules of getPackages() on it, and shows the screen's name and route
// instead of running the JavaScript app.
package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ReactActivity extends AppCompatActivity {
    private final Map<String, NativeModule> modules = new HashMap<>();

    protected abstract String getMainComponentName();

    protected abstract List<ReactPackage> getPackages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactApplicationContext context = new ReactApplicationContext(getApplicationContext());
        context.setCurrentActivity(this);
        for (ReactPackage reactPackage : getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                modules.put(module.getName(), module);
            }
        }
    }

    /** The registered native module of that name, as the JavaScript side would reach it. */
    public NativeModule getNativeModule(String name) {
        return modules.get(name);
    }
}
