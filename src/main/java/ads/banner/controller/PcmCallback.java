/*
 * Callback set for a PCM producer: chunks of 16-bit samples, a volume percent, a position in
 * milliseconds, and stop.
 */
package ads.banner.controller;

public interface PcmCallback {

    void onPcmChunk(short[] pcmData);

    void onPcmFlush(short[] pcmData);

    void onVolumeChanged(int percent);

    void onPositionChanged(int positionMs);

    void onStop();

    void onPcmPlayed(short[] pcmData);
}
