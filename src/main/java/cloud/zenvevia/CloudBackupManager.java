/*
 * Abstract base for provider-specific cloud backup: subclasses supply sign-in, upload, delete,
 * restore and free-space operations, and this class holds the shared local-file helpers they use.
 * For a backup, the entries of two preference stores and the playlist text are written to temp
 * files in the cache directory so they can be uploaded. For a restore, a downloaded file is moved
 * into place, dropped from the download cache, registered with the media scanner if it is outside
 * app-private storage, and progress is reported to the listener. getParentFromFile and
 * getPathForTempFile convert folder paths between device locations and their stored form, and
 * parsePreferences reads restored preferences back into PrefsStore.
 */
package cloud.zenvevia;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import json.JsonParser;

import app.settings.FileWriteTask;
import app.settings.AppSettings;

import app.config.PrefsStore;

import app.storage.StorageProvider;

import app.media.bluetooth.MediaTrack;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import config.AppConfig;

import work.cache.AdRequestManager;

import app.player.ui2.SyncController;

/**
 * Base class for cloud backup managers.
 */

public abstract class CloudBackupManager {

    public abstract boolean hasAlreadyBackedUpFiles();

    /**
     * parsePreferences compares each whole line it reads against this value, so in the written
     * backup it must sit on a line of its own for the two sections to be split apart.
     */
    public static final String PREFS_LINE_DELIMITER = NativeStrings.getInstance().decodeInts(new int[]{});
    /**
     * Written between consecutive key/value entries of one section, never before a section's first
     * entry.
     */
    public static final String PREFS_ITEM_DELIMITER = NativeStrings.getInstance().decodeBytes(new byte[]{});
    /**
     * Written between each key and its value; the value is written in its string form.
     */
    public static final String PREFS_KEY_VALUE_DELIMITER = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String BACKUP_FOLDER = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String APP_INFO_FILE_NAME = NativeStrings.getInstance().decodeString("");
    public final String PROPERTY_BACKUP_VERSION = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String PROPERTY_FOLDER_OLD = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String PROPERTY_FOLDER = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String PROPERTY_TRACK_KIND = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String BACKUP_PREFS = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String PREFS_TEMP_FILE_NAME = NativeStrings.getInstance().decodeBytes(new byte[]{});
    /**
     * Prefix that marks a folder under the app's private files directory: getParentFromFile
     * prepends it, and getPathForTempFile detects and strips it to resolve the folder against
     * getFilesDir.
     */
    public final String APP_FOLDER_PREFF = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String BACKUP_PLAYLIST = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String BACKUP_PLAYLIST_V2 = NativeStrings.getInstance().decodeString("");
    /**
     * Fixed name, so each createPlaylistFile call overwrites the previous playlist temp file.
     */
    public final String PLAYLIST_TEMP_FILE_NAME = NativeStrings.getInstance().decodeInts(new int[]{});

    /**
     * Stays -1 until getBackupDateToStream runs, then holds that call's time in epoch
     * milliseconds.
     */
    public long lastBackupDate = -1;
    public int totalFilesCount = 0;
    public final String LOG_TAG;
    int KIND = 0;
    /**
     * Returned as is by getEmail; this class never assigns it.
     */
    public String email;

    /**
     * Receives restore progress from finishRestoreFileFromCloud.
     */
    public SyncController listener;

    public CloudBackupManager(SyncController listener) {
        // Uses the runtime class, so each subclass logs under its own simple name.
        LOG_TAG = this.getClass().getSimpleName();
        this.listener = listener;
    }

    public abstract String getCloudHttpAddress();

    public abstract String getAppPackage();

    public abstract int getNameStringId();

    public abstract int getIconDrawableId();

    /**
     * Prepares whatever needs to be prepared in the cloud before transferring the files.
     */
    public abstract TransferResult prepareForBackup();

    public abstract void finishBackup();

    /**
     * Backs up a track to the cloud.
     *
     * @param music the track to be backed up
     * @return the uploaded file's ID, size and whether or not the operation overwrote an old file
     */
    public abstract TransferResult saveTrackToCloud(MediaTrack music);

    /**
     * Updates the remote metadata file on the cloud.
     *
     * @param music the track
     * @return the uploaded file's ID, size and whether or not the operation overwrote an old file
     */
    public abstract TransferResult updateMetadata(MediaTrack music);

    public abstract boolean isSignInFully();

    /**
     * The no-argument overload does nothing by default; the boolean overload is abstract.
     */
    public void silentSignIn() {
    }

    public abstract void signIn();

    public abstract boolean isSignInBefore();

    public abstract void logOut();

    public String getEmail() {
        return email;
    }

    public abstract void handleSignInResult(Intent result);

    public abstract ArrayList getBackedUpList();

    public abstract void getLastBackedUpInfo();

    public abstract void silentSignIn(boolean fromBackup);

    public void handleSignInResult() {
    }

    /**
     * Saves playlist file to the cloud.
     *
     * @param playlistContentsFile the playlist contents to back up
     * @return the uploaded file's ID, size and whether or not the operation overwrote an old file
     */
    public abstract TransferResult savePlaylistToCloud(String playlistContentsFile);

    /**
     * Saves app-specific preferences file to the cloud.
     *
     * @return the uploaded file's ID, size and whether or not the operation overwrote an old file
     */
    public abstract TransferResult savePrefsToCloud();

    /**
     * Deletes a file from the cloud.
     *
     * @param remoteFileId the file-specific ID
     * @return the result of the operation
     */
    public abstract TransferResult deleteTrackFromCloud(String remoteFileId);

    /**
     * Restores the backed-up data from the cloud.
     */
    public abstract TransferResult restoreData();

    /**
     * Moves a completed download into place: backupFile is renamed to fullPath resolved against
     * downloadedFileName, which serves as the parent directory. Progress is then reported as a
     * percentage, e.g. trackNumber 3 of totalFileCount 12 gives (3/12)*100 = 25 and the text
     * "3/12".
     */
    public void finishRestoreFileFromCloud(File backupFile, String downloadedFileName, String fullPath,
                                           List<String> restoreList, String id, int trackNumber, int totalFileCount) {
        File downloadedFile = new File(downloadedFileName, fullPath);
        backupFile.renameTo(downloadedFile);

        AdRequestManager.getInstance().removeItem(id); // File is downloaded. Remove it from cache.

        // Files in the app's private files directory are not scanned; any other file is registered
        // under the mime type from AppConfig so it appears in media libraries.
        if(!downloadedFile.getPath().startsWith(NetworkApplication.instance.getFilesDir().getPath())) {
            MediaScannerConnection.scanFile(NetworkApplication.instance, new String[]{downloadedFile.getPath()}, new String[]{AppConfig.getInstance().mimeType}, null);
        }

        // Float division keeps the fraction from truncating to 0; a totalFileCount of 0 gives
        // Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        listener.reportProgressText(100,
                ((int) (((float) trackNumber / (float) totalFileCount) * 100)),
                trackNumber + File.separator + totalFileCount);
    }

    /**
     * Maps a stored backup folder to a local directory, creating missing levels, and returns it
     * with a trailing separator; a null folder returns null. The root is getFilesDir when the
     * folder carries APP_FOLDER_PREFF, otherwise AppConfig's storagePath.
     */
    public String getPathForTempFile(String backupFolder) {
        String fullPath;
        if (backupFolder != null) {
            if (backupFolder.startsWith(APP_FOLDER_PREFF)) {
                fullPath = NetworkApplication.instance.getFilesDir().getPath() + File.separator;
            } else {
                fullPath = AppConfig.getInstance().storagePath + File.separator;
            }

            StringBuilder newFullPath = new StringBuilder(fullPath);
            // Only the first occurrence of the marker is replaced; folders without it are used
            // unchanged.
            String prePath = backupFolder.startsWith(APP_FOLDER_PREFF) ?
                    backupFolder.replaceFirst(APP_FOLDER_PREFF, NativeStrings.getInstance().decodeString("")) : backupFolder;
            // Occurrences of storagePath followed by a separator are replaced before splitting
            // into segments; empty segments, as from leading or doubled separators, are skipped.
            for (String s : prePath.replaceAll(AppConfig.getInstance().storagePath + File.separator, NativeStrings.getInstance().decodeString(""))
                    .split(File.separator)) {
                if (!TextUtils.isEmpty(s)) {
                    // The first music folder segment already exists, so it is not created.
                    if (newFullPath.toString().equals(fullPath) && s.equals(Environment.DIRECTORY_MUSIC))
                        newFullPath.append(s).append(File.separator);
                    else {
                        // mkdir creates one level, which works because earlier iterations already
                        // created the parents; its result is ignored, so existing folders pass
                        // through.
                        newFullPath.append(s).append(File.separator);
                        new File(newFullPath.toString()).mkdir();
                    }
                }
            }

            return newFullPath.toString();
        } else
            return null;
    }

    /**
     * Unlike getPathForTempFile, this creates no directories and adds no trailing separator.
     */
    public String getDefaultPathForTempFile() {
        return AppConfig.getInstance().storagePath + NativeStrings.getInstance().decodeString("") + Environment.DIRECTORY_MUSIC;
    }

    /**
     * Each call overwrites lastBackupDate with the current time and returns it as decimal text
     * bytes in the platform default charset.
     */
    public InputStream getBackupDateToStream() {
        lastBackupDate = System.currentTimeMillis();
        return new ByteArrayInputStream(String.valueOf(lastBackupDate).getBytes());
    }

    /**
     * Returns the restore list cached on disk when it can be read; otherwise it queues newList to
     * be written to that cache and returns newList itself without waiting for the write.
     */
    public List<String> getCachedRestoreData(ArrayList<String> newList) {
        AdRequestManager cache = AdRequestManager.getInstance();
        // Reading the cache touches the disk, so it must not run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new NetworkOnMainThreadException();
        }
        ArrayList<String> cachedRestoreList = null;
        try {
            // Holding the cache's urlKey lock keeps the existence check, read and file creation
            // from interleaving with other code locked on the same object.
            synchronized (cache.urlKey) {
                File cacheFile = new File((File) cache.linkKey, (String) cache.base);
                if (cacheFile.exists()) {
                    String json;
                    // Files.readAllBytes needs API 26; older devices read line by line, which
                    // drops line terminators before parsing.
                    if (Build.VERSION.SDK_INT < 26) {
                        StringBuilder sb = new StringBuilder();
                        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile)));
                        NativeStrings.getInstance().decodeString("");
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        json = sb.toString();
                    } else {
                        json = new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8);
                    }
                    // Parsed into a raw ArrayList; its elements are treated as strings through the
                    // unchecked cast.
                    cachedRestoreList = (ArrayList<String>) new JsonParser().fromJson(ArrayList.class, json);
                } else {
                    // A missing cache file is created empty, and cachedRestoreList stays null.
                    cacheFile.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cachedRestoreList != null) // If list is cached before.
            return cachedRestoreList;
        else {
            AdRequestManager manager = AdRequestManager.getInstance();
            // The list is handed over through the manager's api field and written by a
            // FileWriteTask, with argument 2, on the manager's executor.
            manager.api = newList;
            ((ExecutorService) manager.placeholder).submit(new FileWriteTask(manager, 2));
        }
        return newList;
    }

    /**
     * Cuts f at the last occurrence of a fixed string, then rewrites the first matching device
     * prefix: the storage label (or volumePrefix), else the volume name, else the app files
     * directory, which becomes APP_FOLDER_PREFF. If f lacks that string, lastIndexOf returns -1
     * and substring throws.
     */
    public String getParentFromFile(String f) {
        String androidDataPath = StorageProvider.getInstance().getLabel();
        String volumeSubtring = StorageProvider.getInstance().getVolumeName();
        String prefPath = NetworkApplication.instance.getFilesDir().getPath();
        String backupPath = f.substring(0, f.lastIndexOf(NativeStrings.getInstance().decodeString("")));
        // A null or empty label falls back to StorageProvider.volumePrefix.
        if (androidDataPath == null || androidDataPath.isEmpty()) {
            androidDataPath = StorageProvider.volumePrefix;
        }
        if (backupPath.contains(androidDataPath)) {
            backupPath = backupPath.replaceAll(androidDataPath, NativeStrings.getInstance().decodeString(""));
        } else if (volumeSubtring != null && !volumeSubtring.isEmpty() && backupPath.contains(volumeSubtring)) {
            backupPath = backupPath.replaceAll(volumeSubtring, NativeStrings.getInstance().decodeString(""));
        } else if (backupPath.contains(prefPath)) {
            // The marker lets getPathForTempFile route this folder back under getFilesDir on
            // restore.
            backupPath = APP_FOLDER_PREFF + backupPath.replaceAll(prefPath, NativeStrings.getInstance().decodeString(""));
        }

        return backupPath;
    }

    /**
     * True only when both the file name and the folder equal their cloud values, compared
     * case-sensitively; a null source gives false, but a null backup throws NullPointerException.
     */
    public boolean sameFile(String source, String backup, String sourceFromCloud, String backupFromCloud) {
        if (source == null) return false;
        boolean fileNameLevel = source.equals(sourceFromCloud);
        boolean folderLevel = backup.equals(backupFromCloud);

        return fileNameLevel && folderLevel;
    }

    /**
     * Serializes every entry of two preference stores, the media3 AppSettings first, into two
     * sections split by PREFS_LINE_DELIMITER. For entries a=1 and b=true a section reads "a",
     * key/value delimiter, "1", item delimiter, "b", key/value delimiter, "true". The result goes
     * to a fixed cache-directory file, returned even if writing failed.
     */
    public File createPrefsBackupFile() {
        Map<String, ?> allEntries1 = app.media3.AppSettings.getInstance().prefs.getAll();
        Map<String, ?> allEntries2 = AppSettings.getInstance().prefs.getAll();
        StringBuilder stringBuilder = new StringBuilder();

        boolean first = true;
        for (Map.Entry<String, ?> entry : allEntries1.entrySet()) {
            if (!first)
                stringBuilder.append(PREFS_ITEM_DELIMITER);

            stringBuilder.append(entry.getKey()).append(PREFS_KEY_VALUE_DELIMITER).append(entry.getValue());
            first = false;
        }

        // Separates the first store's section from the second; the surrounding fixed strings keep
        // the delimiter parseable as a line of its own.
        stringBuilder.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(PREFS_LINE_DELIMITER)
                .append(NativeStrings.getInstance().decodeInts(new int[]{}));

        // Reset so the second section also starts without an item delimiter.
        first = true;
        for (Map.Entry<String, ?> entry : allEntries2.entrySet()) {
            if (!first)
                stringBuilder.append(PREFS_ITEM_DELIMITER);

            stringBuilder.append(entry.getKey()).append(PREFS_KEY_VALUE_DELIMITER).append(entry.getValue());
            first = false;
        }

        stringBuilder.append(NativeStrings.getInstance().decodeInts(new int[]{}));

        File preffsTempFile = new File(NetworkApplication.instance.getCacheDir() + File.separator + PREFS_TEMP_FILE_NAME);
        FileOutputStream fileOutputStream = null;

        try {
            try {
                fileOutputStream = new FileOutputStream(preffsTempFile);
                // getBytes uses the platform default charset.
                fileOutputStream.write(stringBuilder.toString().getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {

            // The stream is null when opening failed, so closing is skipped; otherwise it is
            // closed even if the write threw.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return preffsTempFile;
    }

    /**
     * Writes the text unchanged to a fixed cache-directory file, overwriting it. A null
     * playListString throws NullPointerException, which is not caught here but passes through
     * after the stream is closed.
     */
    public File createPlaylistFile(String playListString) {
        File playlistFile = new File(NetworkApplication.instance.getCacheDir() + File.separator + PLAYLIST_TEMP_FILE_NAME);
        FileOutputStream fileOutputStream = null;

        try {
            try {
                fileOutputStream = new FileOutputStream(playlistFile);
                fileOutputStream.write(playListString.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return playlistFile;
    }

    public abstract String getPlaylist();

    /**
     * Concatenates lines, without their line breaks, until a line equals PREFS_LINE_DELIMITER,
     * then stores the collected text as one section. The first section goes to keyPlaybackBackup
     * and the second to keySettingsBackup, matching the order createPrefsBackupFile writes. Text
     * after the last delimiter is discarded.
     */
    public void parsePreferences(InputStream is) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            // Only two slots: a third delimiter line throws ArrayIndexOutOfBoundsException, which
            // is caught, so nothing is saved. With fewer than two sections a null is stored, which
            // SharedPreferences treats as removing the key.
            String[] values = new String[2];
            int index = 0;

            NativeStrings.getInstance().decodeString("");
            while ((line = br.readLine()) != null) {
                if (line.equals(PREFS_LINE_DELIMITER)) {
                    values[index] = sb.toString();
                    index++;
                    sb = new StringBuilder();
                    continue;
                }

                sb.append(line);
            }

            PrefsStore store = PrefsStore.instance;
            // Two separate edits, each applied asynchronously to disk.
            store.prefs.edit().putString(store.keyPlaybackBackup, values[0]).apply();
            store.prefs.edit().putString(store.keySettingsBackup, values[1]).apply();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, so callers must not reuse it.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    abstract public long getFreeSpace();

    public abstract TransferResult saveImageToCloud(File f);

    public abstract void saveAppInfoFile(int postfix);

}
