/*
 * Joins the active audio settings into one description string and hands it to native code.
 * buildDescription appends these parts in order: the equalizerState text, the bassBoost
 * GainSetting description, a scale segment when scaleX or scaleY differs from 1, and the sn1
 * effect description. A decoded separator goes in before each part that follows existing text.
 * onRelease sends a non-empty result to one native method and otherwise calls the other. applyGain
 * stores the scales and triggers onRelease, and getLookupKey returns the same string, so equal
 * settings give equal keys.
 */
package app.wave;

import android.support.v4.media.d_2;

import androidx.appcompat.app.i0_2;

import com.google.android.gms.internal.ads.sn1;

import app.cache.GainController;

import app.player.ui2.AudioEffectManager;
import app.player.ui2.SliderSetting;

import app.media3.AudioEffect2;
import app.media3.CodeMapper;

import gain.GainSetting;

import media.base.AbstractMediaPlayer;

import app.settings.AppSettings;

import util.nativestrings.NativeStrings;

public class NativeWaveRenderer extends AudioEffectManager {

    public float scaleX = 1f;
    public float scaleY = 1f;

    // Hands the combined effect description to the native side
    public native void ldadf51caeb2438c3b026214887e7d47f(String description);

    // Called instead when no effect is active
    public native void x32808842487a3ad7919faed223e30687();

    public NativeWaveRenderer(AbstractMediaPlayer mediaPlayer) {
        super(1, mediaPlayer);
    }

    @Override
    public final void onRelease() {
        String buildParams = buildDescription();

        // An empty result means no part added text, so the no-effect native call is used.
        if (!buildParams.isEmpty()) {
            ldadf51caeb2438c3b026214887e7d47f(buildParams);
        } else {
            x32808842487a3ad7919faed223e30687();
        }
    }

    @Override
    public final boolean canCreateEffect() {
        return true;
    }

    @Override
    public final AudioEffect2 createEffect(int sampleRate) {
        sn1 yunit = new sn1(this);

        AppSettings appSettings = this.preferences;
        // The starting values come from this instance's preferences settings.
        yunit.e(appSettings.lastLevel);
        yunit.b(appSettings.retryCount);

        return yunit;
    }

    @Override
    public final boolean canCreateEqualizerDialog() {
        return true;
    }

    @Override
    public final i0_2 createEqualizerDialog(int sampleRate) {
        return new SliderSetting(this);
    }

    @Override
    public final boolean canCreateBassBoost() {
        return true;
    }

    @Override
    public final GainController createBassBoost(int sampleRate) {
        GainSetting effect = new GainSetting(this);
        // The ratio is read from the AppSettings singleton, not from this.preferences.
        effect.setRatio(AppSettings.getInstance().ratioValue);
        return effect;
    }

    @Override
    public final void applyGain(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        // Sends the new scales to native code at once, through the same path onRelease uses.
        onRelease();
    }

    @Override
    public final void onEvent(int event, String msg) {
        // Events are ignored while no equalizer state exists.
        if (equalizerState != null) {
            equalizerState.z(event, msg);
        }
    }

    public final String buildDescription() {
        String params = NativeStrings.getInstance().decodeString("");

        if (equalizerState != null) {
            params = d_2.m(params).append(equalizerState.k()).toString();
        }

        if (bassBoost != null) {
            // A separator is added only when params already holds text.
            if (!params.isEmpty()) {
                StringBuilder builder = d_2.m(params);
                params = CodeMapper.appendDecoded(NativeStrings.getInstance(), new byte[]{}, builder);
            }
            params = d_2.m(params).append(((GainSetting) bassBoost).getDescription()).toString();
        }

        // Example: scaleX 1 with scaleY 0.5 still adds the segment, and the segment carries scaleY
        // first, then scaleX.
        if (scaleX != 1.0f || scaleY != 1.0f) {
            if (!params.isEmpty()) {
                StringBuilder builder = d_2.m(params);
                params = d_2.l(NativeStrings.getInstance(), new int[]{}, builder);
            }
            params = d_2.m(params).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(scaleY).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(scaleX).append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""))).toString();
        }

        if (effect != null) {
            if (!params.isEmpty()) {
                StringBuilder builder = d_2.m(params);
                params = d_2.l(NativeStrings.getInstance(), new int[]{}, builder);
            }
            // The cast assumes effect is the sn1 that createEffect builds.
            params = d_2.m(params).append(((sn1) effect).getDescription()).toString();
        }

        return params;
    }

    @Override
    public final String getLookupKey() {
        return buildDescription();
    }

}
