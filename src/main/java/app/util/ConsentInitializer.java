/*
 * Gathers several small callbacks and factories behind one class, along with static helpers for
 * three jobs. The first job hands selected media to FilePickerActivity. sendSelectedItems flattens
 * a selection into ids or paths, then openActivityOrDialog either launches the picker or shows an
 * OverlayDialog. The second job, lookupStatus, queries a link through ReflectiveAdBridge and, if
 * needed, a FallbackImageWriter, then copies two strings out. The third job, resetPreferences,
 * rebuilds two settings stores from snapshots kept in PrefsStore, replaces their cached singletons
 * and then refreshes storage, the database and app state. The class holds no instance fields, so
 * every instance, including the three made at class load, behaves alike.
 */
package app.util;


import com.player.app.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.encoding.ContextComponent;
import app.encoding.LogRecord14;
import app.encoding.LogRecord22;
import app.encoding.LogRecord81;
import app.encoding.LogRecord88;
import app.encoding.LogRecord90;
import app.encoding.LogRecord91;
import app.encoding.LogRecord92;

import transform.Transformer;
import app.cache.MediaItem;
import app.component.DependencyResolver;
import app.component.InstanceFactory;
import app.config.PrefsStore;
import app.config.ReflectiveAdBridge;
import app.content.AppUtils;
import app.content.EntryList;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.crypto.stream.FallbackImageWriter;
import app.data.Database;
import app.diskcache.ShareBase;
import app.diskcache.NativeLibraryLoader;
import app.encoder.config.EncoderRegistry;
import app.lifecycle.PlainViewModel;
import app.media.bluetooth.MediaTrack;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.settings.AppSettings;
import app.state.AppState;
import app.storage.StorageProvider;
import app.text.SelectionEvent;
import app.text.TextSelection;
import app.transport.EncodingSetup;
import app.version.ModuleChoice;
import dynamite.loader.MediaFileManager;
import dynamite.loader.ModuleSelector;
import dynamite.loader.VersionSource;

import java.util.ArrayList;
import java.util.Map;

import util.nativestrings.NativeStrings;

/**
 * Each interface method below is independent of the others and of the static helpers; none reads
 * or writes shared state in this class.
 */
public final class ConsentInitializer implements EncodingSetup, InstanceFactory, androidx.lifecycle.n0_2, ModuleSelector, SelectionEvent, UserMessagingPlatform.OnConsentFormLoadFailureListener, Transformer {
    /**
     * Never assigned in this class, so it holds null unless other code sets it.
     */
    public static ConsentInitializer instance;
    public static final ConsentInitializer primaryInstance;
    public static final ConsentInitializer secondaryInstance;
    public static final ConsentInitializer tertiaryInstance;
    static {
        // The three shared instances are built once when the class is loaded and are
        // interchangeable, since the constructors store nothing.
        primaryInstance = new ConsentInitializer();
        secondaryInstance = new ConsentInitializer();
        tertiaryInstance = new ConsentInitializer();
    }

    public ConsentInitializer() {
    }

    /**
     * The argument is ignored, giving the same empty object as the no-argument constructor.
     */
    public ConsentInitializer(Object unused) {
    }

    /**
     * Items that pass isMediaType contribute themselves. Any other item is expanded one level
     * through library.listChildren, and each child contributes its own id or path. For example, a
     * selection of one track plus a folder holding two tracks yields three entries, in selection
     * order and then child order, with no duplicate removal. The scoped-storage branch sends ids
     * only; the other branch sends paths only.
     */
    public static void sendSelectedItems(PermissionActivity activity, EntryList selection) {
        if (AppUtils.isScopedStorage()) {
            ArrayList<Long> mediaIds = new ArrayList<>();
            for (MediaItem mediaItem : selection) {
                // When a non-media item appears, NetworkApplication.instance.library must be
                // non-null, because listChildren is called on it directly.
                if (MediaFileManager.getInstance().isMediaType(mediaItem)) {
                    mediaIds.add(mediaItem.id);
                } else {
                    // Anything else contributes its children
                    for (Object folderChild : NetworkApplication.instance.library.listChildren(mediaItem, null)) {
                        // Each child must be a MediaTrack, or the cast throws ClassCastException.
                        mediaIds.add(((MediaTrack) folderChild).id);
                    }
                }
            }
            // The boxed Longs are unboxed into a primitive array because the intent extra is a
            // long[]. An empty selection still produces a zero-length array and a launch attempt.
            long[] mediaIdsArray = new long[mediaIds.size()];
            for (int i = 0; i < mediaIds.size(); i++) {
                mediaIdsArray[i] = mediaIds.get(i);
            }
            openActivityOrDialog(activity, null, mediaIdsArray);
        } else {
            // This branch mirrors the one above but collects file paths and passes null for the
            // ids.
            ArrayList<String> filePaths = new ArrayList<>();
            for (MediaItem mediaItem : selection) {
                if (MediaFileManager.getInstance().isMediaType(mediaItem)) {
                    filePaths.add(mediaItem.path);
                } else {
                    for (Object folderChild : NetworkApplication.instance.library.listChildren(mediaItem, null)) {
                        // The same cast rule applies: every child must be a MediaTrack.
                        filePaths.add(((MediaTrack) folderChild).path);
                    }
                }
            }
            openActivityOrDialog(activity, filePaths, null);
        }
    }

    /**
     * The picker opens only when loadLibrary with lookupKeyThird returns true; otherwise the user
     * sees a failure dialog. Callers pass exactly one of the two lists. If both are non-null, only
     * filePaths is attached. If both are null, the intent carries no extra.
     */
    public static void openActivityOrDialog(PermissionActivity activity, ArrayList<String> filePaths, long[] fileIds) {
        if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
            try {
                Intent i = new Intent(activity, FilePickerActivity.class);
                if (filePaths != null) {
                    i.putExtra(FilePickerActivity.EXTRA_FILE_PATH, filePaths);
                } else if (fileIds != null) {
                    i.putExtra(FilePickerActivity.EXTRA_FILE_IDS, fileIds);
                }
                // The request code 15 is what the launching activity receives for this picker
                // launch.
                activity.launchActivity(15, i);
            } catch (Exception e) {
                // A failure while building or starting the intent is only logged, so the caller
                // gets no signal that nothing opened.
                AppUtils.logDebugTrace(e);
            }
        } else {
            OverlayDialog dialog = new OverlayDialog(activity);
            // The description joins the action_fail text with a string from NativeStrings, and the
            // title is formatted with the device model.
            dialog.setDescription(activity.resolveString(R.string.action_fail) + NativeStrings.getInstance().decodeString("MTgwMTczNDIxNiwyMTE5NzgyNzY5LDE4NjkwNDI4MDQsMjI1OTEyMzkwLDIzNTE1ODU0OQ=="));
            dialog.setTitle(activity.formatString(R.string.msg_fromsys, Build.MODEL));
            dialog.setRightButton(activity.resolveString(R.string.label_ok), null);
            activity.showOverlayDialog(dialog);
        }
    }

    /**
     * The result starts at 2 and stays 2 if postText throws, so a thrown error and a plain 2 are
     * treated the same. In either case, and only when loadLibrary with lookupKeySecond succeeds,
     * FallbackImageWriter is tried next. Only a final result of 3 writes into the array: platform
     * into index 0 and description into index 1. Any other outcome leaves the array as passed in.
     */
    public static void lookupStatus(String link, String[] array) {
        try {
            NativeStrings.getInstance().decodeString("MTM2NjQ4NTQzLDk5NDc3NTA3Miw5OTMzNDYzNDYsMTU2MjUyMDMzOSwxNDk3NzE4ODU0LDIwMjA4MjY3MzQsMjA0NzA4ODE2OCwyMDMxNDQwMTc3LDE1NzgzNzU1NDIsMzA3NTc3NDAy");
            ReflectiveAdBridge searchUtils = new ReflectiveAdBridge();
            ShareBase service = searchUtils;
            int result = 2;

            try {
                result = searchUtils.postText(link);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result == 2 && NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeySecond)) {
                FallbackImageWriter fallback = new FallbackImageWriter();
                // service is switched before the fallback call, so a result of 3 is always read
                // back from the object that produced it.
                service = fallback;

                try {
                    result = fallback.postText(link);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // For example, if the first service returns 2 and the fallback returns 3, the array
            // gets the fallback's platform and description. If the first returns 3, the fallback
            // is never created.
            if (result == 3) {
                array[0] = service.getPlatform();
                array[1] = service.getDescription();
            }

        } catch (Exception e) {
            // This outer catch also absorbs failures from the array, such as a null array or one
            // shorter than two, so the caller cannot tell a failure from a non-3 result.
            e.printStackTrace();
        }
    }

    /**
     * Two snapshot restores run in turn: first the app.media3 store from keyPlaybackBackup, then
     * the app.settings store from keySettingsBackup. Each restore clears its store, writes every
     * snapshot entry with a type chosen by its key, and replaces the cached singleton. A restore
     * is skipped entirely when its snapshot is empty or parses to null. The follow-up steps run
     * whether or not any restore happened.
     */
    public static void resetPreferences() {
            String encodedString = NativeStrings.getInstance().decodeInts(new int[]{
                    741945638, 192481059, 287650147, 355082550, 1092293499, 1545276465, 371806736, 1058217595, 24643124
            });
            String key = NativeStrings.getInstance().decodeInts(new int[]{
                    487200023, 726278978, 370807571, 924779054, 1560940568, 1698444563, 1060373774, 755191085, 360600865, 926564352
            });
            // The two decoded strings are logged before any settings change.
            AppUtils.logLong(encodedString, key);

            // Restore the saved snapshot, writing each value with the type its key expects
            app.media3.AppSettings appSettings = app.media3.AppSettings.getInstance();
            PrefsStore prefsStore = PrefsStore.instance;
            String emptyValue = NativeStrings.getInstance().decodeString("");
            String snapshot = prefsStore.prefs.getString(prefsStore.keyPlaybackBackup, emptyValue);
            Map<String, String> otherPrefs;
            // A missing or empty snapshot means no restore, and the current playback settings stay
            // as they are.
            if (TextUtils.isEmpty(snapshot)) {
                otherPrefs = null;
            } else {
                otherPrefs = prefsStore.parseMap(snapshot);
            }
            if (otherPrefs != null) {
                SharedPreferences.Editor editor = appSettings.prefs.edit();
                // The clear is applied first, so keys that are absent from the snapshot do not
                // survive the restore.
                editor.clear().apply();

                for (Map.Entry<String, String> entry : otherPrefs.entrySet()) {
                    // Eleven keys are written as ints and two as strings; any other key in the
                    // snapshot is dropped. For example, {sortKey:"2", keyUpdate:"x", other:"y"}
                    // writes int 2, string "x", and nothing for other. A non-numeric value for an
                    // int key makes Integer.parseInt throw, which is not caught here. That happens
                    // after the clear, and the remaining entries are never applied.
                    if (appSettings.sortKey.equals(entry.getKey()) || appSettings.modeKey.equals(entry.getKey()) || appSettings.styleKey.equals(entry.getKey())
                            || appSettings.limitKey.equals(entry.getKey()) || appSettings.pageKey.equals(entry.getKey()) || appSettings.keyLanguage.equals(entry.getKey())
                            || appSettings.keyTheme.equals(entry.getKey()) || appSettings.keyVersion.equals(entry.getKey())
                            || appSettings.levelKey.equals(entry.getKey()) || appSettings.keyPageCount.equals(entry.getKey()) || appSettings.keyResourceId.equals(entry.getKey())
                    ) {
                        editor.putInt(entry.getKey(), Integer.parseInt(entry.getValue()));
                    } else if (appSettings.keyUpdate.equals(entry.getKey()) || appSettings.keyPageName.equals(entry.getKey())
                    ) {
                        editor.putString(entry.getKey(), entry.getValue());
                    }
                }

                editor.apply();
                // A new object replaces the static instance, so later reads are not served from
                // the one built before the restore.
                app.media3.AppSettings.instance = new app.media3.AppSettings();
            }

            AppSettings appSettings2 = AppSettings.getInstance();
            PrefsStore prefsStore2 = PrefsStore.instance;
            String emptyValue2 = NativeStrings.getInstance().decodeString("");
            String snapshot2 = prefsStore2.prefs.getString(prefsStore2.keySettingsBackup, emptyValue2);
            Map<String, String> otherPrefs2;
            if (TextUtils.isEmpty(snapshot2)) {
                otherPrefs2 = null;
            } else {
                otherPrefs2 = prefsStore2.parseMap(snapshot2);
            }
            if (otherPrefs2 != null) {
                SharedPreferences.Editor editor = appSettings2.prefs.edit();
                editor.clear().apply();
                for (Map.Entry<String, String> entry : otherPrefs2.entrySet()) {
                    // Five keys are parsed as booleans; any value other than "true", ignoring
                    // case, becomes false. Four keys are kept as strings. keyFirstRun and
                    // keyAppState are skipped. Every remaining key falls through to the int
                    // branch.
                    if (appSettings2.keyAccepted.equals(entry.getKey()) || appSettings2.keyShowHint.equals(entry.getKey()) || appSettings2.keyNotify.equals(entry.getKey())
                            || appSettings2.keyFlagS.equals(entry.getKey()) || appSettings2.keyPrivacy.equals(entry.getKey())) {
                        editor.putBoolean(entry.getKey(), Boolean.parseBoolean(entry.getValue()));
                    } else if (appSettings2.keyAddress.equals(entry.getKey()) || appSettings2.keyLanguage.equals(entry.getKey()) ||
                            appSettings2.keyBrand.equals(entry.getKey()) || appSettings2.keyTimeout.equals(entry.getKey())) {
                        editor.putString(entry.getKey(), entry.getValue());
                    } else if (!appSettings2.keyFirstRun.equals(entry.getKey()) && !appSettings2.keyAppState.equals(entry.getKey())) {
                        editor.putInt(entry.getKey(), Integer.parseInt(entry.getValue()));
                    }
                }

                editor.apply();
                // The settings singleton is replaced here too, for the same reason as the playback
                // one.
                AppSettings.instance = new AppSettings();
            }

            // These steps run after both stores are rewritten, so storage, the database and the
            // app state see the restored values.
            StorageProvider.getInstance().onReady();

            Database.getInstance().refresh();

            AppState state = NetworkApplication.instance.state;
            // The mode is read after the playback singleton may have been replaced, so the app
            // state takes the restored mode when a snapshot existed.
            state.mode = app.media3.AppSettings.getInstance().mode;
            // The cache is dropped so nothing built from the old settings is reused (at a cold start
            // no library is loaded yet).
            if (NetworkApplication.instance.library != null) NetworkApplication.instance.library.mediaListener = null;

            PrefsStore prefsStore3 = PrefsStore.instance;
            SharedPreferences.Editor editor = prefsStore3.prefs.edit();
            // The session flag is set to false with apply, which queues the disk write instead of
            // blocking.
            editor.putBoolean(prefsStore3.sessionKey, false).apply();
    }

    /**
     * The local version is queried first. A non-zero local version asks getRemoteVersion with
     * false and keeps the local value for comparison. A zero local version asks with true and
     * compares against 0. When both are 0, selection is 0. Otherwise selection is -1 when local >=
     * remote and 1 when local < remote. For example, local 5 and remote 3 give -1, local 0 and
     * remote 7 give 1, and local 4 and remote 4 give -1.
     */
    @Override
    public final ModuleChoice selectModule(Context context, String str, VersionSource localVersionResolver) {
        ModuleChoice chosen;
        int loadFlavorVersion;
        ModuleChoice result = new ModuleChoice();
        result.localVersion = localVersionResolver.getLocalVersion(context, str);
        int loadRemoteVersion = result.localVersion;

        int loadFlavorVersion2 = 0;
        if (loadRemoteVersion != 0) {
            loadFlavorVersion = localVersionResolver.getRemoteVersion(context, str, false);
            result.remoteVersion = loadFlavorVersion;
            loadFlavorVersion2 = result.localVersion;
        } else {
            loadFlavorVersion = localVersionResolver.getRemoteVersion(context, str, true);
            result.remoteVersion = loadFlavorVersion;
        }

        if (loadFlavorVersion2 == 0) {
            if (loadFlavorVersion == 0) {
                chosen = result;
                chosen.selection = 0;
                return chosen;
            }
        }

        chosen = result;
        chosen.selection = loadFlavorVersion2 >= loadFlavorVersion ? -1 : 1;
        return chosen;
    }

    /**
     * cls is ignored, and each call returns a new PlainViewModel.
     */
    @Override // androidx.lifecycle.n0_2
    public final androidx.lifecycle.m0_2 a(Class cls) {
        return new PlainViewModel();
    }

    /**
     * The object comes back unchanged. A non-null value that is not a byte[] throws
     * ClassCastException, while null passes through.
     */
    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }

    /**
     * The Context is fetched from the resolver and wrapped. A resolver that returns something
     * other than a Context makes the cast throw.
     */
    @Override
    public final Object createComponent(DependencyResolver resolver) {
        return new ContextComponent((Context) resolver.resolve(Context.class));
    }

    /**
     * Each call builds a new TextSelection; nothing is cached.
     */
    @Override
    public final Object createService() {
        return new TextSelection();
    }

    /**
     * Each call pairs one record class with the shared instance of its encoder. The registry is
     * filled in a single pass, and nothing here checks for a class registered twice.
     */
    public final void configure(EncoderRegistry registry) {
        registry.register(app.encoding.ServiceConfig.class, app.encoding.ServiceConfigEncoder.instance);
        registry.register(app.encoding.LogRecord2.class, app.encoding.LogRecord2Encoder.instance);
        registry.register(app.encoding.LogRecord3.class, app.encoding.LogRecord3Encoder.instance);
        registry.register(app.encoding.LogRecord4.class, app.encoding.LogRecord4Encoder.instance);
        registry.register(app.encoding.LogRecord5.class, app.encoding.LogRecord5Encoder.instance);
        registry.register(app.encoding.LogRecord6.class, app.encoding.LogRecord6Encoder.instance);
        registry.register(app.encoding.LogRecord7.class, app.encoding.LogRecord7Encoder.instance);
        registry.register(app.encoding.LogRecord8.class, app.encoding.LogRecord8Encoder.instance);
        registry.register(app.encoding.LogRecord9.class, app.encoding.LogRecord9Encoder.instance);
        registry.register(app.encoding.LogRecord10.class, app.encoding.LogRecord10Encoder.instance);
        registry.register(app.encoding.LogRecord11.class, app.encoding.LogRecord11Encoder.instance);
        registry.register(app.encoding.LogRecord12.class, app.encoding.LogRecord12Encoder.instance);
        registry.register(app.encoding.LogRecord13.class, app.encoding.LogRecord13Encoder.instance);
        registry.register(LogRecord14.class, app.encoding.LogRecord14Encoder.instance);
        registry.register(app.encoding.LogRecord15.class, app.encoding.LogRecord15Encoder.instance);
        registry.register(app.encoding.LogRecord16.class, app.encoding.LogRecord16Encoder.instance);
        registry.register(app.encoding.LogRecord17.class, app.encoding.LogRecord17Encoder.instance);
        registry.register(app.encoding.LogRecord18.class, app.encoding.LogRecord18Encoder.instance);
        registry.register(app.encoding.LogRecord19.class, app.encoding.LogRecord19Encoder.instance);
        registry.register(app.encoding.LogRecord20.class, app.encoding.LogRecord20Encoder.instance);
        registry.register(app.encoding.LogRecord21.class, app.encoding.LogRecord21Encoder.instance);
        registry.register(LogRecord22.class, app.encoding.LogRecord22Encoder.instance);
        registry.register(app.encoding.LogRecord23.class, app.encoding.LogRecord23Encoder.instance);
        registry.register(app.encoding.LogRecord24.class, app.encoding.LogRecord24Encoder.instance);
        registry.register(app.encoding.LogRecord25.class, app.encoding.LogRecord25Encoder.instance);
        registry.register(app.encoding.LogRecord26.class, app.encoding.LogRecord26Encoder.instance);
        registry.register(app.encoding.LogRecord27.class, app.encoding.LogRecord27Encoder.instance);
        registry.register(app.encoding.LogRecord28.class, app.encoding.LogRecord28Encoder.instance);
        registry.register(app.encoding.LogRecord29.class, app.encoding.LogRecord29Encoder.instance);
        registry.register(app.encoding.LogRecord30.class, app.encoding.LogRecord30Encoder.instance);
        registry.register(app.encoding.LogRecord31.class, app.encoding.LogRecord31Encoder.instance);
        registry.register(app.encoding.LogRecord32.class, app.encoding.LogRecord32Encoder.instance);
        registry.register(app.encoding.LogRecord33.class, app.encoding.LogRecord33Encoder.instance);
        registry.register(app.encoding.LogRecord34.class, app.encoding.LogRecord34Encoder.instance);
        registry.register(app.encoding.LogRecord35.class, app.encoding.LogRecord35Encoder.instance);
        registry.register(app.encoding.LogRecord36.class, app.encoding.LogRecord36Encoder.instance);
        registry.register(app.encoding.LogRecord37.class, app.encoding.LogRecord37Encoder.instance);
        registry.register(app.encoding.LogRecord38.class, app.encoding.LogRecord38Encoder.instance);
        registry.register(app.encoding.LogRecord39.class, app.encoding.LogRecord39Encoder.instance);
        registry.register(app.encoding.LogRecord40.class, app.encoding.LogRecord40Encoder.instance);
        registry.register(app.encoding.LogRecord41.class, app.encoding.LogRecord41Encoder.instance);
        registry.register(app.encoding.LogRecord42.class, app.encoding.LogRecord42Encoder.instance);
        registry.register(app.encoding.LogRecord43.class, app.encoding.LogRecord43Encoder.instance);
        registry.register(app.encoding.LogRecord44.class, app.encoding.LogRecord44Encoder.instance);
        registry.register(app.encoding.LogRecord45.class, app.encoding.LogRecord45Encoder.instance);
        registry.register(app.encoding.LogRecord46.class, app.encoding.LogRecord46Encoder.instance);
        registry.register(app.encoding.LogRecord47.class, app.encoding.LogRecord47Encoder.instance);
        registry.register(app.encoding.LogRecord48.class, app.encoding.LogRecord48Encoder.instance);
        registry.register(app.encoding.LogRecord49.class, app.encoding.LogRecord49Encoder.instance);
        registry.register(app.encoding.LogRecord50.class, app.encoding.LogRecord50Encoder.instance);
        // WindowTable, and SearchUtils further down, sit among the numbered record types and are
        // registered the same way.
        registry.register(app.encoding.WindowTable.class, app.encoding.WindowTableEncoder.instance);
        registry.register(app.encoding.LogRecord52.class, app.encoding.LogRecord52Encoder.instance);
        registry.register(app.encoding.LogRecord53.class, app.encoding.LogRecord53Encoder.instance);
        registry.register(app.encoding.LogRecord54.class, app.encoding.LogRecord54Encoder.instance);
        registry.register(app.encoding.LogRecord55.class, app.encoding.LogRecord55Encoder.instance);
        registry.register(app.encoding.LogRecord56.class, app.encoding.LogRecord56Encoder.instance);
        registry.register(app.encoding.LogRecord57.class, app.encoding.LogRecord57Encoder.instance);
        registry.register(app.encoding.LogRecord58.class, app.encoding.LogRecord58Encoder.instance);
        registry.register(app.encoding.LogRecord59.class, app.encoding.LogRecord59Encoder.instance);
        registry.register(app.encoding.LogRecord60.class, app.encoding.LogRecord60Encoder.instance);
        registry.register(app.encoding.LogRecord61.class, app.encoding.LogRecord61Encoder.instance);
        registry.register(app.encoding.LogRecord62.class, app.encoding.LogRecord62Encoder.instance);
        registry.register(app.encoding.LogRecord63.class, app.encoding.LogRecord63Encoder.instance);
        registry.register(app.encoding.LogRecord64.class, app.encoding.LogRecord64Encoder.instance);
        registry.register(app.encoding.SearchUtils.class, app.encoding.SearchUtilsEncoder.instance);
        registry.register(app.encoding.LogRecord66.class, app.encoding.LogRecord66Encoder.instance);
        registry.register(app.encoding.LogRecord67.class, app.encoding.LogRecord67Encoder.instance);
        registry.register(app.encoding.LogRecord68.class, app.encoding.LogRecord68Encoder.instance);
        registry.register(app.encoding.LogRecord69.class, app.encoding.LogRecord69Encoder.instance);
        registry.register(app.encoding.LogRecord70.class, app.encoding.LogRecord70Encoder.instance);
        registry.register(app.encoding.LogRecord71.class, app.encoding.LogRecord71Encoder.instance);
        registry.register(app.encoding.LogRecord72.class, app.encoding.LogRecord72Encoder.instance);
        registry.register(app.encoding.LogRecord73.class, app.encoding.LogRecord73Encoder.instance);
        registry.register(app.encoding.LogRecord74.class, app.encoding.LogRecord74Encoder.instance);
        registry.register(app.encoding.LogRecord75.class, app.encoding.LogRecord75Encoder.instance);
        registry.register(app.encoding.LogRecord76.class, app.encoding.LogRecord76Encoder.instance);
        registry.register(app.encoding.LogRecord77.class, app.encoding.LogRecord77Encoder.instance);
        registry.register(app.encoding.LogRecord78.class, app.encoding.LogRecord78Encoder.instance);
        registry.register(app.encoding.LogRecord79.class, app.encoding.LogRecord79Encoder.instance);
        registry.register(app.encoding.LogRecord80.class, app.encoding.LogRecord80Encoder.instance);
        registry.register(LogRecord81.class, app.encoding.LogRecord81Encoder.instance);
        registry.register(app.encoding.LogRecord82.class, app.encoding.LogRecord82Encoder.instance);
        registry.register(app.encoding.LogRecord83.class, app.encoding.LogRecord83Encoder.instance);
        registry.register(app.encoding.LogRecord84.class, app.encoding.LogRecord84Encoder.instance);
        registry.register(app.encoding.LogRecord85.class, app.encoding.LogRecord85Encoder.instance);
        registry.register(app.encoding.LogRecord86.class, app.encoding.LogRecord86Encoder.instance);
        registry.register(app.encoding.LogRecord87.class, app.encoding.LogRecord87Encoder.instance);
        registry.register(LogRecord88.class, app.encoding.LogRecord88Encoder.instance);
        registry.register(app.encoding.LogRecord89.class, app.encoding.LogRecord89Encoder.instance);
        registry.register(LogRecord90.class, app.encoding.LogRecord90Encoder.instance);
        registry.register(LogRecord91.class, app.encoding.LogRecord91Encoder.instance);
        registry.register(LogRecord92.class, app.encoding.LogRecord92Encoder.instance);
        registry.register(app.encoding.LogRecord93.class, app.encoding.LogRecord93Encoder.instance);
        registry.register(app.encoding.LogRecord94.class, app.encoding.LogRecord94Encoder.instance);
        registry.register(app.encoding.LogRecord95.class, app.encoding.LogRecord95Encoder.instance);
        registry.register(app.encoding.LogRecord96.class, app.encoding.LogRecord96Encoder.instance);
        registry.register(app.encoding.LogRecord97.class, app.encoding.LogRecord97Encoder.instance);
        registry.register(app.encoding.LogRecord98.class, app.encoding.LogRecord98Encoder.instance);
        registry.register(app.encoding.LogRecord99.class, app.encoding.LogRecord99Encoder.instance);
        registry.register(app.encoding.LogRecord100.class, app.encoding.LogRecord100Encoder.instance);
        registry.register(app.encoding.LogRecord101.class, app.encoding.LogRecord101Encoder.instance);
        registry.register(app.encoding.LogRecord102.class, app.encoding.LogRecord102Encoder.instance);
        registry.register(app.encoding.LogRecord103.class, app.encoding.LogRecord103Encoder.instance);
        registry.register(app.encoding.LogRecord104.class, app.encoding.LogRecord104Encoder.instance);
        registry.register(app.encoding.LogRecord105.class, app.encoding.LogRecord105Encoder.instance);
        registry.register(app.encoding.LogRecord106.class, app.encoding.LogRecord106Encoder.instance);
        registry.register(app.encoding.LogRecord107.class, app.encoding.LogRecord107Encoder.instance);
        registry.register(app.encoding.LogRecord108.class, app.encoding.LogRecord108Encoder.instance);
        registry.register(app.encoding.LogRecord109.class, app.encoding.LogRecord109Encoder.instance);
        registry.register(app.encoding.LogRecord110.class, app.encoding.LogRecord110Encoder.instance);
        registry.register(app.encoding.LogRecord111.class, app.encoding.LogRecord111Encoder.instance);
        registry.register(app.encoding.LogRecord112.class, app.encoding.LogRecord112Encoder.instance);
        registry.register(app.encoding.LogRecord113.class, app.encoding.LogRecord113Encoder.instance);
        registry.register(app.encoding.LogRecord114.class, app.encoding.LogRecord114Encoder.instance);
        registry.register(app.encoding.LogRecord115.class, app.encoding.LogRecord115Encoder.instance);
        registry.register(app.encoding.LogRecord116.class, app.encoding.LogRecord116Encoder.instance);
        registry.register(app.encoding.LogRecord117.class, app.encoding.LogRecord117Encoder.instance);
        registry.register(app.encoding.LogRecord118.class, app.encoding.LogRecord118Encoder.instance);
        registry.register(app.encoding.LogRecord119.class, app.encoding.LogRecord119Encoder.instance);
        registry.register(app.encoding.LogRecord120.class, app.encoding.LogRecord120Encoder.instance);
        registry.register(app.encoding.LogRecord121.class, app.encoding.LogRecord121Encoder.instance);
        registry.register(app.encoding.LogRecord122.class, app.encoding.LogRecord122Encoder.instance);
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        // The failure is only logged under the UserMessagingPlatform tag; there is no retry and no
        // other state change.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + formError.getMessage());
    }
}
