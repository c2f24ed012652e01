/*
 * Describes a gain effect: name, channels, active state, gain values and release.
 */
package app.cache;

public interface GainController {
    String getName();

    int getChannelCount();

    boolean isActive();

    int computeGainIndex(float baseGain);

    float getGain();

    float getTargetGain();

    void release();
}
