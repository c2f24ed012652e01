package app.media3;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.format.DateUtils;
import android.os.Handler;

/**
 * Messages of the playback service's main handler:
 * 2: the album art of the current track has loaded (obj is the bitmap, or null);
 * 123: playback data is ready, so the notification is brought up to date;
 * 2334: the one-second tick that, while a track plays, advances the position, publishes it to the
 * media session and schedules the next tick.
 */
public final class PlayerMessageHandler implements Handler.Callback {
    public final PlaybackService service;

    public PlayerMessageHandler(PlaybackService service) {
        this.service = service;
    }

    @Override
    public final boolean handleMessage(Message message) {
        PlaybackService service = this.service;
        switch (message.what) {
            case 2:
                service.albumArt = (Bitmap) message.obj;
                service.updateMetadata(-1);
                service.updateArtwork(service.albumArt, true);
                service.notifyPlaybackState(14);
                return true;
            case 123:
                service.startArtLoading(service.hasAudioFocus() ? 0 : 1);
                // playing again after a pause: the tick, which stopped with the pause, starts again
                if (service.hasAudioFocus() && !service.handlerScheduled) {
                    service.mainHandler.sendEmptyMessageDelayed(2334, DateUtils.SECOND_IN_MILLIS);
                    service.handlerScheduled = true;
                }
                return true;
            case 2334:
                service.handlerScheduled = false;
                if (service.hasAudioFocus()) {
                    service.fadeLevel += (int) DateUtils.SECOND_IN_MILLIS;
                    service.updatePlaybackState(0);
                    service.mainHandler.sendEmptyMessageDelayed(2334, DateUtils.SECOND_IN_MILLIS);
                    service.handlerScheduled = true;
                }
                return true;
            default:
                return false;
        }
    }
}
