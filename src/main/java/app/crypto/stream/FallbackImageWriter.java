package app.crypto.stream;

import android.graphics.Bitmap;
import android.net.Uri;

import app.cache.MediaItem;
import app.diskcache.ShareBase;

/**
 * The second sharing backend: the app's binding to the native library that callers load with
 * NativeLibraryLoader.lookupKeySecond before they create it. Every operation is done by that
 * library; callers only construct this class once loadLibrary has reported success.
 */
public final class FallbackImageWriter extends ShareBase {

    @Override
    public native String getTitle();

    @Override
    public native String getSubtitle();

    @Override
    public native String getDescription();

    @Override
    public native Bitmap loadBitmap(String source);

    @Override
    public native String getVersion();

    @Override
    public native String getLocale();

    @Override
    public native String getRegion();

    @Override
    public native String getPlatform();

    @Override
    public native void clear();

    @Override
    public native int addBitmap(Bitmap bitmap);

    @Override
    public native int shareBitmap(MediaItem item, Bitmap bitmap);

    @Override
    public native int shareText(String text, MediaItem item);

    @Override
    public native int postPhoto(String title, String message, String link, String caption, String tag, Bitmap bitmap);

    @Override
    public native int postPhotoWithTags(MediaItem item, String title, String message, String link, String caption, String tag, String extra, String source, Bitmap bitmap);

    @Override
    public native int postStatus(MediaItem item);

    @Override
    public native int postLink(String link, MediaItem item);

    @Override
    public native int postText(String text);

    @Override
    public native int postUri(Uri uri);
}
