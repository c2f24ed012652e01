package app.view;

import android.view.KeyEvent;

/** A window callback that can run the platform's own key dispatch. */
public interface KeyDispatchComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
