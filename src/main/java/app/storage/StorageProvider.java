/*
 * Base class for the app's storage back ends: getInstance creates and caches one subclass, chosen
 * by whether AppUtils reports scoped storage, and many methods here are defaults the subclasses
 * override. It also launches the system folder picker. Callers go through postStorageTask, which
 * posts a StorageAccessTask to the UI thread. That task either asks first in a dialog or calls
 * openFolderPicker, which builds an ACTION_OPEN_DOCUMENT_TREE intent and starts it with request
 * code 6.
 */
package app.storage;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.emoji2.text.v_2;

import app.content.AppUtils;

import app.callback.CompletionCallback;

import app.settings.ExternalStorageSource;

import java.util.ArrayList;
import java.util.Objects;

import util.nativestrings.NativeStrings;

import app.media3.BaseAdActivity;
import app.permission.PermissionActivity;
import app.media3.StorageVolumeProvider;

public abstract class StorageProvider
{
    /**
     * Prefix marking a path on a storage volume; openFolderPicker strips it to take the first
     * folder name.
     */
    public static final String volumePrefix = NativeStrings.getInstance().decodeString("");
    public static final String musicDirectoryPrefix = NativeStrings.getInstance().decodeInts(new int[]{}) + Environment.DIRECTORY_MUSIC;

    public static StorageProvider instance;

    /**
     * Base of the system folder paths that openFolderPicker compares against, such as musicPath.
     */
    public static final String rootPath = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String musicPath = rootPath + Environment.DIRECTORY_MUSIC;

    static
    {
        NativeStrings.getInstance().decodeInts(new int[]{});
    }

    /**
     * The first call fixes which subclass is used; later calls return that same object from either
     * branch, even if the scoped storage check would now answer differently.
     */
    public static StorageProvider getInstance()
    {
        if (AppUtils.isScopedStorage())
        {
            if (instance == null) instance = new StorageVolumeProvider();
            return instance;
        }
        else
        {
            if (instance == null) instance = new ExternalStorageSource();
            return instance;
        }
    }

    /**
     * Base defaults: no setup needed, not read-only, not visible and not selectable until a
     * subclass says otherwise.
     */
    public boolean needsSetup()
    {
        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public boolean isVisible()
    {
        return false;
    }

    public boolean isSelectable()
    {
        return false;
    }

    public void setListener(CompletionCallback listener){}

    public static void openFolderPicker(String path, BaseAdActivity activity)
    {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Asks for read, write, persistable and prefix grants on the tree the user picks.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.putExtra(NativeStrings.getInstance().decodeInts(new int[]{}), true);
        intent.putExtra(NativeStrings.getInstance().decodeBytes(new byte[]{}), true);
        intent.putExtra(NativeStrings.getInstance().decodeBytes(new byte[]{}), true);
        AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), path);

        // The picker opens in the Music folder unless the path points elsewhere;
        // the other known system audio folders get no initial location
        String s = musicPath;
        // Worked cases: a null path or rootPath itself keeps the Music folder; rootPath plus
        // Podcasts on Android 10 sets k and clears s.
        if (!Objects.equals(path, rootPath) && !Objects.equals(path, musicPath))
        {
            boolean k = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                k = Objects.equals(path, rootPath + Environment.DIRECTORY_PODCASTS) || Objects.equals(path, rootPath + Environment.DIRECTORY_AUDIOBOOKS) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Objects.equals(path, rootPath + Environment.DIRECTORY_RECORDINGS);
            }

            if (!k)
            {
                if (path != null && path.startsWith(volumePrefix))
                {
                    String[] heads = path.replace(volumePrefix, NativeStrings.getInstance().decodeString("")).split(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                    // Only the first folder after the volume prefix is kept, so a deeper path
                    // opens at its top-level folder; if the split yields no pieces, s falls back
                    // to rootPath.
                    if (heads.length >= 1) s = rootPath + heads[0];
                    else s = rootPath;
                }
                else if (path != null && path.startsWith(NativeStrings.getInstance().decodeBytes(new byte[]{})))
                {
                    String[] heads = path.replace(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString("")).split(NativeStrings.getInstance().decodeString(""));
                    // When the split yields nothing, s keeps the Music folder; the second piece,
                    // if any, is appended to the decoded base.
                    if (heads.length > 0)
                    {
                        s = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")) + NativeStrings.getInstance().decodeInts(new int[]{});
                        if (heads.length > 1) s += heads[1];
                    }
                }
            }
            else s = null;
        }

        AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + s);
        // EXTRA_INITIAL_URI exists from Android 8.0, so older versions and a null s leave the
        // picker at its own default; s serves as the document ID under the decoded authority.
        if (s != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            Uri uri = DocumentsContract.buildDocumentUri(NativeStrings.getInstance().decodeString(""), s);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        }

        // With no activity the intent is built but never launched.
        if (activity != null)
        {
            activity.adsSuppressed = true;
            // Request code of the folder picker result
            activity.startForResult(6, intent);
        }
    }

    /** Replaces the shared instance with a fresh one, once access to storage has changed. */
    public abstract void onReady();

    public void setVisible(boolean visible) {}

    public void setEnabled(boolean enabled) {}

    public boolean isSupportedPath(String path) { return true;}

    public abstract String getName();
    public String getSummary() { return NativeStrings.getInstance().decodeString(""); }
    public String getDescription() { return NativeStrings.getInstance().decodeString(""); }
    public String getLabel() { return NativeStrings.getInstance().decodeString(""); }
    public String getHint() { return NativeStrings.getInstance().decodeString(""); }
    public String getVolumeName() { return NativeStrings.getInstance().decodeString(""); }
    public String getTitle() { return NativeStrings.getInstance().decodeString(""); }

    /** The folder a media scan starts from on the device's own storage (the hint's path). */
    public String getPrimaryRoot() { return getHint(); }
    /** The folder a media scan starts from on the removable storage (the title's path), or null. */
    public String getSecondaryRoot() { return getTitle(); }
    /**
     * Follows getSecondaryRoot, which by default returns getTitle().
     */
    public boolean hasSecondaryStorage() { return getSecondaryRoot() != null; }

    public ArrayList getRootFolders() { return new ArrayList<String>();}
    public ArrayList getFolders() { return new ArrayList<String>();}

    public boolean isRemovable() { return false; }
    public abstract boolean isAccessible(String path);

    public abstract boolean isMounted();

    public abstract v_2 getIcon(int icon);

    /** Whether the app has been granted access to the place of the media item at uri. */
    public abstract boolean isValidUri(Uri uri);

    public abstract boolean applyFilter(boolean rescan);

    public abstract String getPathFromUri(Uri uri);

    public void onPathRemoved(String path){}

    public void onPathSelected(String path){}

    /** Asks the user, in a dialog, for access to the storage where the app may not write yet. */
    public void onSettingsChanged(PermissionActivity activity)
    {
        // No path, persist off and showDialog on, so the user sees the confirmation dialog first;
        // if that null path reaches openFolderPicker, the picker starts in Music.
        postStorageTask(activity, null, false, true);
    }

    public final void postStorageTask(BaseAdActivity activity, String path, boolean persist, boolean showDialog)
    {
        // A null activity means no task is posted and nothing happens.
        if (activity != null)
        {
            // runOnUiThread runs the task at once when already on the UI thread, and otherwise
            // queues it.
            activity.runOnUiThread(new StorageAccessTask(this, showDialog, activity, path, persist));
        }
    }
}
