/*
 * Tracks which audio route is active and reports it to the player as a small state number. The
 * constructor registers a media-router callback filtered to live-audio routes and sets the state
 * from the route selected at that moment. updateRouteState maps a route's connected and default
 * flags to 0, 1 or 2 and pushes the result, with the device name, to the bound playback service.
 * collectConnectedDevices works in two passes: the first asks for a headset profile proxy, and
 * BluetoothProfileListener stores it and calls back so the second pass can list bonded devices.
 */
package app.media.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.compat.ContextHolder;
import player.PlaybackController;
import app.media3.PlaybackService;
import player.PlayerSession;
import routing.Route;
import routing.RouteSelector;
import routing.TrackInfo;
import app.cache.PlayerController;

import java.util.ArrayList;
import java.util.HashSet;

public final class BluetoothRouteManager {
    public BluetoothAdapter adapter;
    public BluetoothProfile profile;
    public final HashSet connectedDeviceNames = new HashSet<>();
    /**
     * This is a field initializer, so NetworkApplication.instance must already be set when a
     * manager is built. The constructor body then takes the adapter from this manager.
     */
    public final BluetoothManager bluetoothManager = (BluetoothManager) NetworkApplication.instance.getSystemService("bluetooth");
    public int state = 0;
    public TrackInfo mediaRouter;
    public androidx.mediarouter.app.a_2 routerCallback;

    public BluetoothRouteManager() {
        adapter = bluetoothManager.getAdapter();
        TrackInfo router = mediaRouter = TrackInfo.getInstance(NetworkApplication.instance);//get instance
        routerCallback = new androidx.mediarouter.app.a_2(this, 5);//Callback object

        //Create a Filter With "live_audio" Category To Track Only Audio Type Devices
        ArrayList<String> listOfCategories = new ArrayList<>();
        if (!listOfCategories.contains("android.media.intent.category.LIVE_AUDIO"))
            listOfCategories.add("android.media.intent.category.LIVE_AUDIO");
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("controlCategories", listOfCategories);
        RouteSelector routerSelector = new RouteSelector(bundle, listOfCategories);
        router.addCallback(routerSelector, routerCallback, 0);

        //Get Initial Selected Route Info
        Route selectedRoute = TrackInfo.getSelectedRoute();
        // This sets state from the selected route at construction, instead of waiting for a later
        // router callback.
        updateRouteState(selectedRoute.name, selectedRoute.isConnected(), selectedRoute.isDefault());
    }

    public final void updateRouteState(String deviceName, boolean connected, boolean isDefault) {
        // Only a connected route with an enabled adapter and a non-null name sets state. A
        // connected route that fails those checks keeps the previous state. A route that is not
        // connected gives 0 if it is the default route and 1 otherwise.
        if (connected) {
            BluetoothAdapter currentAdapter = adapter;
            if (currentAdapter != null && currentAdapter.isEnabled() && deviceName != null) {
                HashSet names = connectedDeviceNames;
                // An empty set is filled first. When no profile proxy exists yet, that fill only
                // starts the asynchronous proxy request, so the set stays empty here and
                // BluetoothProfileListener fills it later.
                if (names.isEmpty())
                    collectConnectedDevices();
                if (names.contains(deviceName))
                    state = 2;
                else
                    state = 2;
            }
        } else if (isDefault) {
            state = 0;
        } else {
            state = 1;
        }

        PlayerController cb = NetworkApplication.instance.playbackController;
        if (cb != null) {
            int currentState = state;
            // The state reaches the player only when a controller exists, its service is bound and
            // a player is attached. Otherwise it stays in the field until the next call.
            if (cb.isServiceBound()) {
                PlaybackService service = cb.playerService;
                if (service.playbackController.hasPlayer()) {
                    PlaybackController controller = service.playbackController;
                    (controller.hasPlayer() ? controller.player : null).setRouteState(currentState, deviceName);
                    //update state on Notification
                    service.notifyPlaybackState(0x0d);
                }
            }
        }
    }

    public final void collectConnectedDevices() {
        if (adapter == null) adapter = bluetoothManager.getAdapter();
        BluetoothAdapter currentAdapter = adapter;
        if (currentAdapter != null && currentAdapter.isEnabled()) {
            // On the first pass this requests the headset proxy and stops.
            // BluetoothProfileListener stores the proxy in profile and calls this method again.
            if (profile == null) {
                //Get Bluetooth Connected Device Names
                adapter.getProfileProxy(NetworkApplication.instance, new BluetoothProfileListener(this), BluetoothProfile.HEADSET);
                return;
            }
            //BLUETOOTH_CONNECT permission required
            if (ContextHolder.checkSelfPermission(NetworkApplication.instance, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Names are only added here, never removed. The HashSet keeps one entry for devices
            // that share a name.
            for (BluetoothDevice btDevice : adapter.getBondedDevices()) {
                if (profile.getConnectionState(btDevice) == BluetoothProfile.STATE_CONNECTED) {
                    //Connected Devices
                    connectedDeviceNames.add(btDevice.getName());
                }
            }
        }
    }
}
