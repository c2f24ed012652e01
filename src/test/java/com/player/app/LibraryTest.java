package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.main.MainActivity;
import app.media3.SelectionPanel;
import app.media.bluetooth.MediaTrack;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

/** The library pages: the songs page lists the library's songs, a tap plays one, a query narrows the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen, with room for the rows
public class LibraryTest {
    @Test
    public void songsPageListsPlaysAndSearches() throws Exception {
        MusicService music = AppHost.prepare();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent opened = AppHost.launch();
        MediaTrack[] songs = AppHost.addSongs("Morning Light", "Night Drive", "Summer Rain");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // The pages swap their placeholder lists for their own half a second after they are made.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        int position = main.tabs.getPositionOfType(7);
        TabLayout tabLayout = main.findViewById(com.player.app.R.id.tab_layout);
        tabLayout.getTabAt(position).select();
        ShadowLooper.idleMainLooper();
        assertEquals(position, main.viewPager.getCurrentItem());
        // The songs page has a row for each song in the library.
        RecyclerView list = main.tabs.getPage(position).recyclerView;
        assertEquals(3, list.getChildCount());
        assertEquals("Night Drive", ((TextView) list.getChildAt(1).findViewById(com.player.app.R.id.row_title)).getText().toString());
        // A tap on the second row plays that song.
        list.getChildAt(1).performClick();
        NetworkApplication app = NetworkApplication.instance;
        assertTrue(AppHost.waitFor(app.playbackController::isPlaying, 20000));
        assertEquals(songs[1], music.currentTrack);
        // The user opens the search box. On the search page, with the network up, a submitted query
        // goes through to the page's own list (which its results fill): the page has it from its start.
        Shadows.shadowOf(main).clickMenuItem(com.player.app.R.id.menu_search_item);
        android.net.ConnectivityManager network = main.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        tabLayout.getTabAt(main.tabs.getPositionOfType(5)).select();
        SelectionPanel search = (SelectionPanel) main.tabs.getPageForType(5);
        main.searchView.setQuery("Night", true);
        assertTrue(search.history.contains("Night"));
        assertEquals(View.GONE, search.buttonGroup.getVisibility());
        // Offline, a submitted query is refused with a message.
        AppHost.goOffline();
        main.searchView.setQuery("Rain", true);
        assertEquals(main.getLocalizedString(com.player.app.R.string.confirmation_dialog_title_punch_in),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Back on the songs page: when the library changes, what follows a scan (refreshContent; the scan itself stops at a
        // hidden column, README) shows the page anew.
        tabLayout.getTabAt(position).select();
        // With "Rain" typed, a tap on the one row left plays Summer Rain: that row is marked as the one playing.
        EditText box = main.searchView.findViewById(com.player.app.R.id.search_src_text);
        box.setText("Rain");
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        assertTrue(AppHost.waitFor(() -> music.currentTrack == songs[2], 20000));
        assertTrue(list.getChildAt(0).findViewById(com.player.app.R.id.check_view).isActivated());
        box.setText("");
        AppHost.addSongs("Autumn Leaves");
        main.refreshContent();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, list.getChildCount());
        // A word of one title typed into the search box: just that song is listed.
        ((EditText) main.searchView.findViewById(com.player.app.R.id.search_src_text)).setText("Night");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getChildCount());
        assertEquals("Night Drive", ((TextView) list.getChildAt(0).findViewById(com.player.app.R.id.row_title)).getText().toString());
    }

    /** Tabs in an order the user saved (its default is hidden, README): the page shown is the current tab's own. */
    @Test
    public void theShownPageIsTheCurrentTabs() throws Exception {
        AppHost.prepare();
        Intent opened = AppHost.launch();
        app.settings.AppSettings settings = app.settings.AppSettings.getInstance();
        String d = config.AppConfig.getInstance().listDelimiter, saved = settings.segments;
        settings.segments = "7" + d + "5" + d + "8";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        settings.segments = saved;
        View shown = null;
        for (int i = 0; i < main.viewPager.getChildCount(); i++) {
            if (main.viewPager.getChildAt(i).getLeft() == main.viewPager.getPaddingLeft()) shown = main.viewPager.getChildAt(i);
        }
        assertEquals(main.tabs.getPage(main.viewPager.getCurrentItem()).rootView, shown);
    }
}
