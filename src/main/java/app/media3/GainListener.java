package app.media3;

/**
 * Screen that an audio processor hands the processed sample blocks to, on the UI thread.
 */
public interface GainListener {
}
