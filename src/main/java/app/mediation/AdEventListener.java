package app.mediation;

/** Hears of a mediated ad's events; failed loads carry an error code. */
public interface AdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
