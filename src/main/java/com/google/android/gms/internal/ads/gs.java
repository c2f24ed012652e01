package com.google.android.gms.internal.ads;

import android.media.audiofx.PresetReverb;

import app.content.AppUtils;
import app.media3.AudioEffect2;
import app.player.ui2.AudioEffectManager;
import app.settings.AppSettings;

/**
 * The app's own background step (kept under this obfuscated name): creates the audio effects that
 * the settings switch on for the manager's session, then clears the manager's initializing flag
 * and posts the update.
 */
public final class gs implements Runnable {
    public final AudioEffectManager manager;
    public final int sessionId;

    public gs(AudioEffectManager manager, int sessionId) {
        this.manager = manager;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        AudioEffectManager m = this.manager;
        try {
            AppSettings settings = m.preferences;
            // The equalizer and the bass boost are made whether they are on or off (they take their
            // on/off from the settings), so that the equalizer screen has switches to turn them on.
            m.getEqualizerDialog(true);
            {
                AudioEffect2 bass = m.getEffect(true);
                if (bass != null) {
                    bass.setEnabled(settings.muted);
                    if (bass.getStrengthSupported()) {
                        bass.setStrength2(settings.volumeLevel);
                    }
                }
            }
            if (settings.ratio > 0.0f) {
                m.getBassBoost(true);
            }
            if (settings.stateCount > 0) {
                PresetReverb reverb = m.getPresetReverb(true);
                if (reverb != null) {
                    reverb.setPreset((short) settings.stateCount);
                    reverb.setEnabled(true);
                }
            }
            if (settings.modeFlag > 0) {
                m.getVirtualizer(true);
            }
        } catch (Exception e) {
            AppUtils.logDebugTrace(e);
        } finally {
            AudioEffectManager.isInitializing = false;
            m.postUpdate();
        }
    }
}
