/*
 * The tag backend keeps one opened file at a time in audioFile and tag, and postText or postUri
 * must open it before any getter, addBitmap, postPhoto or clear can use it. The item-taking
 * writers follow the same path: open the item's path, write fields through write, write artwork,
 * then save. Each reflective call goes through invoke, which finds methods by name and argument
 * count. Status codes 3 and 2 flow unchanged from postText and save back to the callers.
 */
package app.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;

import app.cache.MediaItem;
import app.diskcache.ShareBase;
import app.media2.UriHelper;
import util.nativestrings.NativeStrings;

/**
 * The first tag backend: reads and writes a song file's tags through a tag library that is found
 * by reflection (its class, method and field names are kept as hidden strings). postText and
 * postUri open a file and answer 3 when it could be read, 2 when the library or the file could
 * not be used, which makes the callers try FallbackImageWriter. The getters read a field of the
 * opened file's tag and throw when there is none; the setters write fields, the artwork, and save
 * the file, answering 3 on success and 2 on failure. clear() saves the opened file.
 */
public final class ReflectiveAdBridge extends ShareBase {
    /**
     * audioFile and tag are set together only when opening succeeds; both are null after a failed
     * open.
     */
    public Object audioFile;
    public Object tag;
    /**
     * Keeps the last path passed to postText, even when opening it failed.
     */
    public String path;

    /** Calls the public method of that name taking that many arguments. */
    private static Object invoke(Class type, Object target, String name, Object... args) throws Exception {
        // The match is by name and argument count only, and the first hit wins; getMethods returns
        // methods in no fixed order.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        // This propagates into the callers' catch blocks, which turn it into 2 or an
        // IllegalStateException.
        throw new NoSuchMethodException(name);
    }

    private static Object fieldKey(String name) throws Exception {
        Class keyType = Class.forName(NativeStrings.getInstance().decodeString(""));
        // Enum.valueOf throws IllegalArgumentException for an unknown name, which the callers
        // catch as an Exception.
        return Enum.valueOf(keyType, name);
    }

    private String read(String keyName) {
        // With no open tag the text getters throw instead of returning null.
        if (tag == null) {
            throw new IllegalStateException();
        }
        try {
            return (String) invoke(tag.getClass(), tag, NativeStrings.getInstance().decodeString(""), fieldKey(keyName));
        } catch (Exception e) {
            // Any reflective failure is wrapped, so the getters throw only unchecked exceptions.
            throw new IllegalStateException(e);
        }
    }

    private void write(String keyName, String value) throws Exception {
        // A null value makes no call at all, so that field of the tag is left as it was.
        if (value != null) {
            invoke(tag.getClass(), tag, NativeStrings.getInstance().decodeInts(new int[]{}), fieldKey(keyName), value);
        }
    }

    private void writeArtwork(Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The artwork is always re-encoded as JPEG at quality 90, whatever its source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Class artworkType = Class.forName(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        // The null target makes this a static call; the cast keeps the byte array a single
        // argument.
        Object artwork = invoke(artworkType, null, NativeStrings.getInstance().decodeString(""), (Object) out.toByteArray());
        invoke(tag.getClass(), tag, NativeStrings.getInstance().decodeInts(new int[]{}));
        invoke(tag.getClass(), tag, NativeStrings.getInstance().decodeString(""), artwork);
    }

    /**
     * Uses the same codes as postText, so the writers can return its result directly.
     */
    private int save() {
        try {
            invoke(audioFile.getClass(), audioFile, NativeStrings.getInstance().decodeBytes(new byte[]{}));
            return 3;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public final String getTitle() {
        return read(NativeStrings.getInstance().decodeString(""));
    }

    @Override
    public final String getSubtitle() {
        return read(NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    @Override
    public final String getDescription() {
        return read(NativeStrings.getInstance().decodeBytes(new byte[]{}));
    }

    @Override
    public final Bitmap loadBitmap(String source) {
        if (tag == null) {
            return null;
        }
        try {
            Object artwork = invoke(tag.getClass(), tag, NativeStrings.getInstance().decodeString(""));
            if (artwork == null) {
                return null;
            }
            byte[] data = (byte[]) invoke(artwork.getClass(), artwork, NativeStrings.getInstance().decodeInts(new int[]{}));
            return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final String getVersion() {
        return read(NativeStrings.getInstance().decodeString(""));
    }

    @Override
    public final String getLocale() {
        return read(NativeStrings.getInstance().decodeBytes(new byte[]{}));
    }

    @Override
    public final String getRegion() {
        return read(NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    @Override
    public final String getPlatform() {
        return read(NativeStrings.getInstance().decodeString(""));
    }

    @Override
    public final void clear() {
        // Saves whatever addBitmap or failed writes left in the in-memory tag; it does nothing
        // when no file is open.
        if (audioFile != null) {
            save();
        }
    }

    @Override
    public final int addBitmap(Bitmap bitmap) {
        // Writes into the open tag without saving; a null bitmap still answers 3 because
        // writeArtwork returns early.
        if (tag == null) {
            return 2;
        }
        try {
            writeArtwork(bitmap);
            return 3;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public final int shareBitmap(MediaItem item, Bitmap bitmap) {
        // Short-circuit order: when the open fails, addBitmap is never reached.
        if (postText(item.path) != 3 || addBitmap(bitmap) != 3) {
            return 2;
        }
        return save();
    }

    @Override
    public final int shareText(String text, MediaItem item) {
        if (postText(item.path) != 3) {
            return 2;
        }
        try {
            write(NativeStrings.getInstance().decodeInts(new int[]{}), text);
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
        return save();
    }

    /** Writes title, artist, album and year (or genre) and the artwork into the opened file. */
    @Override
    public final int postPhoto(String title, String message, String link, String caption, String tag, Bitmap bitmap) {
        // Uses the file already open; the String parameter tag shadows the field, hence this.tag.
        if (this.tag == null) {
            return 2;
        }
        try {
            write(NativeStrings.getInstance().decodeBytes(new byte[]{}), message);
            write(NativeStrings.getInstance().decodeString(""), link);
            write(NativeStrings.getInstance().decodeString(""), caption);
            // Here tag is the String parameter, not the opened tag.
            write(NativeStrings.getInstance().decodeInts(new int[]{}), tag);
            writeArtwork(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
        return save();
    }

    /** Opens the item's file and writes every field the tag editor shows, then the artwork. */
    @Override
    public final int postPhotoWithTags(MediaItem item, String title, String message, String link, String caption, String tag, String extra, String source, Bitmap bitmap) {
        // Opening replaces any file opened by an earlier call.
        if (postText(item.path) != 3) {
            return 2;
        }
        try {
            write(NativeStrings.getInstance().decodeString(""), title);
            write(NativeStrings.getInstance().decodeBytes(new byte[]{}), message);
            write(NativeStrings.getInstance().decodeInts(new int[]{}), link);
            write(NativeStrings.getInstance().decodeString(""), caption);
            write(NativeStrings.getInstance().decodeString(""), tag);
            write(NativeStrings.getInstance().decodeBytes(new byte[]{}), extra);
            write(NativeStrings.getInstance().decodeInts(new int[]{}), source);
            writeArtwork(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
        return save();
    }

    @Override
    public final int postStatus(MediaItem item) {
        // Only opens the file, leaving it ready for the getters.
        return postText(item.path);
    }

    @Override
    public final int postLink(String link, MediaItem item) {
        if (postText(item.path) != 3) {
            return 2;
        }
        try {
            write(NativeStrings.getInstance().decodeString(""), link);
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
        return save();
    }

    /** Opens the file at the path; 3 when its tag could be read, 2 otherwise. */
    @Override
    public final int postText(String text) {
        // The state is reset first, so a failed open leaves no file from an earlier call.
        this.path = text;
        this.audioFile = null;
        this.tag = null;
        try {
            Class ioType = Class.forName(NativeStrings.getInstance().decodeString(""));
            Object file = invoke(ioType, null, NativeStrings.getInstance().decodeInts(new int[]{}), new File(text));
            Object fileTag = invoke(file.getClass(), file, NativeStrings.getInstance().decodeBytes(new byte[]{}));
            // A file without a tag counts as a failure, so tag is never null while audioFile is
            // set.
            if (fileTag == null) {
                return 2;
            }
            this.audioFile = file;
            this.tag = fileTag;
            return 3;
        } catch (Throwable e) {
            return 2;
        }
    }

    @Override
    public final int postUri(Uri uri) {
        String filePath = UriHelper.getPathFromUri(uri);
        // A Uri with no file path answers 2 without calling postText, so the previously opened
        // file stays open.
        return filePath == null ? 2 : postText(filePath);
    }
}
