package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media.bluetooth.MediaTrack;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

/** Headset and Bluetooth controls of a playing track: unplugging pauses, the headset button toggles. */
@RunWith(RobolectricTestRunner.class)
public class HeadsetTest {

    @Test
    public void unpluggingPausesAndTheHeadsetButtonToggles() throws Exception {
        MusicService music = PlaybackTest.play(PlaybackTest.track());
        NetworkApplication app = NetworkApplication.instance;

        // The system's broadcast when the headset is pulled out or the Bluetooth headset drops.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        assertFalse("still playing after unplugging", app.playbackController.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, PlaybackTest.playerState(music));

        // One press of the headset button.
        pressHeadsetButton(music);
        assertTrue("the button did not resume", AppHost.waitFor(app.playbackController::isPlaying, 20000));
        pressHeadsetButton(music);
        assertFalse("the button did not pause", app.playbackController.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, PlaybackTest.playerState(music));
    }

    /** Presses in quick succession count together: two skip to the next track, three go back one. */
    @Test
    public void twoPressesSkipAndThreeGoBack() throws Exception {
        MediaTrack first = PlaybackTest.track("First", 1), second = PlaybackTest.track("Second", 2);
        MusicService music = PlaybackTest.play(true, first, second);
        NetworkApplication app = NetworkApplication.instance;

        pressHeadsetButton(music, 2);
        assertTrue("two presses did not skip", AppHost.waitFor(() -> music.currentTrack == second && app.playbackController.isPlaying(), 20000));
        pressHeadsetButton(music, 3);
        assertTrue("three presses did not go back", AppHost.waitFor(() -> music.currentTrack == first && app.playbackController.isPlaying(), 20000));
    }

    static void pressHeadsetButton(MusicService music) {
        pressHeadsetButton(music, 1);
    }

    /** The presses, as the system hands them to the app's media session, within the double-tap time. */
    static void pressHeadsetButton(MusicService music, int presses) {
        for (int i = 0; i < presses; i++) {
            Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            assertTrue(music.sessionCallback.onMediaButtonEvent(button));
        }
        // The presses are acted on once no further press came within the double-tap time.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10, TimeUnit.MILLISECONDS);
    }
}
