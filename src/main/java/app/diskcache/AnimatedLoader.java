/*
 * Drives an animated drawable shown on either an anchor view or a floating action button. The
 * constructor picks a drawable configuration and a starting animating flag by mode. attachCallback
 * then registers an animation callback, and shows and starts the drawable. It reads presenter
 * without a check, so a presenter must be set before it runs; this constructor sets one only for
 * modes 2 and 3.
 */
package app.diskcache;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.anim.AnimatedDrawable;
import app.color.InterstitialListener;
import app.media3.FabVisibilityController;
import app.cache.TrackCallbackDispatcher;
import ui.drawable.DrawableAnimCallback;

import util.nativestrings.NativeStrings;

public final class AnimatedLoader extends FabVisibilityController {
    /**
     * One holder per loader, reused on every attachCallback call, so its lazily built
     * DrawableAnimCallback is created only once.
     */
    public final CallbackHolder holder;

    public AnimatedLoader(int mode) {
        HashMap hashMap = new HashMap();
        // Mode 1 builds no presenter and sets animating false. Mode 2 uses code 129 and sets
        // animating true. Mode 3 uses code 132 and sets animating false. Any other mode sets
        // neither here.
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    hashMap.put(NativeStrings.getInstance().decodeBytes(new byte[]{}), 133);
                    hashMap.put(NativeStrings.getInstance().decodeBytes(new byte[]{}), 134);
                    hashMap.put(NativeStrings.getInstance().decodeInts(new int[]{}), 135);
                    this.presenter = AnimatedDrawable.create(NetworkApplication.instance, new InterstitialListener(132, hashMap));
                    this.animating = false;
                }
            } else {
                hashMap.put(NativeStrings.getInstance().decodeString(""), 130);
                hashMap.put(NativeStrings.getInstance().decodeInts(new int[]{}), 131);
                this.presenter = AnimatedDrawable.create(NetworkApplication.instance, new InterstitialListener(129, hashMap));
                this.animating = true;
            }
        } else {
            this.animating = false;
        }
        // Created last for every mode, so the holder always points back at this instance.
        this.holder = new CallbackHolder(this);
    }

    @Override
    public final void attachCallback(TrackCallbackDispatcher trackCallbackDispatcher) {
        // Clears the flag that performHide sets to true, so each attach starts from the same
        // state.
        this.visible = false;
        this.callback = trackCallbackDispatcher;
        AnimatedDrawable animDrawable = this.presenter;
        Drawable drawable = animDrawable.delegate;
        CallbackHolder callbackHolder = this.holder;
        // There are two registration paths. With a platform delegate, the callback goes straight
        // to the AnimatedVectorDrawable; without one, the holder joins the drawable's own callback
        // list.
        if (drawable != null) {
            AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
            // Built once and kept on the holder, so repeated attaches register the same callback
            // object.
            if (callbackHolder.callback == null) {
                callbackHolder.callback = new DrawableAnimCallback(callbackHolder, 1);
            }
            animatedVectorDrawable.registerAnimationCallback(callbackHolder.callback);
        } else if (callbackHolder != null) {
            if (animDrawable.callbacks == null) {
                animDrawable.callbacks = new ArrayList<>();
            }
            // The contains check stops the holder from being listed twice when attachCallback runs
            // again. The animator listener is created once and added to the animator set only on a
            // first registration.
            if (!animDrawable.callbacks.contains(callbackHolder)) {
                animDrawable.callbacks.add(callbackHolder);
                if (animDrawable.animatorListener == null) {
                    animDrawable.animatorListener = new androidx.transition.p_2(animDrawable, 8);
                }
                animDrawable.state.animatorSet.addListener(animDrawable.animatorListener);
            }
        }
        // The anchor view wins: when both exist, the drawable becomes the view's background and
        // the button is left alone.
        View view = this.anchorView;
        if (view != null) {
            view.setBackground(animDrawable);
            animDrawable.start();
            return;
        }
        FloatingActionButton floatingActionButton = this.fab;
        if (floatingActionButton != null) {
            floatingActionButton.setImageDrawable(animDrawable);
            animDrawable.start();
        }
    }

    @Override
    public final void performHide() {
        // Only flips the flag; it neither stops the animation nor removes any registered callback.
        this.visible = true;
    }
}
