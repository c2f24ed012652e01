/*
 * Base for per-player audio effect holders. Subclasses say whether and how an effect, an equaliser
 * and a bass boost can be built for an audio session, while this class creates each one lazily on
 * first request and keeps it. Preset reverb and virtualizer come straight from the platform when
 * the device's effect list contains them. initInBackground records the session and starts at most
 * one initialising thread at a time through a static flag. release tears down every held effect,
 * so the getters rebuild them on the next call.
 */
package app.player.ui2;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.i0_2;

import com.google.android.gms.internal.ads.gs;

import java.util.UUID;

import app.cache.DispatchRunnable;
import app.cache.GainController;
import app.content.AppUtils;
import app.media3.AudioEffect2;
import app.settings.AppSettings;
import media.base.AbstractMediaPlayer;
import util.nativestrings.NativeStrings;

public abstract class AudioEffectManager {
    public final AppSettings preferences;
    public final AudioEffect.Descriptor[] descriptors;
    public final AbstractMediaPlayer listener;
    public final int priority;
    public AudioEffect2 effect;
    public i0_2 equalizerState;
    public GainController bassBoost;
    public PresetReverb presetReverb;
    public Virtualizer virtualizer;
    public int sessionId;
    /**
     * Static, so it is shared by every instance; it is set in initInBackground and cleared by the
     * constructor.
     */
    public static boolean isInitializing;

    public String getLookupKey() {
        return NativeStrings.getInstance().decodeInts(new int[]{135594003, 862459442, 539308354, 889979245, 1124800062, 100991796});
    }

    public abstract AudioEffect2 createEffect(int sessionId);

    public abstract i0_2 createEqualizerDialog(int sessionId);

    public abstract GainController createBassBoost(int sessionId);

    public abstract boolean canCreateEffect();

    public abstract boolean canCreateEqualizerDialog();

    public abstract boolean canCreateBassBoost();

    public abstract void applyGain(float gainL, float gainR);

    /** Balance: the gain of the left and the right channel. */
    public final void setLoudness(float gainL, float gainR) {
        applyGain(gainL, gainR);
    }

    /** Applies the playback speed stored in the settings to the player. */
    public final void commit() {
        listener.setSpeed(preferences.zoomScale);
    }

    public void onRelease() {
    }

    public void onEvent(int what, final String res) {
    }

    /**
     * Each getter builds its object only when the field is empty, the subclass allows it and
     * isPlayer is true. Otherwise it returns whatever is held, which may be null, and a null
     * creation result is simply tried again on the next call.
     */
    public final AudioEffect2 getEffect(boolean isPlayer) {
        if (effect == null && canCreateEffect() && isPlayer) {
            effect = createEffect(sessionId);
        }
        return effect;
    }

    public final i0_2 getEqualizerDialog(boolean isPlayer) {
        // A newly created equaliser is configured from the hint setting before it is returned; a
        // null result skips that setup.
        if (equalizerState == null && canCreateEqualizerDialog() && isPlayer) {
            equalizerState = createEqualizerDialog(sessionId);
            if (equalizerState != null) {
                equalizerState.y(preferences.showHint);
                equalizerState.a();
            }
        }
        return equalizerState;
    }

    public final GainController getBassBoost(boolean isPlayer) {
        if (bassBoost == null && canCreateBassBoost() && isPlayer) {
            bassBoost = createBassBoost(sessionId);
        }
        return bassBoost;
    }

    public final PresetReverb getPresetReverb(boolean isPlayer) {
        // Reverb is only created when the device lists a preset reverb and priority is 0.
        // A failed construction is logged and leaves the field null, so the next call tries again.
        if (presetReverb == null && hasEffect(descriptors, AudioEffect.EFFECT_TYPE_PRESET_REVERB) && isPlayer && priority == 0) {
            try {
                presetReverb = new PresetReverb(0, sessionId);
            } catch (Exception e) {
                AppUtils.logDebugTrace(e);
            }
        }
        return presetReverb;
    }

    public final Virtualizer getVirtualizer(boolean isPlayer) {
        // Construction, enabling and setting the strength from preferences share one try block. If
        // a failure happens after construction, the field stays set.
        if (virtualizer == null && hasEffect(descriptors, AudioEffect.EFFECT_TYPE_VIRTUALIZER) && isPlayer) {
            try {
                virtualizer = new Virtualizer(0, sessionId);
                virtualizer.setEnabled(true);
                virtualizer.setStrength(preferences.modeFlag);
            } catch (Exception e) {
                AppUtils.logDebugTrace(e);
            }
        }
        return virtualizer;
    }

    public AudioEffectManager(int priority, AbstractMediaPlayer listener) {
        this.priority = priority;
        this.listener = listener;
        // Effect descriptors are queried once here and reused by hasEffect for every reverb and
        // virtualizer request.
        descriptors = AudioEffect.queryEffects();
        preferences = AppSettings.getInstance();
        // Creating a manager clears the shared flag, so a new instance can start a background init
        // even when an earlier one is still marked as running.
        isInitializing = false;
    }

    /**
     * Linear scan by type UUID; an empty descriptor array means no effect is reported as
     * available.
     */
    public static boolean hasEffect(AudioEffect.Descriptor[] descriptors, UUID effectType) {
        for (AudioEffect.Descriptor descriptor : descriptors) {
            if (descriptor.type.equals(effectType)) return true;
        }
        return false;
    }

    public final void initInBackground(final int sessionId) {
        // The session id is stored before the guard, so the getters use the latest id even when no
        // new thread starts.
        this.sessionId = sessionId;
        if (isInitializing) return;
        isInitializing = true;
        new Thread(new gs(this, sessionId)).start();
    }

    /**
     * Order of teardown: the effect, then the equaliser with its hint switched off, the subclass
     * hook, bass boost, reverb and virtualizer. Each field is nulled so later getters create it
     * again.
     */
    public final void release() {
        if (effect != null) {
            effect.release();
            effect = null;
        }
        if (equalizerState != null) {
            equalizerState.y(false);
            equalizerState.v();
            equalizerState = null;
        }

        onRelease();
        releaseBassBoost();
        if (presetReverb != null) {
            presetReverb.release();
            presetReverb = null;
        }
        if (virtualizer != null) {
            virtualizer.release();
            virtualizer = null;
        }
    }

    /**
     * Overridable; release calls it right after onRelease.
     */
    public void releaseBassBoost() {
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
    }

    /**
     * Posting through a main-looper Handler lets any thread request the update, which then runs
     * later on the UI thread.
     */
    public final void postUpdate() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new DispatchRunnable(this, 6));
    }
}
