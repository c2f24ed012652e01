package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;
import ads.banner.controller.StringConstants;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.AppUtils;
import app.content.EntryList;
import app.media.bluetooth.MediaTrack;
import app.media3.AppSettings;
import app.player.PlayerActivity;
import app.prompt.ModeSelectListener;
import app.util.AlarmScheduler;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

/**
 * The player screen: with a queue of two tracks playing, the mini player opens the screen for the
 * playing track; the screen shows the track's title and length, and its controls drive the
 * service: play/pause pauses, next moves to the second track.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {

    @Test
    public void showsTheTrackAndItsControlsDriveTheService() throws Exception {
        MediaTrack first = track("First song", 1L), second = track("Second song", 2L);
        MusicService music = play(first, second);
        NetworkApplication app = NetworkApplication.instance;

        // The mini player's tap (PlayerControlsView, d_2 kind 5) opens the screen for the playing track.
        Intent open = new Intent(app, PlayerActivity.class).putExtra(StringConstants.constantA, StringConstants.constantE);
        PlayerActivity screen = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();
        AppHost.waitFor(() -> false, 200);
        assertFalse("the screen closed itself", screen.isFinishing());
        assertEquals("First song", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(AppUtils.formatDuration(first.dateModified),
                ((TextView) screen.findViewById(R.id.tv_total_duration)).getText().toString());
        // With the heap mostly free, the queue shows as a pager of covers.
        assertEquals(android.view.View.VISIBLE, screen.playerPager.getVisibility());

        // play/pause
        screen.findViewById(R.id.canvas).performClick();
        assertTrue("play/pause did not pause", AppHost.waitFor(() -> !app.playbackController.isPlaying(), 20000));
        // next
        screen.findViewById(R.id.f_empty).performClick();
        assertTrue("next did not move on", AppHost.waitFor(() -> music.currentTrack == second, 20000));
        assertTrue(AppHost.waitFor(() -> "Second song".equals(
                ((TextView) screen.findViewById(R.id.title)).getText().toString()), 3000));
    }

    /**
     * The repeat-one button sets the service's play mode (1) and saves it; next then plays the same
     * track again. A second tap turns repeat-one off (3), and next moves on through the queue.
     */
    @Test
    public void repeatOneButtonSetsThePlayModeThatNextFollows() throws Exception {
        MediaTrack first = track("First song", 1L), second = track("Second song", 2L);
        MusicService music = play(first, second);
        NetworkApplication app = NetworkApplication.instance;
        Intent open = new Intent(app, PlayerActivity.class).putExtra(StringConstants.constantA, StringConstants.constantE);
        PlayerActivity screen = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();

        screen.findViewById(R.id.after_replay_skip_to_next_video).performClick();
        assertEquals(1, music.pauseMode);
        AppSettings settings = AppSettings.getInstance();
        assertEquals(1, settings.prefs.getInt(settings.levelKey, -1));
        screen.findViewById(R.id.f_empty).performClick();
        AppHost.waitFor(() -> false, 100);
        assertSame(first, music.currentTrack);

        screen.findViewById(R.id.after_replay_skip_to_next_video).performClick();
        assertEquals(3, music.pauseMode);
        screen.findViewById(R.id.f_empty).performClick();
        assertTrue(AppHost.waitFor(() -> music.currentTrack == second, 20000));
    }

    /**
     * Each control shows its own icon: with a song playing, the screen's previous and next buttons
     * draw two different pictures (each icon number has its image, its word cut out of the shape).
     * A picture of the screen is saved to target/player.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachControlShowsItsOwnIcon() throws Exception {
        play(track("First song", 1L), track("Second song", 2L));
        Intent open = new Intent(NetworkApplication.instance, PlayerActivity.class)
                .putExtra(StringConstants.constantA, StringConstants.constantE);
        PlayerActivity screen = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();
        AppHost.waitFor(() -> false, 200);
        Bitmap prev = picture(((ImageView) screen.findViewById(R.id.info)).getDrawable());
        Bitmap next = picture(((ImageView) screen.findViewById(R.id.f_empty)).getDrawable());
        assertFalse("previous and next look the same", prev.sameAs(next));
        File png = new File("target/player.png").getAbsoluteFile();
        StartTest.save(screen.getWindow().getDecorView(), png);
        System.out.println("Player screen saved to " + png);
    }

    /**
     * Another app hands over a song: a VIEW of an audio file (a file or a content uri) resolves to
     * the player screen, which takes the uri from its intent (loadFromIntent) and plays the library
     * song of that file. loadFromIntent tells the uri's kind by hidden schemes (README); the test
     * gives the local one the value "file", as the name implies.
     */
    @Test
    public void anotherAppsViewOfASongOpensThePlayerScreen() throws Exception {
        MusicService music = AppHost.prepare();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppHost.launch();
        MediaTrack[] songs = AppHost.addSongs("One", "Two");
        NetworkApplication app = NetworkApplication.instance;
        Uri file = Uri.fromFile(new File(songs[1].group));
        for (Uri uri : new Uri[] {file, Uri.parse("content://media/external/audio/media/7")}) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "audio/x-wav");
            assertEquals(PlayerActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        }
        java.lang.reflect.Field scheme = config.AppConfig.class.getField("localScheme");
        scheme.setAccessible(true);
        scheme.set(config.AppConfig.getInstance(), "file");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(file, "audio/x-wav").setClass(app, PlayerActivity.class);
        PlayerActivity screen = Robolectric.buildActivity(PlayerActivity.class, view).setup().get();
        assertEquals(file, screen.sourceUri);
        assertTrue(AppHost.waitFor(() -> music.currentTrack == songs[1], 20000));
    }

    static Bitmap picture(Drawable d) {
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b;
    }

    /**
     * The app is set up with its library and bound service, the user has picked the system's
     * player on the settings screen, and taps the first of the tracks in a list (the list becomes
     * the queue, the track is switched to). Returns the service once it plays.
     */
    static MusicService play(MediaTrack... tracks) throws Exception {
        MusicService music = AppHost.prepare();
        // A fresh process: no settings stores left from an earlier test's application.
        app.settings.AppSettings.instance = null;
        AppSettings.instance = null;
        NetworkApplication app = NetworkApplication.instance;
        app.initialize(AlarmScheduler.createBackend());
        assertTrue("service not bound", AppHost.waitFor(app.playbackController::isConnected, 20000));
        new ModeSelectListener().onCheckedChanged(null, 2131363707);
        EntryList queue = new EntryList();
        for (MediaTrack t : tracks) {
            // The media file behind the track's uri, as the platform player finds it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(t.getTitle())),
                    new ShadowMediaPlayer.MediaInfo((int) t.dateModified, 0));
            queue.add(t);
        }
        app.playbackController.load(null, tracks[0], queue, false);
        app.playbackController.switchTo(tracks[0]);
        assertTrue("track not playing", AppHost.waitFor(app.playbackController::isPlaying, 20000));
        return music;
    }

    /** A library track as the media scan makes it (MediaLoader): title, file path, id. */
    static MediaTrack track(String title, long id) {
        MediaTrack t = new MediaTrack(title, "/storage/emulated/0/Music/" + id + ".mp3", id);
        t.dateModified = 180000L;
        return t;
    }
}
