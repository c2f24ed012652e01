/*
 * Works out the app's storage roots and keeps two user-chosen paths: an internal one persisted
 * under keyTimeout and an external one under keyBrand, each mirrored in AppSettings pendingUrl and
 * pendingTitle. The constructor derives the primary and secondary roots from the app's external
 * files directories, looks up a removable volume, then loads the stored paths and resets any that
 * no longer exist. A path is switched off by prefixing it with the prefix marker, which getHint
 * and getTitle strip again before use. applyFilter, isMounted and getIcon answer availability and
 * space questions for the two roots, and onReady installs a freshly built instance as
 * StorageProvider.instance.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.support.v4.media.d_2;

import androidx.emoji2.text.v_2;

import app.diskcache.ThumbnailTask;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import callbacks.DialogButtonListener;

import config.AppConfig;

import app.content.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import app.overlay.OverlayDialog;

import app.permission.PermissionActivity;

import app.media3.BaseAdActivity;

import app.stats.StatsReporter;

import app.storage.StorageProvider;

import app.media2.UriHelper;

import util.nativestrings.NativeStrings;

public final class ExternalStorageSource extends StorageProvider {
    public static final int defaultFlags = 0;
    public final AppSettings settings;
    public final NetworkApplication appContext = NetworkApplication.instance;
    // A stored path that starts with this marker is switched off.
    public final String prefix = NativeStrings.getInstance().decodeInts(new int[]{});
    /**
     * Set from the first external files directory, or from AppConfig baseUrl when that directory
     * is missing; getLabel and the type 1 space query read it.
     */
    public Uri primaryRoot = null;
    /**
     * Taken from the second external files directory when its path starts with a decoded value;
     * applyFilter may later replace it with the removable volume's path.
     */
    public Uri secondaryRoot = null;
    /**
     * Set instead of secondaryRoot when the second directory's URI authority matches a decoded
     * value; only isMounted reads it.
     */
    public Uri documentRoot = null;
    /**
     * Internal path under keyTimeout and, below, external path under keyBrand; either may carry
     * the prefix marker while switched off.
     */
    public String internalPath = null;
    public String externalPath = null;
    /**
     * First removable volume found by findRemovableVolume; it is kept when a later search finds
     * none.
     */
    public StorageVolume removableVolume = null;

    public ExternalStorageSource() {
        this.settings = AppSettings.getInstance();
        File[] externalFilesDirs = this.appContext.getExternalFilesDirs(null);
        if (externalFilesDirs != null && externalFilesDirs.length > 0) {
            String cutMarker = NativeStrings.getInstance().decodeInts(new int[]{});
            if (externalFilesDirs[0] != null) {
                String absolutePath = externalFilesDirs[0].getAbsolutePath();
                // Inside the app's package directory the path is cut before the first cutMarker,
                // keeping only the part above it.
                if (absolutePath.contains(this.appContext.getPackageName())) {
                    absolutePath = absolutePath.substring(0, absolutePath.indexOf(cutMarker));
                }
                this.primaryRoot = Uri.parse(absolutePath);
            }
            if (externalFilesDirs.length > 1 && externalFilesDirs[1] != null) {
                String secondaryPath = externalFilesDirs[1].getAbsolutePath();
                Uri secondaryUri = Uri.parse(secondaryPath);
                if (secondaryPath.startsWith(NativeStrings.getInstance().decodeInts(new int[]{}))) {
                    if (secondaryPath.contains(this.appContext.getPackageName())) {
                        this.secondaryRoot = Uri.parse(secondaryPath.substring(0, secondaryPath.indexOf(cutMarker)));
                    } else {
                        this.secondaryRoot = secondaryUri;
                    }
                } else if (NativeStrings.getInstance().decodeString("").equals(secondaryUri.getAuthority())) {
                    this.documentRoot = secondaryUri;
                }
            }
        }
        if (this.primaryRoot == null) {
            this.primaryRoot = Uri.parse(AppConfig.getInstance().baseUrl);
        }
        findRemovableVolume();
        String defaultInternal = this.primaryRoot.toString();
        // pendingUrl caches the preference, so prefs are read only when it is null, with the
        // primary root as the default.
        if (this.settings.pendingUrl == null) {
            AppSettings appSettings = this.settings;
            appSettings.pendingUrl = appSettings.prefs.getString(appSettings.keyTimeout, defaultInternal);
        }
        String storedInternal = this.settings.pendingUrl;
        this.internalPath = storedInternal;
        // getHint strips the marker, so a switched-off path is still checked by its real location;
        // a missing one is reset to the primary root and saved, which also drops the marker.
        if (!new File(getHint()).exists()) {
            String fallbackInternal = this.primaryRoot.toString();
            this.internalPath = fallbackInternal;
            this.settings.setString(this.settings.keyTimeout, fallbackInternal);
            this.settings.pendingUrl = this.internalPath;
        }
        Uri uri = this.secondaryRoot;
        String defaultExternal = uri == null ? null : uri.toString();
        if (this.settings.pendingTitle == null) {
            AppSettings appSettings = this.settings;
            appSettings.pendingTitle = appSettings.prefs.getString(appSettings.keyBrand, defaultExternal);
        }
        String storedExternal = this.settings.pendingTitle;
        this.externalPath = storedExternal;
        // With nothing stored and a secondary root present, that root is adopted and saved.
        if (storedExternal == null && this.secondaryRoot != null) {
            String fallbackExternal = this.secondaryRoot.toString();
            this.externalPath = fallbackExternal;
            this.settings.setString(this.settings.keyBrand, fallbackExternal);
            this.settings.pendingTitle = this.externalPath;
            return;
        }
        // Reached with both a stored path and a secondary root, or with neither; in the second
        // case getTitle is null and nothing changes, while a stored path that no longer exists is
        // reset to the secondary root.
        if (storedExternal == null || this.secondaryRoot != null) {
            if (getTitle() == null || new File(getTitle()).exists()) {
                return;
            }
            String fallbackExternal = this.secondaryRoot.toString();
            this.externalPath = fallbackExternal;
            this.settings.setString(this.settings.keyBrand, fallbackExternal);
            this.settings.pendingTitle = this.externalPath;
            return;
        }
        // A stored external path with no secondary root is cleared from memory and from prefs.
        this.externalPath = null;
        this.settings.setString(this.settings.keyBrand, null);
        this.settings.pendingTitle = null;
    }

    @Override
    public void onSettingsChanged(PermissionActivity permissionActivity) {
        // With a known removable volume, its whole-volume access intent is launched with request
        // code 6 and a ThumbnailTask then runs on a lowest-priority background thread; a launch
        // failure or a missing volume shows the permission dialog instead.
        StorageVolume storageVolume = this.removableVolume;
        if (storageVolume != null) {
            Intent accessIntent = storageVolume.createAccessIntent(null);
            try {
                permissionActivity.launchIntent(6, accessIntent);
            } catch (Exception e) {
                e.printStackTrace();
                showPermissionDialog(permissionActivity);
                return;
            }
            Thread thread = new Thread(new ThumbnailTask(1, this, permissionActivity));
            thread.setName(NativeStrings.getInstance().decodeInts(new int[]{}));
            thread.setPriority(1);
            thread.start();
            return;
        }
        showPermissionDialog(permissionActivity);
    }

    /**
     * Sets the external path, saving it under keyBrand and in pendingTitle so a later constructor
     * run reads it back.
     */
    @Override
    public void onPathSelected(String path) {
        this.externalPath = path;
        AppSettings appSettings = this.settings;
        appSettings.setString(appSettings.keyBrand, path);
        this.settings.pendingTitle = path;
    }

    /**
     * Same as onPathSelected but for the internal path, under keyTimeout and pendingUrl.
     */
    @Override
    public void onPathRemoved(String path) {
        this.internalPath = path;
        AppSettings appSettings = this.settings;
        appSettings.setString(appSettings.keyTimeout, path);
        this.settings.pendingUrl = path;
    }

    @Override
    public String getName() {
        return AppConfig.getInstance().baseUrl + NativeStrings.getInstance().decodeInts(new int[]{}) + Environment.DIRECTORY_MUSIC;
    }

    @Override
    public String getVolumeName() {
        Uri uri = this.secondaryRoot;
        return uri == null ? null : uri.toString();
    }

    @Override
    public String getLabel() {
        return this.primaryRoot.toString();
    }

    @Override
    public String getHint() {
        String path = this.internalPath;
        if (path == null) {
            Uri uri = this.primaryRoot;
            return uri == null ? null : uri.toString();
        }
        // replaceFirst treats prefix as a regular expression and removes its first match; a null
        // internal path falls back to the primary root.
        return path.replaceFirst(this.prefix, NativeStrings.getInstance().decodeString(""));
    }

    @Override
    public String getTitle() {
        String path = this.externalPath;
        if (path == null) {
            Uri uri = this.secondaryRoot;
            return uri == null ? null : uri.toString();
        }
        return path.replaceFirst(this.prefix, NativeStrings.getInstance().decodeString(""));
    }

    /**
     * Adds or removes the marker on the external path and saves the result; the startsWith checks
     * keep it from being added twice, and a null external path is left alone.
     */
    @Override
    public void setVisible(boolean visible) {
        String path = this.externalPath;
        if (path != null) {
            if (visible && path.startsWith(this.prefix)) {
                this.externalPath = this.externalPath.replaceFirst(this.prefix, NativeStrings.getInstance().decodeString(""));
            } else if (!visible && !this.externalPath.startsWith(this.prefix)) {
                this.externalPath = d_2.m(this.prefix).append(this.externalPath).toString();
            }
            String updatedPath = this.externalPath;
            AppSettings appSettings = this.settings;
            appSettings.setString(appSettings.keyBrand, updatedPath);
            this.settings.pendingTitle = updatedPath;
        }
    }

    @Override
    public boolean isVisible() {
        // True only when an internal path is set and not marked off.
        String path = this.internalPath;
        return (path == null || path.startsWith(this.prefix)) ? false : true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        String path = this.internalPath;
        if (path != null) {
            if (enabled && path.startsWith(this.prefix)) {
                this.internalPath = this.internalPath.replaceFirst(this.prefix, NativeStrings.getInstance().decodeString(""));
            } else if (!enabled && !this.internalPath.startsWith(this.prefix)) {
                this.internalPath = d_2.m(this.prefix).append(this.internalPath).toString();
            }
            String updatedPath = this.internalPath;
            AppSettings appSettings = this.settings;
            appSettings.setString(appSettings.keyTimeout, updatedPath);
            this.settings.pendingUrl = updatedPath;
        }
    }

    @Override
    public boolean isSelectable() {
        // Same test on the external path.
        String path = this.externalPath;
        return (path == null || path.startsWith(this.prefix)) ? false : true;
    }

    @Override
    public String getPathFromUri(Uri uri) {
        String path;
        if (uri == null) {
            return null;
        }
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
        HashMap registry = AppUtils.registry;
        String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
        // For the matching authority and a tree id without the decoded token, the path is built
        // from secondaryRoot; any other tree URI is resolved by UriHelper through its document
        // URI.
        boolean matchesAuthority = NativeStrings.getInstance().decodeBytes(new byte[]{}).equals(uri.getAuthority()) && !treeDocumentId.contains(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        if (matchesAuthority) {
            // Resolve the tree document against the secondary storage root.
            String suffix = File.separator;
            String[] parts = DocumentsContract.getTreeDocumentId(uri).split(NativeStrings.getInstance().decodeInts(new int[]{}));
            // If the id splits into parts A and B, the result is secondaryRoot plus the separator
            // and B; with one part it is secondaryRoot plus the separator alone.
            if (parts.length >= 2 && parts[1] != null) {
                suffix = d_2.m(suffix).append(parts[1]).toString();
            }
            path = this.secondaryRoot + suffix;
        } else {
            path = UriHelper.getPathFromUri(documentUri);
        }
        return path;
    }

    @Override
    public boolean isMounted() {
        // True once any of the three roots is known.
        return (this.secondaryRoot == null && this.documentRoot == null && this.removableVolume == null) ? false : true;
    }

    @Override
    public boolean applyFilter(boolean rescan) {
        // The secondary root counts only when it is set and readable. Otherwise a removable volume
        // is tried, after an optional fresh search, at a decoded prefix plus its UUID, and that
        // path becomes secondaryRoot if it exists.
        boolean available = (!isMounted() || this.secondaryRoot == null || !new File(this.secondaryRoot.toString()).canRead()) ? false : true;
        if (!available && this.removableVolume != null) {
            if (rescan) {
                findRemovableVolume();
            }
            String volumePath = NativeStrings.getInstance().decodeInts(new int[]{}) + this.removableVolume.getUuid();
            available = new File(volumePath).exists();
            if (available) {
                this.secondaryRoot = Uri.parse(volumePath);
            }
        }
        return available;
    }

    @Override
    public boolean isRemovable() {
        // Checks availability without searching volumes again, though it may still replace
        // secondaryRoot.
        return applyFilter(false);
    }

    @Override
    public boolean isAccessible(String path) {
        // A plain substring test against the secondary root; false whenever no secondary root is
        // set.
        if (isMounted() && getVolumeName() != null) {
            return path.contains(getVolumeName());
        }
        return false;
    }

    @Override
    public boolean isValidUri(Uri uri) {
        // Accepts every URI.
        return true;
    }

    @Override
    public v_2 getIcon(int type) {
        StatFs statFs = null;
        try {
            // Type 1 measures the primary root; any other type measures the secondary root only
            // when applyFilter passes, and otherwise null is returned.
            if (type == 1) {
                statFs = new StatFs(getLabel());
            } else if (applyFilter(false)) {
                statFs = new StatFs(getVolumeName());
            }
        } catch (Exception e) {
            // A StatFs failure is logged and reported with code 256 together with the type, both
            // roots, the filter result and the volume, then null is returned.
            AppUtils.logDebugTrace(e);
            StatsReporter reporter = new StatsReporter();
            StringBuilder builder = new StringBuilder();
            reporter.log(256, builder.append(d_2.s(NativeStrings.getInstance(), new int[]{}, builder, type).decodeInts(new int[]{})).append(getLabel()).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(getVolumeName()).append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(applyFilter(false)).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(this.removableVolume).toString());
        }
        if (statFs == null) {
            return null;
        }
        long totalBytes = statFs.getTotalBytes();
        long availableBytes = statFs.getAvailableBytes();
        // Available bytes go first, total bytes second.
        return new v_2(availableBytes, totalBytes);
    }

    @Override
    public void onReady() {
        // Builds a fresh instance, rerunning root detection and reloading stored paths, and
        // installs it as the shared provider.
        StorageProvider.instance = new ExternalStorageSource();
    }

    public final void showPermissionDialog(BaseAdActivity baseAdActivity) {
        OverlayDialog overlayDialog = new OverlayDialog(baseAdActivity);
        // Both buttons share one listener, and the dialog can be cancelled.
        DialogButtonListener listener = new DialogButtonListener(19, this, baseAdActivity);
        overlayDialog.setDescription(baseAdActivity.getLocalizedString(2131886733));
        overlayDialog.setTitle(baseAdActivity.getLocalizedString(2131886635));
        overlayDialog.setRightButton(baseAdActivity.getLocalizedString(2131886387), listener);
        overlayDialog.setLeftButton(baseAdActivity.getLocalizedString(2131886391), listener);
        overlayDialog.cancelable = true;
        baseAdActivity.showDialog(overlayDialog);
    }

    public final void findRemovableVolume() {
        Iterator<StorageVolume> it = ((StorageManager) this.appContext.getSystemService("storage")).getStorageVolumes().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            StorageVolume next = it.next();
            // Only the first removable volume is kept; with none, the earlier value stays.
            if (next.isRemovable()) {
                this.removableVolume = next;
                return;
            }
        }
    }
}
