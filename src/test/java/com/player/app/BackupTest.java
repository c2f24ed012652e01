package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import app.audio.recognition.ui.screen.page.DriveBackupManager;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.backup.ui.BackupActivity;
import app.config.PrefsStore;
import app.media3.AppSettings;
import app.player.ui2.SyncController;
import app.util.ConsentInitializer;
import app.util.ResourceUtils;
import cloud.zenvevia.CloudBackupManager;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import app.util.AlarmScheduler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

/** Backup and restore: Drive stays signed out; the settings written to a backup come back on restore. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Test
    public void driveAnswersNotSignedInAndBacksNothingUp() throws Exception {
        AppHost.prepare();
        // The start has run (StartupTask), as when the screen is opened from the main screen.
        NetworkApplication.instance.initialize(AlarmScheduler.createBackend());
        // No network: the test reaches no server.
        AppHost.goOffline();
        BackupActivity screen = Robolectric.buildActivity(BackupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackupActivity.class)).setup().get();
        // Without network the screen says so in its dialog and builds no client.
        assertEquals(screen.getString(R.string.no_internet_txt), screen.currentRequest.titleView.getText().toString());
        SyncController sync = SyncController.INSTANCE;

        // The start attaches the Drive client; nobody has signed in to it.
        sync.attachActivity(screen);
        assertTrue(sync.signInClient instanceof DriveBackupManager);
        assertFalse(sync.isSignedIn());
        screen.findViewById(R.id.backup_button).performClick();
        AppHost.waitFor(() -> false, 1500);
        assertFalse(sync.isSignedIn());
        assertFalse(sync.isSignedInFully());
        assertEquals(-1, sync.signInClient.lastBackupDate);
        assertFalse(screen.isFinishing());
    }

    /**
     * A backup writes the settings to a file; a restore reads a backup into PrefsStore's snapshots,
     * and at the next start (ConsentInitializer.resetPreferences, as StartupTask calls it) the
     * settings come back. The two halves are joined by hand: the backup file separates its sections
     * with hidden strings (line breaks in the app) that the native string stand-in can't give, so the
     * restore is fed the chosen theme in the line form parsePreferences reads.
     */
    @Test
    public void settingsInABackupComeBackOnRestore() throws Exception {
        AppHost.prepare();
        AppSettings.instance = null; // a singleton left from a previous test's application
        // As on a device, the storage manager knows the primary (built-in) volume.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        AppSettings settings = AppSettings.getInstance();
        ResourceUtils.createLayoutManager(3).E(); // the user picked the fourth theme
        Activity screen = Robolectric.buildActivity(BackupActivity.class).get();
        CloudBackupManager drive = new DriveBackupManager(screen, SyncController.INSTANCE);

        File backup = drive.createPrefsBackupFile();
        String text = new String(Files.readAllBytes(backup.toPath()));
        String entry = settings.keyVersion + CloudBackupManager.PREFS_KEY_VALUE_DELIMITER + "3";
        assertTrue(text, text.contains(entry));

        ResourceUtils.createLayoutManager(5).E(); // then changed it
        String line = CloudBackupManager.PREFS_LINE_DELIMITER;
        drive.parsePreferences(new ByteArrayInputStream((entry + "\n" + line + "\n\n" + line + "\n").getBytes()));
        PrefsStore store = PrefsStore.instance;
        store.prefs.edit().putBoolean(store.sessionKey, true).apply();
        ConsentInitializer.resetPreferences();

        assertEquals(3, AppSettings.getInstance().counter);
        assertFalse(store.prefs.getBoolean(store.sessionKey, true));
    }
}
