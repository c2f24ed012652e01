/*
 * Broadcast receiver tied to a PlaybackService, with its behaviour chosen by the mode i fixed at
 * construction. In mode 0 it handles audio routing broadcasts. When audio is becoming noisy, it
 * suspends playback if the service holds audio focus. For headset plug events, Bluetooth headset
 * connection changes and ACL connections, it only logs. Any other mode updates the service's
 * metadata from its focus state.
 */
package app.net;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import app.content.AppUtils;

import app.media3.CodeMapper;
import app.media3.PlaybackService;

import util.nativestrings.NativeStrings;

public class AudioHeadsetReceiver extends BroadcastReceiver {
    public PlaybackService player;

    public final int i;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        switch (i) {
            case 0:
                // In mode 0, a broadcast with no action is ignored, and so is one that arrives
                // after player has been set to null.
                if (intent.getAction() == null || player == null) {
                    return;
                }
                String action = intent.getAction();

                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                    if (player.hasAudioFocus()) {
                        player.suspendPlayback();
                    }
                } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                    final String headSetTag = NativeStrings.getInstance().decodeBytes(new byte[]{});
                    // The logged message ends with an integer extra from the intent, which
                    // defaults to 0 when the extra is absent.
                    final String headSetMsg = NativeStrings.getInstance().decodeBytes(new byte[]{})
                            + intent.getIntExtra(NativeStrings.getInstance().decodeInts(new int[]{}), 0);
                    AppUtils.logLong(headSetTag, headSetMsg);
                } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    final String bluetoothTag = NativeStrings.getInstance().decodeInts(new int[]{});
                    final String bluetoothMsg = NativeStrings.getInstance().decodeInts(new int[]{});
                    AppUtils.logLong(bluetoothTag, bluetoothMsg);
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    CodeMapper.logMessage("", NativeStrings.getInstance().decodeInts(new int[]{}));
                }
                break;
            default:
                PlaybackService playbackService = this.player;

                // Passes 1 when the service does not hold audio focus and 0 when it does; this
                // path reads player without a null check.
                playbackService.updateMetadata(!playbackService.hasAudioFocus() ? 1 : 0);
        }
    }

    public AudioHeadsetReceiver(final PlaybackService player, int i) {
        super();
        this.i = i;
        this.player = player;
    }
}
