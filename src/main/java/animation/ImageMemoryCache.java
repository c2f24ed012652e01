package animation;

import android.view.View;

import java.util.WeakHashMap;

/** One animator per view, kept while the view lives. */
public final class ImageMemoryCache {
    public static WeakHashMap<View, CachedImage> entries;

    private ImageMemoryCache() {
    }

    /** The view's animator, made on first use. */
    public static CachedImage get(View view) {
        if (entries == null) {
            entries = new WeakHashMap<>();
        }
        CachedImage animator = entries.get(view);
        if (animator == null) {
            animator = new CachedImage(view);
            entries.put(view, animator);
        }
        return animator;
    }
}
