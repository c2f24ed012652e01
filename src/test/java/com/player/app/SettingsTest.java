package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.settings3.SettingsActivity;
import app.util.AlarmScheduler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Settings: a box ticked and a queue mode chosen on the settings screen are saved, and after a
 * restart of the app (the settings stores read anew from their preferences) the screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final int ID3_BOX = 2131363846, QUEUE_MODE_ONE = 2131363707, DIRECTION_BOX = 2131362617;

    /** The app started, with its settings stores made from what is saved. */
    private static void start() {
        AppHost.prepare();
        // The phone's built-in shared storage, the primary volume every device has.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        // A fresh process: no settings stores left from an earlier test's application.
        restart();
        NetworkApplication.instance.initialize(AlarmScheduler.createBackend());
        // NativeStrings' stand-in makes the hidden default of the ticked-boxes list an opaque name,
        // which the screen would read as box numbers; the list starts saved as the screen saves it with no box ticked.
        app.media3.AppSettings pages = app.media3.AppSettings.getInstance();
        pages.prefs.edit().putString(pages.keyPageName, pages.pageName = "").apply();
    }

    /** The main screen's settings entry: new Intent(this, SettingsActivity.class). */
    private static ActivityController<SettingsActivity> open() {
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(NetworkApplication.instance, SettingsActivity.class)).setup();
    }

    /** Restart: the stores are built again from what was saved. */
    private static void restart() {
        app.media3.AppSettings.instance = null;
        app.settings.AppSettings.instance = null;
    }

    @Test
    public void aChangeOnTheScreenIsSavedAndReadBackAfterRestart() throws Exception {
        start();
        SettingsActivity screen = open().get();
        CheckBox id3 = screen.findViewById(ID3_BOX);
        assertFalse(id3.isChecked());
        id3.performClick();
        ((RadioButton) screen.findViewById(QUEUE_MODE_ONE)).performClick();
        assertEquals("0", app.media3.AppSettings.getInstance().pageName);
        assertEquals(1, app.settings.AppSettings.getInstance().queueMode);
        screen.finish();

        restart();
        SettingsActivity again = open().get();
        assertTrue("ticked box not read back", ((CheckBox) again.findViewById(ID3_BOX)).isChecked());
        assertTrue("queue mode not read back", ((RadioButton) again.findViewById(QUEUE_MODE_ONE)).isChecked());
    }

    /**
     * The layout direction box: ticked, the screen is made again (as its recreate() asks) and shows
     * it ticked, the setting is active, and so after a restart; unticked, the reverse.
     */
    @Test
    public void theLayoutDirectionBoxIsReadBackFromWhereItIsSaved() throws Exception {
        start();
        ActivityController<SettingsActivity> screen = open();
        assertFalse(((CheckBox) screen.get().findViewById(DIRECTION_BOX)).isChecked());
        for (boolean ticked : new boolean[]{true, false}) {
            ((CheckBox) screen.get().findViewById(DIRECTION_BOX)).performClick();
            screen.recreate();
            assertEquals(ticked, ((CheckBox) screen.get().findViewById(DIRECTION_BOX)).isChecked());
            assertEquals(ticked, app.settings.AppSettings.getInstance().isActive());
            screen.get().finish();

            restart();
            screen = open();
            assertEquals(ticked, ((CheckBox) screen.get().findViewById(DIRECTION_BOX)).isChecked());
            assertTrue(app.settings.AppSettings.getInstance().isSet());
            assertEquals(ticked, app.settings.AppSettings.getInstance().isActive());
        }
    }
}
