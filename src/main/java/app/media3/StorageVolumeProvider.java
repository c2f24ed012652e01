/*
 * Picks the first removable storage volume when constructed and keeps two shared URI caches that
 * every query reads, one for root folders and one for secondary folders. The constructor calls
 * setListener, which creates or clears both caches and then starts a DispatchTask on a new thread,
 * so the caches must exist before any other method runs. Display paths come from the tree document
 * IDs of storage-access URIs. Under scoped storage, URI and path checks pass only when a cache
 * lists them. Free and total space come from StatFs, and failures are sent to StatsReporter.
 */
package app.media3;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import android.support.v4.media.d_2;

import app.content.AppUtils;
import app.work.UriCache;
import app.settings.AppSettings;
import media.PathKeyExtractor;
import app.documents.DocumentFile;
import app.documents.TreeDocumentFile;
import app.task3.DispatchTask;
import app.stats.StatsReporter;

import app.storage.StorageProvider;

import androidx.emoji2.text.v_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.callback.CompletionCallback;

import util.nativestrings.NativeStrings;

public final class StorageVolumeProvider extends StorageProvider
{
    /**
     * The application singleton, read once when the object is built and used here to get the
     * storage service.
     */
    public final NetworkApplication context = NetworkApplication.instance;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read by getName, getRootFolders, getSummary, getLabel, needsSetup and the URI and path
     * checks.
     */
    public transient UriCache primaryUriCache;
    /**
     * Read by getFolders, getVolumeName, getDescription, isReadOnly, isAccessible and the URI and
     * path checks.
     */
    public transient UriCache secondaryUriCache;
    /**
     * Null when no removable volume exists. Then getVolumeName returns the default string,
     * getPathFromUri skips the UUID rewrite, and the space query for any index other than 1 gives
     * the -1 pair.
     */
    public StorageVolume volume;

    public StorageVolumeProvider()
    {
        AppSettings.getInstance();
        volume = null;
        final StorageManager sm = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        final List<StorageVolume> volumes = sm.getStorageVolumes();
        sm.getPrimaryStorageVolume();
        // use the first removable volume
        for(StorageVolume volume : volumes)
        {
            // The list order decides which volume wins when several are removable.
            if (volume.isRemovable()) {
                this.volume = volume;
                break;
            }
        }
        // Creates both caches and starts the task. Every accessor dereferences the caches, so this
        // call has to happen before any of them.
        setListener(null);
    }

	public static String buildTreeUri(String uuid)
	{
		// The authority is a decoded constant, and the document ID is the given uuid with a
		// decoded suffix appended.
		return DocumentsContract.buildTreeDocumentUri(NativeStrings.getInstance().decodeString(""), d_2.m(uuid).append(NativeStrings.getInstance().decodeInts(new int[]{})).toString()).toString();
	}

    @Override
    public final void setListener(final CompletionCallback listener)
    {
        // The first call creates both caches. Later calls clear their entries instead, so other
        // code holding these objects sees the reset.
        if(primaryUriCache == null)
        {
            primaryUriCache = new UriCache(NativeStrings.getInstance().decodeInts(new int[]{}));
            secondaryUriCache = new UriCache(NativeStrings.getInstance().decodeString(""));
        } else
        {
            primaryUriCache.entries.clear();
            secondaryUriCache.entries.clear();
        }
        // Runs task code 6 on a new named thread and returns at once. The listener goes to the
        // task, so any completion signal comes from that thread, and the caches are empty right
        // after this returns.
        new Thread(new DispatchTask(6, this, listener), NativeStrings.getInstance().decodeBytes(new byte[]{})).start();
    }

    @Override
	public final String getName()
	{
		// On Android 10 and later the name is fixed: the volume prefix, the Music directory name
		// and a decoded suffix, with no cache lookup.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			return StorageProvider.volumePrefix + Environment.DIRECTORY_MUSIC + NativeStrings.getInstance().decodeString("");
		}

		// prefer primary Music dir if present
		final UriCache uriCache = primaryUriCache;
		TreeDocumentFile item = null;
		// Sorts the shared list in place by the PathKeyExtractor(1) key. That order decides the
		// first match below and also reorders the list returned by getRootFolders.
		uriCache.entries.sort(Comparator.comparing(new PathKeyExtractor(1)));
		for(Uri uri : uriCache.entries)
		{
			// A plain substring test, so "Music" anywhere in the URI string counts.
			if(uri.toString().contains(Environment.DIRECTORY_MUSIC))
			{
				item = DocumentFile.fromTreeUri(NetworkApplication.instance, uri);
				break;
			}
		}

		// Converts the match through getPathFromUri, or returns a decoded default when no URI
		// matched.
		if(item != null) return getPathFromUri(item.uri);
		return NativeStrings.getInstance().decodeString("");
	}

    @Override
	public final ArrayList getFolders()
	{
        final ArrayList volumes = new ArrayList<>();
        // With entries, the cache's own getEntries result is returned. Otherwise a new empty list
        // is returned on each call.
        if(secondaryUriCache.hasEntries())
        {
            return secondaryUriCache.getEntries();
        } else
            return volumes;
	}

    @Override
    public final String getVolumeName()
    {
        if(volume != null)
        {
            // Reports a name only when the secondary cache holds the path built from this volume's
            // UUID.
            if(secondaryUriCache.containsPath(NativeStrings.getInstance().decodeString("") + volume.getUuid() + NativeStrings.getInstance().decodeInts(new int[]{})))
                return NativeStrings.getInstance().decodeInts(new int[]{}) + volume.getUuid() + NativeStrings.getInstance().decodeString("");
        }
        return NativeStrings.getInstance().decodeString("");
    }

    @Override
    public final String getPathFromUri(Uri uri)
	{
		if(uri == null) return NativeStrings.getInstance().decodeInts(new int[]{});
		if(volume != null)
		{
			// For URIs that mention the volume UUID, a CodeMapper-converted string made from a
			// decoded prefix plus the UUID is replaced, so the tree ID is parsed from the
			// rewritten URI.
			if(uri.toString().contains(volume.getUuid()))
			{
				final String uriString = uri.toString();
				final StringBuilder builder = new StringBuilder().append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(volume.getUuid());
				uri = Uri.parse(uriString.replace(CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[]{}, builder), NativeStrings.getInstance().decodeString("")));
			}
		}

		String uri_str = uri.toString();
		if(uri_str.contains(NativeStrings.getInstance().decodeInts(new int[]{})))
			uri = Uri.parse(uri_str.replace(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString("")));

		// The tree document ID is split on a decoded separator. Only the first two pieces are
		// used: a result of X, Y, Z keeps X and Y.
		final String[] parts = DocumentsContract.getTreeDocumentId(uri).split(NativeStrings.getInstance().decodeInts(new int[]{}));

		// A first piece matching the decoded constant maps to the volume prefix, followed by the
		// second piece when there is one.
		if(parts[0].equals(NativeStrings.getInstance().decodeString("")))
			return (parts.length>1) ? d_2.m(StorageProvider.volumePrefix).append(parts[1]).toString() : StorageProvider.volumePrefix;

		// Any other first piece is joined to the second with the separator after the builder's
		// prefix. A single piece is wrapped in two decoded strings instead.
		if(parts.length>1)
		{
			final StringBuilder builder = new StringBuilder();
			d_2.y("", builder);
			return builder.append(parts[0]).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(parts[1]).toString();
		}
		return NativeStrings.getInstance().decodeBytes(new byte[]{}) + parts[0] + NativeStrings.getInstance().decodeString("");
	}

    @Override
    public final ArrayList getRootFolders()
    {
        final ArrayList arrayList = new ArrayList<>();
        if(primaryUriCache.hasEntries())
            return primaryUriCache.getEntries();
        else
            return arrayList;
    }

    // available and total bytes of the requested storage, or -1 on failure
    @Override
	public final v_2 getIcon(int i)
	{
		StatFs stats;
		final StorageVolume storageVolume = this.volume;
		try
		{
			// Index 1 measures the prefix root, and any other index measures a path built from the
			// removable volume's UUID. With no volume, stats stays null and the -1 pair is
			// returned below.
			if(i == 1) stats = new StatFs(StorageProvider.volumePrefix);
			else if (storageVolume != null) stats = new StatFs(NativeStrings.getInstance().decodeInts(new int[]{}) + storageVolume.getUuid() + NativeStrings.getInstance().decodeBytes(new byte[]{}));
			else stats = null;
		}
		catch (final Exception e)
		{
            // Collects diagnostics: the stack trace, plus each volume's UUID, state and emulated,
            // removable and primary flags. The inner try makes sure a failed listing still lets
            // the report go out.
            final StringWriter sWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(sWriter));
            final String stackTrace = sWriter.toString();
            String devs = NativeStrings.getInstance().decodeString("");
            try
            {
               StorageManager sManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
               List<StorageVolume> volumes = sManager.getStorageVolumes();
               sManager.getPrimaryStorageVolume();
               for(StorageVolume sv : volumes)
               {
                  devs = devs + sv.getUuid() + NativeStrings.getInstance().decodeInts(new int[]{}) + sv.getState() + NativeStrings.getInstance().decodeInts(new int[]{}) + sv.isEmulated() + NativeStrings.getInstance().decodeInts(new int[]{}) + sv.isRemovable() + NativeStrings.getInstance().decodeBytes(new byte[]{}) + sv.isPrimary() + NativeStrings.getInstance().decodeInts(new int[]{});
               }
            }
            catch(final Exception e2)
            {
               e2.printStackTrace();
            }
            final StatsReporter report = new StatsReporter();
            // Reported under code 265 with the index, the UUID, the trace and the device list.
            report.log(265, new StringBuilder().append(i)
                    .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                    .append(storageVolume != null ? storageVolume.getUuid() : NativeStrings.getInstance().decodeInts(new int[]{}))
                    .append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(stackTrace)
                    .append(NativeStrings.getInstance().decodeString(""))
                    .append(devs).toString());
            return new v_2(-1L, -1L);
		}

		if(stats != null)
		{
			final long totalSpace = stats.getTotalBytes();
			final long availableSpace = stats.getAvailableBytes();
			// Available bytes come first and total bytes second.
			return new v_2(availableSpace, totalSpace);
		}
		return new v_2(-1L, -1L);
	}

    @Override
    public final boolean isValidUri(Uri origUri)
	{
        // Without scoped storage, every URI is accepted.
        if(!AppUtils.isScopedStorage()) return true;
		Uri parsedUri = null;
		try
		{
			// Turns the media URI into a document URI before the cache lookup, which checks
			// primary first and then secondary.
			parsedUri = MediaStore.getDocumentUri(NetworkApplication.instance, origUri);
            AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + parsedUri + NativeStrings.getInstance().decodeInts(new int[]{}) + primaryUriCache.toString());
            if(primaryUriCache.containsUri(parsedUri))
			{
                return true;
			}
            else if(secondaryUriCache.containsUri(parsedUri))
            {
                return true;
			}
		} catch(SecurityException ce) {
        } catch(Exception e) {
			e.printStackTrace();
            StatsReporter report = new StatsReporter();
            report.log(256, NativeStrings.getInstance().decodeInts(new int[]{}) + primaryUriCache.toString() + NativeStrings.getInstance().decodeInts(new int[]{}) + secondaryUriCache.toString() + NativeStrings.getInstance().decodeBytes(new byte[]{}) + origUri + NativeStrings.getInstance().decodeBytes(new byte[]{}) + parsedUri);
		}
		return false;
	}

    @Override
    public final boolean isSupportedPath(final String path)
	{
        // Follows the same rule as isValidUri, but matches the path text against each cache.
        if(!AppUtils.isScopedStorage()) return true;
		if(primaryUriCache.containsPath(path))
		{
			return true;
		}
		else if(secondaryUriCache.containsPath(path))
		{
			return true;
		}

		return false;
	}

    @Override
    public final void onReady()
    {
        // Replaces the global instance with a new provider, which rescans the volumes and starts
        // its own task.
        StorageProvider.instance = new StorageVolumeProvider();
    }

    @Override
    public final String getDescription()
    {
        return secondaryUriCache.describe();
    }

    @Override
    public final String getSummary()
    {
        return primaryUriCache.describe();
    }

    @Override
    public final String getLabel()
    {
        // Gives the prefix as the label only when the primary cache holds it.
        if(primaryUriCache.containsPath(StorageProvider.volumePrefix) == true)
            return StorageProvider.volumePrefix;
        return NativeStrings.getInstance().decodeString("");
    }

    @Override
    public final boolean isReadOnly()
    {
        return secondaryUriCache.hasEntries();
    }

    @Override
    public final boolean needsSetup()
    {
        return primaryUriCache.hasEntries();
    }

    @Override
    public final boolean isAccessible(final String path)
    {
        return secondaryUriCache.containsPath(path);
    }

    @Override
    public final boolean isMounted()
    {
        // Reflects the volume found at construction and is never re-checked.
        return (volume != null);
    }

    @Override
    public final boolean isRemovable()
    {
        // Logs the volume, then applies the same test as isMounted.
        AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + volume);
        return (volume != null);
    }

    @Override
    public final boolean applyFilter(boolean volume)
    {
        // The argument is ignored, and the result always equals isRemovable.
        return isRemovable();
    }
}
