package app.task3;

import app.selnolin.MainDispatcher;

/** The main-thread dispatcher, once one has been installed. */
public final class MainDispatcherHolder {
    public static volatile MainDispatcher instance;

    private MainDispatcherHolder() {
    }
}
