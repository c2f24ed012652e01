package app.callbacks;

/** Work run for the medium-rectangle ad's screen, on the thread that calls it. */
public interface MrecListener extends Runnable {
}
