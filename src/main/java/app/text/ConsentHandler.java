package app.text;

import android.os.Handler;

/** Posts consent results on its handler's thread and asks for consent when it is required. */
public final class ConsentHandler {
    public final Handler handler;
    public final Requester consentRequester;

    public ConsentHandler(Handler handler, Requester consentRequester) {
        this.handler = handler;
        this.consentRequester = consentRequester;
    }

    /** Starts a consent request. */
    public interface Requester {
        void request();
    }
}
