/*
 * Builds the audio effects for one audio session of a player on top of AudioEffectManager. The
 * can-create methods test the inherited effect descriptors for a given effect type, and the create
 * methods construct an effect for a session ID. They log construction failures instead of
 * throwing. Start values come from the inherited preferences and the AppSettings singleton. Gain
 * changes are forwarded to the inherited listener, and the held bass boost is released and cleared
 * on request.
 */
package app.media3;

import android.media.audiofx.AudioEffect;
import android.os.Looper;

import androidx.appcompat.app.i0_2;

import app.cache.GainController;
import app.content.AppUtils;
import app.settings.AppSettings;
import util.nativestrings.NativeStrings;
import app.player.ui2.AudioEffectManager;
import app.player.ui2.BassBoostControl;
import app.player.ui2.EqualizerController;
import audio.gain.LoudnessGainController;
import media.base.AbstractMediaPlayer;

public final class AudioEffectFactory extends AudioEffectManager
{
    public AudioEffectFactory(final AbstractMediaPlayer mediaPlayer)
    {
        super(0, mediaPlayer);
    }

    @Override
    public final boolean canCreateEffect()
    {
        return AudioEffectManager.hasEffect(descriptors, AudioEffect.EFFECT_TYPE_BASS_BOOST);
    }

    @Override
    public final boolean canCreateEqualizerDialog()
    {
        return hasEffect(descriptors, AudioEffect.EFFECT_TYPE_EQUALIZER);
    }

    @Override
    public final boolean canCreateBassBoost()
    {
        return hasEffect(descriptors, AudioEffect.EFFECT_TYPE_LOUDNESS_ENHANCER);
    }

    @Override
    public final AudioEffect2 createEffect(final int audioSession)
    {
        // If the constructor throws, null is returned; if enabling or setting strength throws, the
        // control already built is returned as it stands. Strength is set only when the muted flag
        // is true, the same flag that enables the control.
        final AppSettings preferences = this.preferences;
        BassBoostControl control = null;
        try {
            control = new BassBoostControl(audioSession);
            control.setEnabled(preferences.muted);
            if (preferences.muted) {
                control.setStrength(AppSettings.getInstance().volumeLevel);
            }
        }
        catch (Exception obj) {
            AppUtils.logDebugTrace(obj);
        }
        return control;
    }

    @Override
    public final i0_2 createEqualizerDialog(final int audioSessionId)
    {
        // Logs the session ID and the calling thread's Looper, which is null when the thread has
        // no Looper.
        AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}) + audioSessionId + NativeStrings.getInstance().decodeInts(new int[]{}) + Looper.myLooper());
        // Returns null when no equalizer descriptor is present or when construction fails; that
        // failure is printed rather than logged through AppUtils.
        if (canCreateEqualizerDialog()) {
            try {
                return new EqualizerController(audioSessionId);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final GainController createBassBoost(final int audioSession)
    {
        LoudnessGainController gainController = null;
        // A missing loudness-enhancer descriptor or a constructor failure gives null, while a
        // failure in computeGainIndex still returns the constructed controller.
        if (hasEffect(descriptors, AudioEffect.EFFECT_TYPE_LOUDNESS_ENHANCER)) {
            try {
                gainController = new LoudnessGainController(audioSession);
                gainController.computeGainIndex(AppSettings.getInstance().ratio);
            }
            catch (Exception obj) {
                AppUtils.logDebugTrace(obj);
            }
        }
        return gainController;
    }

    @Override
    public final void releaseBassBoost()
    {
        // Clearing the field after release keeps a second call from releasing the same effect
        // again.
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
    }

    @Override
    public final void applyGain(final float leftGain, final float rightGain)
    {
        // Both channel gains are passed on unchanged.
        listener.setVolume(leftGain, rightGain);
    }
}
