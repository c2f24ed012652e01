/*
 * Logs each playback state and turns a few of them into recorder UI changes. State 3 sets
 * recordState 3 and state 4 sets recordState 5, each followed by a button refresh, while state 9
 * resets the recording.
 */
package ads.ui;

import app.content.AppUtils;

import app.media3.PlaybackEventListener;

import app.cache.MediaItem;

import com.player.app.ui.screen.recorder.RecorderActivity;

import util.nativestrings.NativeStrings;

public final class RecorderPlaybackListener implements PlaybackEventListener {
    public final RecorderActivity activity;

    @Override
    public final void onPlaybackEvent(MediaItem item, int state) {
        RecorderActivity activity = this.activity;
        AppUtils.logLong(activity.logTag,
                NativeStrings.getInstance().decodeString("") + state);
        // Any other state is only logged.
        if (state != 3) {
            if (state != 4) {
                if (state == 9) {
                    activity.resetRecording();
                }
            } else {
                activity.recordState = 5;
                activity.updateButtonBackground();
            }
        } else {
            activity.recordState = 3;
            activity.updateButtonBackground();
        }
    }

    public RecorderPlaybackListener(RecorderActivity activity) {
        this.activity = activity;
    }
}
