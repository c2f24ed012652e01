package player;

/** Listens to the player: state changes (3 ready, 4 ended) and errors. */
public interface TrackInfo {
    default void onStateChanged(int state) {
    }

    default void reportError(SdkException error) {
    }
}
