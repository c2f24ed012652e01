/*
 * Runs as a single low-priority background thread that turns image requests into bitmaps, picking
 * a loading route by each request's kind. decodeFromSource is the dispatcher: it calls
 * fetchBitmap, loadThumbnail, createCollage, loadFromDisk or the picker-preview lookup, and posts
 * some results straight to the request's Handler. The in-memory ImageCache2 and the per-item
 * storage files are shared by all routes; lookups go memory first, then disk, then the platform or
 * a native backend, then the request URI. postProcess writes a finished bitmap to the item's
 * storage file and, through storeAll, tries to attach it to every entry of the item's collection,
 * reporting progress on the UI thread. applyBlur and createCollage build derived images (blurred
 * backgrounds and 2x2 grids).
 */
package app.thumbnail;

import app.ui.BaseActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.d_2;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.util.Size;

import androidx.appcompat.widget.z0_2;

import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.cache.ImageCache2;
import app.cache.MediaItem;
import app.callbacks.TaskRunnable;
import app.diskcache.ImageLoader;
import app.diskcache.ImageRequest;
import app.diskcache.NativeLibraryLoader;
import app.diskcache.ShareBase;
import app.crypto.stream.FallbackImageWriter;
import app.filter.MediaFilter;
import app.media.bluetooth.MediaTrack;
import app.media3.AppSettings;
import app.media3.BaseAdActivity;
import app.media3.CodeMapper;
import app.config.ReflectiveAdBridge;
import app.resource.ResourceHelper;
import app.settings.ImagePickerPanel;
import app.work.ServiceDispatcher;

import com.applovin.exoplayer2.b.f0_2;

import app.tasks.ExceptionHandler;
import app.tasks.LoadRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import config.AppConfig;

/**
 * Subclass of ImageLoader used as a thread: getInstance sets its name, priority and exception
 * handler and starts it.
 */
public class ThumbnailLoader extends ImageLoader
{
    /**
     * Set only by getInstance; holds the one started loader thread.
     */
    public static ThumbnailLoader instance;
    /**
     * Log tag made of a prefix decoded at runtime followed by the simple class name.
     */
    public final String logTag = NativeStrings.getInstance().decodeString("") + getClass().getSimpleName();

    /**
     * The first call creates, configures and starts the thread, and later calls return that same
     * instance. Because of the null check, start runs only once; a second Thread.start would throw
     * IllegalThreadStateException.
     */
    public static ThumbnailLoader getInstance()
    {
        if (instance == null)
        {
            instance = new ThumbnailLoader();

            instance.setName(NativeStrings.getInstance().decodeInts(new int[]{}));
            // Minimum priority, so decoding work yields to the UI thread.
            instance.setPriority(Thread.MIN_PRIORITY);
            // Uncaught exceptions on this thread go to ExceptionHandler(0) instead of the default
            // handler.
            instance.setUncaughtExceptionHandler(new ExceptionHandler(0));

            // Started only after name, priority and handler are set, so the running thread never
            // lacks them.
            instance.start();
        }

        return instance;
    }

    /**
     * Picks a loading route from request.kind and returns the bitmap, or null. outFlags needs at
     * least two slots. outFlags[0] is set true only by kinds 5, 11 and 12, which already post
     * their result through the handler. outFlags[1] is always false. Kinds 4 and 6 also post to
     * the handler but leave outFlags[0] false.
     */
    @Override
    public final Bitmap decodeFromSource(ImageRequest request, final boolean[] outFlags) throws FileNotFoundException
    {
        StringBuilder builder = new StringBuilder();
        d_2.y("", builder);
        final String message = builder.append(request.kind).toString();
        AppUtils.logLong(logTag, message);

        Bitmap bitmap = null;
        // set when the result has already been delivered through the handler
        boolean handled = false;

        final MediaItem item = request.callback;
        int kind = request.kind;
        int maxSize = request.maxSize;
        Handler handler = request.handler;

        // Kinds without a case reach default and return null with both flags false.
        switch (kind){
            case 4:
            case 6: {
                // A null result leaves bitmap null, and the message below is still sent, carrying
                // null.
                Bitmap fetched = fetchBitmap(request, request.uri);
                if (fetched != null) {
                    bitmap = fetched;
                }

                if (bitmap != null) {
                    AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString("")
                            + bitmap.getWidth()
                            + NativeStrings.getInstance().decodeInts(new int[]{})
                            + bitmap.getHeight()
                            + NativeStrings.getInstance().decodeBytes(new byte[]{}) + handler);
                }

                // For kinds 4 and 6 the handler is optional; when it is present, message 4 carries
                // the bitmap, or null.
                if (handler != null) {
                    handler.obtainMessage(4, bitmap).sendToTarget();
                }
                break;
            }

            // Sends two messages: 4 with the main image, then 5 with a blurred background made
            // from it. The handler is used without a null check, so this kind needs one.
            case 5: {
                Log.e(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeString("") + null);
                bitmap = fetchBitmap(request, request.uri); // load from origin

                // When nothing could be fetched, a gradient bitmap built from maxSize and 600
                // takes its place, so the blur step below has an image to work on.
                if (bitmap == null){
                    ResourceHelper.getInstance();
                    bitmap = ResourceHelper.createGradientBitmap(maxSize, 600);
                }

                handler.obtainMessage(4, bitmap).sendToTarget();

                Log.e(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}) + bitmap);

                long t = System.currentTimeMillis();

                // blurred background from a small copy of the image
                Bitmap newBG;
                // RGB_565 images are copied to a mutable ARGB_8888 bitmap before blurring. Other
                // configs are passed as they are, and applyBlur makes its own copy.
                if (bitmap.getConfig() == Bitmap.Config.RGB_565){
                    Bitmap bitmap2 = bitmap;
                    // Only the width is tested, and the result is always 200x200. For example,
                    // 640x480 becomes 200x200, while 180x900 is left at full size. Shrinking first
                    // keeps the radius-8 blur cheap.
                    if (bitmap2.getWidth() > 200) {
                        bitmap2 = Bitmap.createScaledBitmap(bitmap2, 200, 200, false);
                    }
                    newBG = applyBlur(bitmap2.copy(Bitmap.Config.ARGB_8888, true), 8);
                }
                else {
                    Bitmap bitmap2 = bitmap;
                    if (bitmap2.getWidth() > 200) {
                        bitmap2 = Bitmap.createScaledBitmap(bitmap2, 200, 200, false);
                    }
                    newBG = applyBlur(bitmap2, 8);
                }
                // Message 5 carries the blurred background. handled is set so the caller does not
                // deliver the result again.
                handler.obtainMessage(5, newBG).sendToTarget();
                handled = true;
                break;
            }

            // Kinds 7 to 9 load with expandable true, so an image found on disk is not capped at
            // width 500 before stretchEdges.
            case 7:
            case 8:
            case 9:
                bitmap = loadThumbnail(request, true);
                bitmap = stretchEdges(bitmap);
                break;

            // Kind 10 is the large collage: createCollage tests for kind 10 to size the grid to
            // the screen width.
            case 10:
                bitmap = createCollage(request);
                bitmap = stretchEdges(bitmap);
                break;

            // A maxSize of -1 selects the saved preview file in the app files directory. Any other
            // value is a 1-based index into ImagePickerPanel.THUMB_SIZES.
            case 11:
                if (maxSize == -1){
                    String pPath = NetworkApplication.instance.getFilesDir()
                            + NativeStrings.getInstance().decodeInts(new int[]{})
                            + ImagePickerPanel.PREVIEW_FILE_NAME;

                    // The preview is cached under its full path. When the cache misses and the
                    // file is missing or unreadable, the stored resource setting is reset to -2
                    // and bitmap stays null, but message 11 is still sent.
                    Bitmap cachedPreview = ImageCache2.getInstance().get(pPath);
                    if (cachedPreview == null) {
                        File file = new File(pPath);
                        if (!file.exists() || !file.canRead()) {
                            AppSettings settings = AppSettings.getInstance();
                            settings.saveInt(-2, settings.keyResourceCheck);
                            settings.resourceId = -2;
                        } else {
                            cachedPreview = BitmapFactory.decodeFile(pPath);
                            // If memoryCache is null, the decoded preview is still returned but is
                            // not cached.
                            LruCache memoryCache = ImageCache2.getInstance().memoryCache;
                            if (memoryCache != null) {
                                memoryCache.put(pPath, cachedPreview);
                            }
                            bitmap = cachedPreview;
                        }
                    } else {
                        bitmap = cachedPreview;
                    }
                }
                else {
                    // Converts the index to 0-based and falls back to 0 when it is out of range.
                    // For example, maxSize 3 gives index 2, maxSize 0 gives -1 and then 0, and
                    // maxSize equal to THUMB_SIZES.length + 1 also gives 0.
                    int maxSize1 = maxSize - 1;
                    if (maxSize1 < 0 || maxSize1 > ImagePickerPanel.THUMB_SIZES.length - 1) maxSize1 = 0;

                    Log.e(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + maxSize1);

                    // The cache key is the string form of the THUMB_SIZES entry, and the store
                    // below uses the same key.
                    bitmap = ImageCache2.getInstance().get(String.valueOf(ImagePickerPanel.THUMB_SIZES[maxSize1]));
                    if (bitmap == null) {
                        bitmap = loadRawBitmap(ImagePickerPanel.THUMB_SIZES[maxSize1]);

                        ImageCache2 imageCache = ImageCache2.getInstance();
                        String key = String.valueOf(ImagePickerPanel.THUMB_SIZES[maxSize1]);
                        LruCache memoryCache = imageCache.memoryCache;
                        if (memoryCache != null) {
                            memoryCache.put(key, bitmap);
                        }
                    }
                }

                // Like kind 5, this kind requires a non-null handler.
                handler.obtainMessage(11, bitmap).sendToTarget();
                handled = true;
                break;

            // Kind 12 decodes a cropped image, posts it as message 12, and only then removes the
            // item from ImageCache2.
            case 12:
                bitmap = decodeUriCropped(request);

                handler.obtainMessage(12, bitmap).sendToTarget();
                // remove from image cache
                ImageCache2.getInstance().remove(item);
                handled = true;
                break;

            // Kind 13 is the small collage: kind is not 10, so cells are sized from 150dp, and no
            // stretchEdges is applied.
            case 13:
                bitmap = createCollage(request);
                break;

            // Kinds 14 and 15 use expandable false, so an image read from disk wider than 500 is
            // scaled down, and a failure is reported with notifyListener(request, true).
            case 14:
                bitmap = loadThumbnail(request, false);
                break;

            case 15:
                bitmap = loadThumbnail(request, false);
                break;

            // Tries the storage file first, then ImageCache2. When both miss, the listener is told
            // of the failure and null is returned.
            case 16: {
                Bitmap diskBitmap = loadFromDisk(request);
                String cacheTag = ImageLoader.diskCacheTag;

                if (diskBitmap == null){
                    diskBitmap = ImageCache2.getInstance().load(item, false, kind == 1 ? cacheTag : NativeStrings.getInstance().decodeString(""));

                    if (diskBitmap == null) {
                        notifyListener(request, true);
                        break;
                    }
                    // This is an identity check against the inherited placeholder marker; it
                    // returns null without notifying the listener.
                    if (diskBitmap == placeholder) {
                        break;
                    }
                }
                else if (kind == 1 || kind == 3
                        || kind == 13 || kind == 14 || kind == 15 || kind == 16){
                    // A disk image wider than 500 is scaled to width 500, cached and returned.
                    // Narrower images skip the cache and are returned as read.
                    if (diskBitmap.getWidth() > 500) {
                        bitmap = scaleBitmap(diskBitmap, 500);

                        String cacheKey1 = kind == 1 ? cacheTag : NativeStrings.getInstance().decodeString("");

                        this.cache.put(item, bitmap, false, cacheKey1);
                        break;
                    }
                }
                bitmap = diskBitmap;
                break;
            }

            // Kind 19 is like kind 12 without the handler post, so the caller delivers the result
            // and outFlags[0] stays false.
            case 19:
                bitmap = decodeUriCropped(request);
                ImageCache2.getInstance().remove(item);
                break;

            default:
                break;
        }

        // Every case reaches this point, including the early breaks in case 16.
        outFlags[0] = handled;
        outFlags[1] = false;
        return bitmap;
    }

    /**
     * Looks in the memory cache first; a placeholder hit returns null. On a miss it tries, in
     * order, a platform thumbnail or native backend for supported items, then the request URI.
     * Kind 1 results are shrunk to 150x150. Results are cached only when no failure was reported
     * on the way.
     */
    @Override
    public final Bitmap fetchBitmap(ImageRequest request, Uri uri)
    {
        MediaItem item = request.callback;
        String cacheTag = ImageLoader.diskCacheTag;
        int kind = request.kind;
        // Cleared whenever the listener is notified of a failure. For example, if the backend
        // finds nothing but the URI then decodes, the image is returned but not cached.
        boolean cacheResult = true;
        String cacheKey = kind == 1 ? cacheTag : NativeStrings.getInstance().decodeString("");

        Bitmap bitmap = cache.load(item, false, cacheKey);
        if (bitmap == placeholder) {
            return null;
        }

        if (bitmap == null) {
            // A MediaTrack always counts as supported. Any other item also needs
            // MediaFilter.accepts and a non-null path.
            boolean supported = item instanceof MediaTrack;
            if (!supported) {
                MediaFilter.getInstance();
                supported = MediaFilter.accepts(item) && item.path != null;
            }

            if (supported) {
                // With scoped storage, a content-URI thumbnail is requested at size 200 for kind
                // 1, otherwise 500. This happens only on Android Q or later; below Q, bitmap stays
                // null. Type 11 items use the first entry of their library query.
                if (AppUtils.isScopedStorage()) {
                    int thumbSize = kind == 1 ? 200 : 500;

                    try {
                        if (item.type == 11) {
                            EntryList entries = NetworkApplication.instance.library.queryItems(item, null);
                            if (entries.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                bitmap = f0_2.b(NetworkApplication.instance.getContentResolver(),
                                        ((MediaTrack) entries.get(0)).getContentUri(false),
                                        new Size(thumbSize, thumbSize));
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            bitmap = f0_2.b(NetworkApplication.instance.getContentResolver(),
                                    ((MediaTrack) item).getContentUri(false),
                                    new Size(thumbSize, thumbSize));
                        }

                        if (kind == 4 && bitmap != null) {
                            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString("") + bitmap.getWidth());
                        }
                    } catch (IOException ex) {
                        // ignore
                    }
                } else {
                    // Without scoped storage, the item path goes to ReflectiveAdBridge. Status 2,
                    // or any exception, counts as failure and triggers FallbackImageWriter, but
                    // only if the second native library loads.
                    NativeStrings.getInstance().decodeString("");
                    String path = item.path;

                    ReflectiveAdBridge primary = new ReflectiveAdBridge();
                    ShareBase share = primary;
                    int status;
                    try {
                        status = primary.postText(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = 2;
                    }

                    // fall back to the second backend if the first one failed
                    if (status == 2 && NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeySecond)) {
                        FallbackImageWriter fallback = new FallbackImageWriter();
                        share = fallback;
                        try {
                            status = fallback.postText(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // share points at whichever backend ran last, so loadBitmap is called on the
                    // one that returned status 3.
                    if (status == 3) {
                        try {
                            bitmap = share.loadBitmap(item.displayName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Reports the failure and stops the result from being cached, even if the URI step
                // below succeeds.
                if (bitmap == null) {
                    notifyListener(request, true);
                    cacheResult = false;
                }
            }

            Bitmap result;
            if (bitmap == null) {
                if (uri != null) {
                    InputStream stream = null;
                    HttpURLConnection connection = null;

                    try {
                        String url = uri.toString();
                        // Remote URLs get a 2010 ms connect timeout; no read timeout is set.
                        if (url.startsWith(AppConfig.getInstance().remoteUrlPrefix)) {
                            // remote image
                            try {
                                connection = (HttpURLConnection) new URL(url).openConnection();
                                connection.setDoInput(true);
                                connection.setConnectTimeout(2010);
                                connection.connect();
                                stream = connection.getInputStream();
                            } catch (Exception e) {
                                e.printStackTrace();
                                stream = null;
                            }
                        } else if (url.startsWith(NativeStrings.getInstance().decodeInts(new int[]{}))) {
                            // content provider
                            try {
                                stream = NetworkApplication.instance.getContentResolver().openInputStream(uri);
                            } catch (Exception e) {
                                // ignore
                            }
                        } else {
                            // local file
                            File file = new File(request.uri.getPath());
                            if (file.exists()) {
                                try {
                                    stream = new FileInputStream(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (stream != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes in ImageCache2.config, the same config that createCollage
                            // uses for its copies.
                            options.inPreferredConfig = ImageCache2.config;
                            result = BitmapFactory.decodeStream(stream, null, options);
                        } else {
                            result = null;
                            // Reports a missing stream as a failure, so the null result is not
                            // cached.
                            notifyListener(request, true);
                            cacheResult = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This catch is reached only with bitmap null, so result becomes null, and
                        // cacheResult is left as it was.
                        result = bitmap;
                    } finally {
                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                    }
                } else {
                    notifyListener(request, true);
                    result = null;
                }
            } else {
                result = bitmap;
            }

            // Kind 1 is scaled to a fixed 150x150, whatever its aspect ratio. A 300x200 image
            // becomes 150x150.
            if (result != null && kind == 1) {
                bitmap = Bitmap.createScaledBitmap(result, 150, 150, true);
            } else {
                bitmap = result;
            }

            if (bitmap != null && cacheResult) {
                // The same kind-based key is used here as in the lookup at the top, so a later
                // lookup finds this entry.
                cache.put(item, bitmap, false, kind == 1 ? cacheTag : NativeStrings.getInstance().decodeString(""));
            }
        }

        return bitmap;
    }

    /**
     * Writes result as a JPEG at quality 90 to the item's storage file, replacing any earlier
     * content. Only if that write succeeded, type 0 items are cached and spread across their
     * collection with storeAll, and other types post LoadRunnable 1. UI work is posted only to a
     * non-null, unpaused activity.
     */
    @Override
    public final void postProcess(final Bitmap result, final ImageRequest request) throws IOException
    {
        final String cacheTag = ImageLoader.diskCacheTag;
        AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString(""));

        FileOutputStream fos = null;
        boolean cached = false;

        try {
            try {
                final MediaItem item = request.callback;

                // If the directory cannot be created, the FileOutputStream below throws and the
                // catch handles it, leaving cached false.
                File file = new File(item.getStoragePath());
                if (!file.exists()) {
                    // make sure dir is created
                    file.mkdirs();
                }

                fos = new FileOutputStream(new File(item.getStoragePath(), item.getKeyValue()), false);
                result.compress(Bitmap.CompressFormat.JPEG, 90, fos);

                // Set only after compress returns without throwing, so the finally block knows the
                // file was written.
                cached = true;

                fos.close();
                AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString(""));
            }
            catch (Exception e){
                // Closes the stream and logs the error. An IOException from this close leaves the
                // method, but the finally block still runs.
                if (fos != null) {
                    fos.close();
                }
                e.printStackTrace();
            }
        }
        finally {
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));

            if (cached)
            {
                AppUtils.logLong(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

                BaseAdActivity activity = NetworkApplication.instance.currentActivity;
                final MediaItem item = request.callback;
                if (item.type == 0) {
                    AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString(""));

                    ImageCache2.getInstance().put(item, result, true, request.kind == 1 ? cacheTag : NativeStrings.getInstance().decodeString(""));
                    // storeAll returns -1 when every entry was stored, otherwise the number not
                    // stored. With 5 entries and 3 stored it returns 2, so TaskRunnable receives
                    // 2. With all 5 stored, or an empty collection, it returns -1 and LoadRunnable
                    // 0 runs.
                    final int count = storeAll(item, result, activity);

                    if (count >= 0) {
                        if (activity != null && !activity.paused) {
                            activity.runOnUiThread(new TaskRunnable(this, activity, count, 11));
                        }
                    }
                    else {
                        AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[]{}));

                        // LoadRunnable is posted only when the current activity is a BaseActivity.
                        if (activity != null && !activity.paused && activity instanceof BaseActivity) {
                            activity.runOnUiThread(new LoadRunnable(this, activity, request, 0));
                        }
                    }
                }
                else {
                    AppUtils.logLong(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}));

                    if (activity != null && !activity.paused && activity instanceof BaseActivity) {
                        activity.runOnUiThread(new LoadRunnable(this, activity, request, 1));
                    }
                }
            }
            else
            {
                CodeMapper.logMessage("", logTag);
            }
        }
    }

    /**
     * Tries to attach bitmap to each entry of the item's collection. Each entry gets a new
     * ServiceDispatcher(19); only dispatch status 3 leads to shareBitmap, and only shareBitmap
     * status 3 counts as stored. Stored entries are also cached in ImageCache2, and each success
     * posts a progress update carrying the running count.
     */
    public final int storeAll(MediaItem item, Bitmap bitmap, BaseAdActivity activity)
    {
        // put this image on every entry of the collection
        MusicLibrary library = NetworkApplication.instance.library;

        final EntryList items = library.queryItems(item, null);
        Iterator iterator = items.iterator();
        int storedCount = 0;
        while (iterator.hasNext())
        {
            // Every entry is cast to MediaTrack; any other entry type throws ClassCastException.
            MediaTrack mediaItem = (MediaTrack) iterator.next();

            final ServiceDispatcher serviceDispatcher = new ServiceDispatcher(19);
            if (serviceDispatcher.initAndDispatch((MediaTrack) mediaItem) == 3)
            {
                int status;
                try {
                    status = ((ShareBase) serviceDispatcher.secondary).shareBitmap(mediaItem, bitmap);
                } catch (Exception e) {
                    AppUtils.logDebugTrace(e);
                    // An exception from shareBitmap is logged and counted as failure, and the loop
                    // moves on to the next entry.
                    status = 2;
                }

                if (status == 3) {
                    storedCount++;
                    if (activity != null)
                    {
                        // Posted once per success, with storedCount at that moment, so the UI sees
                        // 1, 2, 3 and so on.
                        activity.runOnUiThread(new z0_2(this, activity, storedCount, items));
                    }

                    ImageCache2.getInstance().put(mediaItem, bitmap, false, NativeStrings.getInstance().decodeString(""));
                }
            }
        }

        // For example, 4 entries with 1 stored gives 3; 4 of 4 stored gives -1.
        return storedCount == items.size() ? -1 : (items.size() - storedCount);
    }

    /**
     * Blurs only when the first native library loads and bitmap is non-null. The blur runs on a
     * mutable copy with the same config, and the input is never changed. Otherwise the input is
     * returned unblurred.
     */
    public final Bitmap applyBlur(Bitmap bitmap, final int radius){
        if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyFirst) && bitmap != null){
            bitmap = bitmap.copy(bitmap.getConfig(), true);
            // The native method gets the mutable copy and the radius and changes the copy in
            // place.
            q0b1a0d7c543a3581ba5e158202aeddf9(bitmap, radius);
        }

        return bitmap;
    }

    /**
     * Returns the item's image from the cache under diskCacheTag, or from its storage file, when
     * one exists. Otherwise it builds a collage: the first found entry image, scaled, is the
     * background, and up to four more are drawn in a 2x2 grid on top. The built collage is not
     * cached here.
     */
    public final Bitmap createCollage(ImageRequest request)
    {
        MediaItem item = request.callback;
        Bitmap thumbnail = cache.load(item, false, ImageLoader.diskCacheTag);
        if (thumbnail == null){
            thumbnail = loadFromDisk(request);
        }

        if (thumbnail == null)
        {
            final EntryList entries = NetworkApplication.instance.library.queryItems(request.callback, null);
            // A null or empty collection yields null, and no placeholder is made.
            if (entries == null || entries.size() < 1){
                return null;
            }

            final boolean largeThumb = request.kind == 10;

            Bitmap[] thumbnails = new Bitmap[5];
            int validThumbs = 0;

            // Stops after 5 images. Entries without an image are skipped, so later entries fill
            // their slots, and at most 5 slots are used.
            for (int i = 0; i < entries.size(); i++){
                if (validThumbs == 5){
                    break;
                }

                MediaTrack mt = (MediaTrack)entries.get(i);

                thumbnail = ImageCache2.getInstance().load(mt, false, NativeStrings.getInstance().decodeInts(new int[]{}));
                if (thumbnail == null) {
                    // With scoped storage, a 150x150 content thumbnail is requested, only on Q or
                    // later. Otherwise the dispatcher backend loads it by display name.
                    if (AppUtils.isScopedStorage()) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                thumbnail = f0_2.b(NetworkApplication.instance.getContentResolver(), mt.getContentUri(false), new Size(150, 150));
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        final ServiceDispatcher serviceDispatcher = new ServiceDispatcher(19);
                        if (serviceDispatcher.initAndDispatch((MediaTrack) mt) == 3) {
                            try {
                                String name = mt.displayName;
                                thumbnail = ((ShareBase) serviceDispatcher.secondary).loadBitmap(name);
                            } catch (Exception e) {
                                e.printStackTrace();
                                thumbnail = null;
                            }
                        }
                    }
                }

                if (thumbnail != null){
                    thumbnails[validThumbs] = thumbnail;
                    validThumbs++;
                }
            }

            // check count
            if (thumbnails[0] == null){
                // put a place holder
                ResourceHelper.getInstance();
                thumbnails[0] = ResourceHelper.createGradientBitmap(4, largeThumb ? 300 : 50);
            }

            // The background is copied into ImageCache2.config before scaling and drawing.
            thumbnail = thumbnails[0].copy(ImageCache2.config, true);

            DisplayMetrics dm = resources.getDisplayMetrics();

            int w;
            int h;
            int cell;
            int marginX;
            int marginY;

            // Large layout: the margin is 30dp, the width is the screen width, and the height
            // follows the background's aspect ratio. For a square at density 2 and width 1080,
            // margin = 60 and cell = (1080 - 240) / 2 = 420. Columns run 60..480 and 600..1020,
            // leaving 60 on the right.
            if (largeThumb){
                marginX = (int)(dm.density * 30.0F);
                w = dm.widthPixels;
                h = (int)((float) thumbnails[0].getHeight() / thumbnails[0].getWidth() * dm.widthPixels);

                if (w == h){
                    cell = (w - marginX * 4) / 2;
                    marginY = marginX;
                }
                else if (w > h){
                    cell = (h - marginX * 4) / 2;
                    marginY = marginX;
                    marginX = (w - h) / 4 + marginX;
                }
                else {
                    cell = (w - marginX * 4) / 2;
                    marginY = (h - w) / 4 + marginX;
                }
            }
            else {
                // Small layout: a 150dp square with 10dp margins. At density 2: w = 300, margin
                // 20, cell = (300 - 80) / 2 = 110, so cells run 20..130 and 170..280 on both axes.
                marginX = (int)(10.0F * dm.density);
                w = (int)(dm.density * 150.0F);
                cell = (w - marginX * 4) / 2;
                marginY = marginX;
                h = w;
            }

            Bitmap scaled = Bitmap.createScaledBitmap(thumbnail, w, h, true);
            thumbnail = scaled;

            // put thumbnails in a 2x2 grid
            Canvas c = new Canvas(thumbnail);

            // The gradient square is made only when fewer than 5 images were found; with 5, all
            // four cells use thumbnails[1] to thumbnails[4].
            Bitmap emptySq = null;
            if (validThumbs < 5){
                ResourceHelper.getInstance();
                emptySq = ResourceHelper.createGradientBitmap(4, cell);
            }

            // Cell i shows thumbnails[i] when validThumbs exceeds i, and the gradient square
            // otherwise. A null source rect draws the whole bitmap scaled into the cell, and cells
            // are 2 margins apart.
            c.drawBitmap((validThumbs > 1 ? thumbnails[1] : emptySq), null, new Rect(marginX, marginY,
                    cell + marginX, cell + marginY), null);
            c.drawBitmap((validThumbs > 2 ? thumbnails[2] : emptySq), null, new Rect(marginX * 3 + cell,
                    marginY, cell * 2 + marginX * 3, cell + marginY), null);

            c.drawBitmap((validThumbs > 3 ? thumbnails[3] : emptySq), null, new Rect(marginX,
                    cell + marginY * 3, cell + marginX, marginY * 3 + cell * 2), null);

            c.drawBitmap((validThumbs > 4 ? thumbnails[4] : emptySq), null, new Rect(marginX * 3 + cell,
                    cell + marginY * 3,
                    cell * 2 + marginX * 3, marginY * 3 + cell * 2), null);
        }

        return thumbnail;
    }

    /**
     * Tries the storage file first. If that misses, it tries the memory cache (a placeholder hit
     * returns null), then the collection's first entry through the platform or the dispatcher
     * backend. Images from that last step are cached. A final null is reported with
     * notifyListener(request, !expandable).
     */
    public final Bitmap loadThumbnail(ImageRequest request, boolean expandable)
    {
        Bitmap result = null;
        Bitmap thumbnail = loadFromDisk(request);
        // Starting value only; the scoped-storage branch sets 100 for kind 1 and 400 otherwise.
        int thumbSize = 100;

        if (thumbnail == null)
        {
            String cacheTag = ImageLoader.diskCacheTag;
            String cacheKey = request.kind == 1 ? cacheTag : NativeStrings.getInstance().decodeString("");
            thumbnail = cache.load(request.callback, true, cacheKey);

            if (thumbnail == placeholder) {
                return null;
            }

            if (thumbnail == null) {
                // load file
                MusicLibrary library = NetworkApplication.instance.library;

                if (library != null) {
                    if (library.queryItems(request.callback, null).size() > 0) {
                        // Only the first entry of the collection provides the thumbnail.
                        MediaTrack mediaItem = (MediaTrack) library.queryItems(request.callback, null).get(0);

                        if (AppUtils.isScopedStorage()){
                            if (request.kind == 1){
                                thumbSize = 100;
                            }
                            else {
                                thumbSize = 400;
                            }

                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    thumbnail = f0_2.b(NetworkApplication.instance.getContentResolver(), mediaItem.getContentUri(false), new Size(thumbSize, thumbSize));
                                }
                            } catch (IOException ex) {
                                // ignore
                            }

                        }
                        else {
                            final ServiceDispatcher serviceDispatcher = new ServiceDispatcher(19);

                            final int status = serviceDispatcher.initAndDispatch((MediaTrack) mediaItem);
                            if (status == 3) {
                                try {
                                    String name = mediaItem.displayName;
                                    thumbnail = ((ShareBase) serviceDispatcher.secondary).loadBitmap(name);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (thumbnail != null) {
                            ImageCache2.getInstance().put(request.callback, thumbnail, true, request.kind == 1 ? cacheTag : NativeStrings.getInstance().decodeString(""));
                        }
                    }
                }
            }
        }
        else {
            // Only images read from disk are capped: with expandable false, widths over 500 are
            // scaled to 500. Images from the other sources are returned at their loaded size.
            if (!expandable) {
                if (thumbnail.getWidth() > 500) {
                    thumbnail = scaleBitmap(thumbnail, 500);
                }
            }
        }

        result = thumbnail;
        if (result == null) {
            // Kinds 7 to 9 pass expandable true, so their failures are reported with false; kinds
            // 14 and 15 report with true.
            notifyListener(request, !expandable);
        }

        return result;
    }

    /**
     * Builds the path by plain concatenation of storage path, AppConfig cacheRoot and key value,
     * with no separator added. It returns null when the file is absent or cannot be decoded.
     */
    public static Bitmap loadFromDisk(ImageRequest imageRequest)
    {
        MediaItem item = imageRequest.callback;
        FileInputStream fileInputStream = null;
        Bitmap bitmap = null;

        String prefix = item.getStoragePath();
        String root = AppConfig.getInstance().cacheRoot;
        String localUrl = item.getKeyValue();
        String uri = prefix + root + localUrl;

        File thumbnailFile = new File(uri);
        if (thumbnailFile.exists())
        {
            // request.uri is replaced as soon as the file exists, even if decoding then fails.
            // Later readers of request.uri, such as the local-file branch of fetchBitmap, see this
            // path.
            imageRequest.uri = Uri.parse(uri);

            try
            {
                fileInputStream = new FileInputStream(thumbnailFile);
                // decodeStream returns null for undecodable data, and exceptions are logged;
                // either way the method returns null.
                bitmap = BitmapFactory.decodeStream(fileInputStream);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The stream is closed on every path, and errors while closing are ignored.
                if (fileInputStream != null)
                {
                    try
                    {
                        fileInputStream.close();
                    }
                    catch (Exception e)
                    {
                        // ignore
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Implemented in native code; applyBlur calls it only after NativeLibraryLoader reports that
     * the first library loaded.
     */
    public native void q0b1a0d7c543a3581ba5e158202aeddf9(Bitmap b, int radius);
}
