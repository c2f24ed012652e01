package animation;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** Animator of one view, holding the view weakly; the changes set on view.animate() run on clear(). */
public final class CachedImage {
    public final Reference viewReference;

    public CachedImage(View view) {
        this.viewReference = new WeakReference<>(view);
    }

    /** Starts the animation set on the view, if the view still exists. */
    public final void clear() {
        View view = (View) this.viewReference.get();
        if (view != null) {
            view.animate().start();
        }
    }
}
