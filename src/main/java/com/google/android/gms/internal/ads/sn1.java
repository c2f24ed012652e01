package com.google.android.gms.internal.ads;

import app.media3.AudioEffect2;
import app.wave.NativeWaveRenderer;

import util.nativestrings.NativeStrings;

/**
 * The app's own effect of the native chain (obfuscated name in a library package): its level
 * and strength go into the renderer's effect description, and each change is applied at once.
 */
public final class sn1 implements AudioEffect2 {
    public final NativeWaveRenderer renderer;
    public int level;
    public int strength;
    public boolean enabled = true;

    public sn1(NativeWaveRenderer renderer) {
        this.renderer = renderer;
    }

    /** Sets the level without applying it (the saved value, at creation). */
    public final void e(int level) {
        this.level = level;
    }

    /** Sets the strength without applying it (the saved value, at creation). */
    public final void b(int strength) {
        this.strength = strength;
    }

    /** This effect's part of the description the renderer builds. */
    public final String getDescription() {
        return NativeStrings.getInstance().decodeInts(new int[]{}) + this.level
                + NativeStrings.getInstance().decodeInts(new int[]{}) + this.strength;
    }

    @Override
    public final String getName() {
        return NativeStrings.getInstance().decodeString("");
    }

    @Override
    public final int getMaxLevel() {
        return this.strength;
    }

    @Override
    public final int getLevel() {
        return this.level;
    }

    @Override
    public final int setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.renderer.onRelease();
        return 0;
    }

    @Override
    public final void setLevel(int level) {
        this.level = level;
        this.renderer.onRelease();
    }

    @Override
    public final void setStrength2(int strength) {
        this.strength = strength;
        this.renderer.onRelease();
    }

    @Override
    public final boolean getStrengthSupported() {
        return true;
    }

    @Override
    public final void release() {
        this.enabled = false;
    }
}
