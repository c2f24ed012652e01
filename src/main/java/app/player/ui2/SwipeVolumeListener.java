/*
 * Turns vertical swipes into system volume steps through AudioManager. A touch down records the
 * start point. A move past 50 px on either axis computes the swipe angle and resets the start
 * point, so one long swipe can step the volume several times. Up or pointer-up zeroes the start. A
 * volume change returns true; otherwise the result is whether the playback controller exists and
 * is prepared.
 */
package app.player.ui2;

import app.player.PlayerActivity;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import app.base.PlaybackController;
import app.audio.recognition.ui.screen.page.NetworkApplication;

public final class SwipeVolumeListener implements View.OnTouchListener {
    public final AudioManager audioManager;
    public final PlayerActivity activity;
    public float startX;
    public float startY;

    public SwipeVolumeListener(final PlayerActivity activity) {
        super();
        this.activity = activity;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        try {
            // The action codes are the MotionEvent values: 0 down, 1 up, 2 move, 6 pointer up.
            switch (motionEvent.getAction()) {
                default:
                    break;
                case 2:
                    final float n2 = motionEvent.getY() - this.startY;
                    if (!(Math.abs(motionEvent.getX() - this.startX) > 50.0f) && !(Math.abs(n2) > 50.0f)) {
                        break;
                    }
                    // swipe direction in degrees: up is around 90, down around 270
                    final double n = ((3.141592653589793 + Math.atan2(this.startY - motionEvent.getY(), motionEvent.getX() - this.startX)) * 180.0 / 3.141592653589793 + 180.0) % 360.0;
                    this.startX = motionEvent.getX();
                    this.startY = motionEvent.getY();
                    final AudioManager audioManager = this.audioManager;
                    // Only 75 to 105 degrees raises and 255 to 285 lowers. Sideways or diagonal
                    // moves fall through without consuming the event.
                    if (n >= 75.0f && n < 105.0f) {
                        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        return true;
                    }
                    if (n >= 255.0f && n < 285.0f) {
                        audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        return true;
                    }
                    break;
                case 0:
                    this.startX = motionEvent.getX();
                    this.startY = motionEvent.getY();
                    break;
                case 1:
                case 6:
                    this.startX = 0.0f;
                    this.startY = 0.0f;
                    break;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // This is reached whenever no volume change was made, including after a caught exception.
        final PlaybackController audioPlayer = NetworkApplication.instance.playbackController;
        return audioPlayer != null && audioPlayer.isPrepared();
    }
}
