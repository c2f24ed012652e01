/*
 * Base for jobs that run an external command over a media file and report the outcome as an
 * ImageRef. The static trimClip builds an argument list from a MediaItem, runs it synchronously
 * through PlaybackListener.command and returns the output path when the exit value is zero.
 * validateFile checks the cache file, fileName and directory before handing off to the subclass's
 * createResult. processFile goes through runCommand, which starts an asynchronous session and
 * blocks on lock until it is notified. setDirectory reads strategy, so a non-default strategy must
 * be set with setStrategy before setDirectory; progress counts reach listener through
 * notifyStatus.
 */
package renletra.lead.media;

import app.audio3.VolumeSetter;
import app.cache.ConfigRecord;
import app.content.AppUtils;
import app.content.BaseItem;
import app.content.MediaEntry;
import app.content.QueryParams;
import encoding.PlaybackListener;
import app.media.CallbackAdapter;
import app.media3.TrackedRequest;
import app.request.PendingRequest;
import app.settings.ChannelSpec;
import app.ui.SessionHandle;
import app.ui.ImageRef;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.d_2;

import ads.banner.controller.HueSettingItem;
import app.cache.MediaItem;
import ads.banner.controller.SettingsOptions;

import com.applovin.exoplayer2.a.l_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

public abstract class CacheDownloader {

    /**
     * Monitor that runCommand waits on while the asynchronous session runs; the callback objects
     * built there receive this instance.
     */
    public final Object lock = new Object();
    public final NetworkApplication appHolder = NetworkApplication.instance;
    public MediaItem config;
    public File cacheFile;
    public String fileName;
    /**
     * Default strategy, the same type setStrategy(1) installs; its hint is the suffix that
     * setDirectory enforces.
     */
    public BaseItem strategy = new SettingsOptions();
    public boolean cancelled = false;
    public boolean running = true;
    public VolumeSetter listener;
    /**
     * Handle of the latest asynchronous run, replaced on each runCommand call.
     */
    public TrackedRequest session;
    public String directory;

    public native String p66a012110ef63ef481da3c391b746c94(String dir, String filePath);

    public native String z6b3555117d8132f7a0fa3656b9e77589(String dir, String raw);

    // Runs the command built for the item and returns the output path, or null on failure.
    public static String trimClip(final MediaItem media) {
        ParcelFileDescriptor descriptor = null;

        try {

            String filePath;

            // Under scoped storage the item's title is parsed as a content Uri and opened through
            // the content resolver; if the file is not found, filePath stays null and the command
            // is still built and run with it.
            if (AppUtils.isScopedStorage()) {
                try {
                    descriptor = NetworkApplication.instance.getContentResolver()
                            .openFileDescriptor(Uri.parse(media.getTitle()), NativeStrings.getInstance().decodeInts(new int[]{}));
                    // detachFd hands ownership of the descriptor number to the caller, so closing
                    // the descriptor in finally does not close the number that is passed to the
                    // command as part of the path.
                    filePath = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")) + descriptor.detachFd();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    filePath = null;
                }
            } else {
                filePath = media.path;
            }

            // The output file sits in the app's files directory and is named from the current time
            // in milliseconds plus a suffix.
            final File file = new File(NetworkApplication.instance.getFilesDir(), System.currentTimeMillis() + NativeStrings.getInstance().decodeInts(new int[]{}));


            String[] command;

            // dateModified is divided by 1000 and then halved: 30000 gives 30, then 15, which is
            // over 10 and takes the first list with "15" as an argument, while 20000 gives 10 and
            // takes the second. Zero or a negative value takes the third list.
            if (media.dateModified > 0) {
                final long duration_ms = media.dateModified / 1000;
                long seconds = duration_ms / 2;

                if (seconds > 10) {
                    command = new String[]{NativeStrings.getInstance().decodeInts(new int[]{}), String.valueOf(seconds), NativeStrings.getInstance().decodeInts(new int[]{}), filePath, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")), NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}), file.getPath()};
                } else {
                    command = new String[]{NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})), filePath, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), file.getPath()};
                }
            } else {
                command = new String[]{NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")), filePath, NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}), file.getPath()};
            }

            // Success needs a non-null result whose value is zero; any other outcome, or an
            // exception anywhere above, returns null.
            final SessionHandle result = PlaybackListener.command(command).execute();
            final boolean isSuccess = result != null && (result.value)==0;
            return isSuccess ? file.getPath() : null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The descriptor is closed on every exit path, and a failure while closing it is
            // ignored.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }


    /**
     * Builds the successful result; validateFile calls it only when every check passes and turns
     * an exception from it into the message.
     */
    public abstract ImageRef createResult();

    /**
     * Returns null unless a subclass overrides it.
     */
    public ImageRef resolveUri(final Uri uri) {
        return null;
    }

    /**
     * Checks run in order and the first failing one sets the message: missing file, unreadable
     * file, empty fileName, then empty directory. On failure the returned ImageRef carries only
     * that message.
     */
    public final ImageRef validateFile(final File file) {
        cacheFile = file;
        String errorMessage;
        final ImageRef result = new ImageRef();
        boolean isValidate = true; // True when all checks passed.

        if (cacheFile == null || !cacheFile.exists()) {
            errorMessage = NativeStrings.getInstance().decodeInts(new int[]{});
            isValidate = false;
        } else if (!cacheFile.canRead()) {
            errorMessage = NativeStrings.getInstance().decodeString("");
            isValidate = false;
        } else if (fileName == null || fileName.isEmpty()) {
            errorMessage = NativeStrings.getInstance().decodeInts(new int[]{});
            isValidate = false;
        } else if (directory == null || directory.isEmpty()) {
            errorMessage = NativeStrings.getInstance().decodeInts(new int[]{});
            isValidate = false;
        } else {
            errorMessage = null;
        }
        try {
            if (!isValidate) {
                result.message = errorMessage;
            } else {
                return createResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.message = e.getMessage();
        }

        return result;
    }

    /**
     * The output path is whatever runCommand returns, possibly null; an exception such as a null
     * input file becomes the result's message.
     */
    public final ImageRef processFile(final long duration, final File input, final File output) {
        cacheFile = input;
        String outputPath = null;
        final ImageRef result = new ImageRef();
        try {
            outputPath = runCommand(duration, cacheFile.getPath(), output.getPath());
            result.setOutput(outputPath);
        } catch (Exception e) {
            e.printStackTrace();
            result.message = e.getMessage();
        }

        return result;
    }

    public native void stop();

    /**
     * The command runs asynchronously, and totalDuration is passed with this instance to the
     * second callback object.
     */
    public final String runCommand(final long totalDuration, final String input, final String output) {
        // A one-element array lets the callback objects store the output path that is read after
        // the wait.
        final String[] result = {null};
        AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}) + input + NativeStrings.getInstance().decodeString("") + output);

        // Fixed at 20 and passed to PendingRequest together with the result holder and the output
        // path.
        final int seconds = 20;
        // Blocks until a callback notifies the lock, held from the start so that the notify comes once this waits.
        try {
            synchronized (lock) {
                session = PlaybackListener.executeAsync(new String[]{NativeStrings.getInstance().decodeInts(new int[]{}), input, NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}), output}, new PendingRequest(this, result, output, seconds), new l_2(this, totalDuration));
                lock.wait();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If executeAsync throws or the wait is interrupted, the exception is printed and the
        // method returns whatever result[0] holds, which is null if nothing was stored.
        return result[0];
    }

    // Sets the progress listener.
    public final void setListener(final CallbackAdapter value) {
        listener = value;
    }

    /**
     * Delegates with a null value.
     */
    public void notifyStatus(int count) {
        notifyStatus(count, null);
    }

    public void notifyStatus(int count, final String value) {
        VolumeSetter listener = this.listener;
        // A null listener makes this a no-op; otherwise only count is forwarded, through
        // setVolume.
        if (listener != null) {
            listener.setVolume(count);
        }
    }

    public native String b18b9287ff06f3d1fbaec7b5340965eb8(String dir, int operation, String input, String conversionFormat, String cacheFileFolder, int mediaType);

    // Marks the operation as cancelled.
    public final void cancel() {
        cancelled = true;
    }

    // Clears the running flag.
    public final void pause() {
        running = false;
    }

    // Sets the file name.
    public final void setFileName(final String value) {
        fileName = value;
    }

    // Sets the configuration item object.
    public final void setConfig(final MediaEntry value) {
        config = value;
    }

    // Sets new type of strategy class.
    public final void setStrategy(final int index) {
        // Indexes 1 to 5 each install one strategy type; 0 raises a NullPointerException, and any
        // other value leaves strategy unchanged.
        if (index == 0) {
            throw null;
        }
        switch (index) {
            case 1:
                strategy = new SettingsOptions();
                break;
            case 2:
                strategy = new HueSettingItem();
                break;
            case 3:
                strategy = new ChannelSpec();
                break;
            case 4:
                // The new QueryParams has selected cleared before it is used.
                strategy = new QueryParams();
                ((QueryParams) strategy).selected = false;
                break;
            case 5:
                strategy = new ConfigRecord();
                break;
        }
    }

    // Appends the strategy's suffix to the value when it is missing.
    public final void setDirectory(String value) {
        // An empty value leaves directory unchanged and a null value throws. Otherwise a value
        // that lacks the hint gets a separator and the hint appended; for example, with hint "h",
        // "a" becomes "a" plus the separator plus "h", while "ah" is stored as it is.
        if (!value.isEmpty()) {
            if (!value.endsWith(strategy.getHint())) {
                value = d_2.m(value).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(strategy.getHint()).toString();
            }
            directory = value;
        }
    }
}
