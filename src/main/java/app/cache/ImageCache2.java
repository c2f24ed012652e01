/*
 * Two-level bitmap cache. A lazily created singleton holds an in-memory LRU cache sized from the
 * device memory class and a disk LRU cache in an app cache subdirectory. put stores a bitmap in
 * memory under the source key plus a suffix and, when asked, also writes it to disk as a JPEG
 * named by the key's hex digest. load checks memory first, falls back to disk, and drops recycled
 * bitmaps. remove clears both the bare key and the key with the image loader's disk tag from both
 * levels.
 */
package app.cache;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.media.d_2;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import config.AppConfig;

import app.content.AppUtils;

import audio.gain.HashUtil;

import app.diskcache.DiskLruCache;
import app.diskcache.ErrorTrackingOutputStream;
import app.diskcache.ImageLoader;
import app.diskcache.MultiStreamCloser;

import playback.PlaybackController;

public final class ImageCache2
{
    /**
     * RGB_565 stores two bytes per pixel and has no alpha channel.
     */
    public static final Bitmap.Config config = Bitmap.Config.RGB_565;
    public static ImageCache2 instance;
    public final ImageMemoryCache memoryCache;
    public final DiskLruCache diskCache;
    /**
     * Disk cache limit in bytes: 10485760 is 10 MiB.
     */
    public final int maxDiskSize;
    public final String subDir;

    public ImageCache2()
    {
        subDir = NativeStrings.getInstance()
                .decodeString("");
        Objects.requireNonNull(AppConfig.getInstance());
        maxDiskSize = 10485760;
        // memory cache gets a sixteenth of the app's memory class, in bytes
        int cacheSize = ((ActivityManager) NetworkApplication.instance.getSystemService("activity")).getMemoryClass() * 1024 * 1024 / 16;
        memoryCache = new ImageMemoryCache(this, cacheSize, 0);
        // Stays 1 if the version code lookup throws; this value is passed to DiskLruCache.open as
        // the app version.
        int appVersion = 1;
        try
        {
            int versionCode = AppUtils.getVersionCode(NetworkApplication.instance);
            appVersion = versionCode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // If opening fails, diskCache stays null, and put, load and remove all skip their disk
        // steps, which leaves a memory-only cache.
        DiskLruCache cache = null;
        try
        {
            File file = getDiskCacheDir(subDir);
            cache = DiskLruCache.open(file, appVersion, maxDiskSize);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        diskCache = cache;
    }

    // prefers the external cache dir, falls back to the internal one
    public static File getDiskCacheDir(String uniqueName)
    {
        String path = null;
        // The external cache dir is skipped only when storage is both not mounted and removable;
        // otherwise it is used unless getExternalCacheDir returns null.
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable());
        else
        {
            File externalCacheDir = NetworkApplication.instance.getExternalCacheDir();
            if (externalCacheDir != null)
                path = externalCacheDir.getPath();
        }
        if (path == null)
            path = NetworkApplication.instance.getCacheDir().getPath();
        return new File(d_2.k(d_2.m(path), File.separator, uniqueName));
    }

    /**
     * The first call builds the instance, including opening the disk cache; later calls return the
     * same object.
     */
    public static ImageCache2 getInstance()
    {
        if (instance == null)
            instance = new ImageCache2();
        return instance;
    }

    public final void put(CacheKeySource source, Bitmap bitmap, boolean toDisk, String suffix)
    {
        String key = source.getKey() + suffix;
        if ((key != null) && (bitmap != null))
        {
            memoryCache.put(key, bitmap);
            // The memory entry is always written; the disk write happens only when toDisk is set.
            if (toDisk)
            {
                ErrorTrackingOutputStream outputStream = null;
                String hash;
                try
                {
                    // Disk entries are named by the hex digest of the full key, the same digest
                    // that load and remove compute.
                    hash = HashUtil.hexDigest(key);
                    DiskLruCache diskLruCache = diskCache;
                    if (diskLruCache != null)
                    {
                        // replace any older entry with a fresh JPEG
                        if (diskLruCache.get(hash) != null)
                            diskLruCache.remove(hash);
                        PlaybackController editor = diskLruCache.edit(hash);
                        outputStream = editor.newOutputStream();
                        // The bitmap is compressed fully into the stream before commit publishes
                        // the entry.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        editor.commit();
                        outputStream.close();
                    }
                }
                catch (Exception e)
                {
                    // A disk failure is only logged; the memory entry written above stays in
                    // place.
                    e.printStackTrace();
                }
                finally
                {
                    if (outputStream != null)
                    {
                        try
                        {
                            outputStream.close();
                        }
                        catch (Exception e2)
                        {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public final Bitmap get(String key)
    {
        // Looks only in memory, using the key exactly as given, so the caller must append any
        // suffix; the disk level is never checked here.
        LruCache lruCache = memoryCache;
        if (lruCache != null)
            return (Bitmap) lruCache.get(key);
        else
            return null;
    }

    public final Bitmap load(CacheKeySource source, boolean fromDisk, String suffix)
    {
        if (source == null)
            return null;
        String key = source.getKey() + suffix;
        // A memory hit returns without touching disk.
        Bitmap bitmap = (Bitmap) memoryCache.get(key);
        if ((bitmap == null) && (fromDisk))
        {
            DiskLruCache diskLruCache = diskCache;
            if (diskLruCache != null)
            {
                MultiStreamCloser cache = null;
                InputStream stream = null;
                try
                {
                    // A null snapshot means there is no disk entry, and bitmap stays null.
                    cache = diskLruCache.get(HashUtil.hexDigest(key));
                    if (cache != null)
                    {
                        // Only stream 0 of the disk entry is decoded.
                        stream = cache.ins[0];
                        if (stream != null)
                            bitmap = BitmapFactory.decodeFileDescriptor(((FileInputStream) stream).getFD());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (stream != null)
                    {
                        try
                        {
                            stream.close();
                        }
                        catch (IOException e2)
                        {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
        // a recycled bitmap is stale: drop it from both caches
        if (bitmap != null && bitmap.isRecycled())
        {
            remove(source);
            bitmap = null;
        }
        // A bitmap read from disk is returned without being added to the memory cache.
        return bitmap;
    }

    public final void remove(CacheKeySource source)
    {
        if (source != null)
        {
            // Each entry is cleared under two keys: the bare key, and the key with
            // ImageLoader.diskCacheTag appended.
            String key = source.getKey();
            ImageMemoryCache imageMemoryCache1 = memoryCache;
            imageMemoryCache1.remove(key);
            String tag = ImageLoader.diskCacheTag;
            imageMemoryCache1.remove(key + tag);
            DiskLruCache diskLruCache = diskCache;
            if (diskLruCache != null)
            {
                String hash1 = HashUtil.hexDigest(key);
                String hash2 = HashUtil.hexDigest(key + tag);
                // Separate try blocks mean a failure removing the first digest still lets the
                // second one be removed.
                try
                {
                    diskLruCache.remove(hash1);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                try
                {
                    diskLruCache.remove(hash2);
                }
                catch (Exception exception1)
                {
                    exception1.printStackTrace();
                }
            }
        }
    }
}
