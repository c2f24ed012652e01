package androidx.constraintlayout.motion.widget;

import android.content.UriPermission;

import java.util.Comparator;

import app.diskcache.ImageRequest;

/**
 * The app's merged comparator kept in this library package by the shrinker; the code picks the
 * order. Code 5: persisted uri permissions, the most recently granted first. Code 6: image
 * requests, those that a caller waits on through a handler before those that only fill a view.
 */
public final class e_2 implements Comparator {
    public final Object a;
    public final int b;

    public e_2(Object owner, int code) {
        this.a = owner;
        this.b = code;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (b) {
            case 5:
                return Long.compare(((UriPermission) o2).getPersistedTime(), ((UriPermission) o1).getPersistedTime());
            default: {
                boolean waited1 = ((ImageRequest) o1).handler != null;
                boolean waited2 = ((ImageRequest) o2).handler != null;
                return waited1 == waited2 ? 0 : (waited1 ? -1 : 1);
            }
        }
    }
}
