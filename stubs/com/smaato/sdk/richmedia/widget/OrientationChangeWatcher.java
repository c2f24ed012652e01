// Stand-in for the Smaato SDK (com.smaato.android.sdk): OrientationChangeWatcher.
package com.smaato.sdk.richmedia.widget;

/** Tells its listener when the screen orientation changes. */
public class OrientationChangeWatcher {
    public interface Listener {
        void onOrientationChange();
    }
}
