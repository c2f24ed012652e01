package com.player.app;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.os.Process;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

/** Sets Robolectric's device up as a phone the app runs on would be. */
final class AppHost {
    private AppHost() {
    }

    /**
     * The user has granted what the app asks for; there is a shared storage volume; the package
     * manager knows which package runs under this uid; and, as Android does on bindService, the
     * music service is created and its binder handed over. Returns the bound service.
     */
    static MusicService prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh process: no media-router state kept from an earlier test's Application.
        routing.TrackInfo.current = null;
        Shadows.shadowOf(app).grantPermissions(
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        ShadowEnvironment.addExternalDir("storage");
        Shadows.shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), music.onBind(null));
        return music;
    }

    /** The user starts the app from the launcher; returns the screen that the splash opens once the app is ready. */
    static android.content.Intent launch() throws InterruptedException {
        android.content.Intent launcher = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER).setPackage("com.player.app");
        android.app.Activity splash = Robolectric.buildActivity(app.backup.ui.SplashActivity.class, launcher).setup().get();
        android.content.Intent[] opened = new android.content.Intent[1];
        org.junit.Assert.assertTrue("the launcher opened no screen", waitFor(
                () -> (opened[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null, 60000));
        return opened[0];
    }

    /** The phone has no network: the app reaches no server. */
    static void goOffline() {
        android.net.ConnectivityManager network =
                RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        Shadows.shadowOf(network).setDefaultNetworkActive(false);
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds or the time is up; the app works on threads. */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The library as the app makes and scans it (BaseWidgetProvider's path). */
    static app.content.MusicLibrary attachLibrary(app.progress.ProgressController progress) {
        app.content.MusicLibrary library = app.util.AlarmScheduler.createBackend();
        app.audio.recognition.ui.screen.page.NetworkApplication.instance.initialize(library);
        library.scanMedia(progress, -1, false);
        return library;
    }

    /**
     * Puts songs into the library as its scan does (MusicLibrary.scanMedia): a track for each
     * title, its file under the app's Music folder, its duration of one second. The scan itself
     * stops at a hidden MediaStore column (README).
     */
    static app.media.bluetooth.MediaTrack[] addSongs(String... titles) throws java.io.IOException {
        app.content.MusicLibrary library = app.audio.recognition.ui.screen.page.NetworkApplication.instance.library;
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Music");
        dir.mkdirs();
        app.media.bluetooth.MediaTrack[] songs = new app.media.bluetooth.MediaTrack[titles.length];
        for (int i = 0; i < titles.length; i++) {
            java.io.File file = new java.io.File(dir, titles[i] + ".wav");
            java.nio.file.Files.write(file.toPath(), wav(8000));
            songs[i] = new app.media.bluetooth.MediaTrack(titles[i], file.getPath(), library.tracks.size() + 1);
            songs[i].setCategory("The Band");
            songs[i].dateModified = 1000;
            songs[i].displayName2 = file.getName();
            library.tracks.add(songs[i]);
        }
        return songs;
    }

    /** One second of silence as 8-bit mono PCM WAV. */
    static byte[] wav(int samples) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) b.put((byte) 128);
        return b.array();
    }
}
