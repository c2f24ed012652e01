package app.cache;

import android.content.Context;

import app.audio.recognition.ui.screen.page.NetworkApplication;

/**
 * Looks up an identifier from a remote service, in the application's context.
 */
public abstract class IdResolver {
    public Context context = NetworkApplication.instance;

    public abstract String fetchRemoteId() throws Exception;
}
