/*
 * Saves a downloaded media entry into a configured folder, writing a plain file when the folder is
 * writable and otherwise creating a document in a granted document tree. getUrl must run first: it
 * resolves the folder, may create it, and sets outputFile and writable. createOutput reads
 * writable to pick the write path and keeps any created document so onFailure can delete it.
 * onResult and onCached put the final file path into item.titleOverride and may pass that path to
 * a share writer, falling back to a second writer when the first returns status 2. buildError
 * turns an existing file of more than 10000 bytes into a MediaTrack added to the library, and
 * otherwise reports the failure and returns null.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.support.v4.media.d_2;

import app.config.ReflectiveAdBridge;
import com.google.android.gms.internal.ads.nh1;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;
import app.documents.DocumentFile;
import app.documents.TreeDocumentFile;
import common.PermissionChecker;
import app.download2.DownloadTask;
import dynamite.loader.MediaFileManager;
import app.crypto.stream.FallbackImageWriter;
import app.media.bluetooth.MediaTrack;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.overlay.TaskDispatcher;
import app.packet.PacketContext;
import app.media2.UriHelper;
import app.settings.AppSettings;
import app.diskcache.NativeLibraryLoader;
import app.diskcache.ShareBase;
import app.stats.StatsReporter;
import app.player.ui2.SyncController;
import app.ui.ImageRef;
import util.nativestrings.NativeStrings;

import java.io.File;
import java.io.OutputStream;

public final class DocumentSaver extends DownloadTask {

    /**
     * Folder object set by getUrl on every call; its canWrite() result becomes the writable flag.
     */
    public File outputFile = null;

    /**
     * When true, createOutput opens a plain stream with openOutput and skips the document tree; it
     * only reflects the folder if getUrl ran earlier.
     */
    public boolean writable = false;

    /** The document made in a granted folder (when the folder can't be written directly). */
    public TreeDocumentFile document = null;

    public DocumentSaver(MediaEntry entry, Handler handler) {
        super(entry, handler);
    }

    /** A failed download takes its partly written document away again. */
    @Override
    public final void onFailure() {
        // Only set when createOutput took the document-tree path, so a plain-file download leaves
        // nothing here to delete.
        if (this.document != null) {
            this.document.delete();
        }
    }

    /**
     * Chooses the path stored in item.titleOverride. A positive result.code uses result.path only
     * if that file exists and is larger than 5000 bytes. A code of zero or less uses thumbPath,
     * and a null result uses outFile. For example, code 1 with a 4800-byte file falls back to
     * outFile.
     */
    @Override
    public final void onResult(ImageRef result, String url, String filePath, String thumbPath, MediaEntry item, Bitmap cacheBitmap) {
        AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + result);

        if (result != null) {
            if (result.code > 0) {
                this.item.titleOverride = result.path;

                try {
                    File mainFile = new File(this.item.titleOverride);
                    // Fall back to the default output when the result file is missing or too small
                    if (!mainFile.exists() || mainFile.length() <= 5000) {
                        this.item.titleOverride = this.outFile.getAbsolutePath();
                    }
                } catch (Exception e) {
                    // new File throws NullPointerException on a null path, so a missing
                    // result.path also lands on outFile here.
                    this.item.titleOverride = this.outFile.getAbsolutePath();
                }
            } else {
                this.item.titleOverride = thumbPath;
            }
        } else {
            this.item.titleOverride = this.outFile.getAbsolutePath();
        }

        // Packet entries send the path to the writer and, on status 3, hand it the packet's
        // target, caption, title, metadata and extras. Any exception in this block is printed and
        // swallowed, so onResult does not throw from here.
        if (item instanceof PacketContext) {
            try {
                PacketContext packetContext = (PacketContext) item;
                NativeStrings.getInstance().decodeString("");
                String messageText2 = item.titleOverride;
                ShareBase shareBase = new ReflectiveAdBridge();
                // Status starts at 2, so a postText call that throws is treated like a returned 2
                // and leads to the fallback attempt.
                int status = 2;

                try {
                    status = shareBase.postText(messageText2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Retry with the fallback writer when the first one reports status 2
                if (status == 2) {
                    // The fallback writer is only built if this native library loads; otherwise
                    // status stays 2 and nothing more is sent.
                    if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeySecond)) {
                        shareBase = new FallbackImageWriter();
                        try {
                            status = shareBase.postText(messageText2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Only status 3 leads to postPhoto; any other value, including 2 after a failed
                // fallback, ends the share here.
                if (status == 3) {
                    shareBase.postPhoto(item.titleOverride, packetContext.target, packetContext.caption, packetContext.title, packetContext.getMetadata(), packetContext.extras);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-packet entries are shared only when a bitmap came with the result; the same
            // two-writer attempt is used, but the bitmap is what gets added.
            if (cacheBitmap != null) {
                try {
                    NativeStrings.getInstance().decodeString("");
                    String messageText = item.titleOverride;
                    ShareBase shareBase = new ReflectiveAdBridge();
                    int status = 2;

                    try {
                        status = shareBase.postText(messageText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (status == 2) {
                        if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeySecond)) {
                            shareBase = new FallbackImageWriter();
                            try {
                                status = shareBase.postText(messageText);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (status == 3) {
                        shareBase.addBitmap(cacheBitmap);
                    }

                    // clear() runs after every attempt, whether or not the bitmap was added.
                    shareBase.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Three outcomes. If the file exists and is over 10000 bytes, a track is built, registered and
     * returned. A file of 10000 bytes or less, for example 9000, goes to a TaskDispatcher and
     * returns null. A missing file is logged with code 6 and returns null.
     */
    @Override
    public final MediaTrack buildError(MediaEntry entry) {
        String outputPath = entry.titleOverride;
        File outputFile = new File(outputPath);
        boolean fileExists = outputFile.exists();
        String logMessage = NativeStrings.getInstance().decodeInts(new int[]{}) + entry.fallbackTitle
                + NativeStrings.getInstance().decodeInts(new int[]{}) + entry.url
                + NativeStrings.getInstance().decodeString("") + fileExists
                + NativeStrings.getInstance().decodeInts(new int[]{}) + entry.priority;
        if (fileExists) {
            long fileSize = outputFile.length();
            if (fileSize > 10000L) {
                // The DispatchTask runs on its own thread, so track registration below goes on
                // without waiting for it.
                DispatchTask entryTask = new DispatchTask(0, entry);
                Thread mediaThread = new Thread(entryTask);
                mediaThread.start();
                long modifiedDate = (new File(entry.titleOverride)).lastModified();
                String customTitle = entry.fallbackTitle;
                // Uses fallbackTitle unless it is null or the default name, in which case
                // displayName is used.
                String finalTitle = customTitle != null && customTitle != MediaItem.defaultName ? customTitle : entry.displayName;
                // The track id comes from the file's modification time together with its path.
                long trackId = MediaFileManager.getInstance().getId(modifiedDate, entry.titleOverride);
                MediaTrack mediaTrack = new MediaTrack(finalTitle, entry.titleOverride, trackId);
                NetworkApplication.instance.library.addTrack(mediaTrack);
                // Read after addTrack, so the count includes the track just added.
                int mediaCount = NetworkApplication.instance.library.queueTracks.size();
                SyncController syncController = SyncController.INSTANCE;
                EntryList mediaList = new EntryList();
                mediaList.add(mediaTrack);
                // The sync task gets a one-element list holding only the new track.
                syncController.startTask(1, mediaList);
                boolean shouldSendToExternal = false;
                // More than 200 queued tracks sets the flag, and the flag suppresses the stats
                // report below. With 150 tracks the report is sent; with 201 it is not. A count of
                // 0 also skips it.
                if (mediaCount > 200) {
                    shouldSendToExternal = true;
                }
                if (!shouldSendToExternal && mediaCount != 0) {
                    String externalLogMessage = NativeStrings.getInstance().decodeInts(new int[]{}) + fileExists;
                    StatsReporter logCheck = new StatsReporter();
                    StringBuilder builder = new StringBuilder();
                    builder.append(NativeStrings.getInstance().decodeInts(new int[]{}));
                    builder.append(entry.displayName);
                    builder.append(NativeStrings.getInstance().decodeInts(new int[]{}));
                    builder.append(shouldSendToExternal);
                    builder.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                    builder.append(entry.url);
                    builder.append(NativeStrings.getInstance().decodeInts(new int[]{}));
                    builder.append(entry.titleOverride);
                    // Report code 36 carries the display name, the flag, the url, the file path
                    // and the queue count.
                    logCheck.log(36, builder.append(nh1.n(NativeStrings.getInstance(), new int[]{}, builder, externalLogMessage)
                            .decodeInts(new int[]{})).append(mediaCount).toString());
                }
                // Asks the media scanner to index the new file, passing no MIME type and no
                // completion callback.
                MediaScannerConnection.scanFile(NetworkApplication.instance, new String[]{entry.titleOverride}, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
                return mediaTrack;
            } else {
                // The file length is appended to the log message before it is handed to a
                // TaskDispatcher in mode 1 on a new thread.
                logMessage = d_2.m(logMessage)
                        .append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})))
                        .append(outputFile.length()).toString();
                TaskDispatcher taskDispatcher = new TaskDispatcher(1, outputFile, logMessage);
                new Thread(taskDispatcher).start();
                return null;
            }
        } else {
            new StatsReporter().log(6, logMessage);
            return null;
        }
    }

    /**
     * Returns the folder path from settings with one trailing separator removed. If the folder is
     * missing, it is created with mkdirs when the path is writable, or through the document tree
     * when a custom location is set. It also sets outputFile and writable, which createOutput
     * relies on.
     */
    @Override
    public final String getUrl() {
        String outputPath = AppSettings.getInstance().resolvePath(AppSettings.getInstance().pathKeyE);
        if (outputPath.endsWith(AppConfig.getInstance().pathSeparator)) {
            outputPath = outputPath.substring(0, outputPath.length() - 1);
        }

        // outputFile is assigned on every call here, before the existence check, so it names the
        // configured folder even when creation fails.
        if (!(outputFile = new File(outputPath)).exists()) {
            if (AppUtils.canWriteToPath(outputPath)) {
                outputFile.mkdirs();
            } else if (AppSettings.getInstance().hasCustomUrl()) {
                // Walk up the path until an existing document tree is found, then create the missing directory in it
                while (true) {
                    String name;
                    Context context;
                    Uri uri;
                    found: {
                        boolean hasMarker;
                        try {
                            name = UriHelper.getNameFromPath(outputPath, (String) null);
                            outputPath = UriHelper.getParentDirectory(outputPath);
                            DocumentFile parent = AppUtils.findDocumentFile(outputPath);
                            if (parent != null && parent.isDirectory()) {
                                TreeDocumentFile tree = (TreeDocumentFile) parent;
                                switch (tree.type) {
                                    case 0:
                                        // A type-0 tree throws, and the catch below ends the walk
                                        // without creating anything.
                                        throw new UnsupportedOperationException();
                                    default:
                                        context = tree.context;
                                        uri = tree.uri;
                                        break found;
                                }
                            }
                            hasMarker = outputPath.contains(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                        if (!hasMarker) {
                            break;
                        }
                        continue;
                    }
                    try {
                        // Creates only the single segment just below the found tree folder; a
                        // failure ends the loop without any report.
                        DocumentsContract.createDocument(context.getContentResolver(), uri, "vnd.android.document/directory", name);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }
        try {
            if (outputFile == null)
                outputFile = new File(outputPath);
            // If canWrite throws, writable keeps whatever value it had before.
            writable = outputFile.canWrite();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputPath;
    }

    /**
     * When writable is false, writes go through a new document in the folder's tree, and each
     * failure sets resultCode and returns null. 415 means the parent is not a tree directory, 416
     * means no write permission, 418 means createFile returned null, and 417 means the stream
     * could not be opened.
     */
    @Override
    public final OutputStream createOutput(String outputPath, String filename) {
        if (writable)
            return openOutput(outputPath, filename);
        DocumentFile parent = AppUtils.findDocumentFile(outputPath);
        if (parent != null && parent.isDirectory()) {
            boolean isGranted = false;
            switch (((TreeDocumentFile) parent).type) {

            case 0:
                isGranted = PermissionChecker.canWrite(((TreeDocumentFile) parent).context, ((TreeDocumentFile) parent).uri);
                break;
            default:
                isGranted = PermissionChecker.canWrite(((TreeDocumentFile) parent).context, ((TreeDocumentFile) parent).uri);
            }
            if (isGranted) {

                TreeDocumentFile file = parent.createFile(AppConfig.getInstance().mimeType, filename);

                if (file != null) {
                    // Stored before the stream is opened, so the document is already recorded for
                    // onFailure if the open fails.
                    this.document = file;

                    try {
                        return NetworkApplication.instance.getContentResolver().openOutputStream(file.uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultCode = 417;
                        return null;
                    }

                } else {
                    resultCode = 418;
                    return null;
                }

            } else {
                resultCode = 416;
                return null;
            }
        } else {
            resultCode = 415;
            return null;
        }
    }

    /**
     * A cached copy always takes thumbPath as its path, then runs the same two-writer bitmap share
     * as onResult's non-packet branch. Errors here are swallowed without being printed.
     */
    @Override
    public final void onCached(String url, String filePath, String thumbPath, Bitmap cacheBitmap) {
        item.titleOverride = thumbPath;

        if (cacheBitmap != null) {
            try {
                NativeStrings.getInstance().decodeString("");
                String messageText = item.titleOverride;
                ShareBase shareBase = new ReflectiveAdBridge();
                int status = 2;

                try {
                    status = shareBase.postText(messageText);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (status == 2) {
                    if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeySecond)) {
                        shareBase = new FallbackImageWriter();
                        try {
                            status = shareBase.postText(messageText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (status == 3) {
                    shareBase.addBitmap(cacheBitmap);
                }

                shareBase.clear();
            } catch (Exception e) {
            }
        }

    }

}
