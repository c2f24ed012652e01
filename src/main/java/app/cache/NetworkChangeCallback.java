/*
 * Network callback that logs lifecycle events and moves link-property and loss notifications onto
 * the main thread through posted tasks. It shares lastAddress with its ConnectivityReceiver to
 * tell whether the first link address changed between calls.
 */
package app.cache;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import app.content.AppUtils;
import util.nativestrings.NativeStrings;
import app.feed.ads.DispatchTask;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityReceiver receiver;

    public NetworkChangeCallback(ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        AppUtils.logLong(receiver.logTag, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")));
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        AppUtils.logLong(receiver.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        // Stays true when no link addresses are reported, so an empty address list counts as a
        // change.
        boolean ipChanged = true;
        if (!linkProperties.getLinkAddresses().isEmpty()) {
            String currentAddress = ((LinkAddress) linkProperties.getLinkAddresses().get(0)).getAddress().toString();

            // Check if IP has changed
            ConnectivityReceiver connectivityReceiver = this.receiver;
            if (connectivityReceiver.lastAddress.isEmpty() || connectivityReceiver.lastAddress.equals(currentAddress)) {
                ipChanged = false;
            }
            // Stored whenever any address is present, so the next call compares against this one.
            connectivityReceiver.lastAddress = currentAddress;
        }
        // Notify on the main thread
        new Handler(Looper.getMainLooper()).post(new w4.FlagDispatchTask(5, this, ipChanged));
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        AppUtils.logLong(receiver.logTag, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})));
        // Loss is forwarded as a task with code 16 on the main looper, after the log line.
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 16));
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        AppUtils.logLong(receiver.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    /**
     * Pass-through override that adds no behaviour of its own.
     */
    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        super.onBlockedStatusChanged(network, blocked);
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }
}
