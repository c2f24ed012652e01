/*
 * Runs one of many unrelated background or UI jobs, chosen in run() by the integer type, with
 * owner and arg carrying that job's context and payload under casts that differ for each type.
 * Several background jobs finish by posting a follow-up task to the UI thread, and that follow-up
 * reaches back through its owner to the parent task's owner and arg: type 2 posts type 1, type 15
 * posts type 14, and type 22 posts type 21. Type 0 drains a TaskQueue in batches and can
 * re-dispatch itself to the queue's executor. A type with no case, such as 3, falls to the default
 * branch, which copies a content URI into the cache directory.
 */
package app.task3;

import android.content.Intent;
import android.content.UriPermission;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.l0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.lg1;
import com.google.android.gms.internal.ads.nh1;

import app.thumbnail.ThumbnailLoader;

import app.util.CommonUtils;
import app.util.CompatUtilsKt;
import app.util.ConsentInitializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import app.backup.ui.SplashActivity;

import app.permission.PermissionActivity;

import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.audio.recognition.ui.screen.page.InfoListActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.MainActivityBase;
import ads.banner.controller.PreviewDialog;
import ads.banner.controller.ShortArrayHolder;
import ads.banner.controller.ThumbnailAdapter;
import ads.banner.controller.WavRecorder;

import util.nativestrings.NativeStrings;

import app.media3.CachedThumbnail;
import app.media3.MediaScanCallback;
import app.media3.StorageVolumeProvider;

import app.cache.DispatchRunnable;
import app.cache.FileAction;
import app.cache.ImageCache2;
import app.cache.ItemViewHolder;
import app.cache.LocalServer;
import app.cache.MediaItem;
import app.cache.MediaTask;
import app.cache.NamePair;

import app.resource.ResourceHelper;

import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;

import app.settings.AppSettings;

import app.media2.UriHelper;

import app.overlay.TaskDispatcher;

import app.stats.StatsReporter;

import app.progress.ProgressController;

import app.download.CleanTask;
import app.download.UriCopyTask;

import app.playlist.PlaylistBaseActivity;
import app.delete.DeleteRunnable;

import dynamite.loader.MediaFileManager;

import app.callback.CompletionCallback;

import app.coroutines.EmptyContext;


import app.ui.ImageRef;

import media.MediaStoreWriter;

import app.storage.StorageProvider;

import proxy.ProxyConnection;
import proxy.ProxyContext;

import work.cache.AdRequestManager;

import config.AppConfig;

import cloud.zenvevia.TransferResult;

import app.packet.PacketContext;

import json.JsonParser;

import app.player.PlayerActivity;
import app.player.ui2.SyncController;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have cases except 3, and every other value runs
     * copyUriToCache.
     */
    public final int type;
    /**
     * Context object for the chosen job. It is cast to a different class for each type, and for
     * follow-up types 1, 14 and 21 it is the DispatchTask that posted them.
     */
    public final Object owner;
    /**
     * Payload for the job. It is not final because type 0 replaces it with each next runnable
     * taken from the queue before the task runs again or is re-dispatched.
     */
    public Object arg;

    /**
     * General constructor. The caller must pair type with owner and arg objects of the classes
     * that type's branch casts to, or run() throws ClassCastException.
     */
    public DispatchTask(int type, Object owner, Object arg) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Builds the recording task (type 20) with a sample buffer of recorder.bufferSize shorts.
     * recordAudioLoop reuses this one array for every read, so its length caps each read.
     */
    public DispatchTask(WavRecorder recorder) {
        this.type = 20;
        this.owner = recorder;
        this.arg = new short[recorder.bufferSize];
    }

    /**
     * Sorts the persisted URI grants and files each one into the provider's primary or secondary
     * URI cache by substring match against tree URIs; grants that match neither are reported under
     * code 270. The builder collects diagnostic text that is only sent, with code 256, if
     * something throws. The completion callback in arg runs in the finally block, on success or
     * failure.
     */
    private void collectPersistedUris() {
        StorageVolumeProvider provider = (StorageVolumeProvider) this.owner;
        StringBuilder sb = new StringBuilder();

        try {
            List<UriPermission> uriPermissionList = provider.context.getContentResolver().getPersistedUriPermissions();

            sb.append(NativeStrings.getInstance().decodeInts(new int[]{}));
            // Appends the grant count, or a decoded placeholder when the resolver returned null.
            sb.append(uriPermissionList != null
                    ? (Object) Integer.valueOf(uriPermissionList.size())
                    : (Object) NativeStrings.getInstance().decodeInts(new int[]{}));
            // The list is sorted in place, so this order decides the order in which grants are
            // filed and reported.
            uriPermissionList.sort(new androidx.constraintlayout.motion.widget.e_2(this, 5));

            for (UriPermission permission : uriPermissionList) {
                sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                sb.append(permission.toString());
                sb.append(NativeStrings.getInstance().decodeInts(new int[]{}));
                sb.append(provider.volume);
                sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                sb.append(StorageVolumeProvider.buildTreeUri(NativeStrings.getInstance().decodeInts(new int[]{})));
                sb.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})));

                String volumeTreeUri;
                // With no storage volume, a decoded placeholder takes the place of the volume's
                // tree URI in the diagnostic text.
                if (provider.volume != null) {
                    volumeTreeUri = StorageVolumeProvider.buildTreeUri(provider.volume.getUuid());
                } else {
                    volumeTreeUri = NativeStrings.getInstance().decodeInts(new int[]{});
                }

                sb.append(volumeTreeUri);
                sb.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")));

                String uriText = permission.getUri().toString();
                String internalUri = StorageVolumeProvider.buildTreeUri(NativeStrings.getInstance().decodeInts(new int[]{}));
                // A grant whose URI text contains the tree URI built from a decoded id goes to the
                // primary cache. The contains check keeps the cache free of duplicates, and
                // continue skips the secondary check and the report.
                if (uriText.contains(internalUri)) {
                    ArrayList primaryUris = (ArrayList) provider.primaryUriCache.items;
                    Uri permissionUri = permission.getUri();
                    if (!primaryUris.contains(permissionUri)) {
                        primaryUris.add(permissionUri);
                    }
                    continue;
                }
                // The secondary cache is only considered when a volume exists, because its tree
                // URI is built from the volume's UUID.
                if (provider.volume != null) {
                    String volumeUriText = permission.getUri().toString();
                    if (volumeUriText.contains(StorageVolumeProvider.buildTreeUri(provider.volume.getUuid()))) {
                        ArrayList secondaryUris = (ArrayList) provider.secondaryUriCache.items;
                        Uri permissionUri = permission.getUri();
                        if (!secondaryUris.contains(permissionUri)) {
                            secondaryUris.add(permissionUri);
                        }
                        continue;
                    }
                }
                // Reached only for a grant that matched neither cache. The report carries the
                // grant's URI and the current text of both caches.
                new StatsReporter().log(270, NativeStrings.getInstance().decodeInts(new int[]{}) + permission.getUri() + NativeStrings.getInstance().decodeInts(new int[]{}) + provider.primaryUriCache.toString() + NativeStrings.getInstance().decodeInts(new int[]{}) + provider.secondaryUriCache.toString());
            }
        } catch (Exception ex) {
            // Any failure in the loop stops it. The stack trace is logged and reported together
            // with the diagnostic text gathered up to that point.
            String trace = AppUtils.stackTraceToString(ex);
            AppUtils.logLong(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})), trace);
            new StatsReporter().log(256, trace + NativeStrings.getInstance().decodeInts(new int[]{}) + sb.toString());
        } finally {
            // A null callback is allowed and simply skipped.
            CompletionCallback callback = (CompletionCallback) this.arg;
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * POSTs the string in arg to the reporter's endpoint. The query string is built from the
     * reporter's separator, parameter-name and equals fields, a fixed value "24", the package name
     * and the device language, and the body is a decoded prefix followed by arg.
     */
    private void postData() {
        StatsReporter reporter = (StatsReporter) this.owner;
        try {
            HttpURLConnection connection = reporter.openConnection(NativeStrings.getInstance().decodeInts(new int[]{})
                    + reporter.separator + reporter.versionParam + reporter.equalsSign + "24"
                    + reporter.separator + reporter.packageParam + NetworkApplication.instance.getPackageName()
                    + reporter.separator + NativeStrings.getInstance().decodeInts(new int[]{})
                    + reporter.equalsSign + Locale.getDefault().getLanguage(), true);
            // getBytes uses the platform default charset. The Content-Length header below is set
            // from this same array, so the header always matches the bytes written.
            byte[] bytes = (NativeStrings.getInstance().decodeInts(new int[]{}) + (String) this.arg).getBytes();
            connection.setRequestProperty(AppConfig.getInstance().contentLengthHeader, String.valueOf(bytes.length));
            OutputStream stream = null;
            try {
                stream = connection.getOutputStream();
                stream.write(bytes);
                connection.connect();
                // Reading the response code makes the request complete; the code itself is not
                // checked.
                connection.getResponseCode();
                String tag = reporter.tag;
                NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                try {
                    // Closing the response stream releases the connection. Failures here, for
                    // example on an error status, are ignored.
                    connection.getInputStream().close();
                } catch (Exception ignored) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the request stream and disconnects after any outcome.
                // An exception from close reaches the outer catch and is only logged.
                if (stream != null) {
                    stream.close();
                }
                connection.disconnect();
            }
        } catch (Exception e) {
            AppUtils.logDebugTrace(e);
        }
    }

    /**
     * Fills the transfer screen for content URIs. The URIs are stored in the transfer session, and
     * the layout switches between a multi-item summary and a single item's name and extension. The
     * path field then shows the storage provider's name and cannot be edited.
     */
    private void showUriSelection() {
        MediaTask task = (MediaTask) this.owner;
        try {
            task.host.transferSession.uris = (Uri[]) this.arg;
            // More than one URI: the summary view shows the count through a format string, the
            // single-name fields are hidden, and the search field is cleared and hidden. Example:
            // three URIs put 3 into string 2131886325.
            if (((Uri[]) this.arg).length > 1) {
                task.host.findViewById(2131363228).setVisibility(0);
                task.host.findViewById(2131363311).setVisibility(8);
                ((TextView) task.host.findViewById(2131362133)).setText(task.host.formatString(2131886325, Integer.valueOf(((Uri[]) this.arg).length)));
                task.host.findViewById(2131361957).setOnClickListener(task.host);
                task.host.findViewById(2131361957).setBackground(ResourceHelper.getInstance().loadDrawable(75));
                task.host.searchInput.setText(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""))));
                task.host.searchInput.setVisibility(8);
            } else {
                // Exactly one URI, or an empty array: the name is split from the URI. With an
                // empty array, index 0 throws, the catch only prints it, and hideProgress is never
                // reached.
                task.host.findViewById(2131363228).setVisibility(8);
                task.host.findViewById(2131363311).setVisibility(0);
                Pair nameSplit = task.host.splitUriName(((Uri[]) this.arg)[0]);
                ((TextView) task.host.findViewById(2131363884)).setText((CharSequence) nameSplit.first);
                ((TextView) task.host.findViewById(2131363236)).setText((CharSequence) nameSplit.second);
                task.host.searchInput.setText((CharSequence) nameSplit.first);
                ((View) task.host.searchInput.getParent()).setVisibility(0);
            }
            // The destination cannot be changed for URI sources, so the field is disabled and made
            // non-clickable.
            task.host.pathInput.setText(StorageProvider.getInstance().getName());
            task.host.pathInput.setEnabled(false);
            task.host.pathInput.setClickable(false);
            task.host.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the transfer screen for file paths. It works like showUriSelection, but the
     * destination field shows the paths' shared parent directory, or the configured folder when
     * the parents differ.
     */
    private void showPathSelection() {
        MediaTask task = (MediaTask) this.owner;
        try {
            task.host.transferSession.paths = (String[]) this.arg;
            // Several paths show the count summary; a single path shows its name split from its
            // extension.
            if (((String[]) this.arg).length > 1) {
                task.host.findViewById(2131363228).setVisibility(0);
                task.host.findViewById(2131363311).setVisibility(8);
                ((TextView) task.host.findViewById(2131362133)).setText(task.host.formatString(2131886325, Integer.valueOf(((String[]) this.arg).length)));
                task.host.findViewById(2131361957).setOnClickListener(task.host);
                task.host.findViewById(2131361957).setBackground(ResourceHelper.getInstance().loadDrawable(75));
                task.host.searchInput.setText(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""))));
                task.host.searchInput.setVisibility(8);
            } else {
                task.host.findViewById(2131363228).setVisibility(8);
                task.host.findViewById(2131363311).setVisibility(0);
                Pair nameSplit = FilePickerActivity.splitFileNameAndExtension(((String[]) this.arg)[0]);
                ((TextView) task.host.findViewById(2131363884)).setText((CharSequence) nameSplit.first);
                ((TextView) task.host.findViewById(2131363236)).setText((CharSequence) nameSplit.second);
                // The search field gets the name taken from the path through a decoded argument,
                // not the split name used for the two labels above.
                task.host.searchInput.setText(UriHelper.getNameFromPath(((String[]) this.arg)[0], NativeStrings.getInstance().decodeInts(new int[]{})));
                ((View) task.host.searchInput.getParent()).setVisibility(0);
            }
            TextView pathInput = task.host.pathInput;
            String[] paths = task.host.transferSession.paths;
            String directoryPath = null;
            boolean allSameDirectory = false;
            // The first path sets the candidate directory and marks the set as shared. The first
            // path whose parent differs clears the mark and stops the scan. Example: two files
            // under one folder keep that folder; adding a file from another folder switches to the
            // configured path.
            for (String path : paths) {
                if (directoryPath == null) {
                    directoryPath = UriHelper.getParentDirectory(path);
                    allSameDirectory = true;
                } else if (!directoryPath.equals(UriHelper.getParentDirectory(path))) {
                    allSameDirectory = false;
                    break;
                }
            }
            // fall back to the configured folder when the paths do not share one directory
            if (!allSameDirectory) {
                // resolvePath turns the pathKeyE setting into the folder shown.
                AppSettings settings = AppSettings.getInstance();
                directoryPath = settings.resolvePath(settings.pathKeyE);
            }
            pathInput.setText(directoryPath);
            task.host.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a web page for pair.key in the device language and scans it line by line for a title
     * and an image URL. It stops at the first line where both are known, downloads the image, and
     * posts a type 14 task that shows the title and bitmap in the holder.
     */
    private void fetchPageMetadata() {
        NamePair pair = (NamePair) this.arg;
        ItemViewHolder holder = (ItemViewHolder) this.owner;
        InputStream inputStream = null;

        try {
            // The URL is a decoded prefix, the key, a decoded separator and the language code.
            HttpURLConnection connection = (HttpURLConnection) (new URL(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})) + pair.key + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")) + Locale.getDefault().getLanguage())).openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""));
            // Markers that precede the wanted values on a page line.
            String titleMarker = NativeStrings.getInstance().decodeInts(new int[]{});
            String imageMarker = NativeStrings.getInstance().decodeInts(new int[]{});
            String imageUrl = null;
            String textContent = null;

            String line;
            while ((line = reader.readLine()) != null) {
                // Each value is taken only once, from the first line that contains its marker. It
                // runs from the end of the marker up to the next delimiter.
                if (textContent == null && line.contains(titleMarker)) {
                    // The delimiter search starts one character past the marker's end, so the
                    // value is at least one character long. If no delimiter follows, indexOf gives
                    // -1, substring throws, and the outer catch ends the fetch.
                    textContent = line.substring(line.indexOf(titleMarker) + titleMarker.length(), line.indexOf(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})), line.indexOf(titleMarker) + titleMarker.length() + 1));
                }

                if (imageUrl == null && line.contains(imageMarker)) {
                    imageUrl = line.substring(line.indexOf(imageMarker) + imageMarker.length(), line.indexOf(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})), line.indexOf(imageMarker) + imageMarker.length() + 1));
                }

                // Title and image can come from different lines. Nothing is stored until both are
                // found.
                if (imageUrl == null || textContent == null) {
                    continue;
                }
                pair.subtitle = imageUrl;
                // The title is HTML-escaped before it is stored; subtitle keeps the raw image URL
                // that the download below uses.
                pair.title = TextUtils.htmlEncode(textContent);
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap;
                // decodeStream returns null for data it cannot decode, and that null is still
                // passed on to the UI task.
                try (InputStream imageStream = (new URL(pair.subtitle)).openStream()) {
                    bitmap = BitmapFactory.decodeStream(imageStream, null, options);
                }
                AppUtils.logLong(((InfoListActivity) holder.adapter.host).tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + imageUrl);

                // The UI task is skipped when the activity is finishing. The type 14 task reads
                // the holder and pair back through this task as its owner.
                if (!((InfoListActivity) holder.adapter.host).isFinishing()) {
                    ((InfoListActivity) holder.adapter.host).runOnUiThread(new DispatchTask(14, this, bitmap));
                }
                break;
            }

            // The reader is closed only on the normal path. The finally block closes the
            // underlying stream on every path.
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the packet's thumbnail and image, each from ImageCache2 when present or else
     * downloaded over HTTPS with 3-second connect and read timeouts, then decoded and cached. A
     * failed download is only printed, and the TaskDispatcher type 4 step is posted to the main
     * thread afterwards in every case.
     */
    private void loadThumbnail() {
        PacketContext packet = (PacketContext) this.arg;
        // The thumbnail is cached under the packet's plain cache key.
        Bitmap cachedThumbnail = ImageCache2.getInstance().get(packet.cacheKey());
        if (cachedThumbnail != null) {
            packet.thumbnail = cachedThumbnail;
        } else {
            HttpsURLConnection connection = null;
            InputStream stream = null;

            try {
                connection = (HttpsURLConnection) (new URL(packet.thumbnailUrl)).openConnection();
                // 3000 ms for both connect and read, so a stalled host blocks this worker for
                // about three seconds per stage at most.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                stream = connection.getInputStream();
                packet.thumbnail = BitmapFactory.decodeStream(stream);
                // The last argument is a decoded tag that differs from the one used when the full
                // image is cached.
                ImageCache2.getInstance().put(packet, packet.thumbnail, false, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The full image is looked up under the cache key with a decoded suffix, so it never
        // overwrites the thumbnail's entry.
        Bitmap cachedImage = ImageCache2.getInstance().get(packet.cacheKey() + NativeStrings.getInstance().decodeBytes(new byte[]{}));
        if (cachedImage != null) {
            packet.image = cachedImage;
        } else {
            HttpsURLConnection connection = null;
            InputStream stream = null;

            try {
                connection = (HttpsURLConnection) (new URL(packet.imageUrl)).openConnection();
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                stream = connection.getInputStream();
                packet.image = BitmapFactory.decodeStream(stream);
                ImageCache2.getInstance().put(packet, packet.image, false, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        (new Handler(Looper.getMainLooper())).post(new TaskDispatcher(4, this, (PacketContext) this.arg));
    }

    /**
     * Prepares a delete confirmation for the items in arg. Without scoped storage, an item that
     * cannot be written blocks the delete with DeleteRunnable 0. With scoped storage, a folder
     * outside the public media directories on API 30 and above needs granted write access first,
     * and a refusal shows DeleteRunnable 1. Otherwise it builds the title, message and optional
     * folder line and posts them to the lg1 dialog runnable.
     */
    private void checkDeletion() {
        boolean scopedStorage = AppUtils.isScopedStorage();
        PlaylistBaseActivity activity = (PlaylistBaseActivity) this.owner;
        EntryList items = (EntryList) this.arg;
        if (!scopedStorage) {
            for (Object entry : items) {
                MediaItem item = (MediaItem) entry;
                // A configured custom URL lets items pass even when MediaFileManager reports them
                // as not writable.
                if (MediaFileManager.getInstance().canWrite(item) || AppSettings.getInstance().hasCustomUrl()) {
                    continue;
                }
                activity.runOnUiThread(new DeleteRunnable(this, 0));
                return;
            }
        }
        // The first item gives the type label for the title and message. An empty list makes
        // get(0) throw out of the task.
        MediaItem first = (MediaItem) items.get(0);
        String heading = activity.getStringRes(2131886715);
        String separator = NativeStrings.getInstance().decodeBytes(new byte[]{});
        String title = heading + separator + MediaFileManager.getInstance().getTypeLabel(first, activity).toLowerCase();
        String folderPath = nh1.g("", NativeStrings.getInstance());
        String message;
        boolean noFolder;
        // Several items: the message gives the count and type label. Under scoped storage, the
        // folder of the first item that has a non-empty folder path is used.
        if (items.size() > 1) {
            String typeLabel = MediaFileManager.getInstance().getTypeLabel(first, activity).toLowerCase();
            message = activity.formatString(2131886274, items.size(), typeLabel);
            if (AppUtils.isScopedStorage()) {
                for (Object entry : items) {
                    folderPath = PlaylistBaseActivity.getFolderPath((MediaItem) entry);
                    if (!folderPath.isEmpty()) {
                        break;
                    }
                }
                noFolder = folderPath.isEmpty();
            } else {
                // Without scoped storage, no folder line is shown.
                noFolder = true;
            }
        } else {
            // A single item's message shows its title and type label in lower case, and under
            // scoped storage it shows that item's own folder.
            if (AppUtils.isScopedStorage()) {
                folderPath = PlaylistBaseActivity.getFolderPath(first);
                noFolder = folderPath.isEmpty();
            } else {
                noFolder = true;
            }
            Object[] formatArgs = new Object[2];
            formatArgs[0] = first.title;
            formatArgs[1] = MediaFileManager.getInstance().getTypeLabel(first, activity);
            message = activity.formatString(2131886747, formatArgs).toLowerCase();
        }
        if (!noFolder && AppUtils.isScopedStorage()) {
            // Public media directories where the folder needs no extra write request.
            // Environment.DIRECTORY_RECORDINGS only exists from API 31, which is why it is added
            // conditionally.
            ArrayList directories = new ArrayList<>(Arrays.asList(new String[]{Environment.DIRECTORY_MUSIC,
                    Environment.DIRECTORY_PODCASTS, Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_AUDIOBOOKS,
                    Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_NOTIFICATIONS}));
            if (Build.VERSION.SDK_INT >= 31) {
                directories.add(Environment.DIRECTORY_RECORDINGS);
            }
            // true when the folder lies outside every public media directory
            boolean outsideMediaDirectories = true;
            Iterator iterator = directories.iterator();
            while (iterator.hasNext()) {
                // A substring match: any folder whose path contains one of these public directory
                // paths counts as inside it.
                if (folderPath.contains(Environment.getExternalStoragePublicDirectory((String) iterator.next()).getPath())) {
                    outsideMediaDirectories = false;
                    break;
                }
            }
            // Only API 30 and above ask for write access. On older versions the folder line is
            // kept and no request is made.
            if (Build.VERSION.SDK_INT >= 30 && outsideMediaDirectories) {
                if (!MediaStoreWriter.requestWriteAccess(items, FileAction.DELETE)) {
                    activity.runOnUiThread(new DeleteRunnable(this, 1));
                    return;
                }
                // Once access is granted, the folder line is dropped from the dialog.
                noFolder = true;
            }
        }
        SpannableString folderText;
        if (!noFolder) {
            // The whole folder message is colored with the theme accent, and then the folder path
            // inside it is also made bold.
            String folderMessage = activity.formatString(2131886709, folderPath);
            folderText = new SpannableString(folderMessage);
            AppUtils.colorSpans(folderText, new String[]{folderMessage}, NetworkApplication.instance.theme.getAccentColor());
            AppUtils.applyBold(folderText, new String[]{folderPath});
        } else {
            folderText = null;
        }
        // The dialog runnable gets everything it needs, so it does no storage checks of its own on
        // the UI thread.
        activity.runOnUiThread(new lg1(this, title, noFolder, folderPath, folderText, message));
    }

    /**
     * Reads audio while recorder.isRecording is true. In output mode 2 the samples are gathered
     * into pcmBuffer, up to recorder.limit samples; in any other mode a WAV header and then 16-bit
     * PCM are written to outputStream. Progress reaches the recorder's handler as message codes 3
     * (each chunk), 6 (early playback copy), 5 (final buffer) and 1 (total byte count when the
     * loop ends).
     */
    private void recordAudioLoop() {
        int length = ((short[]) this.arg).length;
        WavRecorder recorder = (WavRecorder) this.owner;
        // Mode 2 allocates a new buffer of limit samples on each run, so earlier captures are not
        // reused.
        if (recorder.outputMode == 2) {
            recorder.pcmBuffer = new short[recorder.limit];
        }
        int totalRead = 0;
        boolean firstIteration = true;

        try {
            boolean writeHeader = true;
            while (recorder.isRecording) {
                String unusedTag = NetworkApplication.TAG;
                // Discarding the first buffer costs one extra read of up to length samples before
                // any data is kept.
                if (firstIteration) {
                    // the first buffer is read and discarded
                    recorder.read((short[]) this.arg, 0, length);
                    firstIteration = false;
                }
                int samplesRead = recorder.read((short[]) this.arg, 0, length);
                // A negative read count sends the current buffer as code 5 and stops capture. The
                // loop continues until isRecording turns false.
                if (samplesRead < 0) {
                    Message.obtain(recorder.handler, 5, new ShortArrayHolder(recorder.pcmBuffer)).sendToTarget();
                    recorder.running = false;
                    recorder.stopCapture();
                    continue;
                }
                // A zero-length read sends nothing and does not advance totalRead.
                if (samplesRead == 0) {
                    continue;
                }
                if (recorder.outputMode == 2) {
                    // The copy stops at whichever comes first, the samples read or the buffer
                    // limit; the & form always evaluates both tests. Example: totalRead 9990,
                    // limit 10000 and 1024 samples read copy only 10 samples, but totalRead still
                    // rises by 1024.
                    for (int k = totalRead, j = 0; ((j < samplesRead ? 1 : 0) & (k < recorder.limit ? 1 : 0)) != 0; k++, j++) {
                        recorder.pcmBuffer[k] = ((short[]) this.arg)[j];
                    }
                } else {
                    // The header is written once, before the first audio bytes, with the
                    // recorder's sample rate.
                    if (writeHeader) {
                        int defaultFlag = WavRecorder.DEFAULT_FLAG;
                        WavRecorder.writeWavHeader(recorder.outputStream, null, recorder.sampleRate, 33333);
                        writeHeader = false;
                    }
                    try {
                        OutputStream outputStream = recorder.outputStream;
                        short[] samples = (short[]) this.arg;
                        int sampleCount = samples.length;
                        // little-endian 16-bit PCM
                        byte[] bytes = new byte[sampleCount * 2];
                        // Each sample becomes two bytes, low byte first. Example: 0x1234 becomes
                        // 0x34 then 0x12, and -2 (0xFFFE) becomes 0xFE then 0xFF.
                        for (int k = 0; k < sampleCount; k++) {
                            int offset = k * 2;
                            short sample = samples[k];
                            bytes[offset] = (byte) (sample & 0xff);
                            bytes[offset + 1] = (byte) (sample >> 8);
                        }
                        // The whole buffer is converted, but only samplesRead * 2 bytes are
                        // written, so stale samples past the read count are left out.
                        outputStream.write(bytes, 0, samplesRead * 2);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        // A write failure ends the method without closing the stream or sending
                        // code 1.
                        return;
                    }
                }
                totalRead += samplesRead;
                // A fresh copy is sent because this.arg is overwritten by the next read while the
                // handler may still be using the data.
                short[] amplitudeEnvelope = new short[samplesRead];
                for (int k = 0; k < samplesRead; k++) {
                    amplitudeEnvelope[k] = ((short[]) this.arg)[k];
                }
                Message.obtain(recorder.handler, 3, amplitudeEnvelope).sendToTarget();
                // Sent once, when a muted mode-2 capture first reaches 50000 samples; muted is
                // then cleared. Example: 49 reads of 1024 samples give 50176, so the copy holds
                // those 50176 samples.
                if (recorder.outputMode == 2 && recorder.muted && totalRead >= 50000 && recorder.running) {
                    short[] playbackBuffer = Arrays.copyOf(recorder.pcmBuffer, totalRead);
                    Message.obtain(recorder.handler, 6, new ShortArrayHolder(playbackBuffer)).sendToTarget();
                    recorder.muted = false;
                }
                // running turns false here, so the full buffer is sent as code 5 only once, even
                // though reading continues until isRecording turns false.
                if (recorder.outputMode == 2 && totalRead >= recorder.limit && recorder.running) {
                    Message.obtain(recorder.handler, 5, new ShortArrayHolder(recorder.pcmBuffer)).sendToTarget();
                    recorder.running = false;
                }
            }
            // The stream is closed only in mode 1, and close errors are ignored.
            if (recorder.outputMode == 1 && recorder.outputStream != null) {
                try {
                    recorder.outputStream.close();
                } catch (Exception exception) {
                }
            }
            // arg1 is the byte count, two bytes per sample. Example: three reads of 1024 samples
            // report 6144.
            Message.obtain(recorder.handler, 1, totalRead * 2, 0).sendToTarget();
        } catch (Exception exception) {
            exception.printStackTrace();
            // Failures outside the write block are printed and rethrown unchecked on the recording
            // thread.
            throw new RuntimeException(NativeStrings.getInstance().decodeString(""), exception);
        }
    }

    /**
     * Searches for cover images for the song in arg and downloads each result. Failure, an empty
     * query or an empty final list posts DispatchRunnable 3, while a non-empty list posts
     * DispatchTask 21 to build the gallery. If dialog.busy becomes set, it stops without posting
     * anything.
     */
    private void loadImagesFromUrls() {
        PreviewDialog dialog = (PreviewDialog) this.owner;
        try {
            EntryList songs = NetworkApplication.instance.library.findSongs((MediaItem) this.arg, null);
            int imageCount = 0;
            // findSongs may return no songs; get(0) then throws, and the outer catch posts the
            // failure runnable.
            MediaItem song = (MediaItem) songs.get(0);

            StringBuilder searchQuery = new StringBuilder();
            String unknownName = MediaItem.defaultName;
            // The query is the file path plus a decoded separator, followed by the category. A
            // part equal to MediaItem.defaultName is replaced with a decoded string.
            String query = searchQuery.append(song.filePath.equals(unknownName) ? NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")) : song.filePath + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})))
                    .append(song.category.equals(unknownName) ? NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")) : song.category).toString();
            if (query.isEmpty()) {
                dialog.activity.runOnUiThread(new DispatchRunnable(dialog, 3));
                return;
            }

            // AdRequestManager(5) performs the remote search, and each result is a CachedThumbnail
            // whose key is the image URL.
            ArrayList results = new AdRequestManager(5).queryRemote(query);

            if (results.size() > 0) {
                Iterator iterator = results.iterator();

                while (iterator.hasNext()) {
                    // The counter rises before the busy check, so it counts every result visited.
                    ++imageCount;
                    if (dialog.busy) {
                        break;
                    }

                    try {
                        CachedThumbnail thumbnail = (CachedThumbnail) iterator.next();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Bitmap bitmap;
                        try (InputStream inputStream = new URL(thumbnail.key).openStream()) {
                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        }

                        // Every second result is removed after it has been downloaded, and odd
                        // ones are kept only when they decoded. Example: five results keep at most
                        // the 1st, 3rd and 5th.
                        if (imageCount % 2 == 0) {
                            iterator.remove();
                        } else if (bitmap != null) {
                            thumbnail.thumbnail = bitmap;
                        } else {
                            iterator.remove();
                        }
                    } catch (Exception ex) {
                        // A failed download only logs, and the result stays in the list with no
                        // bitmap.
                        AppUtils.logDebugTrace(ex);
                    }
                }

                // A dialog marked busy after the loop gets no UI update at all.
                if (dialog.busy) {
                    return;
                }

                if (results.size() > 0) {
                    dialog.activity.runOnUiThread(new DispatchTask(21, this, results));
                    return;
                }
                dialog.activity.runOnUiThread(new DispatchRunnable(dialog, 3));
                return;
            }
            // An empty search result goes straight to the failure runnable.
            dialog.activity.runOnUiThread(new DispatchRunnable(dialog, 3));
        } catch (Exception ex) {
            AppUtils.logDebugTrace(ex);
            dialog.activity.runOnUiThread(new DispatchRunnable(dialog, 3));
        }
    }

    /**
     * UI step for type 21. It shows the first downloaded image in the preview and fills the
     * thumbnail list with every result, then hides the progress bar (GONE) and shows the content
     * (VISIBLE).
     */
    private void setupImageGallery() {
        // The owner is the type 22 task, whose own owner is the dialog.
        PreviewDialog dialog = (PreviewDialog) ((DispatchTask) this.owner).owner;
        ArrayList thumbnails = (ArrayList) this.arg;
        // The list is never empty here, because type 22 posts this task only when results remain.
        Bitmap firstThumbnail = ((CachedThumbnail) thumbnails.get(0)).thumbnail;
        dialog.previewView.setImageBitmap(firstThumbnail);
        dialog.adapter = new ThumbnailAdapter(dialog, thumbnails);
        LinearLayoutManager layoutManager = new LinearLayoutManager(0, false);
        RecyclerView thumbnailRecycler = dialog.thumbnailList;
        thumbnailRecycler.setLayoutManager(layoutManager);
        thumbnailRecycler.setAdapter(dialog.adapter);
        dialog.progressBar.setVisibility(8);
        dialog.rootView.setVisibility(0);
    }

    /**
     * Rescans the media library with a progress controller tied to the activity, then posts
     * app.feed.ads.DispatchTask type 20 to the UI thread once the scan returns.
     */
    private void notifyUpdate() {
        MainActivityBase activity = (MainActivityBase) this.owner;
        ((MusicLibrary) this.arg).scanMedia(new ProgressController((PermissionActivity) activity), -1, true);
        activity.runOnUiThread(new app.feed.ads.DispatchTask(this, 20));
    }

    /**
     * Passes the string in arg to the UriCopyTask held as the target of the owning
     * app.feed.ads.DispatchTask.
     */
    private void submitCopyTask() {
        ((UriCopyTask) ((app.feed.ads.DispatchTask) this.owner).target).openAndLoad((String) this.arg);
    }

    /**
     * With the network up, the clean task is switched on only if its client is signed in and it is
     * not already active. With no network, the transfer in arg is reported as failed with code
     * 222.
     */
    private void checkNetwork() {
        boolean available = NetworkApplication.isNetworkAvailable();
        CleanTask task = (CleanTask) this.owner;
        if (available) {
            if (task.client.isSignedIn() && !task.active) {
                task.applyState(true);
            }
        } else {
            task.reportFailure((TransferResult) this.arg, 222, nh1.g("", NativeStrings.getInstance()), 0L);
        }
    }

    /**
     * Starts app.feed.ads.DispatchTask type 24 on a new thread, unless the clean task is already
     * active.
     */
    private void startWorker() {
        if (!((CleanTask) this.owner).active) {
            Thread thread = new Thread(new app.feed.ads.DispatchTask(this, 24));
            // Priority 1 is Thread.MIN_PRIORITY, so the worker yields to the UI and other threads.
            thread.setPriority(1);
            thread.start();
        }
    }

    /**
     * Copies the activity's source URI into a file in the cache directory, then resolves a display
     * name and extension for it and posts the path, name and extension to the UI thread. The two
     * streams are closed in the finally block whatever the outcome.
     */
    private void copyUriToCache() {
        PlayerActivity activity = (PlayerActivity) this.owner;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            inputStream = NetworkApplication.instance.getContentResolver().openInputStream(activity.sourceUri);
            // The file name comes from the URI, so it goes through resolveInCacheDir before any
            // file is created.
            File file = resolveInCacheDir(activity.getCacheDir(), activity.getFileName(activity.sourceUri));
            fileOutputStream = new FileOutputStream(file);
            Objects.requireNonNull(AppConfig.getInstance());
            // Copies in 16 KiB chunks until read returns -1.
            byte[] buffer = new byte[16384];

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, read);
            }

            fileOutputStream.flush();
            String path = file.getPath();
            String[] names = new String[]{NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""))), NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("")))};

            try {
                // lookupStatus fills names in place. If it throws, the first slot falls back to
                // the URI's file name and the extension slot keeps its decoded default.
                ConsentInitializer.lookupStatus(path, names);
            } catch (Exception e) {
                AppUtils.logDebugTrace(e);
                names[0] = activity.getFileName(activity.sourceUri);
            }

            String name = names[0];
            String ext = names[1];
            // The UI runnable is posted only after the file is fully written and flushed.
            activity.runOnUiThread(new androidx.appcompat.view.menu.g_2(this, path, name, ext, 15));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves name under cacheDir and refuses any name whose canonical path leaves it. Example:
     * "../shared_prefs/a.xml" resolves beside the cache directory, fails the prefix test, and
     * throws IOException.
     */
    private static File resolveInCacheDir(File cacheDir, String name) throws IOException {
        File file = new File(cacheDir, name);
        // The trailing separator keeps a sibling such as "cache2" from passing a plain prefix
        // match against "cache".
        String basePath = cacheDir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Hands the intent in arg to the sync controller's sign-in client.
     */
    private void onSignInResult() {
        ((SyncController) this.owner).signInClient.handleSignInResult((Intent) this.arg);
    }

    @Override
    public final void run() {
        // Each case casts owner and arg to the classes its job expects; a mismatched task fails
        // here with ClassCastException.
        switch (this.type) {
            case 0: {
                int runCount = 0;
                TaskQueue queue;
                do {
                    // Type 0: runs the runnable in arg, then takes the next one from the TaskQueue
                    // in owner. An exception from a task goes to the coroutine exception handler
                    // and does not stop the loop.
                    try {
                        ((Runnable) this.arg).run();
                    } catch (Throwable e) {
                        CompatUtilsKt.handleCoroutineException(EmptyContext.INSTANCE, e);
                    }
                    queue = (TaskQueue) this.owner;
                    Runnable nextTask = queue.pollTask();
                    // An empty queue ends the batch; the task is not re-dispatched.
                    if (nextTask == null) {
                        return;
                    }
                    // The next runnable is stored before the loop test, so a re-dispatched task
                    // starts with it.
                    this.arg = nextTask;
                } while (++runCount < 16 || !queue.executor.isDispatchNeeded());

                queue.executor.dispatch(queue, this);
                return;
            }
            // Type 1, the UI step posted by type 2: its owner is the type 2 task, and the blurred
            // drawable becomes that activity's background.
            case 1:
                ((SplashActivity) ((DispatchTask) this.owner).owner).findViewById(2131363575).setBackground((BitmapDrawable) this.arg);
                return;
            // Type 2: decodes a drawable resource with the options in arg, blurs it through
            // applyBlur with 20 as its second argument, and posts type 1 only while the activity
            // is not finishing.
            case 2: {
                SplashActivity activity = (SplashActivity) this.owner;
                BitmapDrawable content = new BitmapDrawable(activity.getResources(), ThumbnailLoader.getInstance().applyBlur(BitmapFactory.decodeResource(activity.getResources(), 2131231019, (BitmapFactory.Options) this.arg), 20));
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new DispatchTask(1, this, content));
                }
                return;
            }
            // Type 4 hides the view in arg (GONE).
            case 4:
                ((View) this.arg).setVisibility(8);
                return;
            // Type 5 shows the string in arg as a toast on the scan callback's activity.
            case 5:
                CommonUtils.showToast(((MediaScanCallback) ((app.feed.ads.DispatchTask) this.owner).target).owner.activity, 1, (String) this.arg);
                return;
            case 6:
                this.collectPersistedUris();
                return;
            // Type 7: loads saved packets from a file named from store.c and store.d, then marks
            // the store loaded and posts the callback in arg to the main thread. The callback is
            // posted even when the file is missing or unreadable.
            case 7: {
                AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{}));
                androidx.emoji2.text.s_2 store = (androidx.emoji2.text.s_2) this.owner;
                // Holds the same lock as type 8, so a load never reads a half-written append.
                synchronized (store.o) {
                    File file = new File(NetworkApplication.instance.getFilesDir().getPath(), (String) store.c + NativeStrings.getInstance().decodeInts(new int[]{}) + (String) store.d);
                    if (file.exists() && file.canRead()) {
                        AbstractCollection newPackets = new EntryList();
                        try {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                // Blank lines are skipped, and each other line must be one JSON
                                // PacketContext.
                                if (!line.isEmpty()) {
                                    newPackets.add((PacketContext) new JsonParser().fromJson(PacketContext.class, line));
                                }
                            }

                            // Packets are added only after the whole file parses. A bad line
                            // throws into the catch, and none of the file's packets are added.
                            if (!newPackets.isEmpty()) {
                                ((EntryList) store.n).addAll(newPackets);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // Set outside the lock and before the callback is posted, so the callback sees the
                // store marked as loaded.
                store.b = true;
                new Handler(Looper.getMainLooper()).post((Runnable) this.arg);
                return;
            }
            // Type 8: appends the packet in arg as one JSON line to the file d inside directory c
            // under the files dir, creating both when missing.
            case 8: {
                androidx.emoji2.text.s_2 store = (androidx.emoji2.text.s_2) this.owner;
                synchronized (store.o) {
                    FileOutputStream writer = null;
                    try {
                        File parentDir = new File(NetworkApplication.instance.getFilesDir().getPath(), (String) store.c);
                        if (!parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        File logFile = new File(parentDir, (String) store.d);
                        if (!logFile.exists()) {
                            logFile.createNewFile();
                        }
                        // Opened in append mode, so each call adds a line and earlier packets
                        // stay.
                        writer = new FileOutputStream(logFile, true);
                        String json = new JsonParser().toJson((PacketContext) this.arg);
                        AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + json);
                        // The JSON is followed by a decoded terminator and written as UTF-8.
                        writer.write((json + NativeStrings.getInstance().decodeBytes(new byte[]{})).getBytes(StandardCharsets.UTF_8));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (writer != null) {
                            try {
                                writer.flush();
                            } catch (Exception ignored) {
                            }
                            try {
                                writer.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                return;
            }
            case 9:
                this.postData();
                return;
            case 10: {
                TextView titleView = (TextView) ((MediaTask) this.owner).host.findViewById(2131362105);
                titleView.setVisibility(0);
                titleView.setText(((ImageRef) this.arg).message);
                return;
            }
            case 11:
                this.showUriSelection();
                return;
            case 12:
                this.showPathSelection();
                return;
            // Type 13: accepts client sockets while server.running is true and handles each
            // connection on this same thread, one client at a time.
            case 13: {
                LocalServer server = (LocalServer) this.owner;
                try {
                    while (server.running) {
                        Socket clientSocket = server.serverSocket.accept();
                        // Each client socket gets a 1-second read timeout.
                        clientSocket.setSoTimeout(1000);
                        // Streams left from the previous client are closed before the new one is
                        // handled.
                        if (server.input != null) {
                            try {
                                server.input.close();
                                server.input = null;
                            } catch (Exception ignored) {
                            }
                        }
                        OutputStream output = server.output;
                        if (output != null) {
                            try {
                                output.close();
                            } catch (Exception ignored) {
                            }
                        }
                        ProxyContext proxyContext = (ProxyContext) server;
                        HashMap completedEntries = proxyContext.completedEntries;
                        // A connection is handled unless the completed-entry map is non-empty and
                        // marks the current request as done. If the current request has no entry
                        // in a non-empty map, unboxing null throws, and the catch ends the accept
                        // loop.
                        if (completedEntries.isEmpty() || !((Boolean) completedEntries.get(proxyContext.currentRequest)).booleanValue()) {
                            new ProxyConnection(proxyContext, clientSocket).handle();
                        }
                    }
                } catch (Exception ex) {
                    AppUtils.logDebugTrace(ex);
                }
                return;
            }
            // Type 14, the UI step posted by type 15: the title comes from the parent's NamePair
            // and the bitmap from this task's arg.
            case 14: {
                DispatchTask parent = (DispatchTask) this.owner;
                ((ItemViewHolder) parent.owner).titleView.setText(((NamePair) parent.arg).title);
                ((ItemViewHolder) parent.owner).icon.setImageBitmap((Bitmap) this.arg);
                return;
            }
            case 15:
                this.fetchPageMetadata();
                return;
            // Types 16 and 27 both hide the progress shown by the PermissionActivity in arg.
            case 16:
                ((PermissionActivity) this.arg).hideProgress();
                return;
            case 17:
                this.loadThumbnail();
                return;
            case 18:
                this.checkDeletion();
                return;
            // Type 19 binds the two lists (result.c and arg) to the playlist activity and then
            // hides its progress.
            case 19: {
                l0_2 result = (l0_2) this.owner;
                ((PlaylistBaseActivity) result.d).bindData((EntryList) result.c, (EntryList) this.arg);
                ((PlaylistBaseActivity) result.d).hideProgress();
                return;
            }
            case 20:
                this.recordAudioLoop();
                return;
            case 21:
                this.setupImageGallery();
                return;
            case 22:
                this.loadImagesFromUrls();
                return;
            case 23:
                this.notifyUpdate();
                return;
            case 24:
                this.submitCopyTask();
                return;
            case 25:
                this.checkNetwork();
                return;
            case 26:
                this.startWorker();
                return;
            // Same as type 16.
            case 27:
                ((PermissionActivity) this.arg).hideProgress();
                return;
            case 28:
                this.onSignInResult();
                return;
            default:
                this.copyUriToCache();
        }
    }
}
