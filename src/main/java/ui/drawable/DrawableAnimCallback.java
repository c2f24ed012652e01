/*
 * Adapts Animatable2 animation callbacks to one of two owners, chosen by kind. Kind 0 forwards
 * start and end to an AnimatedDrawableCallback. Any other kind treats owner as a CallbackHolder:
 * when the animation ends, it notifies the recognition screen through the controller's callback,
 * then restarts the presenter if the controller is neither animating nor visible.
 */
package ui.drawable;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import app.audio.recognition.ui.screen.page.RecognitionActivity;

import app.media3.FabVisibilityController;

import app.cache.TrackCallbackDispatcher;

import app.diskcache.CallbackHolder;

public final class DrawableAnimCallback extends Animatable2.AnimationCallback {

    public final Object owner;
    // 0 forwards to an AnimatedDrawableCallback, other values restart the controller's animation
    public final int kind;

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        switch (kind) {
            case 0:
                ((AnimatedDrawableCallback)owner).onEnd(drawable);
                break;

            default:
                // For non-zero kinds the owner must be a CallbackHolder, or this cast throws
                // ClassCastException.
                FabVisibilityController controller = ((CallbackHolder) this.owner).owner;
                TrackCallbackDispatcher callback = controller.callback;
                if (callback != null)
                    RecognitionActivity.dispatchButtonAnimationFinished(callback.owner);

                if (!controller.animating && !controller.visible)
                    controller.presenter.start();
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        switch (kind) {
            case 0:
                ((AnimatedDrawableCallback)owner).onStart(drawable);
                break;

            default:
                ((CallbackHolder)owner).getClass();
        }
    }

    public DrawableAnimCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
