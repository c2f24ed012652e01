package listeners;

/**
 * The trimmer screen as its timeline views see it; the handles and waveforms call back into it,
 * and its toolbar actions come through here.
 */
public interface TimelineListener {
    /** A toolbar action: 3 saves, 4 opens the file in the plugin host, 6 shares. */
    void handleAction(int action);

    void openSettings();

    String getScreenTag();
}
