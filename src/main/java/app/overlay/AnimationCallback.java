/*
 * Animation listener whose behaviour is chosen by kind. Kinds 0 and 1 expect an OverlayDialog in
 * first; any other kind expects a PlayerActivity in first and a Bitmap in second. Kind 0 writes a
 * log line to the dialog's tag when its animation starts and another when it ends. Kind 1 hides
 * the dialog's panel once the animation finishes. Other kinds change the cover image when the
 * outgoing animation ends, then start the activity's incoming animation on it.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import app.content.AppUtils;

import util.nativestrings.NativeStrings;

import app.player.PlayerActivity;

public final class AnimationCallback implements Animation.AnimationListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public AnimationCallback(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                OverlayDialog dialog = (OverlayDialog) this.first;
                AppUtils.logLong(dialog.logTag, NativeStrings.getInstance().decodeBytes(new byte[0]));
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                OverlayDialog dialog = (OverlayDialog) this.first;
                AppUtils.logLong(dialog.logTag, NativeStrings.getInstance().decodeInts(new int[]{}));
                break;
			case 1:
                OverlayDialog dialog2 = (OverlayDialog) this.first;
                // GONE rather than INVISIBLE, so the panel also stops taking layout space after
                // its hide animation has played.
                dialog2.panel.setVisibility(View.GONE);
                break;
			default:
                // The new bitmap is set only after the running animation ends, so the old image
                // stays on screen while it animates out.
                PlayerActivity activity = (PlayerActivity) this.first;
                activity.coverView.setImageBitmap((Bitmap) this.second);
                activity.coverView.startAnimation(activity.inAnimation);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
