/*
 * Runs one splash-screen step chosen by the action passed at construction. Action 0 is the startup
 * sequence: it prunes old cache files, checks storage and notification permissions and probes
 * media playback once. It then either posts action 1 to recreate the activity when a stored
 * session flag is set, or sets up the media library, refreshes sync notifications, posts action 2
 * and starts a background thread. Action 1 calls recreate(), and 2 or any other value opens the
 * main activity.
 */
package app.media3;


import com.player.app.R;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import app.backup.ui.SplashActivity;
import app.base.BaseApplication;
import app.compat.PermissionRequester;
import app.compat.RationaleApi23;
import app.compat.RationaleApi31;
import app.compat.RationaleApi32;
import app.config.PrefsStore;
import app.content.AppUtils;
import app.content.MusicLibrary;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.progress.ProgressController;
import app.sdk.SdkLevel;
import app.settings.AppSettings;
import app.player.ui2.SyncController;
import app.util.AlarmScheduler;
import app.util.ConsentInitializer;
import util.nativestrings.NativeStrings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StartupTask implements Runnable {

    public final SplashActivity activity;
    public final int action;

    public StartupTask(SplashActivity a, int action) {
        this.action = action;
        this.activity = a;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                SplashActivity a = activity;
                // Remove cached files older than one day.
                for (File f : NetworkApplication.instance.getCacheDir().listFiles()) {
                    // A file is deleted once its age reaches 86,400,000 ms; one modified exactly a
                    // day ago also counts, since the test is >=.
                    if (System.currentTimeMillis() - f.lastModified() >= 24L * 60 * 60 * 1000) f.delete();
                }

                SyncController.INSTANCE.attachActivity(a);

                String[] names = {"", "", "", "", "", ""};
                for (String name : names) {
                    // Each failing asset read is swallowed so the remaining names are still tried.
                    try {
                        AppUtils.readAsset(name, AppUtils.assetDir);
                    } catch (Exception ignored) {}
                }

                AppUtils.logLong("", " 1 ? 1 ? ");

                // When this storage check returns false, the rest of action 0 is skipped and no
                // follow-up task is posted.
                if (a.checkStoragePermission(true)) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33 && a.checkSelfPermission("android.permission.POST_NOTIFICATIONS")
                            != PackageManager.PERMISSION_GRANTED) {
                        // Request the permission unless a rationale should be shown first.
                        boolean needRequest;
                        // TextUtils.equals here compares a literal with itself and is always true,
                        // so this first branch is taken exactly when SdkLevel.isAtLeastT() returns
                        // false.
                        if (!SdkLevel.isAtLeastT()
                                && TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                                "android.permission.POST_NOTIFICATIONS")) {
                            needRequest = true;
                        } else if (sdkInt >= 32) {
                            needRequest = !RationaleApi32.shouldShowRationale(a, "android.permission.POST_NOTIFICATIONS");
                        } else if (sdkInt == 31) {
                            needRequest = !RationaleApi31.shouldShowRationale(a, "android.permission.POST_NOTIFICATIONS");
                        } else {
                            needRequest = !RationaleApi23.shouldShowRationale(a, "android.permission.POST_NOTIFICATIONS");
                        }
                        // Requesting the permission with code 28 ends this run; the media probe,
                        // library setup and the posted follow-up task are all skipped.
                        if (needRequest) {
                            PermissionRequester.requestPermissions(a,
                                    new String[]{"android.permission.POST_NOTIFICATIONS"}, 28);
                            return;
                        }
                    }

                    AppUtils.logLong("", " 2 ");

                    // The playback probe runs only while sessionState is 0. It ends at 1 when
                    // prepare() succeeds and at -1 on any exception, each also stored through
                    // setInt, so the same settings object does not repeat it.
                    if (a.settings.sessionState == 0) {
                        MediaPlayer mp = null;
                        try {
                            ByteArrayOutputStream bos;
                            try {
                                byte[] buf;
                                InputStream is = SplashActivity.openAsset(
                                        NativeStrings.getInstance().decodeInts(new int[]{}));
                                buf = new byte[8192];
                                bos = new ByteArrayOutputStream();
                                // Copies the whole asset in chunks of up to 8192 bytes until
                                // read() returns -1; the bytes are then decoded as UTF-8 and used
                                // as the player's data source.
                                for (int n; (n = is.read(buf)) != -1; ) bos.write(buf, 0, n);
                                String str = new String(bos.toByteArray(), StandardCharsets.UTF_8);

                                mp = new MediaPlayer();
                                mp.setOnPreparedListener(
                                        new com.smaato.sdk.video.vast.vastplayer.system.e_2(a, 1));
                                mp.setOnErrorListener(
                                        new com.smaato.sdk.video.vast.vastplayer.system.c_2(a, 1));
                                mp.setDataSource(str);
                                // prepare() blocks until the source is ready and throws on
                                // failure, which sends control to the catch that records -1.
                                mp.prepare();
                                AppSettings settings = a.settings;
                                settings.setInt(1, settings.stateProperty);
                                settings.sessionState = 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppSettings settings = a.settings;
                                settings.setInt(-1, settings.stateProperty);
                                settings.sessionState = -1;
                            }
                        } finally {
                            // Release runs whether the probe succeeded or not; if the failure came
                            // before the player was created, mp is null and that exception is
                            // ignored too.
                            try { mp.release(); } catch (Exception ignored) {}
                        }
                    }

                    try {
                        AppUtils.logLong(a.logTag, "NEED RESTART");
                        PrefsStore prefs = PrefsStore.instance;
                        // A set session flag takes priority over the rest of startup: preferences
                        // are reset and action 1 is posted. An exception in this check is only
                        // logged, and startup carries on.
                        if (prefs.preferences.getBoolean(prefs.sessionKey, false)) {
                            AppUtils.logLong(a.logTag, "PREPARE FOR RESTART");
                            ConsentInitializer.resetPreferences();
                            a.runOnUiThread(new StartupTask(a, 1));
                            return;
                        }
                    } catch (Exception e) {
                        AppUtils.logDebugTrace(e);
                    }

                    BaseApplication app = a.application;
                    MusicLibrary config = app.library;
                    // Falls back to a newly created backend when the application holds no library.
                    if (config == null) {
                        config = AlarmScheduler.createBackend();
                    }
                    ProgressController progress = a.application.activeProgress;
                    // An existing progress controller is reused after setup() is called on it with
                    // this activity; otherwise a new one is built.
                    if (progress == null) {
                        progress = new ProgressController(a);
                    } else {
                        progress.setup(a, true, true, false);
                    }
                    config.scanMedia(progress, -1, false);
                    app.initialize(config);

                    SyncController launcher = SyncController.INSTANCE;
                    if (launcher.launcher != null) {
                        // attachActivity() is called first when no sign-in client is held, ahead
                        // of the isSignInFully() call on it.
                        if (launcher.signInClient == null) launcher.attachActivity(a);
                        if (launcher.signInClient.isSignInFully()) {
                            PrefsStore store = PrefsStore.instance;
                            // The stored counter, -1 when absent, picks the branch below: 4 shows
                            // the service_desc_acr text, 1 or 2 the completed text with the
                            // counter value, both only when no current task is active, and
                            // anything else schedules from the presence value if one is stored.
                            launcher.state = store.preferences.getInt(store.counterKey, -1);
                            String stateStr = NativeStrings.getInstance().decodeInts(new int[]{}) + launcher.state;
                            AppUtils.logLong(launcher.tag, stateStr);

                            if (launcher.state == 4) {
                                if (launcher.currentTask == null || !launcher.currentTask.active) {
                                    launcher.showToastNotification(0, R.string.service_desc_acr, 4);
                                }
                            } else if (launcher.state == 1 || launcher.state == 2) {
                                if (launcher.currentTask == null || !launcher.currentTask.active) {
                                    launcher.showToastNotification(0, R.string.service_desc_acr_completed,
                                            launcher.prefs.preferences.getInt(launcher.prefs.counterKey, -1));
                                }
                            } else if (launcher.prefs.isPresent()) {
                                launcher.schedule(launcher.prefs.preferences.getInt(
                                        launcher.prefs.presenceKey, -1));
                            }
                        }
                    }

                    // Action 2 is posted before the background thread is started, so opening the
                    // main activity does not depend on that thread.
                    a.runOnUiThread(new StartupTask(a, 2));

                    new Thread(
                            new androidx.emoji2.text.p_2(3),
                            NativeStrings.getInstance().decodeInts(new int[]{})).start();
                }
                return;
            }
            case 1: {
                SplashActivity a = activity;
                a.recreate();
                return;
            }
            default: {
                // Action 2, posted at the end of a completed startup, and any other value end
                // here.
                activity.openMainActivity();
                return;
            }
        }
    }
}
