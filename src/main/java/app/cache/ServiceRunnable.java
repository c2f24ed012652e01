/*
 * Runnable that acts on a RecognitionActivity when run. Mode 0 dispatches the end of its restart
 * animation, and every other mode dispatches a recorder restart.
 */
package app.cache;

import app.audio.recognition.ui.screen.page.RecognitionActivity;

public final class ServiceRunnable implements Runnable {
    public final int mode;
    public final RecognitionActivity owner;

    public ServiceRunnable(RecognitionActivity recognitionActivity, int i) {
        this.mode = i;
        this.owner = recognitionActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RecognitionActivity.dispatchRestartAnimationFinish(this.owner);
                return;
            default:
                RecognitionActivity.dispatchRestartRecorder(this.owner);
                return;
        }
    }
}
