/*
 * Holds shared state for showing and hiding a floating action button: the button, an animated
 * drawable, a callback dispatcher and an anchor view, plus flags for visibility and a running
 * animation. Subclasses supply hiding and callback attachment.
 */
package app.media3;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.cache.TrackCallbackDispatcher;
import app.anim.AnimatedDrawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabVisibilityController
{
    public final Handler handler;
    public FloatingActionButton fab;
    public AnimatedDrawable presenter;
    public TrackCallbackDispatcher callback;
    public View anchorView;
    public boolean animating;
    public boolean visible;

    public FabVisibilityController()
    {
        visible = false;
        animating = false;
        // Bound to the main Looper, so posted work runs on the UI thread whichever thread builds
        // the controller.
        handler = new Handler(Looper.getMainLooper());
    }

    public abstract void performHide();

    public abstract void attachCallback(final TrackCallbackDispatcher cb);
}
