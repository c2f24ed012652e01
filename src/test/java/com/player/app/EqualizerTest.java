package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.player.ui2.EqualizerActivity;
import app.player.ui2.EqualizerController;
import app.settings.AppSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.util.ReflectionHelpers;

/**
 * Equalizer and effects: while a track plays, the player's screen opens the equalizer; switching
 * it on and moving a band (or the bass boost's switch and strength) change the platform effect on
 * the player's session and the stored setting. (Robolectric's Equalizer offers no built-in presets, so choosing one cannot run here.)
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    @Test
    public void switchAndBandChangeTheEffectAndTheSetting() throws Exception {
        // The device offers the platform equalizer.
        ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_EQUALIZER.toString(),
                "0bed4300-ddd6-11db-8f34-0002a5d5c51b", AudioEffect.EFFECT_INSERT, "Equalizer", "AOSP"));
        PlayerScreenTest.play(PlayerScreenTest.track("Song", 1L));
        NetworkApplication app = NetworkApplication.instance;
        assertTrue("the player made no equalizer", AppHost.waitFor(() -> app.playbackController.getEffects() != null
                && app.playbackController.getEffects().getEqualizerDialog(false) != null, 5000));

        Equalizer equalizer = ((EqualizerController) app.playbackController.getEffects().getEqualizerDialog(false)).equalizer;
        // The device's equalizer reports its band levels as -15..+15 dB (Robolectric's reports 0..0).
        equalizer.setParameter(new int[] {1 /* PARAM_LEVEL_RANGE */}, new short[] {-1500, 1500});

        // The player screen's equalizer button: new Intent(this, EqualizerActivity.class).
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class,
                new Intent(app, EqualizerActivity.class)).setup().get();
        AppHost.waitFor(() -> false, 100);
        AppSettings settings = AppSettings.getInstance();

        // The equalizer's switch turns the engine on and is saved.
        Switch on = screen.findViewById(R.id.switch_equalize);
        assertFalse(on.isChecked());
        on.performClick();
        assertTrue(equalizer.getEnabled());
        assertTrue(settings.prefs.getBoolean(settings.keyShowHint, false));

        // Moving band 0 to the top sets +15 dB on the engine and stores the changed preset list.
        String before = settings.prefs.getString(settings.keyRegion, "");
        SeekBar band = screen.findViewById(0);
        band.setProgress(band.getMax());
        assertEquals(1500, equalizer.getBandLevel((short) 0));
        String after = settings.prefs.getString(settings.keyRegion, "");
        assertNotEquals(before, after);
        assertEquals(after, settings.hostName);
    }

    @Test
    public void bassBoostSwitchAndStrengthChangeTheEffectAndTheSetting() throws Exception {
        // The device offers the platform bass boost.
        ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_BASS_BOOST.toString(),
                "8631f300-72e2-11df-b57e-0002a5d5c51b", AudioEffect.EFFECT_INSERT, "Bass Boost", "AOSP"));
        PlayerScreenTest.play(PlayerScreenTest.track("Song", 1L));
        NetworkApplication app = NetworkApplication.instance;
        assertTrue("the player made no bass boost", AppHost.waitFor(() -> app.playbackController.getEffects() != null
                && app.playbackController.getEffects().getEffect(false) != null, 5000));
        BassBoost bass = (BassBoost) app.playbackController.getEffects().getEffect(false);
        // As a device's does, it supports a strength, which starts at 0 (Robolectric's reports no
        // support, which BassBoost reads once, and no strength).
        ReflectionHelpers.setField(bass, "mStrengthSupported", true);
        bass.setStrength((short) 0);

        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class,
                new Intent(app, EqualizerActivity.class)).setup().get();
        AppSettings settings = AppSettings.getInstance();
        Switch on = screen.findViewById(R.id.bass_toggle_switch);
        assertEquals(View.VISIBLE, on.getVisibility());
        on.performClick();
        assertTrue(bass.getEnabled());
        assertTrue(settings.prefs.getBoolean(settings.keyAccepted, false));

        ((SeekBar) screen.findViewById(R.id.bass_strength_seek)).setProgress(50);
        assertEquals(500, bass.getRoundedStrength());
        assertEquals(50, settings.prefs.getInt(settings.keyVolume, 0));
    }
}
