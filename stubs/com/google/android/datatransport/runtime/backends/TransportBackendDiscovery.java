// Stand-in for Google Data Transport (com.google.android.datatransport:transport-runtime): TransportBackendDiscovery.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service declared in the manifest whose metadata names the transport backends. Never started. */
public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
