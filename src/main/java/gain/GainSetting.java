package gain;

import app.cache.GainController;
import app.wave.NativeWaveRenderer;

import util.nativestrings.NativeStrings;

/**
 * The gain of the native effect chain: its value goes into the renderer's effect description,
 * and each change hands the description to the native side again.
 */
public final class GainSetting implements GainController {
    public final NativeWaveRenderer renderer;
    public float ratio;
    public float gain;
    public boolean released;

    public GainSetting(NativeWaveRenderer renderer) {
        this.renderer = renderer;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /** This effect's part of the description the renderer builds. */
    public final String getDescription() {
        return NativeStrings.getInstance().decodeInts(new int[]{}) + this.gain
                + NativeStrings.getInstance().decodeInts(new int[]{}) + this.ratio;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final int getChannelCount() {
        return 0;
    }

    @Override
    public final boolean isActive() {
        return !this.released;
    }

    /** Takes the gain and applies it through the renderer; 1 when applied. */
    @Override
    public final int computeGainIndex(float baseGain) {
        this.gain = baseGain;
        this.renderer.onRelease();
        return 1;
    }

    @Override
    public final float getGain() {
        return this.gain;
    }

    @Override
    public final float getTargetGain() {
        return this.gain;
    }

    @Override
    public final void release() {
        this.released = true;
    }
}
