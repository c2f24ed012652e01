/*
 * Base screen that checks runtime permissions for storage, all-files access, writing system
 * settings and contacts, asks for the missing ones, and turns both permission dialogs and
 * launched-screen results into calls to onPermissionGranted or onPermissionDenied, which
 * subclasses override. Permission requests go out with request codes 1 and 4, and the settings
 * screen is launched with code 3. handleActivityResult maps codes 6, 3, 2 and 24 back onto the
 * same two hooks, so a subclass sees one pair of callbacks whichever path was taken. onCreate
 * sends the user to SplashActivity and finishes when the application has no playback controller
 * yet. The class also holds shared loading, progress and confirmation dialog helpers.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import app.compat.PermissionRequester;

import app.activity.ActivityFinisher;

import app.backup.ui.SplashActivity;

import app.base.PlaybackController;

import app.cache.FileAction;
import app.cache.MediaItem;

import app.content.AppUtils;
import app.content.EntryList;

import app.dialog.AlertBuilder;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.entry.EntryActivity;

import app.inputcontent.ActionHandler;

import app.media3.BaseAdActivity;
import app.media3.CodeMapper;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import app.settings.ProgressView;

import app.stats.StatsReporter;

import app.storage.StorageProvider;

import app.util.MediaFileActions;

import util.nativestrings.NativeStrings;

import ads.banner.controller.PluginHostActivity;

import app.compat.ContextHolder;

import app.request.PendingRequest;

import java.util.Arrays;

public class PermissionActivity extends BaseAdActivity {

    public static final int NO_REQUEST = 0;

    /**
     * Returns true at once on Android 11 (R) and later when all-files access is granted. Otherwise
     * it picks one runtime permission and returns whether that permission is held. When the
     * permission is missing and requestPermission is true, it also asks for it with request code
     * 1.
     */
    public final boolean checkStoragePermission(boolean requestPermission) {
        CodeMapper.logMessage("", NativeStrings.getInstance().decode(new int[]{}));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppUtils.logLong(NativeStrings.getInstance().decode(new int[]{}), NativeStrings.getInstance().decode(new int[]{}));
            if (Environment.isExternalStorageManager()) {
                AppUtils.logLong(NativeStrings.getInstance().decode(new int[]{}), NativeStrings.getInstance().decode(new int[]{}));
                return true;
            }
        }
        AppUtils.logLong(NativeStrings.getInstance().decode(new int[]{}), NativeStrings.getInstance().decode(new int[]{}));
        String permission;
        // Example: with scoped storage on Android 13 the permission is READ_MEDIA_AUDIO, on
        // Android 12 it is READ_EXTERNAL_STORAGE, and without scoped storage it is
        // WRITE_EXTERNAL_STORAGE.
        if (AppUtils.isScopedStorage()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = Manifest.permission.READ_MEDIA_AUDIO;
            } else {
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            }
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        AppUtils.logLong(NativeStrings.getInstance().decode(new byte[]{}), NativeStrings.getInstance().decode(new byte[]{}));
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            AppUtils.logLong(NativeStrings.getInstance().decode(new byte[]{}), NativeStrings.getInstance().decode(new int[]{}) + requestPermission);
            if (requestPermission) {
                PermissionRequester.requestPermissions(this, new String[]{permission}, 1);
            }
            // False is returned even after a request is sent, because the value reports the state
            // at call time and not the user's later answer.
            return false;
        }
        return true;
    }

    /**
     * When the app may not change system settings, opens the system screen for this package with
     * request code 3 and returns false. handleActivityResult checks canWrite again for that code
     * once the user comes back.
     */
    public final boolean requestWriteSettings() {
        boolean canWrite = Settings.System.canWrite(this);
        if (!canWrite) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse(NativeStrings.getInstance().decode(new byte[]{}) + this.getPackageName()));
            launchForResult(3, intent);
        }
        return canWrite;
    }

    /**
     * Is true only when both WRITE_CONTACTS and READ_CONTACTS are granted. If either one is
     * missing, both are requested together with request code 4.
     */
    public final boolean requestContactsPermission() {
        boolean hasWritePermission = ContextHolder.checkPermission(
                this,
                Manifest.permission.WRITE_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED;

        boolean hasReadPermission = ContextHolder.checkPermission(
                this,
                Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED;

        boolean hasContactsPermission = hasWritePermission && hasReadPermission;

        if (!hasContactsPermission) {
            PermissionRequester.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.READ_CONTACTS
                    },
                    4
            );
        }

        return hasContactsPermission;
    }

    public PermissionActivity() {
        redirecting = false;
    }

    /**
     * Set only in onCreate, when this screen has sent the user to the splash screen and is
     * finishing itself.
     */
    public boolean redirecting;
    /** finish() was called on the screen. */
    public boolean finishing;
    /** The screen has been destroyed. */
    public boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no playback controller yet, every screen except these three redirects and closes.
        // Excluding SplashActivity keeps the splash screen from launching itself over and over.
        if (application.playbackController == null
                && !(this instanceof SplashActivity)
                && !(this instanceof PluginHostActivity)
                && !(this instanceof EntryActivity)) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            redirecting = true;
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both hooks are empty here. They receive the request code whether the outcome came from a
     * permission dialog or from handleActivityResult.
     */
    public void onPermissionGranted(int requestCode) {
    }

    public void onPermissionDenied(int requestCode) {
    }

    /**
     * Final, so subclasses always get the two hooks instead of the raw result. Only
     * grantResults[0] decides: for code 4, READ_CONTACTS being denied still counts as granted when
     * WRITE_CONTACTS, listed first, was granted. An empty array, as delivered when the request is
     * interrupted, counts as a denial.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppUtils.logLong(tag, NativeStrings.getInstance().decode(new int[]{}) + requestCode + NativeStrings.getInstance().decode("") + Arrays.toString(permissions) + NativeStrings.getInstance().decode("") + Arrays.toString(grantResults));
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    /**
     * Routes results of screens launched for a result to the permission hooks by request code.
     * Codes not listed here are ignored.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 6:
                // For code 6 the returned data carries a URI the user picked. It is stored as the
                // custom address, and a persistable grant is taken so that access survives
                // restarts.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    AppUtils.logLong(tag, NativeStrings.getInstance().decode(new byte[]{}) + uri);
                    try {
                        // Keeps only the read and write grant bits, the only flags
                        // takePersistableUriPermission accepts.
                        int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The address is saved before the grant is taken, so it stays stored even
                        // if taking the grant throws.
                        settings.customUrl = uri.toString();
                        settings.setString(settings.keyAddress, settings.customUrl);
                        getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    } catch (Exception e) {
                        // On failure, event 270 is logged with the pending action's ordinal (or -1
                        // when nothing is pending), the URI and the stack trace. The method then
                        // returns, leaving the pending request in place.
                        PendingRequest r = NetworkApplication.instance.pendingRequest;
                        new StatsReporter().log(270, (r == null ? -1 : ((FileAction) r.action).ordinal()) + NativeStrings.getInstance().decode(new int[]{}) + NativeStrings.getInstance().decode("") + uri + NativeStrings.getInstance().decode(new int[]{}) + AppUtils.stackTraceToString(e));
                        return;
                    }
                    StorageProvider.getInstance().onReady();

                    // Resumes the action that needed this access: a delete reports its entries
                    // through onItemDeleted and a rename opens the rename dialog for its item. Any
                    // other action is just dropped.
                    PendingRequest lReq = NetworkApplication.instance.pendingRequest;
                    if (lReq != null) {
                        FileAction action = (FileAction) lReq.action;
                        if (action == FileAction.DELETE) {
                            onItemDeleted((EntryList) lReq.entries);
                        } else if (action == FileAction.RENAME) {
                            try {
                                MediaFileActions f = new MediaFileActions(null);
                                f.showRenameDialog(this, (MediaItem) lReq.item);
                            } catch (Exception e) {
                                AppUtils.logDebugTrace(e);
                            }
                        }
                        // Cleared for every action, so a pending request is resumed at most once.
                        NetworkApplication.instance.pendingRequest = null;
                    }

                } else {
                    // Any result other than RESULT_OK, such as a cancelled picker, counts as a
                    // denial for code 6.
                    onPermissionDenied(requestCode);
                }
                break;
            case 3:
                if (Settings.System.canWrite(this)) {
                    onPermissionGranted(requestCode);
                } else {
                    onPermissionDenied(requestCode);
                }
                break;
            case 2:
                // Passing false re-checks storage access without sending another permission
                // request.
                if (checkStoragePermission(false)) {
                    onPermissionGranted(requestCode);
                } else {
                    onPermissionDenied(requestCode);
                }
                break;

            case 24: //MANAGE_ALL_FILES_ACCESS_PERMISSION (All files access)
                // Before Android 11 there is no all-files access, so this code always ends as a
                // denial.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        //access granted
                        onPermissionGranted(requestCode);
                    } else {
                        onPermissionDenied(requestCode);
                    }
                } else {
                    onPermissionDenied(requestCode);
                }
                break;

            default:
                break;
        }
    }

    public void onItemsChanged(MediaItem[] items) {
    }

    public void onItemDeleted(EntryList items) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // finished marks destruction, while finishing was already set by finish().
        // reloadOnUiThread is the same call hideProgress uses.
        finished = true;
        reloadOnUiThread();
    }

    @Override
    public void finish() {
        finishing = true;
        super.finish();
    }

    /** The screen is in front and not being closed. */
    public final boolean isActive() {
        return !paused && !isFinishing();
    }

    /** Shows the default loading dialog, or takes it away. */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoadingDefault();
        } else {
            hideProgress();
        }
    }

    /**
     * Builds a dialog with cancelable off. The title comes from titleId, and the description and
     * button labels come from fixed string resources. The right button runs ActionHandler with
     * action 21, and the left hands withSubtitle and isDelete to ActivityFinisher.
     */
    public final void showConfirmDialog(int titleId, boolean withSubtitle, boolean isDelete) {
        OverlayDialog dialog = new OverlayDialog(this);
        dialog.setDescription(getResString(2131886733));
        dialog.setTitle(getResString(titleId));
        dialog.cancelable = false;
        dialog.setRightButton(getResString(2131886267), new ActionHandler(this, 21));
        dialog.setLeftButton(getResString(2131886355), new ActivityFinisher(this, withSubtitle, isDelete));
        presentDialog(dialog);
    }

    /** Shows the alert the builder makes. */
    public final void showAlert(AlertBuilder builder) {
        builder.show();
    }

    public final void showLoadingDefault() {
        showLoading(getResString(2131886743));
    }

    public final void showLoading(String message) {
        // Type 2 selects the progress view's kind. No callback is passed, so the dialog gets no
        // left button.
        showProgressDialog(message, 2, null);
    }

    /**
     * Stops playback when a playback controller exists, then finishes this screen through the
     * overridden finish(), which sets finishing.
     */
    public final void dismissProgressDialog() {
        PlaybackController controller = application.playbackController;
        if (controller != null) {
            controller.stopPlayback();
        }
        finish();
    }

    /** Leaves the screen as dismissProgressDialog does (playback stopped, screen finished). */
    public final void closeScreen() {
        dismissProgressDialog();
    }

    public final void exitScreen() {
        // Takes the same path as closeScreen.
        dismissProgressDialog();
    }

    /** Takes the progress dialog away (on the UI thread). */
    public final void hideProgress() {
        reloadOnUiThread();
    }

    /** Gets the screen ready for what follows a finished job: its progress dialog goes away. */
    public final void prepare() {
        hideProgress();
    }

    /** Reads the media library again (after a media scan), showing the progress here. */
    public void refreshMediaList() {
        // Does nothing when no library is loaded. The scan runs on a new thread so the UI thread
        // is not held. hideProgress runs only after scanMedia returns, with -1 and true passed
        // through unchanged.
        final app.content.MusicLibrary library = NetworkApplication.instance.library;
        if (library == null) {
            return;
        }
        new Thread(() -> {
            library.scanMedia(new app.progress.ProgressController(this), -1, true);
            hideProgress();
        }).start();
    }

    /**
     * First runs the same call hideProgress uses, then shows a ProgressView of the given type with
     * cancelable off. A left button with a fixed label is added only when callback is non-null.
     */
    public final void showProgressDialog(String desc, int dialogType, ActionCallback callback) {
        reloadOnUiThread();
        OverlayDialog dialog = new ProgressView(this, dialogType);
        dialog.setDescription(desc);
        dialog.cancelable = false;
        if (callback != null) {
            dialog.setLeftButton(getResString(2131886391), callback);
        }
        presentDialog(dialog);
    }
}
