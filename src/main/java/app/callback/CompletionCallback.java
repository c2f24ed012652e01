package app.callback;

/** Told when a piece of work has finished, whether or not it succeeded. */
public interface CompletionCallback {
    void onComplete();
}
