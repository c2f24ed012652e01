/*
 * Low-priority worker that cycles through a LoadingIndicator's frames, posting each frame to the
 * indicator's handler and waiting frameDelay ms between frames. The thread reads visible,
 * anchorView, animating and callback straight from its owner. The owner's attachCallback and
 * performHide wake or interrupt it through this object's monitor. After each full pass the owner's
 * callback, if set, is told the animation finished, and an owner marked animating stops after that
 * pass.
 */
package app.playlist;

import android.graphics.drawable.Drawable;

import app.cache.TrackCallbackDispatcher;
import app.audio.recognition.ui.screen.page.RecognitionActivity;
import app.media3.CrashLogger;
import app.overlay.TaskDispatcher;

public final class AnimationThread extends Thread {
    public static final int IDLE_STATE;
    public final LoadingIndicator owner;
    public boolean running = false;

    static {
        IDLE_STATE = 0;
    }

    public AnimationThread(final LoadingIndicator owner) {
        this.owner = owner;
        // Uncaught exceptions go to a CrashLogger; priority 1 is Thread.MIN_PRIORITY.
        this.setUncaughtExceptionHandler(new CrashLogger(1));
        this.setPriority(1);
    }

    public final void run() {
        this.running = true;
        while (this.running) {

            for (final Drawable icon : this.owner.frames) {

                if (!this.running) break;

                // Paused while hidden until notified again.
                if (this.owner.visible) {

                    synchronized (this) {
                        try {
                            // Wakes on the notify from attachCallback; an interrupt, as
                            // performHide sends, lands in the catch and the loop carries on.
                            this.wait();
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }

                if (this.owner.anchorView != null) {

                    // The frame is handed to the owner's handler inside a TaskDispatcher, so its
                    // use runs on that handler's thread rather than this one.
                    this.owner.handler.post(new TaskDispatcher(6, this, icon));

                    synchronized (this) {
                        try {
                            // A timed wait rather than sleep, so a notify can cut the delay short;
                            // style 2 sets 50 ms, the other styles keep 170 ms.
                            this.wait(this.owner.frameDelay);
                        } catch (final InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }

            final TrackCallbackDispatcher callback = this.owner.callback;
            if (callback != null)
                RecognitionActivity.dispatchButtonAnimationFinished(callback.owner);

            // One pass for owners marked animating; otherwise the outer loop plays the frames
            // again.
            if (this.owner.animating) this.running = false;

        }
    }
}
