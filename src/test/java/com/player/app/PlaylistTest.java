package com.player.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.player.PlayerActivity;
import app.cache.SelectionItem;
import app.content.MusicLibrary;
import app.media.bluetooth.MediaTrack;
import app.base.PlaybackController;
import java.util.List;
import java.util.ArrayList;
import java.util.Arrays;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

/** Playlists and the queue: a new playlist gets tracks, its screen lists them, and it plays in the chosen order. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Test
    public void createdPlaylistListsAndQueuesItsTracks() throws Exception {
        MusicService music = AppHost.prepare();
        // Robolectric's media player decodes nothing: it is told each source is a minute of audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppHost.attachLibrary(new app.progress.ProgressController());
        MusicLibrary library = NetworkApplication.instance.library;
        // The songs the library scan would list (the scan itself needs the hidden strings, see LibraryTest).
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Music");
        dir.mkdirs();
        String[] titles = {"One", "Two", "Three"};
        MediaTrack[] tracks = new MediaTrack[3];
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, titles[i] + ".wav");
            Files.write(f.toPath(), AppHost.wav(8000));
            tracks[i] = new MediaTrack(titles[i], f.getPath(), i + 1);
            tracks[i].dateModified = 1000; // the scan keeps the song's duration here
            library.tracks.add(tracks[i]);
        }
        // The user makes a playlist (the new-playlist dialog's OK: create, then reload the playlists)
        // and adds songs to it, from the player screen.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        SelectionItem playlist = player.createPlaylist("Road");
        assertNotNull(playlist);
        library.loadCache(false);
        for (int i : new int[] {2, 0, 1}) assertTrue(player.addSongToPlaylist(playlist, tracks[i]));
        // Its screen lists what the library gives for it, in the order added.
        List<Object> listed = new ArrayList<Object>(library.queryItems(playlist, null));
        assertEquals(Arrays.asList(tracks[2], tracks[0], tracks[1]), listed);
        // Played from its screen: the queue is the playlist, at the chosen song.
        PlaybackController controller = NetworkApplication.instance.playbackController;
        controller.load(playlist, tracks[0], null, true);
        controller.switchTo(tracks[0]);
        assertEquals(listed, new ArrayList<Object>(music.trackList));
        assertEquals(tracks[0], music.currentTrack);
        // Repeat all (the player's repeat button): when a song ends the next follows, and after the last the first.
        player.setRepeatMode(0, true);
        assertTrue(AppHost.waitFor(controller::isPlaying, 20000));
        music.prepareNext(); // what the player calls when a song completes
        assertTrue(AppHost.waitFor(() -> music.currentTrack == tracks[1], 20000));
        music.prepareNext();
        assertTrue(AppHost.waitFor(() -> music.currentTrack == tracks[2], 20000));
        // Shuffle (the player's shuffle button): every song once, starting from the one playing.
        player.setRepeatMode(2, true);
        int[] order = music.playOrder.clone();
        assertEquals(0, order[0]);
        Arrays.sort(order);
        assertArrayEquals(new int[] {0, 1, 2}, order);
        assertEquals(music.playOrder[1], music.getNextIndex(1, false));
    }
}
