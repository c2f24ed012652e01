package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media3.AppSettings;
import app.player2.MediaPlayerWrapper;
import app.player.ui2.PlayerWidgetProvider;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPendingIntent;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

/** The home-screen widget: it shows the playing track, and its play/pause button drives the music service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetService.class)
public class WidgetTest {

    /**
     * Robolectric's widget manager drops partial updates; the system's widget service applies
     * them to the widget's views, as here.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetService extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            updateAppWidget(appWidgetId, views);
        }
    }

    @Test
    public void showsThePlayingTrackAndItsPlayPauseToggles() throws Exception {
        MusicService music = PlaybackTest.play(PlaybackTest.track());
        NetworkApplication app = NetworkApplication.instance;
        // On a device the library scan marks the library as scanned (MediaLoader, with its native
        // library, which Robolectric cannot load); until then a tap on the widget opens the app.
        AppSettings.getInstance().version = 24;

        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(PlayerWidgetProvider.class, R.layout.widget);
        View widget = widgets.getViewFor(id);
        assertEquals("Night Drive", ((TextView) widget.findViewById(R.id.textViewTitle)).getText().toString());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // five seconds of the track play
        tap(widget.findViewById(R.id.controlPlayPauseImageView));
        assertFalse("the widget's play/pause did not pause", app.playbackController.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, PlaybackTest.playerState(music));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // paused for a while
        tap(widget.findViewById(R.id.controlPlayPauseImageView));
        assertTrue("the widget's play/pause did not resume", AppHost.waitFor(app.playbackController::isPlaying, 20000));
        assertTrue("play went back to the start", ((MediaPlayerWrapper) music.playbackController.player).player.getCurrentPosition() >= 5000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue("the position shown stands still", app.playbackController.getCount() >= 7000);
    }

    /** After the app's start, the widget put on the home screen and then removed: the removal opens no screen. */
    @Test
    public void removingTheWidgetOpensNothing() throws Exception {
        AppHost.prepare();
        AppHost.launch();
        NetworkApplication app = NetworkApplication.instance;
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(PlayerWidgetProvider.class, R.layout.widget);
        // What Android sends the widget's receiver when the user removes the widget.
        new PlayerWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setClass(app, PlayerWidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /**
     * The broadcast the button's PendingIntent sends goes, as Android delivers an explicit
     * broadcast, to the widget's receiver alone (Robolectric would hand it to every registered
     * receiver for the action too, such as the notification's).
     */
    static void tap(View button) {
        int tag = Resources.getSystem().getIdentifier("pending_intent_tag", "id", "android");
        PendingIntent pending = (PendingIntent) button.getTag(tag);
        ShadowPendingIntent shadow = Shadows.shadowOf(pending);
        assertTrue(shadow.isBroadcast());
        Intent sent = shadow.getSavedIntent();
        assertEquals(PlayerWidgetProvider.class.getName(), sent.getComponent().getClassName());
        new PlayerWidgetProvider().onReceive(NetworkApplication.instance, new Intent(sent));
        ShadowLooper.idleMainLooper();
    }
}
