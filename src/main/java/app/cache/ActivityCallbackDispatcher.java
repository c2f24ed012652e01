/*
 * Adapts a ResultListener callback into the RecognitionActivity reached through host.b, and mode
 * chooses how a result is handled. Mode 0 and any unlisted mode always forward the packet context
 * and both arrays to initActivityWithTrack.
 */
package app.cache;

import androidx.appcompat.app.v0_2;
import app.crypto.stream.ResultListener;
import app.audio.recognition.ui.screen.page.RecognitionActivity;
import app.packet.PacketContext;

public final class ActivityCallbackDispatcher implements ResultListener {
    public final int mode;
    public final v0_2 host;

    public ActivityCallbackDispatcher(v0_2 host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override
    public final void onResult(PacketContext packetContext, int[] iArr, short[] sArr) {
        switch (this.mode) {
            case 0:
                ((RecognitionActivity) this.host.b).initActivityWithTrack(packetContext, iArr, sArr);
                return;
            case 1:
                // Mode 1 forwards only a non-null packet context. When the context is null,
                // nothing is forwarded and host.a is cleared instead.
                if (packetContext != null) {
                    ((RecognitionActivity) this.host.b).initActivityWithTrack(packetContext, iArr, sArr);
                    return;
                } else {
                    this.host.a = false;
                    return;
                }
            default:
                ((RecognitionActivity) this.host.b).initActivityWithTrack(packetContext, iArr, sArr);
                return;
        }
    }
}
