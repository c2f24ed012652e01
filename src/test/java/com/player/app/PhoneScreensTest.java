package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.main.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp, walked by touches at
 * the centre of what is tapped: every control that the code wires there has a size, lies on the
 * screen (or in a list that scrolls to it) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreensTest {
    @Test
    public void controlsWithinThreeTouchesAreOnTheScreenAndTakeATouch() throws Exception {
        AppHost.prepare();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent opened = AppHost.launch();
        AppHost.addSongs("Morning Light", "Night Drive", "Summer Rain");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View screen = main.getWindow().getDecorView();
        checkControls("the main screen", screen);

        // The songs page, from its tab; a tap on a song plays it and shows the mini player, where a tap
        // on the title opens the player screen.
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tab_layout);
        View songsTab = tabs.getTabAt(main.tabs.getPositionOfType(7)).view;
        tabs.scrollTo(songsTab.getLeft(), 0); // a swipe along the tab row
        tap(screen, songsTab);
        RecyclerView songs = main.tabs.getPage(main.viewPager.getCurrentItem()).recyclerView;
        tap(screen, songs.getChildAt(1));
        assertTrue(AppHost.waitFor(app.audio.recognition.ui.screen.page.NetworkApplication.instance.playbackController::isPlaying, 20000));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        checkControls("the main screen with a song playing", screen);
        tap(screen, main.findViewById(R.id.player_view).findViewById(R.id.title_label)); // the song's title
        checkControls("the player screen", open(main, app.player.PlayerActivity.class).getWindow().getDecorView());

        // The drawer, from the toolbar's button: its entries open the equalizer (with the song
        // playing) and the recorder, and its header's link the backup screen.
        View drawer = main.findViewById(R.id.nav_view);
        openDrawer(main);
        checkControls("the drawer", screen, drawer);
        tap(screen, DrawerTest.row(drawer, main.getLocalizedString(R.string.setting_6)));
        checkControls("the equalizer", open(main, app.player.ui2.EqualizerActivity.class).getWindow().getDecorView());
        openDrawer(main);
        tap(screen, DrawerTest.row(drawer, main.getLocalizedString(R.string.my_recordings)));
        checkControls("the recorder", open(main, com.player.app.ui.screen.recorder.RecorderActivity.class).getWindow().getDecorView());
        openDrawer(main);
        tap(screen, drawer.findViewById(R.id.activity_home_retry));
        app.backup.ui.BackupActivity backupScreen = open(main, app.backup.ui.BackupActivity.class);
        View backup = backupScreen.getWindow().getDecorView();
        // Offline, the backup screen opens under its notice; OK (to the phone's settings) clears it.
        app.overlay.OverlayDialog notice = backupScreen.currentRequest;
        checkControls("the backup screen's notice", backup, notice.overlayRoot);
        tap(backup, notice.rightButton);
        checkControls("the backup screen", backup);
    }

    private static void openDrawer(MainActivity main) {
        tap(main.getWindow().getDecorView(), main.toolbar.getChildAt(1)); // the drawer's button, after the title
    }

    /** The screen that the last tap started, opened as Android would. */
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("the tap opened no screen", started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, started).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next;
    }

    /** A finger's tap at the centre of the view, sent into the window as the screen sends it. */
    private static void tap(View window, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void checkControls(String name, View window) {
        checkControls(name, window, window);
    }

    /** Each shown view under part that has a click listener: its size, its place, and who a touch at its centre reaches. */
    private static void checkControls(String name, View window, View part) {
        if (!part.isShown()) {
            return;
        }
        // An empty group that the code wires but never fills (the search page's header, whose views
        // come from a hidden layout, README) shows nothing to tap.
        boolean empty = part instanceof ViewGroup && ((ViewGroup) part).getChildCount() == 0;
        if (part.hasOnClickListeners() && !empty) {
            String control = name + ": " + describe(part);
            if (part.getWidth() == 0 || part.getHeight() == 0) {
                fail(control + " is 0 px");
            }
            int[] at = new int[2];
            part.getLocationInWindow(at);
            int x = at[0] + part.getWidth() / 2, y = at[1] + part.getHeight() / 2;
            View scroller = scroller(part);
            if (scroller == null) {
                assertTrue(control + " is off the screen", at[0] >= 0 && at[1] >= 0
                        && at[0] + part.getWidth() <= window.getWidth() && at[1] + part.getHeight() <= window.getHeight());
            }
            if (scroller == null || contains(scroller, x, y)) {
                View reached = reached(window, x, y);
                boolean ok = false;
                for (View v = reached; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    ok |= v == part;
                }
                assertTrue(control + " is covered by " + (reached == null ? "nothing" : describe(reached)), ok);
            }
        }
        if (part instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) part).getChildCount(); i++) {
                checkControls(name, window, ((ViewGroup) part).getChildAt(i));
            }
        }
    }

    /** The innermost list, pager or scroll view that holds the view, or null. */
    private static View scroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof RecyclerView
                    || p instanceof ViewPager || p instanceof AbsListView) {
                return (View) p;
            }
        }
        return null;
    }

    private static boolean contains(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight();
    }

    /** The view that a touch at x, y goes to: the topmost clickable one, as a ViewGroup hands touches down. */
    private static View reached(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getClass().getSimpleName() + id + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]";
    }
}
