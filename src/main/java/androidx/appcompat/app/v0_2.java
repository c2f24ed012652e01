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
    /** True while the early request (made with the first part of the recording) is out. */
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
        // The whole recording: asked for on the UI thread, answered through ActivityCallbackDispatcher mode 2.
        ((RecognitionActivity) this.b).activity.runOnUiThread(new TaskDispatcher(3, this, pcmData));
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
    }
}
