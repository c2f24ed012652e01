package app.download2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.webkit.MimeTypeMap;

import com.google.android.gms.internal.ads.qm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.content.MediaEntry;
import app.download3.ProgressInfo;
import app.media.bluetooth.MediaTrack;
import app.ui.ImageRef;
import dynamite.loader.MediaFileManager;

/**
 * One download of an entry, run on the transfer handler's executor. The subclass says where the
 * file goes (getUrl: the folder; createOutput: the stream for the file there), what is done once
 * the file is complete (onCached, or onResult after a conversion), and registers the file in the
 * library (buildError, which gives the new track or null). Everything the screens see goes to the
 * handler as the transfer handler's messages: 204 started, 201 progress, 203 finished
 * ([collection, entry, track]), 300 cancelled, 404 and 415 to 418 failures ([entry, message]),
 * 420 the task is over.
 */
public abstract class DownloadTask implements Runnable {
    public final String logTag = getClass().getSimpleName();
    public final MediaEntry item;
    public final Handler handler;
    /** The file being written. */
    public File outFile;
    /** Set to the entry's id to cancel the download. */
    public long playingId = -1L;
    /** The request that resolves the entry's address, while one runs. */
    public qm activeRequest;
    public long startTime;
    public long elapsedTime;
    /** The failure code set while the output is opened (415 to 418), 0 when none. */
    public int resultCode;
    public boolean finished;

    public DownloadTask(MediaEntry entry, Handler handler) {
        this.item = entry;
        this.handler = handler;
    }

    public MediaEntry currentItem() {
        return item;
    }

    /** The folder the file is saved to. */
    public abstract String getUrl();

    /** The stream the file is written to, or null (resultCode says why). */
    public abstract OutputStream createOutput(String folder, String fileName);

    /** The file is complete as downloaded. */
    public abstract void onCached(String folder, String fileName, String filePath, Bitmap artwork);

    /** The file is complete after a conversion, which gave result. */
    public abstract void onResult(ImageRef result, String folder, String fileName, String filePath, MediaEntry entry, Bitmap artwork);

    /** Adds the finished file to the library; the new track, or null when it is not usable. */
    public abstract MediaTrack buildError(MediaEntry entry);

    /** Undoes what a failed download left behind; nothing by default. */
    public void onFailure() {
    }

    /** A stream to a new file in the folder; the file becomes outFile. */
    public final OutputStream openOutput(String folder, String fileName) {
        try {
            File dir = new File(folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.outFile = new File(dir, fileName);
            return new FileOutputStream(this.outFile);
        } catch (Exception e) {
            e.printStackTrace();
            this.resultCode = 417;
            return null;
        }
    }

    public final String buildFileName() {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(item.mimeType);
        String name = MediaFileManager.sanitizeFileName(item.displayName);
        return extension == null ? name : name + "." + extension;
    }

    public final boolean isCancelled() {
        return playingId == item.id || Thread.currentThread().isInterrupted();
    }

    @Override
    public final void run() {
        startTime = System.currentTimeMillis();
        handler.obtainMessage(204, item).sendToTarget();
        String source = item.fallbackTitle;
        if (source == null) {
            handler.obtainMessage(404, new Object[]{item, item.displayName}).sendToTarget();
            finish(false);
            return;
        }
        String folder = getUrl();
        String fileName = buildFileName();
        OutputStream output = createOutput(folder, fileName);
        if (output == null) {
            handler.obtainMessage(resultCode == 0 ? 417 : resultCode, new Object[]{item, folder}).sendToTarget();
            finish(false);
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                output.close();
                onFailure();
                handler.obtainMessage(code == 404 ? 404 : 403, new Object[]{item, String.valueOf(code)}).sendToTarget();
                finish(false);
                return;
            }
            long total = connection.getContentLength();
            long done = 0;
            long lastReport = 0;
            try (InputStream input = connection.getInputStream()) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (isCancelled()) {
                        output.close();
                        onFailure();
                        if (outFile != null) {
                            outFile.delete();
                        }
                        handler.obtainMessage(300, item).sendToTarget();
                        finish(false);
                        return;
                    }
                    output.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        elapsedTime = now - startTime;
                        ProgressInfo info = new ProgressInfo();
                        info.entry = item;
                        info.doneBytes = done;
                        info.totalBytes = total;
                        info.elapsedMillis = elapsedTime;
                        handler.obtainMessage(201, (int) item.id, 0, info).sendToTarget();
                    }
                }
            }
            output.close();
            elapsedTime = System.currentTimeMillis() - startTime;
            String filePath = outFile != null ? outFile.getPath() : new File(folder, fileName).getPath();
            onCached(folder, fileName, filePath, loadArtwork());
            MediaTrack track = buildError(item);
            handler.obtainMessage(203, new Object[]{null, item, track}).sendToTarget();
            finish(false);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                output.close();
            } catch (Exception ignored) {
            }
            onFailure();
            if (outFile != null) {
                outFile.delete();
            }
            handler.obtainMessage(408, new Object[]{item, String.valueOf(e.getMessage())}).sendToTarget();
            finish(false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The entry's picture, written into the file's tags; null when there is none. */
    public final Bitmap loadArtwork() {
        Uri picture = item.getContentUri(true);
        if (picture == null) {
            return null;
        }
        try (InputStream input = new URL(picture.toString()).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Ends the task: the transfer handler forgets it (420). After a crash the partly written file
     * is taken away as well.
     */
    public final void finish(boolean crashed) {
        if (finished) {
            return;
        }
        finished = true;
        if (crashed) {
            onFailure();
            if (outFile != null) {
                outFile.delete();
            }
        }
        handler.obtainMessage(420, item).sendToTarget();
    }
}
