/*
 * Handles clicks from a popup menu shown for media entries, routing each menu id to an action such
 * as opening details, editing tags, sharing, deleting, changing audio type, adding to a playlist
 * or opening a folder. onMenuItemClick checks its own ids first and forwards every other id to
 * handleOtherItems, which returns false for ids it does not know. A listener is built either for
 * one MediaItem or for a selected EntryList, and the ringtone and audio-type actions turn a lone
 * item into a one-entry selection on demand. Actions that touch files go through ensureReady, and
 * the enabled flag makes several actions show a wait toast instead of running. Whether an item is
 * passed on by media id or by file path depends on AppUtils.isScopedStorage.
 */
package app.media3;


import com.player.app.R;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.base.BaseApplication;
import app.cache.FileAction;
import app.cache.MediaItem;
import app.cache.PlayerBaseActivity;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.download3.ToningRequest;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.CoverEditActivity;
import media.MediaStoreWriter;
import app.media.bluetooth.MediaTrack;
import app.player.PlaybackOptions;
import app.playlist.PlaylistBaseActivity;
import app.settings.AppSettings;
import app.storage.StorageProvider;
import app.trimmer.screen.detail.DetailActivity;
import app.ui.PackageFlags;
import app.util.CommonUtils;
import app.util.MediaFileActions;
import app.util.ConsentInitializer;
import app.work.QueryCallbackRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ads.banner.controller.StringConstants;
import ads.banner.controller.TrackItem;

import dynamite.loader.MediaFileManager;

import util.nativestrings.NativeStrings;

public final class ItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Stays null when the listener is built from an EntryList; share and remove still work then
     * because they fall back to selected, while the other branches use it directly.
     */
    public MediaItem item;
    /**
     * Both constructors set it to true; while a caller has it false, the info, tag, ringtone and
     * playlist actions show a wait toast instead of running.
     */
    public boolean enabled = true;
    public final PlaylistBaseActivity activity;
    public final NetworkApplication appState;
    /**
     * Null with the single-item constructor until the ringtone or audio-type branch fills it with
     * the one item; after that, later clicks on this listener reuse that same list.
     */
    public EntryList selected;

    /**
     * The app state is read from the NetworkApplication singleton at construction, so that
     * instance must already be set.
     */
    public ItemMenuListener(MediaItem mediaItem, PlaylistBaseActivity activity) {
        this.activity = activity;
        this.item = mediaItem;
        this.enabled = true;
        this.appState = NetworkApplication.instance;
    }

    /**
     * The PlayerBaseActivity is stored in a PlaylistBaseActivity field, so it must be a subtype of
     * it; item is left null here.
     */
    public ItemMenuListener(EntryList entryList, PlayerBaseActivity activity) {
        this.activity = activity;
        this.selected = entryList;
        this.enabled = true;
        this.appState = NetworkApplication.instance;
    }

    /** Returns false and asks for storage access when the item's files are missing and access is not granted. */
    public final boolean ensureReady() {
        // Type 4 items skip the file check entirely and always count as ready.
        int mediaType = this.item.type;
        if (mediaType == 4) {
            return true;
        }
        // Ready when every file of the item exists or settings hold a custom URL; only when both
        // checks fail is the item recorded and the storage provider invoked.
        if (!MediaFileManager.getInstance().allFilesExist(this.item) && !AppSettings.getInstance().hasCustomUrl()) {
            AppUtils.log(ItemMenuListener.class.getSimpleName(), NativeStrings.getInstance().decode(new int[]{}));
            // The item is parked in the shared app state's pendingSession, so it stays reachable
            // after this listener is gone.
            this.appState.pendingSession = this.item;
            StorageProvider.getInstance().onSettingsChanged(this.activity);
            return false;
        }
        return true;
    }

    /**
     * Second half of the dispatch, reached from onMenuItemClick for ids it does not handle;
     * returns true when the id was consumed, and false for unknown ids and, on both paths, for the
     * ringtone action.
     */
    public final boolean handleOtherItems(MenuItem item) {
        int itemId = item.getItemId();
        NetworkApplication app = this.appState;
        boolean isEnabled = this.enabled;
        MediaItem mediaItem = this.item;
        PlaylistBaseActivity activity = this.activity;
        if (itemId == R.id.info_action) {
            if (isEnabled) {
                // Playback is paused before the detail screen opens, whether or not this item is
                // the one playing.
                app.playbackController.pauseIfPlaying();
                try {
                    // Under scoped storage the item is identified by its media id extra; otherwise
                    // its file path becomes the intent's data URI.
                    if (AppUtils.isScopedStorage()) {
                        long mediaId = mediaItem.id;
                        Intent intent = new Intent(activity, DetailActivity.class);
                        intent.putExtra(StringConstants.EXTRA_MEDIA_ID, mediaId);
                        activity.launchForResult(10, intent);
                    } else {
                        String path = mediaItem.path;
                        Intent intent = new Intent(activity, DetailActivity.class);
                        intent.setData(Uri.parse(path));
                        activity.launchForResult(10, intent);
                    }
                    return true;
                } catch (Exception e) {
                    // A failed launch is reported but still counts as handled.
                    AppUtils.reportError(e);
                    return true;
                }
            }
            // Reached only while enabled is false.
            CommonUtils.showToast(activity, 1, activity.getResString(R.string.wait));
            return true;
        } else if (itemId == R.id.tag_action) {
            if (isEnabled) {
                // Unlike the info action, playback is stopped only when this item equals the
                // controller's current item.
                if (mediaItem.equals(app.playbackController.getCurrentItem())) {
                    app.playbackController.stopPlayback();
                }
                try {
                    Intent intent = new Intent(activity, CoverEditActivity.class);
                    if (AppUtils.isScopedStorage()) {
                        intent.putExtra(StringConstants.EXTRA_MEDIA_ID, mediaItem.id);
                    } else {
                        // The extra key for the path comes from AppConfig, while scoped storage
                        // uses the shared media id extra.
                        intent.putExtra(AppConfig.getInstance().pathExtraKey, mediaItem.path);
                    }
                    activity.launchForResult(11, intent);
                    return true;
                } catch (Exception e) {
                    AppUtils.reportError(e);
                    return true;
                }
            }
            CommonUtils.showToast(activity, 1, activity.getResString(R.string.wait));
            return true;
        } else if (itemId == R.id.ringtone_action) {
            if (isEnabled) {
                // Lazily wraps the single item into a one-entry selection that the field keeps for
                // later clicks.
                if (selected == null) {
                    EntryList entryList = new EntryList();
                    selected = entryList;
                    entryList.add(mediaItem);
                }
                EntryList entryList2 = selected;
                try {
                    // Errors from sending the selection are reported and swallowed.
                    ConsentInitializer.sendSelectedItems(activity, entryList2);
                } catch (Exception e) {
                    AppUtils.reportError(e);
                }
                // Returns false on both paths, telling the PopupMenu the click was not consumed.
                return false;
            }
            CommonUtils.showToast(activity, 1, activity.getResString(R.string.wait));
            return false;
        } else if (itemId == R.id.upload_action) {
            // Not gated by enabled: the upload dialog opens with the item as its target whenever
            // this id is clicked.
            try {
                QueryCallbackRecord queryCallbackRecord = new QueryCallbackRecord(activity);
                queryCallbackRecord.target = mediaItem;
                queryCallbackRecord.show();
            } catch (Exception e) {
                AppUtils.reportError(e);
            }
            return true;
        } else if (itemId == R.id.share_action_alt) {
            // The rename dialog opens only when ensureReady returns true; on false ensureReady has
            // already started the storage flow, and the click still counts as handled.
            if (ensureReady()) {
                try {
                    new MediaFileActions(null).showRenameDialog(activity, mediaItem);
                } catch (Exception e) {
                    AppUtils.reportError(e);
                }
            }
            return true;
        } else if (itemId == R.id.flags_menu) {
            try {
                MediaFileActions.showOptionsDialog(mediaItem, activity);
            } catch (Exception e) {
                AppUtils.reportError(e);
            }
            return true;
        } else if (itemId != R.id.playback_repeat_setting) {
            return false;
        } else {
            try {
                // The cast fails for items that are not TrackItem; that and any error from
                // applying the options are swallowed, and the click still counts as handled.
                TrackItem trackItem = (TrackItem) mediaItem;
                PlaybackOptions options = PlaybackOptions.getInstance();
                options.apply(activity, trackItem);
                return true;
            } catch (Exception unused) {
                return true;
            }
        }
    }

    /**
     * Entry point for the PopupMenu; ids it does not match are forwarded to handleOtherItems,
     * whose result it returns.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MediaItem mediaItem = this.item;
        PlaylistBaseActivity activity = this.activity;
        if (itemId == R.id.rename_action) {
            try {
                // Opens the folder for the item's path; on failure the toast goes to the
                // application's current activity rather than this listener's activity.
                AppUtils.openFolder(activity, mediaItem.path);
            } catch (Exception e) {
                e.printStackTrace();
                BaseApplication baseApp = NetworkApplication.instance;
                CommonUtils.showToast(baseApp.currentActivity, 1, baseApp.getLocalizedString(R.string.no_folder));
            }
            return true;
        } else if (itemId == R.id.remove_action) {
            // A TrackItem is passed straight to handleAddRequest as a MediaTrack, so such items
            // must also be MediaTrack instances.
            if (mediaItem instanceof TrackItem) {
                activity.handleAddRequest((MediaTrack) mediaItem);
            } else {
                int sdk = Build.VERSION.SDK_INT;
                if (selected == null) {
                    EntryList entryList = new EntryList();
                    this.selected = entryList;
                    entryList.add(mediaItem);
                }
                EntryList entryList2 = this.selected;
                // From API 29 the selection first needs MediaStore write access, and the
                // audio-type dialog opens only if requestWriteAccess returns true.
                if (sdk >= 29) {
                    if (MediaStoreWriter.requestWriteAccess(entryList2, FileAction.MODIFY_AUDIO_TYPE)) {
                        activity.showAudioTypeDialog(entryList2);
                    }
                } else {
                    // Before API 29 each entry is handled directly: MediaTrack entries as they
                    // are, others expanded into the tracks the library lists for them; e.g. one
                    // track plus a folder of three tracks makes four handleAddRequest calls.
                    for (MediaItem entry : (Iterable<MediaItem>) entryList2) {
                        if (entry instanceof MediaTrack) {
                            activity.handleAddRequest((MediaTrack) entry);
                            continue;
                        }
                        Iterator tracks = NetworkApplication.instance.library.listTracks(entry, null).iterator();
                        while (tracks.hasNext()) {
                            activity.handleAddRequest((MediaTrack) (TrackItem) tracks.next());
                        }
                    }
                    // Content is refreshed once, after every entry has been processed.
                    activity.refreshContent();
                }
            }
            return true;
        } else if (itemId == R.id.playlist_action) {
            if (enabled) {
                // Capacity 1 fits the single track; the item must be a MediaTrack or the cast
                // throws.
                ArrayList<MediaTrack> arrayList = new ArrayList<>(1);
                arrayList.add((MediaTrack) mediaItem);
                activity.showPlaylistChooser(arrayList);
            } else {
                CommonUtils.showToast(activity, 1, activity.getResString(R.string.wait));
            }
            return true;
        } else if (itemId == R.id.delete_action) {
            // The shared app state's currentSession is passed as the list to remove the track
            // from.
            activity.removeFromPlaylist(this.appState.currentSession, (MediaTrack) mediaItem);
            return true;
        } else if (itemId == R.id.share_action) {
            AppUtils.log(NativeStrings.getInstance().decode(""), NativeStrings.getInstance().decode(new int[]{}));
            Intent intent = new Intent("android.intent.action.SEND");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; the single-item chooser gets the same
            // flag below.
            intent.addFlags(268435456);
            ArrayList<Uri> uris = new ArrayList<>();
            // Under scoped storage each item becomes a content URI built from its media id; the
            // single item takes precedence over the selection when both are set.
            if (AppUtils.isScopedStorage()) {
                if (mediaItem != null) {
                    uris.add(AppUtils.getContentUri(mediaItem.id));
                } else if (selected != null) {
                    EntryList entries = selected;
                    Iterator it = entries.iterator();
                    while (it.hasNext()) {
                        uris.add(AppUtils.getContentUri(((MediaItem) it.next()).id));
                    }
                }
            } else {
                // Without scoped storage, file paths are collected: media-type items add their own
                // path, anything else adds the paths of the tracks the library lists under it.
                ArrayList<String> paths = new ArrayList<>();
                if (mediaItem != null) {
                    if (MediaFileManager.getInstance().isMediaType(mediaItem)) {
                        paths.add(mediaItem.path);
                    } else {
                        Iterator children = NetworkApplication.instance.library.listTracks(mediaItem, null).iterator();
                        while (children.hasNext()) {
                            paths.add(((MediaItem) children.next()).path);
                        }
                    }
                } else if (selected != null) {
                    EntryList entries = selected;
                    Iterator it = entries.iterator();
                    while (it.hasNext()) {
                        MediaItem entry = (MediaItem) it.next();
                        if (MediaFileManager.getInstance().isMediaType(entry)) {
                            paths.add(entry.path);
                        } else {
                            Iterator children = NetworkApplication.instance.library.listTracks(entry, null).iterator();
                            while (children.hasNext()) {
                                paths.add(((MediaItem) children.next()).path);
                            }
                        }
                    }
                }
                ArrayList<String> providerUris = AppUtils.toFileProviderUris(paths);
                for (String str : providerUris) {
                    uris.add(Uri.parse(str));
                }
            }
            // Only the first URI is checked for null; an empty list sends nothing, yet the click
            // still counts as handled.
            if (uris.size() > 0 && uris.get(0) != null) {
                // One item producing exactly one URI uses ACTION_SEND; e.g. a folder item whose
                // library lists three tracks yields three URIs on the path branch and goes to
                // SEND_MULTIPLE although it is a single item.
                if (mediaItem != null && uris.size() == 1) {
                    intent.setType(AppConfig.getInstance().shareMimeType);
                    intent.putExtra("android.intent.extra.STREAM", uris.get(0));
                    Intent createChooser = Intent.createChooser(intent, activity.getResString(R.string.share));
                    createChooser.addFlags(268435456);
                    activity.startActivity(createChooser);
                } else {
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.setType(AppConfig.getInstance().shareMimeType);
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    Intent createChooser2 = Intent.createChooser(intent, activity.getResString(R.string.share));
                    // On the path branch, every activity that can take the multi-share intent is
                    // granted access to each URI, with mode 3 combining the read and write grant
                    // flags.
                    if (!AppUtils.isScopedStorage()) {
                        List<ResolveInfo> resolveInfos;
                        if (Build.VERSION.SDK_INT >= 33) {
                            resolveInfos = NetworkApplication.instance.getPackageManager().queryIntentActivities(intent, PackageFlags.matchDefaultOnly());
                        } else {
                            // 65536 is PackageManager.MATCH_DEFAULT_ONLY; from API 33 the flag
                            // value comes from PackageFlags instead.
                            resolveInfos = NetworkApplication.instance.getPackageManager().queryIntentActivities(intent, 65536);
                        }
                        Iterator<ResolveInfo> infos = resolveInfos.iterator();
                        while (infos.hasNext()) {
                            String packageName = infos.next().activityInfo.packageName;
                            Iterator<Uri> uriIterator = uris.iterator();
                            while (uriIterator.hasNext()) {
                                NetworkApplication.instance.grantUriPermission(packageName, uriIterator.next(), 3);
                            }
                        }
                    }
                    AppUtils.log(NativeStrings.getInstance().decode(new int[]{}), NativeStrings.getInstance().decode("") + createChooser2.getExtras().toString());
                    activity.startActivity(createChooser2);
                }
            }
            return true;
        } else if (itemId == R.id.deletedisk_action) {
            if (ensureReady()) {
                // onItemDeleted takes a list, so the single item is wrapped in one sized for a
                // single entry.
                EntryList entryList3 = new EntryList(1);
                entryList3.add(mediaItem);
                activity.onItemDeleted(entryList3);
            }
            return true;
        } else if (itemId == R.id.toning_action) {
            // The toning request runs only after requestWriteSettings returns true; otherwise
            // nothing happens but the click still counts as handled.
            if (activity.requestWriteSettings()) {
                new ToningRequest(mediaItem, activity).run();
            }
            return true;
        } else {
            // Every id not listed above is forwarded, and that method's return value decides
            // whether the click counts as consumed.
            return handleOtherItems(menuItem);
        }
    }
}
