package app.selnolin;

/**
 * A registration that can be undone.
 */
public interface DisposableHandle {
    void dispose();
}
