package androidx.appcompat.app;

import ads.banner.controller.PcmCallback;
import app.audio.recognition.ui.screen.page.RecognitionActivity;
import app.cache.ActivityCallbackDispatcher;
import app.overlay.TaskDispatcher;

/**
 * The recorder's listener on the recognition screen: each chunk is drawn as the wave of the
 * central view, the first part of a recording is sent for recognition early, the full recording after.
 */
public final class v0_2 implements PcmCallback {
    /** True from the early request (made with the first part of the recording) on, until it finds nothing. */
    public boolean a;
    /** The RecognitionActivity that made this listener. */
    public final Object b;

    public v0_2(RecognitionActivity screen) {
        this.b = screen;
    }

    @Override
    public final void onPcmChunk(short[] pcmData) {
        RecognitionActivity screen = (RecognitionActivity) this.b;
        if (screen.shazamCentralImageview != null) {
            screen.shazamCentralImageview.drawArray(pcmData);
        }
    }

    @Override
    public final void onPcmFlush(short[] pcmData) {
        // The whole recording is asked for only when the early request found nothing (it clears a);
        // it is answered through ActivityCallbackDispatcher mode 2.
        if (!this.a) {
            ((RecognitionActivity) this.b).activity.runOnUiThread(new TaskDispatcher(3, this, pcmData));
        }
    }

    @Override
    public final void onPcmPlayed(short[] pcmData) {
        this.a = true;
        ((RecognitionActivity) this.b).shazamRequester.executeSamples(pcmData, new ActivityCallbackDispatcher(this, 1));
    }

    @Override
    public final void onVolumeChanged(int percent) {
    }

    @Override
    public final void onPositionChanged(int positionMs) {
        // The recorder failed: the screen shows the failure and starts over.
        ((RecognitionActivity) this.b).initActivityWithTrack(null, new int[0], null);
    }

    @Override
    public final void onStop() {
        // The capture is over; the next one starts without an early request.
        this.a = false;
    }
}
