package app.text;

/** A probe that runs its work through the given dispatcher's executor. */
public final class ProbeSession {
    public final DispatcherProvider dispatcher;

    public ProbeSession(DispatcherProvider dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void run(Runnable work) {
        dispatcher.executor.execute(work);
    }
}
