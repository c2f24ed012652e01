package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ads.banner.controller.StringConstants;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.overlay.OverlayDialog;
import app.player.PlayerActivity;
import app.player.ui2.EqualizerActivity;
import app.player.ui2.EqualizerController;
import app.settings.AppSettings;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Equalizer and effects: while a track plays, the player's screen opens the equalizer; switching
 * it on, picking a preset and moving a band (or the bass boost's switch and strength) change the
 * platform effect on the player's session and the stored setting; a preset saved under a name is
 * read back with the saved list by the equalizer of the app's next start.
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    @Test
    @Config(shadows = DeviceEqualizer.class)
    public void presetsAndBandsDriveTheEqualizerAndASavedPresetIsListedAgain() throws Exception {
        Equalizer equalizer = playWithEqualizer();
        NetworkApplication app = NetworkApplication.instance;
        AppSettings settings = AppSettings.getInstance();

        EqualizerActivity screen = openEqualizer(openPlayer(app));
        // The switch turns the engine on and is saved; the screen then shows one slider a band and
        // the device's presets before the custom one.
        Switch on = screen.findViewById(R.id.switch_equalize);
        assertFalse(on.isChecked());
        on.performClick();
        assertTrue(equalizer.getEnabled());
        assertTrue(settings.prefs.getBoolean(settings.keyShowHint, false));
        assertEquals(5, ((ViewGroup) screen.findViewById(R.id.equilizerContainer)).getChildCount() / 2);
        assertEquals(Arrays.asList("Normal", "Rock", screen.getString(R.string.custom)), presetNames(screen));

        // Picking the second preset sets the platform equalizer's bands.
        ((Spinner) screen.findViewById(R.id.spinnerPreset)).setSelection(1);
        AppHost.waitFor(() -> false, 100);
        assertEquals(500, equalizer.getBandLevel((short) 0));
        assertEquals(-100, equalizer.getBandLevel((short) 2));

        // Moving band 2 to +10 dB sets it on the engine (the others keep Rock's levels) and stores
        // the changed preset list.
        String before = settings.prefs.getString(settings.keyRegion, "");
        ((SeekBar) screen.findViewById(2)).setProgress(25);
        assertEquals(1000, equalizer.getBandLevel((short) 2));
        assertEquals(500, equalizer.getBandLevel((short) 0));
        assertNotEquals(before, settings.prefs.getString(settings.keyRegion, ""));

        // Save: the name dialog refuses an empty name, then saves the levels as "Mine".
        screen.findViewById(R.id.equilizer_btn_save).performClick();
        AppHost.waitFor(() -> false, 100);
        OverlayDialog dialog = screen.currentRequest;
        dialog.rightButton.performClick();
        assertEquals(screen.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(3, presetNames(screen).size());
        ((EditText) screen.findViewById(R.id.eq_pset_name)).setText("Mine");
        dialog.rightButton.performClick();
        assertEquals(Arrays.asList("Normal", "Rock", screen.getString(R.string.custom), "Mine"), presetNames(screen));
        // Picking Rock and then Mine again sets Mine's levels.
        Spinner presets = screen.findViewById(R.id.spinnerPreset);
        presets.setSelection(1);
        AppHost.waitFor(() -> false, 100);
        assertEquals(-100, equalizer.getBandLevel((short) 2));
        presets.setSelection(3);
        AppHost.waitFor(() -> false, 100);
        assertEquals(1000, equalizer.getBandLevel((short) 2));
        screen.finish();

        // The app started again: its player makes a new equalizer from the saved presets, set to
        // "Mine"; the screen, opened again, lists it.
        PlayerScreenTest.play(PlayerScreenTest.track("Song", 1L));
        assertTrue("no new equalizer set to Mine", nextEqualizerSets(equalizer, (short) 2, 1000));
        screen = openEqualizer(openPlayer(app));
        assertEquals(Arrays.asList("Normal", "Rock", screen.getString(R.string.custom), "Mine"), presetNames(screen));
        assertEquals("Mine", String.valueOf(((Spinner) screen.findViewById(R.id.spinnerPreset)).getSelectedItem()));
    }

    @Test
    @Config(shadows = DeviceEqualizer.class)
    public void resetSetsTheBandsToZeroAndAPresetPickedThenSetsItsLevels() throws Exception {
        Equalizer equalizer = playWithEqualizer();
        NetworkApplication app = NetworkApplication.instance;
        EqualizerActivity screen = openEqualizer(openPlayer(app));
        screen.findViewById(R.id.switch_equalize).performClick();

        // Band 1 to +15 dB (the selection moves to the custom preset), then reset: engine and slider at 0 dB.
        SeekBar band1 = screen.findViewById(1);
        band1.setProgress(30);
        AppHost.waitFor(() -> false, 100);
        assertEquals(1500, equalizer.getBandLevel((short) 1));
        screen.findViewById(R.id.equilizer_btn_reset).performClick();
        AppHost.waitFor(() -> false, 100);
        assertEquals(0, equalizer.getBandLevel((short) 1));
        assertEquals(15, ((SeekBar) screen.findViewById(1)).getProgress());

        // Rock, picked afterwards, still sets its own levels.
        ((Spinner) screen.findViewById(R.id.spinnerPreset)).setSelection(1);
        AppHost.waitFor(() -> false, 100);
        assertEquals(500, equalizer.getBandLevel((short) 0));
        assertEquals(300, equalizer.getBandLevel((short) 1));
    }

    @Test
    @Config(shadows = DeviceEqualizer.class)
    public void aDevicePresetPickedIsSetAgainByTheNextStartsEqualizer() throws Exception {
        Equalizer equalizer = playWithEqualizer();
        NetworkApplication app = NetworkApplication.instance;
        EqualizerActivity screen = openEqualizer(openPlayer(app));
        screen.findViewById(R.id.switch_equalize).performClick();
        ((Spinner) screen.findViewById(R.id.spinnerPreset)).setSelection(1);
        AppHost.waitFor(() -> false, 100);
        assertEquals(500, equalizer.getBandLevel((short) 0));
        screen.finish();

        // The app started again: its player's new equalizer is set to Rock's levels.
        PlayerScreenTest.play(PlayerScreenTest.track("Song", 1L));
        assertTrue("no new equalizer set to Rock", nextEqualizerSets(equalizer, (short) 0, 500));
    }

    /** Waits for the player's equalizer to be a new one, other than the old, with the band at the level. */
    static boolean nextEqualizerSets(Equalizer old, short band, int level) throws Exception {
        NetworkApplication app = NetworkApplication.instance;
        return AppHost.waitFor(() -> {
            EqualizerController next = app.playbackController.getEffects() == null ? null
                    : (EqualizerController) app.playbackController.getEffects().getEqualizerDialog(false);
            return next != null && next.equalizer != old && next.equalizer.getBandLevel(band) == level;
        }, 20000);
    }

    /** The device offers the platform equalizer and a song plays: the player's equalizer on it. */
    static Equalizer playWithEqualizer() throws Exception {
        ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_EQUALIZER.toString(),
                "0bed4300-ddd6-11db-8f34-0002a5d5c51b", AudioEffect.EFFECT_INSERT, "Equalizer", "AOSP"));
        PlayerScreenTest.play(PlayerScreenTest.track("Song", 1L));
        NetworkApplication app = NetworkApplication.instance;
        assertTrue("the player made no equalizer", AppHost.waitFor(() -> app.playbackController.getEffects() != null
                && app.playbackController.getEffects().getEqualizerDialog(false) != null, 5000));
        Equalizer equalizer = ((EqualizerController) app.playbackController.getEffects().getEqualizerDialog(false)).equalizer;
        return equalizer;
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

    /**
     * A phone's equalizer: levels of -15..+15 dB and two presets, "Normal" (flat) and "Rock", each
     * setting its band levels when chosen (Robolectric's equalizer has no presets).
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        static final short[][] PRESETS = {{0, 0, 0, 0, 0}, {500, 300, -100, 300, 500}};

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            byte[] p = new byte[param.remaining()];
            param.duplicate().get(p);
            switch (AudioEffect.byteArrayToInt(p)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                            AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
                case Equalizer.PARAM_BAND_LEVEL: // flat until set
                    return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) PRESETS.length)));
                case Equalizer.PARAM_GET_PRESET_NAME:
                    return Optional.of(ByteBuffer.wrap((AudioEffect.byteArrayToInt(p, 4) == 0 ? "Normal\0" : "Rock\0").getBytes()));
                default:
                    return super.getDefaultParameter(param);
            }
        }

        @Implementation
        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            if (psize == 4 && AudioEffect.byteArrayToInt(param) == Equalizer.PARAM_CURRENT_PRESET) {
                short[] levels = PRESETS[AudioEffect.byteArrayToShort(value)];
                for (int band = 0; band < levels.length; band++) {
                    byte[] p = AudioEffect.concatArrays(AudioEffect.intToByteArray(Equalizer.PARAM_BAND_LEVEL), AudioEffect.intToByteArray(band));
                    super.native_setParameter(p.length, p, 2, AudioEffect.shortToByteArray(levels[band]));
                }
            }
            return super.native_setParameter(psize, param, vsize, value);
        }
    }

    /** The mini player's tap opens the player screen for the playing track. */
    private static PlayerActivity openPlayer(NetworkApplication app) {
        return Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)
                .putExtra(StringConstants.constantA, StringConstants.constantE)).setup().get();
    }

    /** The player screen's equalizer button opens the equalizer screen. */
    private static EqualizerActivity openEqualizer(PlayerActivity player) {
        player.findViewById(R.id.ib_year_next).performClick();
        Intent started = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(EqualizerActivity.class, started).setup().get();
    }

    private static List<String> presetNames(EqualizerActivity screen) {
        Spinner spinner = screen.findViewById(R.id.spinnerPreset);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) names.add(String.valueOf(spinner.getItemAtPosition(i)));
        return names;
    }
}
