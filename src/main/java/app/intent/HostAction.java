package app.intent;

import android.net.Uri;
import android.view.InputEvent;

/**
 * The calls an ActionHost forwards: one without arguments that returns its result, one with a
 * Uri, and one with a Uri and the input event that caused it.
 */
public interface HostAction {
    Object invoke();

    void invokeWithUri(Uri uri);

    void invokeWithEvent(Uri uri, InputEvent event);
}
