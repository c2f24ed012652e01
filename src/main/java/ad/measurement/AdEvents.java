/*
 * Attaches one events object to an ad session. The factory casts the session to its
 * implementation, throws if the session's shared state already holds one, runs the session state
 * check, and then stores the new object in that state.
 */
package ad.measurement;

import app.util.Checks;

public final class AdEvents {
    public static AdEvents createAdEvents(AdSession adSession) {
        AdSessionImpl adSessionImpl = (AdSessionImpl) adSession;
        Checks.checkNotNull(adSession, "AdSession is null");
        if (adSessionImpl.state.adEvents != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }

        Checks.checkSessionState(adSessionImpl);

        AdEvents result = new AdEvents(adSessionImpl);

        // Recording the instance here is what makes a second call for the same session throw.
        adSessionImpl.state.adEvents = result;

        return result;
    }

    public final AdSessionImpl adSession;

    public AdEvents(AdSessionImpl adSessionImpl) {
        this.adSession = adSessionImpl;
    }
}
