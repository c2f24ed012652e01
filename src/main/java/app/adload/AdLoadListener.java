package app.adload;

/** Receives the outcome of an ad load. */
public interface AdLoadListener {
    void onAdLoaded(Object ad);

    void onAdFailedToLoad(Object error);
}
