// Stand-in for the Smaato SDK (com.smaato.android.sdk): VideoAdViewFactory.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.vast.model.VastScenario;

/** Makes the view of a video ad. */
public class VideoAdViewFactory {
    public interface VideoPlayerListener {
        void onVideoPlayerCreated(Object player, VastScenario scenario);

        void onVideoPlayerError(Object error);
    }

    /** Tells the listener the player was made (left) or failed (right). */
    public static void a(VideoAdViewFactory factory, VideoPlayerListener listener, VastScenario scenario, Either<?, ?> result) {
        if (result.left() != null) {
            listener.onVideoPlayerCreated(result.left(), scenario);
        } else {
            listener.onVideoPlayerError(result.right());
        }
    }
}
