package app.media3;

/** Work a panel hands back to its screen, run on the thread that calls it. */
public interface PanelListener extends Runnable {
}
