package androidx.mediarouter.app;

import app.media.bluetooth.BluetoothRouteManager;

import routing.Route;
import routing.TrackInfo;

/** Route callback of the app; kind 5 passes each new route to the Bluetooth route manager. */
public final class a_2 extends TrackInfo.Callback {
    public final Object owner;
    public final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRouteChanged(TrackInfo router, Route route) {
        if (kind == 5) {
            ((BluetoothRouteManager) owner).updateRouteState(route.name, route.isConnected(), route.isDefault());
        }
    }
}
