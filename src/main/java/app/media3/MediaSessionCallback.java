package app.media3;

import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.tasks2.DispatchTask;

/**
 * Media session callback of the playback service. Presses of the headset button are counted and
 * handled together once the double-tap time has passed (DispatchTask kind 25): one press pauses or
 * resumes, two skip to the next track, three to the previous one.
 */
public final class MediaSessionCallback extends MediaSession.Callback {
    public final PlaybackService player;
    public int keyPressCount = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MediaSessionCallback(PlaybackService player) {
        this.player = player;
    }

    @Override
    public final boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0
                && (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK
                || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
            this.keyPressCount++;
            if (this.keyPressCount == 1) {
                this.handler.postDelayed(new DispatchTask(25, this, new StringBuilder()),
                        ViewConfiguration.getDoubleTapTimeout());
            }
            return true;
        }
        return super.onMediaButtonEvent(mediaButtonIntent);
    }

    @Override
    public final void onPlay() {
        this.player.resumePlayback();
    }

    @Override
    public final void onPause() {
        this.player.suspendPlayback();
    }

    @Override
    public final void onSkipToNext() {
        this.player.isBusy();
    }

    @Override
    public final void onSkipToPrevious() {
        this.player.isReady();
    }

    @Override
    public final void onStop() {
        this.player.stopPlayback();
    }

    @Override
    public final void onSeekTo(long position) {
        this.player.setFadeLevel((int) position);
    }
}
