package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.main.MainActivity;
import app.media.bluetooth.MediaTrack;
import app.media3.SelectionPanel;
import app.player.PlayerActivity;
import app.player.ui2.EqualizerActivity;
import app.player2.MediaPlayerWrapper;
import app.prompt.ModeSelectListener;
import app.progress.ProgressController;
import app.util.AlarmScheduler;
import com.google.android.gms.internal.ads.zl0;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

/** Playing a track: the app's controller hands it to the music service, which plays it and shows its notification. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * The app is set up with its library and bound service, and the user plays one track as the
     * item menu does (PlaybackOptions): the track becomes the queue and is switched to. Returns
     * the service once the platform player plays it.
     */
    static MusicService play(MediaTrack track) throws Exception {
        return play(true, track);
    }

    /** As above, with the queue's first track played; systemPlayer: the user's choice of engine. */
    static MusicService play(boolean systemPlayer, MediaTrack... queue) throws Exception {
        MusicService music = AppHost.prepare();
        NetworkApplication app = NetworkApplication.instance;
        // What the start does (StartupTask): the library is scanned, then handed to the app.
        MusicLibrary library = AlarmScheduler.createBackend();
        library.scanMedia(new ProgressController(), -1, false);
        app.initialize(library);
        assertTrue("service not bound", AppHost.waitFor(app.playbackController::isConnected, 20000));
        // The user has picked the system's player on the settings screen (its radio group's listener).
        if (systemPlayer) new ModeSelectListener().onCheckedChanged(null, 2131363707);
        EntryList list = new EntryList();
        for (MediaTrack track : queue) {
            // The media file behind the track's uri, as the platform player will find it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(track.getTitle())),
                    new ShadowMediaPlayer.MediaInfo(180000, 0));
            list.add(track);
        }
        app.playbackController.load(null, queue[0], list, false);
        app.playbackController.switchTo(queue[0]);
        assertTrue("track not playing", AppHost.waitFor(app.playbackController::isPlaying, 20000));
        return music;
    }

    static MediaTrack track() {
        return track("Night Drive", 42);
    }

    static MediaTrack track(String title, long id) {
        MediaTrack track = new MediaTrack(title, "Road Songs", id);
        track.path = "/storage/emulated/0/Music/" + id + ".mp3";
        track.title = title;
        track.category = "The Band";
        return track;
    }

    static ShadowMediaPlayer.State playerState(MusicService music) {
        MediaPlayer player = ((MediaPlayerWrapper) music.playbackController.player).player;
        return Shadows.shadowOf(player).getState();
    }

    @Test
    public void playsTheTrackAndShowsItsNotification() throws Exception {
        MediaTrack track = track();
        MusicService music = play(track);
        assertEquals(ShadowMediaPlayer.State.STARTED, playerState(music));
        assertEquals(track, NetworkApplication.instance.playbackController.getCurrentItem());

        // While it plays, the service keeps itself in the foreground with its playback notification.
        NotificationManager manager = (NotificationManager) music.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("no playback notification", AppHost.waitFor(() -> Shadows.shadowOf(music).getLastForegroundNotification() != null
                && Shadows.shadowOf(manager).getNotification(Shadows.shadowOf(music).getLastForegroundNotificationId()) != null, 10000));
        Notification notification = Shadows.shadowOf(music).getLastForegroundNotification();
        assertEquals("Night Drive", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(notification.contentIntent);
    }

    /** The notification's buttons, by title, as the user sees them: rewind, pause or play, next. */
    static Notification.Action action(MusicService music, String title) throws Exception {
        assertTrue("no " + title + " button", AppHost.waitFor(() -> button(music, title) != null, 10000));
        return button(music, title);
    }

    private static Notification.Action button(MusicService music, String title) {
        NotificationManager manager = (NotificationManager) music.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = Shadows.shadowOf(manager).getNotification(Shadows.shadowOf(music).getLastForegroundNotificationId());
        if (posted == null || posted.actions == null) return null;
        for (Notification.Action action : posted.actions) {
            if (title.contentEquals(action.title)) return action;
        }
        return null;
    }

    @Test
    public void theNotificationsButtonsPauseResumeAndSkip() throws Exception {
        MediaTrack first = track("Night Drive", 42), second = track("Morning Road", 43);
        MusicService music = play(true, first, second, track("Last Exit", 44));
        action(music, "Pause").actionIntent.send();
        assertTrue("not paused", AppHost.waitFor(() -> playerState(music) == ShadowMediaPlayer.State.PAUSED, 10000));
        assertFalse(NetworkApplication.instance.playbackController.isPlaying());

        // Paused, the notification offers play in place of pause; it resumes the track.
        action(music, "Play").actionIntent.send();
        assertTrue("not resumed", AppHost.waitFor(NetworkApplication.instance.playbackController::isPlaying, 10000));
        assertEquals(first, NetworkApplication.instance.playbackController.getCurrentItem());

        action(music, "Next").actionIntent.send();
        assertTrue("next track not playing", AppHost.waitFor(() -> second.equals(NetworkApplication.instance.playbackController.getCurrentItem())
                && NetworkApplication.instance.playbackController.isPlaying(), 10000));
        assertEquals(ShadowMediaPlayer.State.STARTED, playerState(music));
        assertEquals(3, Shadows.shadowOf((NotificationManager) music.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(zl0.PLAYBACK_NOTIFICATION_ID).actions.length);
    }

    /**
     * The default engine is the bundled ExoPlayer (setting 2). When it reports that it cannot play
     * the track (here: its renderers are not part of this build), the app steps down to the system
     * player and plays.
     */
    @Test
    public void theDefaultEngineFallsBackToTheSystemPlayer() throws Exception {
        MusicService music = play(false, track());
        assertEquals(1, music.playbackController.getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, playerState(music));
    }

    /**
     * From the launcher, with the main screen on its first page, a library song is paused from the
     * mini player: it stays at its place with the same player and equalizer, resumes from there,
     * and the equalizer screen opened while paused shows its bands.
     */
    @Test
    @Config(shadows = EqualizerTest.DeviceEqualizer.class)
    public void theMiniPlayersPauseKeepsThePlaceThePlayerAndItsEqualizer() throws Exception {
        ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(
                AudioEffect.EFFECT_TYPE_EQUALIZER.toString(), "0bed4300-ddd6-11db-8f34-0002a5d5c51b",
                AudioEffect.EFFECT_INSERT, "Equalizer", "AOSP"));
        MusicService music = AppHost.prepare();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        Intent opened = AppHost.launch();
        MediaTrack song = AppHost.addSongs("Night Drive")[0];
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(main.tabs.getPage(main.viewPager.getCurrentItem()) instanceof SelectionPanel);
        NetworkApplication app = NetworkApplication.instance;
        EntryList list = new EntryList();
        list.add(song);
        app.playbackController.load(null, song, list, false);
        app.playbackController.switchTo(song);
        View controls = main.playerView.findViewById(R.id.player_controls_bar);
        assertTrue(AppHost.waitFor(app.playbackController::isPlaying, 20000));
        // The mini player's controls come back a second after the song starts.
        for (int i = 0; i < 50 && controls.getAlpha() != 1f; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1f, controls.getAlpha(), 0f);
        assertTrue("the player made no equalizer", AppHost.waitFor(() -> app.playbackController.getEffects().getEqualizerDialog(false) != null, 5000));
        Object player = music.playbackController.player, equalizer = app.playbackController.getEffects().getEqualizerDialog(false);
        app.playbackController.seekTo(30000);

        controls.findViewById(R.id.middle_button).performClick();
        assertFalse(app.playbackController.isPlaying());
        assertSame(player, music.playbackController.player);
        assertSame(equalizer, app.playbackController.getEffects().getEqualizerDialog(false));
        assertEquals(ShadowMediaPlayer.State.PAUSED, playerState(music));
        assertEquals(30000, app.playbackController.getCount());

        // The mini player opens the player screen, whose equalizer button opens the equalizer: switched on, it shows its bands.
        main.playerView.findViewById(R.id.player_layout).performClick();
        Activity screen = Robolectric.buildActivity(PlayerActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.ib_year_next).performClick();
        screen = Robolectric.buildActivity(EqualizerActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.switch_equalize).performClick();
        assertEquals(5, ((ViewGroup) screen.findViewById(R.id.equilizerContainer)).getChildCount() / 2);

        controls.findViewById(R.id.middle_button).performClick();
        assertTrue("not resumed", AppHost.waitFor(app.playbackController::isPlaying, 10000));
        assertEquals(ShadowMediaPlayer.State.STARTED, playerState(music));
        assertTrue(app.playbackController.getCount() >= 30000);
    }
}
