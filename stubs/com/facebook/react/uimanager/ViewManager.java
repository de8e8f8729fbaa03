// Stand-in for React Native's bridge, whose native libraries cannot load here: the members the app calls.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
