/*
 * Sets the extras bundle on a framework playback state builder.
 */
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

/** PlaybackState builder calls added in API 22. */
public final class k0_2 {
    private k0_2() {
    }

    public static void b(PlaybackState.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
