package app.callback;

/** Receives a computed result. */
public interface ResultListener {
    void accept(Object result);
}
