package runtime;

import app.encoding.ListBuilder;

/**
 * Closes a translator when it is dropped: its close action is registered with the reference
 * keeper and run at most once.
 */
public final class TranslationTask {
    public final Object translator;
    public final ComponentRef ref;
    public final Runnable closeAction;
    public final ListBuilder closeables;
    private boolean closed;

    public TranslationTask(Object translator, ComponentRef ref, Runnable closeAction, ListBuilder closeables) {
        this.translator = translator;
        this.ref = ref;
        this.closeAction = closeAction;
        this.closeables = closeables;
        ref.register(closeAction);
    }

    /** Runs the close action once. */
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        ref.unregister(closeAction);
        closeAction.run();
    }
}
