/*
 * Serves a RecognitionActivity as both a result listener and an overlay-dialog action callback.
 * Every result goes to dispatchTrackResult whatever the mode. Mode only decides whether an overlay
 * action triggers the retry handler or the dismiss handler.
 */
package app.cache;

import app.crypto.stream.ResultListener;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.packet.PacketContext;
import app.audio.recognition.ui.screen.page.RecognitionActivity;

public final class TrackCallbackDispatcher implements ResultListener, ActionCallback {
    public final int mode;
    public final RecognitionActivity owner;

    public TrackCallbackDispatcher(RecognitionActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final void onResult(PacketContext packetContext, int[] iArr, short[] sArr) {
        RecognitionActivity.dispatchTrackResult(this.owner, packetContext, iArr, sArr);
    }

    @Override
    public final void onAction(OverlayDialog overlayDialog, int i) {
        // Only mode 1 retries. Any other mode value, including 0, dismisses.
        switch (this.mode) {
            case 1:
                RecognitionActivity.dispatchTrackDialogRetry(this.owner, overlayDialog, i);
                return;
            default:
                RecognitionActivity.dispatchTrackDialogDismiss(this.owner, overlayDialog, i);
                return;
        }
    }
}
