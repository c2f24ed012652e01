/*
 * Animated indicator whose frames are drawables chosen by a style number and tinted white under a
 * dark theme; an AnimationThread created with it does the cycling. attachCallback stores the
 * finish callback, clears visible, and starts or wakes the thread. performHide sets visible and
 * interrupts the thread. The thread reads frames, frameDelay, visible, animating and callback
 * directly from this object.
 */
package app.playlist;

import android.graphics.drawable.Drawable;

import app.cache.TrackCallbackDispatcher;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media3.FabVisibilityController;
import app.resource.ResourceHelper;
import app.theme.ThemeColor;

public final class LoadingIndicator extends FabVisibilityController {
    /**
     * Replaced with a fresh thread once the previous one has terminated, since a Java thread can
     * be started only once.
     */
    public AnimationThread thread;
    public final Drawable[] frames;

    /**
     * Milliseconds between frames; style 2 lowers it to 50.
     */
    public int frameDelay = 170;

    public LoadingIndicator(final int style) {

        final boolean tint = NetworkApplication.instance.theme.isDarkTheme();

        switch (style) {
            case 1:
                // Four frames, with the second drawable id used again as the fourth frame.
                this.frames = new Drawable[]{
                        ResourceHelper.getInstance().resolveDrawable(98, NetworkApplication.instance.theme.getTextColor(), false),
                        ResourceHelper.getInstance().resolveDrawable(99, NetworkApplication.instance.theme.getTextColor(), false),
                        ResourceHelper.getInstance().resolveDrawable(100, NetworkApplication.instance.theme.getTextColor(), false),
                        ResourceHelper.getInstance().resolveDrawable(99, NetworkApplication.instance.theme.getTextColor(), false)
                };
                // With animating false the thread keeps looping over the frames; style 2 sets it
                // true, so a single pass is played.
                this.animating = false;
                break;

            case 2:
                this.frameDelay = 50;

                this.frames = new Drawable[]{
                        ResourceHelper.getInstance().resolveDrawable(94, NetworkApplication.instance.theme.getTextColor(), false),
                        ResourceHelper.getInstance().resolveDrawable(95, NetworkApplication.instance.theme.getTextColor(), false),
                        ResourceHelper.getInstance().resolveDrawable(96, NetworkApplication.instance.theme.getTextColor(), false),
                        ResourceHelper.getInstance().resolveDrawable(97, NetworkApplication.instance.theme.getTextColor(), false)
                };
                this.animating = true;
                break;

            default:
                // Unknown styles get no frames, so the thread has nothing to post.
                this.frames = new Drawable[0];
                this.animating = false;
        }

        if (tint) {
            for (int f = 0; f < this.frames.length; f++) {
                final Drawable icon = this.frames[f];
                // Each drawable is tinted in place; storing it back puts the same reference into
                // the array.
                AppUtils.tintDrawable(icon, ThemeColor.WHITE.getColor(), 2);
                this.frames[f] = icon;
            }
        }

        this.thread = new AnimationThread(this);
    }

    @Override
    public final void attachCallback(final TrackCallbackDispatcher callback) {
        this.visible = false;
        this.callback = callback;

        // Order matters: a terminated thread is replaced first so the NEW check below starts the
        // replacement. A thread that is already running is woken from its wait with notify, which
        // needs the thread's monitor.
        if (this.thread.getState() == Thread.State.TERMINATED)
            this.thread = new AnimationThread(this);
        if (this.thread.getState() == Thread.State.NEW)
            this.thread.start();
        else
            synchronized (this.thread) {
                this.thread.notify();
            }
    }

    @Override
    public final void performHide() {
        this.visible = true;
        // The interrupt cuts a pending wait in the thread short.
        this.thread.interrupt();
    }
}
