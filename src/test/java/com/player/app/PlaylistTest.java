package com.player.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.player.PlayerActivity;
import app.cache.SelectionItem;
import app.media3.AppSettings;
import app.content.MusicLibrary;
import app.media.bluetooth.MediaTrack;
import app.base.PlaybackController;
import java.util.List;
import java.util.ArrayList;
import java.util.Arrays;
import java.io.File;
import java.nio.file.Files;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ads.banner.controller.StringConstants;
import app.player.ui2.PlaylistDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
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

    /**
     * Started from the launcher, the main screen on its first page, with a song playing: the player
     * screen's item menu "add to playlist" opens the chooser, whose "new playlist" makes "Road" (an
     * empty name is refused) and adds the song; two more songs are added to Road through the
     * chooser's row. Road's row on the main screen's playlists page opens its screen, which lists
     * them; its row menu removes one, and a tap on a row left plays the playlist. Started again,
     * Road still lists its songs and the main screen opens on the page shown last.
     */
    @Test
    public void itemMenuAddsToANewPlaylistWhoseScreenListsRemovesAndPlays() throws Exception {
        MusicService music = freshProcess();
        Intent start = AppHost.launch();
        NetworkApplication app = NetworkApplication.instance;
        MediaTrack[] songs = AppHost.addSongs("One", "Two", "Three");
        org.robolectric.android.controller.ActivityController<app.main.MainActivity> mainScreen =
                Robolectric.buildActivity(app.main.MainActivity.class, start).setup();
        app.main.MainActivity main = mainScreen.get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(AppHost.waitFor(app.playbackController::isConnected, 20000));
        app.playbackController.load(null, songs[0], app.library.tracks, false);
        app.playbackController.switchTo(songs[0]);
        assertTrue(AppHost.waitFor(app.playbackController::isPlaying, 20000));
        // The mini player's tap opens the player screen for the playing song.
        Intent open = new Intent(app, PlayerActivity.class).putExtra(StringConstants.constantA, StringConstants.constantE);
        mainScreen.pause().stop();
        org.robolectric.android.controller.ActivityController<PlayerActivity> playerScreen =
                Robolectric.buildActivity(PlayerActivity.class, open).setup();
        PlayerActivity player = playerScreen.get();

        // Item menu -> add to playlist -> the chooser's "new playlist" -> OK with no name, then named.
        chooser(player).rightButton.performClick();
        player.currentRequest.rightButton.performClick();
        assertEquals(app.getLocalizedString(R.string.playlist_name_empty), ShadowToast.getTextOfLatestToast());
        chooser(player).rightButton.performClick();
        ((EditText) player.currentRequest.currentContent).setText("Road");
        player.currentRequest.rightButton.performClick();
        // Made, the chooser shows again with it: its row adds the song.
        ListView rows = (ListView) player.currentRequest.findViewById(R.id.dialog_list);
        assertEquals("Road", rows.getAdapter().getItem(0));
        Shadows.shadowOf(rows).performItemClick(0);
        SelectionItem road = (SelectionItem) app.library.playlists.get(0);
        assertEquals("Road", road.displayName);
        // The next songs (switched to as a row of the songs page does), through the chooser's row for Road.
        for (int i = 1; i < 3; i++) {
            app.playbackController.switchTo(songs[i]);
            MediaTrack song = songs[i];
            assertTrue(AppHost.waitFor(() -> player.currentItem == song, 20000));
            Shadows.shadowOf((ListView) chooser(player).findViewById(R.id.dialog_list)).performItemClick(0);
        }
        assertEquals(Arrays.asList(songs), new ArrayList<Object>(app.library.queryItems(road, null)));

        // Back on the main screen (on the page shown last, the first), the playlists page's row for Road opens its screen.
        playerScreen.pause().stop().destroy();
        mainScreen.destroy();
        main = Robolectric.buildActivity(app.main.MainActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, main.viewPager.getCurrentItem());
        int position = main.tabs.getPositionOfType(9);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        RecyclerView page = main.tabs.getPage(position).recyclerView;
        assertEquals("Road", ((TextView) page.getChildAt(0).findViewById(R.id.row_title)).getText().toString());
        page.getChildAt(0).performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PlaylistDetailActivity.class.getName(), opened.getComponent().getClassName());
        PlaylistDetailActivity screen = Robolectric.buildActivity(PlaylistDetailActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 3, 20000));
        assertEquals("One", ((TextView) list.getChildAt(0).findViewById(R.id.row_title)).getText().toString());

        // The first row's menu: remove from the playlist.
        list.getChildAt(0).findViewById(R.id.row_icon).performClick();
        PopupMenu rowMenu = ShadowPopupMenu.getLatestPopupMenu();
        rowMenu.getMenu().performIdentifierAction(R.id.delete_action, 0);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 2, 20000));
        assertEquals(Arrays.asList(songs[1], songs[2]), new ArrayList<Object>(app.library.queryItems(road, null)));

        // A tap on a row left plays the playlist from that song.
        list.getChildAt(0).performClick();
        assertTrue(AppHost.waitFor(() -> music.currentTrack == songs[1], 20000));
        assertEquals(Arrays.asList(songs[1], songs[2]), new ArrayList<Object>(music.trackList));

        // A long press on the first row, then the finger moves 20 px down: the row is picked up and
        // follows the finger (a playlist's rows are dragged to reorder); let go, the row is put back.
        android.view.View first = list.getChildAt(0);
        float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_MOVE, x, y + 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 750, MotionEvent.ACTION_MOVE, x, y + 20, 0));
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(20f, first.getTranslationY(), 0f);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, x, y + 20, 0));
        assertEquals(0f, first.getTranslationY(), 0f);

        // Started again (its settings read anew from what is stored; a new scan would stop at the
        // hidden column, README): Road still lists its songs, and the main screen opens on the playlists page.
        AppSettings.instance = null;
        assertEquals(Arrays.asList(songs[1], songs[2]), new ArrayList<Object>(app.library.queryItems(road, null)));
        main = Robolectric.buildActivity(app.main.MainActivity.class, start).setup().get();
        assertEquals(position, main.viewPager.getCurrentItem());
    }

    /**
     * On a phone without scoped storage: the playing song, added from the player screen's chooser
     * to a new playlist, added again through the chooser's row is reported as already in it.
     */
    @Test
    public void aSongAddedAgainWithoutScopedStorageIsAlreadyInThePlaylist() throws Exception {
        freshProcess();
        org.robolectric.shadows.ShadowEnvironment.setIsExternalStorageLegacy(true);
        PlayerActivity player = playerScreenPlayingOne();
        NetworkApplication app = NetworkApplication.instance;
        MediaStoreMembers store = Robolectric.setupContentProvider(MediaStoreMembers.class, "media");
        chooser(player).rightButton.performClick();
        ((EditText) player.currentRequest.currentContent).setText("Road");
        player.currentRequest.rightButton.performClick();
        Shadows.shadowOf((ListView) player.currentRequest.findViewById(R.id.dialog_list)).performItemClick(0);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith(
                app.getLocalizedString(R.string.added_to_playlist).split("%")[0]));
        assertEquals(1, store.members.size());

        Shadows.shadowOf((ListView) chooser(player).findViewById(R.id.dialog_list)).performItemClick(0);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith(
                app.getLocalizedString(R.string.already_in_playlist).split("%")[0]));
        assertEquals(1, store.members.size());
    }

    /** From the player screen's chooser, after "Road Trip" a new playlist "Road" (a part of that name) is made too. */
    @Test
    public void aPlaylistNamedAPartOfAnothersNameIsMade() throws Exception {
        freshProcess();
        PlayerActivity player = playerScreenPlayingOne();
        NetworkApplication app = NetworkApplication.instance;
        for (String name : new String[] {"Road Trip", "Road"}) {
            chooser(player).rightButton.performClick();
            ((EditText) player.currentRequest.currentContent).setText(name);
            player.currentRequest.rightButton.performClick();
        }
        List<String> names = new ArrayList<String>();
        for (Object playlist : app.library.playlists) names.add(((SelectionItem) playlist).displayName);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Road Trip", "Road")));
    }

    /** The phone's media store as it keeps playlists' members (audio id, play order); its other tables are empty. */
    public static class MediaStoreMembers extends android.content.ContentProvider {
        final List<Object[]> members = new ArrayList<Object[]>();

        @Override public boolean onCreate() { return true; }

        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {"audio_id", "play_order"});
            if (uri.getPath().endsWith("/members")) for (Object[] row : members) rows.addRow(row);
            return rows;
        }

        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            if (uri.getPath().endsWith("/members")) members.add(new Object[] {values.get("audio_id"), values.get("play_order")});
            return uri;
        }

        @Override public String getType(android.net.Uri uri) { return null; }

        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }

        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Road's screen, opened from the main screen's playlists page, with "Two" typed in its search
     * box: a long press on the one row left, then "select all", selects the song shown alone.
     */
    @Test
    public void selectAllWhileSearchingSelectsTheSongsShown() throws Exception {
        MediaTrack[] songs = {null, null, null};
        PlaylistDetailActivity screen = roadScreenSearching(songs, "Two");
        RecyclerView list = screen.findViewById(R.id.list);
        list.getChildAt(0).performLongClick();
        screen.expandIcon.performClick();
        assertEquals(Arrays.asList(songs[1]), new ArrayList<Object>((List<?>) screen.panelClickHandler.payload));
    }

    /**
     * Road's screen with "Three" typed in its search box: the one row left played, then paused and
     * resumed from the mini player; the row told to refresh is that row, the first shown.
     */
    @Test
    public void resumedWhileSearchingASongRefreshesItsRowShown() throws Exception {
        MediaTrack[] songs = {null, null, null};
        PlaylistDetailActivity screen = roadScreenSearching(songs, "Three");
        RecyclerView list = screen.findViewById(R.id.list);
        PlaybackController controller = NetworkApplication.instance.playbackController;
        list.getChildAt(0).performClick();
        assertTrue(AppHost.waitFor(() -> controller.isPlaying() && controller.getCurrentItem() == songs[2], 20000));
        // The mini player's controls come back a second after the song starts.
        android.view.View controls = screen.playerView.findViewById(R.id.player_controls_bar);
        for (int i = 0; i < 50 && controls.getAlpha() != 1f; i++) ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        controls.findViewById(R.id.middle_button).performClick();
        assertTrue(AppHost.waitFor(() -> !controller.isPlaying(), 20000));

        List<Integer> refreshed = new ArrayList<Integer>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int first, int count, Object payload) {
                if (Integer.valueOf(-7).equals(payload)) refreshed.add(first);
            }
        });
        controls.findViewById(R.id.middle_button).performClick();
        assertTrue(AppHost.waitFor(controller::isPlaying, 20000));
        assertEquals(Arrays.asList(0), refreshed);
    }

    /** Road's screen (roadScreen) with the query typed in its search box, once one row is left. */
    static PlaylistDetailActivity roadScreenSearching(MediaTrack[] songs, String query) throws Exception {
        PlaylistDetailActivity screen = roadScreen(songs);
        screen.searchView.setQuery(query, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.list)).getChildCount());
        return screen;
    }

    /**
     * Started from the launcher, songs One, Two and Three (put in songs) in a new playlist Road, made
     * (the new-playlist dialog's OK: create, then reload the playlists) and filled from the player
     * screen: Road's screen, opened from the main screen's playlists page, once it lists them.
     */
    static PlaylistDetailActivity roadScreen(MediaTrack[] songs) throws Exception {
        freshProcess();
        Intent start = AppHost.launch();
        NetworkApplication app = NetworkApplication.instance;
        System.arraycopy(AppHost.addSongs("One", "Two", "Three"), 0, songs, 0, 3);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        player.createPlaylist("Road");
        app.library.loadCache(false);
        SelectionItem road = (SelectionItem) app.library.playlists.get(0);
        for (MediaTrack song : songs) assertTrue(player.addSongToPlaylist(road, song));
        org.robolectric.android.controller.ActivityController<app.main.MainActivity> mainScreen =
                Robolectric.buildActivity(app.main.MainActivity.class, start).setup();
        app.main.MainActivity main = mainScreen.get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        int position = main.tabs.getPositionOfType(9);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        main.tabs.getPage(position).recyclerView.getChildAt(0).performClick();
        mainScreen.pause().stop();
        PlaylistDetailActivity screen = Robolectric.buildActivity(PlaylistDetailActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 3, 20000));
        return screen;
    }

    /** The device prepared as a fresh process: no settings or playlist index left from another test's application; songs last 60 s. */
    static MusicService freshProcess() throws Exception {
        MusicService music = AppHost.prepare();
        app.settings.AppSettings.instance = null;
        AppSettings.instance = null;
        app.bridge.CacheIndex.instance = null;
        app.request.PendingRequest.instance = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        return music;
    }

    /** The app started with the one song "One" playing, and the player screen the mini player opens. */
    static PlayerActivity playerScreenPlayingOne() throws Exception {
        Intent start = AppHost.launch();
        NetworkApplication app = NetworkApplication.instance;
        MediaTrack song = AppHost.addSongs("One")[0];
        Robolectric.buildActivity(app.main.MainActivity.class, start).setup();
        assertTrue(AppHost.waitFor(app.playbackController::isConnected, 20000));
        app.playbackController.load(null, song, app.library.tracks, false);
        app.playbackController.switchTo(song);
        assertTrue(AppHost.waitFor(app.playbackController::isPlaying, 20000));
        return Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)
                .putExtra(StringConstants.constantA, StringConstants.constantE)).setup().get();
    }

    /** The player screen's item menu, its "add to playlist" item tapped: the chooser it opens. */
    static app.overlay.OverlayDialog chooser(PlayerActivity player) {
        player.findViewById(R.id.ib_month_next).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.playlist_action, 0);
        ShadowLooper.idleMainLooper();
        return player.currentRequest;
    }
}
