/*
 * Finishes a download by optionally writing an image into the downloaded file and then inserting
 * that file into the MediaStore through MediaStoreFiles.writeFile, keeping the returned Uri in
 * insertedUri and, as a string, in the item's titleOverride. Writing uses a status protocol: a
 * ReflectiveAdBridge writer is asked first, a FallbackImageWriter is tried when it answers 2, and
 * only status 3 leads to data being written. buildError later turns that stored Uri back into a
 * MediaTrack by querying its volume, relative path and display name, then registers and syncs the
 * track. onFailure removes the inserted row, and getUrl picks the target folder from the media
 * kind.
 */
package app.diskcache;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.internal.ads.nh1;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.config.ReflectiveAdBridge;
import app.cache.DispatchTask;
import app.cache.MediaItem;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;
import app.download2.DownloadTask;
import app.crypto.stream.FallbackImageWriter;
import app.ui.ImageRef;
import app.ui.SpecialTrack;
import app.packet.PacketContext;
import app.stats.StatsReporter;
import app.storage.StorageProvider;
import store.MediaStoreFiles;
import app.player.ui2.SyncController;
import util.nativestrings.NativeStrings;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;

public final class MediaStoreWriter extends DownloadTask
{
    /**
     * Stays null until a writeFile call succeeds; onResult and onCached set it, and onFailure
     * reads it to undo the insert.
     */
    public Uri insertedUri = null;

    public MediaStoreWriter(MediaEntry entry, Handler handler) {
        super(entry, handler);
    }

    @Override
    public final void onFailure() {
        // A null Uri means nothing was inserted, so there is no row to delete; a null selection
        // limits the delete to that single Uri.
        if (this.insertedUri != null) {
            NetworkApplication.instance.getContentResolver().delete(this.insertedUri, (String)null, (String[])null);
        }

    }

    @Override
    public final void onResult(ImageRef image, String path, String name, String extra, MediaEntry entry, Bitmap bitmap) {
        AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + image.code);
        // A positive code selects the path that writes into image.path and inserts that file; zero
        // or below skips writing and inserts outFile instead.
        if (image.code > 0) {
            try {
                AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + bitmap + NativeStrings.getInstance().decodeInts(new int[]{}) + (entry instanceof PacketContext));

                // PacketContext entries are written with postPhoto and the packet's fields, other
                // entries only when a bitmap is given; with neither, nothing is written but the
                // insert below still runs.
                if (entry instanceof PacketContext) {
                    PacketContext packet = (PacketContext)entry;
                    NativeStrings.getInstance().decodeString("");
                    String imagePath = image.path;
                    ShareBase writer = new ReflectiveAdBridge();

                    int status;
                    try {
                        // A thrown exception is mapped to status 2 so that the fallback writer
                        // gets its turn.
                        status = writer.postText(imagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 2;
                    }

                    // Status 2: the first writer could not handle the file, so the fallback writer is tried
                    if (status == 2 && NativeLibraryLoader.getInstance().loadLibrary(
                            NativeLibraryLoader.lookupKeySecond)) {
                        // The fallback is used only if the native library loads; otherwise status
                        // stays 2 and the file is left as it is.
                        writer = new FallbackImageWriter();
                        try {
                            status = writer.postText(imagePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only status 3 writes; if the fallback also threw, status keeps the value 2
                    // and this step is skipped.
                    if (status == 3) {
                        writer.postPhoto(image.path, packet.target, packet.caption, packet.title,
                                packet.getMetadata(), packet.extras);
                    }
                }
                else if (bitmap != null) {
                    NativeStrings.getInstance().decodeString("");
                    String imagePath = image.path;
                    ReflectiveAdBridge bridge = new ReflectiveAdBridge();
                    // Same writer protocol as the packet branch, but the bitmap itself is added
                    // through addBitmap.
                    ShareBase writer = bridge;

                    int status;
                    try {
                        status = bridge.postText(imagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 2;
                    }

                    if (status == 2 && NativeLibraryLoader.getInstance().loadLibrary(
                            NativeLibraryLoader.lookupKeySecond)) {
                        FallbackImageWriter fallback = new FallbackImageWriter();
                        writer = fallback;
                        try {
                            status = fallback.postText(imagePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (status == 3) {
                        writer.addBitmap(bitmap);
                    }

                    // clear runs whatever status was returned.
                    writer.clear();
                }
            } catch (Exception e) {
                // Any failure in the writing step is caught here, so the MediaStore insert below
                // is still attempted.
                e.printStackTrace();
            }

            try {
                // The name has AppConfig's oldPrefix replaced by newPrefix, and the stream reads
                // image.path, the file just written. If writeFile throws, insertedUri keeps its
                // earlier value and titleOverride is left unchanged.
                this.insertedUri = MediaStoreFiles.writeFile(path, name.replace(AppConfig.getInstance().oldPrefix, AppConfig.getInstance().newPrefix), item.mimeType, new FileInputStream(image.path), item.mediaKind);
                item.titleOverride = String.valueOf(this.insertedUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Inserts outFile under the unchanged name; buildError later parses titleOverride
                // back into a Uri.
                this.insertedUri = MediaStoreFiles.writeFile(path, name, item.mimeType, new FileInputStream(outFile), item.mediaKind);
                item.titleOverride = String.valueOf(this.insertedUri);
            } catch (FileNotFoundException e) {
                // Only FileNotFoundException is caught here, and any other exception leaves
                // onResult. The report sent with code 262 carries the message, the exception's
                // class name, the path, the name and the mime type.
                e.printStackTrace();
                StatsReporter reporter = new StatsReporter();
                StringBuilder builder = new StringBuilder();
                builder.append(NativeStrings.getInstance().decodeString(""));
                builder.append(e.getMessage());
                builder.append(NativeStrings.getInstance().decodeInts(new int[]{}));
                builder.append(e.getClass().getSimpleName());
                reporter.log(262, builder.append(nh1.n(nh1.n(NativeStrings.getInstance(), new int[]{}, builder, path), new int[]{}, builder, name)
                        .decodeInts(new int[]{}))
                        .append(item.mimeType).toString());
            }
        }

    }

    @Override
    public final MediaTrack buildError(MediaEntry entry) {
        // Gathers diagnostics that are logged once the track data has been read.
        String report = NativeStrings.getInstance().decodeString("");

        Cursor cursor;
        try {
            // Reads the file size through a descriptor on the stored Uri and closes the descriptor
            // before going on.
            ParcelFileDescriptor descriptor = NetworkApplication.instance.getContentResolver().openFileDescriptor(Uri.parse(entry.titleOverride), NativeStrings.getInstance().decodeString(""));
            long fileSize = descriptor.getStatSize();
            descriptor.close();
            // Files of 10000 bytes or less are not registered
            if (fileSize <= 10000L) {
                // For example, a 10000-byte file returns null here, while a 10001-byte file goes
                // on to the query.
                return null;
            }

            (new Thread(new DispatchTask(1, entry))).start();
            // Runs at the same time as the DispatchTask thread started just before it. Four
            // columns are requested, and the first one is later read as a long id.
            cursor = NetworkApplication.instance.getContentResolver().query(Uri.parse(entry.titleOverride), new String[]{
                    "",
                    "relative_path",
                    "volume_name",
                    "_display_name"
            }, null, (String[])null, (String)null);
            // The moveToFirst call in this report already positions the cursor, and the check
            // below calls it again with the same result.
            report = (new StringBuilder())
                    .append(report)
                    .append(NativeStrings.getInstance()
                            .decodeString(
                                    NativeStrings.getInstance()
                                            .decodeInts(new int[]{})))
                    .append(cursor == null)
                    .append(NativeStrings.getInstance()
                            .decodeInts(new int[]{}))
                    .append(cursor != null ? cursor.moveToFirst() : NativeStrings.getInstance()
                            .decodeString(""))
                    .append(NativeStrings.getInstance()
                            .decodeInts(new int[]{}))
                    .append(entry.titleOverride)
                    .toString();

            // A null cursor or an empty result means there is no row to build a track from.
            if (cursor == null) {
                return null;
            }

            if (!cursor.moveToFirst()) {
                return null;
            }
        } catch (Exception e) {
            // Any failure while opening, measuring or querying the Uri yields null.
            e.printStackTrace();
            return null;
        }

        try {
            // getColumnIndex returns -1 for a column the cursor lacks, and the reads below run
            // inside the try, so a failure there ends in null.
            int idIndex = cursor.getColumnIndex("");
            int volumeIndex = cursor.getColumnIndex("volume_name");
            int pathIndex = cursor.getColumnIndex("relative_path");
            int nameIndex = cursor.getColumnIndex("_display_name");
            long id = cursor.getLong(idIndex);
            String volume = cursor.getString(volumeIndex);
            String relativePath = cursor.getString(pathIndex);
            String displayName = cursor.getString(nameIndex);
            // The cursor is closed as soon as the four values have been read.
            cursor.close();
            report = (new StringBuilder())
                    .append(report)
                    .append(NativeStrings.getInstance()
                            .decodeInts(new int[]{}))
                    .append(id)
                    .append(NativeStrings.getInstance()
                            .decodeString(
                                    NativeStrings.getInstance()
                                            .decodeInts(new int[]{})))
                    .append(volume)
                    .append(NativeStrings.getInstance()
                            .decodeString(
                                    NativeStrings.getInstance()
                                            .decodeString("")))
                    .append(relativePath)
                    .append(NativeStrings.getInstance()
                            .decodeString(
                                    NativeStrings.getInstance()
                                            .decodeString("")))
                    .append(displayName)
                    .toString();

            // When relative_path is null, the path is resolved from the track Uri for this id, and
            // a fixed string is used if that also gives null.
            if (relativePath == null) {
                String resolvedPath = UriHelper.getPathFromUri(AppUtils.getTrackUriById(id));
                String fallbackPath;
                if (resolvedPath != null) {
                    fallbackPath = resolvedPath;
                } else {
                    fallbackPath = NativeStrings.getInstance()
                            .decodeString(NativeStrings.getInstance()
                                    .decodeString(""));
                }

                relativePath = fallbackPath;
                report = (new StringBuilder())
                        .append(report)
                        .append(NativeStrings.getInstance()
                                .decodeString(NativeStrings.getInstance()
                                        .decodeString("")))
                        .append(fallbackPath)
                        .toString();
            }

            AppUtils.logLong(this.logTag, NativeStrings.getInstance()
                    .decodeString("")
                    + report);
            // != compares references, so only the MediaItem.defaultName instance itself counts as
            // unset, and a null name also falls back to fallbackTitle.
            String title = entry.displayName != null && entry.displayName != MediaItem.defaultName
                    ? entry.displayName
                    : entry.fallbackTitle;
            // The internal volume maps to internalPath, and any other volume becomes
            // externalPrefix followed by its name, for example externalPrefix plus "abc" for
            // volume "abc".
            StringBuilder location = (new StringBuilder())
                    .append(volume.equals(AppConfig.getInstance().internalVolume)
                            ? AppConfig.getInstance().internalPath
                            : AppConfig.getInstance().externalPrefix + volume);
            // A fixed prefix is added unless relativePath already starts with the tested string;
            // fullPath is then location, folder and displayName joined together.
            String folder = !relativePath.startsWith(
                    NativeStrings.getInstance()
                            .decodeString("")) ? NativeStrings.getInstance()
                    .decodeBytes(new byte[]{}) + relativePath : relativePath;

            String fullPath = location.append(folder)
                    .append(displayName)
                    .toString();
            MediaTrack track;

            // Media kind 4 gets a SpecialTrack, the same kind that getUrl sends to the audiobooks
            // folder.
            if (entry.mediaKind == 4) {
                track = new SpecialTrack(title, fullPath, id);
            } else {
                track = new MediaTrack(title, fullPath, id);
            }

            // The track is added to the library, sent to SyncController as a one-element list with
            // task code 1, and returned.
            NetworkApplication.instance.library.addTrack(track);
            SyncController controller = SyncController.INSTANCE;
            EntryList list = new EntryList();
            list.add(track);
            controller.startTask(1, list);
            return track;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the columns or building the track yields null.
            return null;
        }
    }

    @Override
    public final String getUrl() {
        // DIRECTORY_AUDIOBOOKS exists only from API 29 onward, so older platforms and every other
        // media kind use the Music folder and a localized subfolder name.
        if (Build.VERSION.SDK_INT >= 29 && item.mediaKind == 4) {
            return StorageProvider.volumePrefix + Environment.DIRECTORY_AUDIOBOOKS + NativeStrings.getInstance()
                    .decodeInts(new int[]{}) + item.defaultLabel;
        } else {
            String vx = StorageProvider.volumePrefix + Environment.DIRECTORY_MUSIC
                    + NativeStrings.getInstance()
                    .decodeInts(new int[]{}) + NetworkApplication.instance.getLocalizedString(2131886376);
            return vx;
        }

    }

    @Override
    public final OutputStream createOutput(String path, String name) {
        // The given path is ignored, and the output always opens in the app's internal files
        // directory under the given name.
        return this.openOutput(NetworkApplication.instance.getFilesDir().getPath(), name);
    }

    @Override
    public final void onCached(String path, String name, String extra, Bitmap bitmap) {
        // Uses the same writer protocol as onResult, but on outFile, and after the insert it also
        // calls clearPending, which onResult does not do.
        try {
            AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + bitmap);

            if (bitmap != null) {
                NativeStrings.getInstance().decodeString("");
                String filePath = outFile.getPath();
                ReflectiveAdBridge bridge = new ReflectiveAdBridge();
                ShareBase writer = bridge;

                int status;
                try {
                    status = bridge.postText(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 2;
                }

                if (status == 2 && NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeySecond)) {
                    FallbackImageWriter fallback = new FallbackImageWriter();
                    writer = fallback;
                    try {
                        status = fallback.postText(filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (status == 3) {
                    writer.addBitmap(bitmap);
                }

                // clear runs whatever status was returned.
                writer.clear();
            }
        } catch (Exception e) {
            // A writing failure is caught so the insert below still runs.
            e.printStackTrace();
        }

        try {
            // If writeFile throws, clearPending is skipped and insertedUri keeps its previous
            // value.
            this.insertedUri = MediaStoreFiles.writeFile(path, name, item.mimeType, new FileInputStream(outFile), item.mediaKind);
            item.titleOverride = String.valueOf(this.insertedUri);
            MediaStoreFiles.clearPending(this.insertedUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
