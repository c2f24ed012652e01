/*
 * Receives the headset profile proxy that BluetoothRouteManager requested, stores it on the owner
 * and runs device collection again. A disconnect leaves the stored proxy untouched.
 */
package app.media.bluetooth;

import android.bluetooth.BluetoothProfile;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    public final BluetoothRouteManager owner;

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        final BluetoothRouteManager service = this.owner;
        service.profile = proxy;
        service.collectConnectedDevices();
    }

    public BluetoothProfileListener(BluetoothRouteManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceDisconnected(int profile) {
    }
}
