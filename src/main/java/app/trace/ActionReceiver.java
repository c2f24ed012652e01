/*
 * Turns broadcast intents into commands on the app-wide playback controller, reached through
 * NetworkApplication.instance. The intent's action is compared against six action strings decoded
 * once at class load, and at most one branch runs. Pause and resume do nothing when there is no
 * current item or when MediaFileManager reports the current item as a special type. Stop and next
 * are passed straight through. Forward and rewind move the position returned by getCount() by
 * 10000, and rewind is clamped at zero.
 */
package app.trace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.cache.MediaItem;

import dynamite.loader.MediaFileManager;

import util.nativestrings.NativeStrings;

public final class ActionReceiver extends BroadcastReceiver {
    /**
     * These constants are tested in declaration order in onReceive, so an action that matches an
     * earlier constant never reaches a later branch.
     */
    public static final String ACTION_PAUSE = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String ACTION_STOP = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String ACTION_RESUME = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String ACTION_NEXT = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String ACTION_FORWARD = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String ACTION_REWIND = NativeStrings.getInstance().decodeBytes(new byte[]{});

    @Override
    public final void onReceive(Context context, Intent intent) {
        // getAction can return null, and equals on the constant side then returns false, so a null
        // action falls through every branch and nothing happens.
        String action = intent.getAction();
        if (ACTION_PAUSE.equals(action)) {
            // The null check keeps a null item away from isSpecialType. getCurrentItem is called
            // again after the check, so the item that is tested is read a second time.
            if (NetworkApplication.instance.playbackController.getCurrentItem() != null) {
                MediaFileManager mediaManager = MediaFileManager.getInstance();
                MediaItem item = NetworkApplication.instance.playbackController.getCurrentItem();
                if (!mediaManager.isSpecialType(item)) {
                    NetworkApplication.instance.playbackController.pauseIfPlaying();
                }
            }
        } else if (ACTION_STOP.equals(action)) {
            NetworkApplication.instance.playbackController.stop();
        } else if (ACTION_RESUME.equals(action)) {
            if (NetworkApplication.instance.playbackController.getCurrentItem() != null) {
                MediaFileManager mediaManager = MediaFileManager.getInstance();
                MediaItem item = NetworkApplication.instance.playbackController.getCurrentItem();
                if (!mediaManager.isSpecialType(item)) {
                    NetworkApplication.instance.playbackController.resume();
                }
            }
        } else if (ACTION_NEXT.equals(action)) {
            NetworkApplication.instance.playbackController.next();
        } else if (ACTION_FORWARD.equals(action)) {
            // Example: getCount() of 3500 gives seekTo(13500). No upper bound is applied here.
            int position = NetworkApplication.instance.playbackController.getCount() + 10000;
            NetworkApplication.instance.playbackController.seekTo(position);
        } else if (ACTION_REWIND.equals(action)) {
            int position = NetworkApplication.instance.playbackController.getCount() - 10000;
            // Example: getCount() of 4000 gives -6000, which is clamped to 0, so rewinding stops
            // at the start.
            int clamped = position < 0 ? 0 : position;
            NetworkApplication.instance.playbackController.seekTo(clamped);
        }
    }
}
