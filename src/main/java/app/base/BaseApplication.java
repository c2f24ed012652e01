/*
 * Application base that first installs secondary dex files when needed and registers itself as the
 * shared NetworkApplication instance. In onCreate it then sets a crash handler, a theme, a memory
 * figure and two background startup tasks. The concrete class must be NetworkApplication, because
 * several methods cast this to it. initialize must be given a library before playback: it creates
 * the PlayerController kept on the instance, and bindPlayerService passes that controller's
 * connection to bindService. Other classes read state held here, such as currentActivity,
 * listeners and logBuffer.
 */
package app.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.appcompat.app.v_2;
import androidx.recyclerview.widget.i0_2;

import app.content.AppUtils;
import app.content.MusicLibrary;

import app.dex.DexInstaller;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.media3.AppSettings;
import app.media3.BaseAdActivity;

import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

import app.progress.ProgressController;

import app.util.MediationInitializer;
import app.util.ResourceUtils;

import app.cache.MediaItem;
import app.cache.PlayerController;

import java.io.File;
import java.util.HashSet;

import util.nativestrings.NativeStrings;

public abstract class BaseApplication extends Application {
    public final String simpleName = this.getClass().getSimpleName();
    /**
     * Created lazily by PlaybackController.addListener and shared by every controller of this
     * application; it is null until the first listener is added.
     */
    public HashSet listeners = null;
    /**
     * The handler that was in place before onCreate replaced it with v_2, kept so it stays
     * reachable.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public BaseAdActivity currentActivity;
    public MusicLibrary library;
    public ProgressController activeProgress;
    public MediaItem currentSession;
    public MediaItem pendingSession;
    public i0_2 theme;
    public long startTime;
    public volatile boolean initialized = false;
    public volatile boolean started = false;
    public final StringBuilder logBuffer = new StringBuilder();
    /**
     * Total device RAM in whole megabytes, truncated by the integer division in onCreate.
     */
    public long totalMemoryMb;

    // Installs secondary dex files when the VM has no native multidex support
    public final void attachWithMultiDex(Context context) {
        super.attachBaseContext(context);
        if (!DexInstaller.vmMultidexCapable) {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = this.getApplicationInfo();
                }
                catch (RuntimeException ex) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            ex);
                    applicationInfo = null;
                }
                // A null ApplicationInfo means the lookup above failed, so installation is skipped
                // without an error.
                if (applicationInfo != null) {
                    DexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                }
            }
            catch (Exception ex) {
                Log.e("MultiDex", "MultiDex installation failure", ex);
                // Any install failure is rethrown unchecked, so startup stops here; only the
                // cause's message carries over, not the exception itself.
                throw new RuntimeException("MultiDex installation failed (" + ex.getMessage() + ").");
            }
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Dex installation runs first so that classes in secondary dex files can be loaded by the
        // calls after it. The cast throws ClassCastException unless the running application is a
        // NetworkApplication.
        this.attachWithMultiDex(context);
        NetworkApplication.instance = (NetworkApplication)this;
        MediationInitializer.attachContext(context);
    }

    /**
     * Prefers the current activity's lookup; with no activity, the raw resource string is passed
     * through AppUtils.descrambleText.
     */
    public final String getLocalizedString(final int n) {
        if (this.currentActivity != null) {
            return this.currentActivity.getLocalizedString(n);
        }
        return AppUtils.descrambleText(this.getString(n));
    }

    /**
     * Reports whether the active network carries the VPN transport
     * (NetworkCapabilities.TRANSPORT_VPN is 4). Any exception on the way is printed and read as
     * not connected.
     */
    public final boolean isVpnConnected() {
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService("connectivity");
            return connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()).hasTransport(4);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the library and a new PlayerController, then binds the player service if the storage
     * permission for this platform level is granted (0 is PERMISSION_GRANTED). Without the
     * permission no bind happens here; a later controller query through isServiceBound requests
     * one.
     */
    public final void initialize(MusicLibrary appConfig) {
        this.library = appConfig;
        final NetworkApplication application = (NetworkApplication)this;
        application.playbackController = new PlayerController(application);
        // Screens opened after a process restart check this before using the library.
        this.initialized = true;
        // On scoped storage only read access is checked; older storage models need write access.
        if (AppUtils.isScopedStorage()) {
            if (this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
                this.bindPlayerService();
            }
            return;
        }
        if (this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            this.bindPlayerService();
        }
    }

    /**
     * Records the session, then appends it, the index and a decoded suffix to logBuffer.
     */
    public final void setSession(final int i, final MediaItem currentSession) {
        this.currentSession = currentSession;
        this.logBuffer.append((Object)currentSession).append(i).append(NativeStrings.getInstance().decodeString("MTg4NjczNTE3OSwyMDY5Nzc5NTcwLDE2NTEwMDQyMDYsNjk5MzkyMjIsMTY4NTU1NjI="));
    }

    /**
     * Requests a bind to MusicService through the controller's connection with flag 1
     * (BIND_AUTO_CREATE), so the service is created if needed. initialize must have run first, or
     * the controller is null. The getClass call throws if the controller has no application,
     * before any bind is tried.
     */
    public final void bindPlayerService() {
        final PlaybackController callbackHolder = ((NetworkApplication)this).playbackController;
        callbackHolder.app.getClass();
        NetworkApplication.instance.bindService(new Intent((Context)NetworkApplication.instance, MusicService.class), callbackHolder.connection, 1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkApplication.instance = (NetworkApplication)this;
        // Checks whether a package named by a decoded string is enabled. When it is not, the
        // native load error is reported as event 125, but only while the clock reads before a
        // fixed cutoff.
        if (!MediationInitializer.isPackageEnabled(NativeStrings.getInstance().decodeString("NjIzMzE1NzMxLDIwNTI3MzkxOTAsMTg1MjA2OTI0MywyMDk2MTQ2MDgsMjEwNTI2ODg="))) {
            final String loadError = NativeStrings.getInstance().getLoadError();
            if (System.currentTimeMillis() < 1668376800000L) {
                MediationInitializer.reportEvent(125, loadError);
            }
        }
        // The previous default handler is saved before v_2 replaces it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new v_2(this));
        // Startup task 0 runs on its own thread, in parallel with the rest of onCreate.
        new Thread((Runnable)new StartupTask(this, 0)).start();
        // Must run before setTheme, which reads theme through the instance set above.
        this.theme = ResourceUtils.createLayoutManager(AppSettings.getInstance().counter);
        this.setTheme(NetworkApplication.instance.theme.w());
        this.startTime = System.currentTimeMillis();
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager)this.getSystemService("activity")).getMemoryInfo(memoryInfo);
        // Bytes to megabytes: for example, 4294967296 bytes of RAM gives 4096.
        this.totalMemoryMb = memoryInfo.totalMem / 1048576L;
        final String suffix = NativeStrings.getInstance().decodeBytes(new byte[] { 35, 116, 36, 120, 54, 30, 106, 62, 6, 59, 51, 21, 125, 8, 4, 37, 127, 95, 63, 25, 54, 13, 64, 87, 1, 32, 63, 30, 53 }) + this.totalMemoryMb;
        AppUtils.logLong(this.simpleName, suffix);
        // assetDir is set before startup task 1 is started, so that task sees the value.
        AppUtils.assetDir = NativeStrings.getInstance().decodeInts(new int[] { 34345477, 694687282, 539308374, 1058212655, 1258952737, 1291916601, 104467210, 824134434 });
        new Thread((Runnable)new StartupTask(this, 1)).start();
    }

    public final BaseAdActivity getNetworkClient() {
        return this.currentActivity;
    }

    /**
     * True only while a progress controller is recorded.
     */
    public final boolean hasAnalytics() {
        return this.activeProgress != null;
    }

}
