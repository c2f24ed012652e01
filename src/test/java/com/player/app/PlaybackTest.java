package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.media.bluetooth.MediaTrack;
import app.player2.MediaPlayerWrapper;
import app.prompt.ModeSelectListener;
import app.progress.ProgressController;
import app.util.AlarmScheduler;
import com.google.android.gms.internal.ads.zl0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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
}
