/*
 * Listens for system connectivity broadcasts and for ACTION_TRIGGER, and fans the results out to
 * every ConnectionListener held in listeners. The constructor registers the instance with the
 * application context, so creating one is enough to start receiving broadcasts. Across calls,
 * firstEvent, waitingForIp and lastIpAddress decide whether listeners are told at once or through
 * a task posted 500 ms later. lastAddress is read and written by NetworkChangeCallback rather than
 * by this class.
 */
package app.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.AppUtils;
import util.nativestrings.NativeStrings;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public static final String ACTION_TRIGGER = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String EXTRA_DELAY = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String EXTRA_FLAG = NativeStrings.getInstance().decodeBytes(new byte[]{});

    public ArrayList listeners = new ArrayList();
    public final String logTag = ConnectivityReceiver.class.getSimpleName();

    /**
     * -1 marks that no Wi-Fi address has been seen yet, so the first comparison never reports a
     * change.
     */
    public int lastIpAddress = -1;
    public String lastAddress = NativeStrings.getInstance().decodeString("");
    public NetworkChangeCallback networkCallback = null;
    public final ArrayList pendingListeners = new ArrayList();
    /**
     * True until the first connected event is handled, and set back to true whenever the active
     * network disappears.
     */
    public boolean firstEvent = true;
    /**
     * Set while a connected event reported address 0, so a later zero-address event is deferred
     * instead of notified at once.
     */
    public boolean waitingForIp = false;

    public ConnectivityReceiver() {
        AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

        this.listeners = new ArrayList();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_TRIGGER);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // From Android 13, RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
        // Older releases use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NetworkApplication.instance.registerReceiver(ConnectivityReceiver.this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            NetworkApplication.instance.registerReceiver(ConnectivityReceiver.this, intentFilter);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.e(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + intent);
        // Broadcasts without an action are ignored, so the equals checks below never see null.
        if (intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        boolean isConnectivityAction = "android.net.conn.CONNECTIVITY_CHANGE".equals(action);
        ArrayList listeners = this.listeners;

        if (isConnectivityAction) {
            // Check whether the device has a default network route
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network is treated as a disconnect and handled in the else branch.
            if (connectivityManager.getActiveNetwork() != null) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

                boolean isConnected = NetworkApplication.isNetworkAvailable();
                if (firstEvent) {
                    // Check for IP address change
                    boolean addressChanged = this.lastIpAddress != -1 && (this.lastIpAddress != ipAddress || ipAddress == 0);

                    this.lastIpAddress = ipAddress;

                    // Notify listeners of the current state
                    for (Object recipient : listeners) {
                        ((ConnectionListener) recipient).onNetworkStateChanged(isConnected, addressChanged);
                    }

                    firstEvent = false;

                    // A zero address on the first event means no usable address yet, so the next
                    // zero event is deferred rather than notified.
                    if (ipAddress == 0) {
                        waitingForIp = true;
                    }
                } else {
                    // Later events with address 0 notify at once with ipChanged true, unless an
                    // earlier zero is still pending. All other later events go through the delayed
                    // task.
                    if (!waitingForIp && ipAddress == 0) {
                        // Notify current state
                        for (Object recipient : listeners) {
                            ((ConnectionListener) recipient).onNetworkStateChanged(isConnected, true);
                        }
                    } else {
                        // Schedule handler for a delayed notification
                        new Handler(Looper.getMainLooper()).postDelayed(new w4.FlagDispatchTask(6, this, isConnected), 500L);

                        // A non-zero address ends the wait. A further zero keeps waitingForIp set,
                        // so the next event is deferred too.
                        if (ipAddress != 0) {
                            waitingForIp = false;
                        }
                    }
                }
            } else {
                // Resetting both flags makes the next connected event take the first-event path
                // again.
                waitingForIp = false;
                firstEvent = true;

                for (Object recipient : listeners) {
                    ((ConnectionListener) recipient).onNetworkStateChanged(false, false);
                }
            }
        } else if (ACTION_TRIGGER.equals(action)) {
            // The long extra defaults to -1 and is narrowed to int, so values outside the int
            // range wrap. Listener return values are ignored.
            int delta = (int) intent.getLongExtra(EXTRA_DELAY, -1L);

            for (Object obj : listeners) {
                ConnectionListener listener = (ConnectionListener) obj;
                listener.onTimeChanged(delta);
            }
        }
    }
}
