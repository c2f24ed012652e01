package app.selnolin;

/**
 * A job whose current state can be read.
 */
public interface StatefulJob {
    Object getState();
}
