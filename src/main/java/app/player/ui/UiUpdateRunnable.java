/*
 * Carries the result of a WaveformThread load back to the UI thread. Action 0 only ends the
 * loading state. Any other action either gives the loaded waveform to the editor or ends loading
 * when there is none. It then releases the orientation lock and clears the scrolling flag.
 */
package app.player.ui;

import app.trimmer.screen.detail.DetailActivity;

import ads.banner.controller.AudioWaveform;

public final class UiUpdateRunnable implements Runnable {
    public final int action;
    public final WaveformThread owner;

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        WaveformThread waveformThread = this.owner;
        switch (action) {
            case 0:
                waveformThread.editor.finishLoading();
                return;
            default:
                AudioWaveform audioWaveform = waveformThread.extractor;
                DetailActivity trimmerActivity = waveformThread.editor;
                // The extractor is null when WaveformThread caught an exception. A waveform whose
                // loaded flag is false is handled the same way.
                if (audioWaveform == null || !audioWaveform.loaded) {
                    trimmerActivity.finishLoading();
                } else {
                    trimmerActivity.loadSound(audioWaveform);
                }
                // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lets the system choose the
                // orientation again.
                trimmerActivity.setRequestedOrientation(-1);
                // This clears the flag that WaveformThread.run set when loading began.
                trimmerActivity.scrolling = false;
                return;
        }
    }

    public UiUpdateRunnable(WaveformThread waveformThread, int action) {
        this.action = action;
        this.owner = waveformThread;
    }
}
