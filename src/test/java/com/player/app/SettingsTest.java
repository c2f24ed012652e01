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
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Settings: a box ticked and a queue mode chosen on the settings screen are saved, and after a
 * restart of the app (the settings stores read anew from their preferences) the screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final int ID3_BOX = 2131363846, QUEUE_MODE_ONE = 2131363707;

    @Test
    public void aChangeOnTheScreenIsSavedAndReadBackAfterRestart() throws Exception {
        AppHost.prepare();
        // The phone's built-in shared storage, the primary volume every device has.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        // A fresh process: no settings stores left from an earlier test's application.
        app.media3.AppSettings.instance = null;
        app.settings.AppSettings.instance = null;
        NetworkApplication application = NetworkApplication.instance;
        application.initialize(AlarmScheduler.createBackend());
        // NativeStrings' stand-in makes the hidden default of the ticked-boxes list an opaque name,
        // which the screen would read as box numbers; the list starts as the screen saves it with no box ticked.
        app.media3.AppSettings.getInstance().pageName = "";
        // The main screen's settings entry: new Intent(this, SettingsActivity.class).
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(application, SettingsActivity.class)).setup().get();
        CheckBox id3 = screen.findViewById(ID3_BOX);
        assertFalse(id3.isChecked());
        id3.performClick();
        ((RadioButton) screen.findViewById(QUEUE_MODE_ONE)).performClick();
        assertEquals("0", app.media3.AppSettings.getInstance().pageName);
        assertEquals(1, app.settings.AppSettings.getInstance().queueMode);
        screen.finish();

        // Restart: the stores are built again from what was saved.
        app.media3.AppSettings.instance = null;
        app.settings.AppSettings.instance = null;
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(application, SettingsActivity.class)).setup().get();
        assertTrue("ticked box not read back", ((CheckBox) again.findViewById(ID3_BOX)).isChecked());
        assertTrue("queue mode not read back", ((RadioButton) again.findViewById(QUEUE_MODE_ONE)).isChecked());
    }
}
