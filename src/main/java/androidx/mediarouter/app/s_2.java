package androidx.mediarouter.app;

import android.os.Handler;
import android.os.Looper;

/**
 * The dynamic route controller dialog's volume state: the route whose volume slider the user is
 * dragging (g0), and the handler that clears it a moment after the drag ends.
 */
public final class s_2 {
    /** The volume of a route slider that has not been set yet. */
    public static final int J0 = -1;

    public final Handler e0 = new Handler(Looper.getMainLooper());
    /** The volume tag of the route being changed by the user, or null. */
    public Object g0;
}
