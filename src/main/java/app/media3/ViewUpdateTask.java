package app.media3;

import android.content.SharedPreferences;

import app.base.PlaybackController;
import app.request.PendingRequest;
import app.settings.ProgressView;

/**
 * A screen's small jobs. Kind 0 (on the UI thread): takes the screen's progress dialog away.
 * Kind 1 (on its own thread, when the screen pauses): keeps the position reached in a long track,
 * so it starts from there the next time, as a seek does.
 */
public final class ViewUpdateTask implements Runnable {
    public final BaseAdActivity activity;
    public final int kind;

    public ViewUpdateTask(BaseAdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (activity.currentRequest instanceof ProgressView) {
                    activity.currentRequest.dismiss();
                }
                break;
            default:
                PlaybackController controller = activity.application.playbackController;
                if (controller != null && controller.playerService != null) {
                    PlaybackService service = controller.playerService;
                    if (service.isLongTrack() && service.currentTrack.key != null) {
                        PendingRequest request = PendingRequest.getInstance();
                        ((SharedPreferences) request.prefs).edit()
                                .putInt(service.currentTrack.key, service.getFadeLevel()).apply();
                    }
                }
                break;
        }
    }
}
