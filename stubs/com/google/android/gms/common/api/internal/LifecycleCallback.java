// Stand-in for Google Play services (com.google.android.gms:play-services-base): LifecycleCallback.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/** Receives the lifecycle of the activity it is registered with; does nothing unless overridden. */
public class LifecycleCallback {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
