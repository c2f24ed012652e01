package app.prompt;

import app.stats.StatsReporter;

/**
 * The user's purchase state. Ads are shown unless canShow says the ad-free purchase is in force;
 * state 10 is set only when the app's server confirms the purchase.
 */
public final class SessionManager {
    /** State set once the server has confirmed the purchase. */
    public static final int STATE_CONFIRMED = 10;
    public static SessionManager instance;

    public int state;
    /** A purchase has been made and waits for confirmation. */
    public boolean pending;
    /** The extra menu entry of the main screen is offered. */
    public boolean featureEnabled;
    public boolean receiverRegistered;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /** True when the purchase is in force (with includePending, also while one waits for confirmation). */
    public final boolean canShow(boolean includePending) {
        return this.state == STATE_CONFIRMED || (includePending && this.pending);
    }

    /** Sends a status code, with the current state, to the app's report log. */
    public final void reportStatus(int code) {
        new StatsReporter().log(code, String.valueOf(this.state));
    }
}
