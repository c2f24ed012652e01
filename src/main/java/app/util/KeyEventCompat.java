/*
 * Rebuilds window key dispatch on Android versions below API 28; on 28 and up both entry points
 * step aside. dispatchKeyEventCompat picks a path by the type of the window callback. For an
 * Activity it tries the action bar's menu-key handler, then the window, then a pre-hierarchy pass
 * through ViewKeyDispatch, and last KeyEvent.dispatch. For a Dialog it tries the dialog's key
 * listener first and then the same chain. handleKeyUpFromTag keeps an UnhandledKeyTracker in a
 * view tag and sends a key event to the view recorded for its key code. Each reflective lookup
 * runs at most once, and its result is cached in the static fields.
 */
package app.util;


import com.player.app.R;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

import app.view.KeyDispatchComponent;
import app.view.UnhandledKeyTracker;
import app.view.ViewAttachHelper;
import app.view.ViewKeyDispatch;

public abstract class KeyEventCompat {

    /**
     * Set after the onMenuKeyEvent lookup has run, so a missing method is not searched for again;
     * onMenuKeyEventMethod stays null in that case.
     */
    public static boolean menuKeyResolved;
    public static Method onMenuKeyEventMethod;

    /**
     * Cached handle to Dialog's private key-listener field; onKeyListenerResolved marks that the
     * lookup was tried, even if it failed and left this null.
     */
    public static Field onKeyListenerField;
    public static boolean onKeyListenerResolved;


    /**
     * Returns false on API 28 and up. Below that it finds or creates the tracker stored in the
     * view's tag. Each KeyEvent object is handled at most once: a second call with the same object
     * returns false.
     */
    public static boolean handleKeyUpFromTag(View view, KeyEvent keyEvent) {
        boolean handled = false;
        WeakHashMap weakHashMap = ViewKeyDispatch.weakViewMap;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList listenerViews = UnhandledKeyTracker.listenerViews;
            WeakReference<View> pressedView = null;
            UnhandledKeyTracker dispatch = (UnhandledKeyTracker) view.getTag(R.id.tag_unhandled_key_event_manager);
            if (dispatch == null) {
                dispatch = new UnhandledKeyTracker();
                view.setTag(R.id.tag_unhandled_key_event_manager, dispatch);
            }
            Reference mLastDispatchedPreViewKeyEvent = dispatch.lastDispatchedEvent;
            // Compares by identity against a weakly held copy of the last event, so the tracker
            // never keeps an old event alive.
            if (mLastDispatchedPreViewKeyEvent == null || mLastDispatchedPreViewKeyEvent.get() != keyEvent) {
                dispatch.lastDispatchedEvent = new WeakReference(keyEvent);
                if (dispatch.pressedViews == null) dispatch.pressedViews = new SparseArray();
                SparseArray<WeakReference<View>> pressedViews = dispatch.pressedViews;
                int action = keyEvent.getAction();
                // On key up the record for that key code is removed, so it ends with the release;
                // other actions only read it.
                if (action == KeyEvent.ACTION_UP) {
                    int i = keyEvent.getKeyCode();
                    int index = pressedViews.indexOfKey(i);
                    if (index >= 0) {
                        pressedView = pressedViews.valueAt(index);
                        pressedViews.removeAt(index);
                    }
                }

                // This fallback read covers non-up actions; for a key up with no entry, get also
                // returns null.
                if (pressedView == null) {
                    int i = keyEvent.getKeyCode();
                    pressedView = pressedViews.get(i);
                }

                // The event counts as handled whenever a record existed, even if the view was
                // collected or detached and so was not notified.
                if (pressedView != null) {
                    View target = pressedView.get();
                    if (target != null && ViewAttachHelper.isAttachedToWindow(target)) {
                        UnhandledKeyTracker.notifyUnhandledKey(target);
                    }
                    handled = true;
                }
            }
        }
        return handled;
    }


    /**
     * Returns false for a null dispatcher, and on API 28 and up hands the event straight to
     * superDispatchKeyEvent. For callbacks that are neither Activity nor Dialog, it tries the root
     * view's pre-hierarchy pass and then the dispatcher.
     */
    public static boolean dispatchKeyEventCompat(KeyDispatchComponent keyEventDispatcher, View rootView, Window.Callback window, KeyEvent keyEvent) {
        boolean handled = false;
        if (keyEventDispatcher == null) return false;
        if (Build.VERSION.SDK_INT >= 28) return keyEventDispatcher.superDispatchKeyEvent(keyEvent);

        if (window instanceof Activity) {
            Activity activity = (Activity) window;
            // Reports the interaction to the activity before any handler sees the key.
            activity.onUserInteraction();
            Window actionModeWindow = activity.getWindow();
            if (actionModeWindow.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                // Only the menu key, and only with an action bar present, is offered to the action
                // bar.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!menuKeyResolved) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e2) {
                            // left null when the action bar lacks this method
                        }
                        menuKeyResolved = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object result = method.invoke(actionBar, keyEvent);
                            // A null result counts as not handled; invoke failures are swallowed
                            // and leave handled false.
                            handled = result != null && (boolean) result;
                        } catch (IllegalAccessException
                                 | InvocationTargetException ignored) {
                        }
                    }
                    if (handled) return true;
                }
            }
            // If the window does not consume the key, the decor view's pre-hierarchy pass gets it
            // next. After that, KeyEvent.dispatch calls the activity's own key methods, using the
            // decor's dispatcher state, or null when there is no decor.
            if (!actionModeWindow.superDispatchKeyEvent(keyEvent)) {
                View decor = actionModeWindow.getDecorView();
                if (ViewKeyDispatch.dispatchBeforeHierarchy(decor, keyEvent)) return true;
                return keyEvent.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
            }
            return true;

        } else if (window instanceof Dialog) {

            Dialog dialog = (Dialog) window;
            if (!onKeyListenerResolved) {
                try {
                    // The listener is read from Dialog's private mOnKeyListener field by
                    // reflection; the field is made accessible once and cached.
                    onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // left null when the field is missing
                }
                onKeyListenerResolved = true;
            }

            Field field = onKeyListenerField;

            DialogInterface.OnKeyListener mOnKeyListener = null;
            if (field != null) {
                try {
                    mOnKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException e) {
                }
            }

            // The listener goes first; if it consumes the key, the window is skipped and true is
            // returned.
            if (mOnKeyListener == null || !mOnKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                Window dialogWindow = dialog.getWindow();
                if (!dialogWindow.superDispatchKeyEvent(keyEvent)) {
                    View decor = dialogWindow.getDecorView();
                    if (ViewKeyDispatch.dispatchBeforeHierarchy(decor, keyEvent)) return true;
                    return keyEvent.dispatch(dialog, decor != null ? decor.getKeyDispatcherState() : null, dialog);
                }
            }
            // Reached when either the listener or the dialog window consumed the key.
            return true;

        } else {
            // Fallback for other callbacks: the root view's pre-hierarchy pass first, then the
            // dispatcher's own dispatch.
            if (rootView != null && ViewKeyDispatch.dispatchBeforeHierarchy(rootView, keyEvent)) return true;
            else if (keyEventDispatcher.superDispatchKeyEvent(keyEvent)) return true;
        }
        // Only the fallback branch reaches this line when neither step consumed the key, so it
        // returns false.
        return handled;
    }
}
