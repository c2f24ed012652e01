package mainthread;

import app.selnolin.MainDispatcher;

/**
 * Main-thread dispatcher; delegate is its variant that runs work immediately when already on the
 * main thread.
 */
public abstract class MainDispatcherImpl extends MainDispatcher {
    public MainDispatcherImpl delegate;
}
