package app.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Key state kept in a root view's tag below API 28: the last event dispatched (so one event is
 * handled once) and, per key code, the view that took the key's press.
 */
public final class UnhandledKeyTracker {
    /** Views that asked to hear about unhandled keys, held weakly. */
    public static final ArrayList<WeakReference<View>> listenerViews = new ArrayList<>();

    public WeakReference<KeyEvent> lastDispatchedEvent;
    public SparseArray<WeakReference<View>> pressedViews;

    /** The key released over the view went unhandled: the view leaves its pressed state. */
    public static void notifyUnhandledKey(View target) {
        target.setPressed(false);
    }
}
