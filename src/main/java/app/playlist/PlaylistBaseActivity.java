/*
 * Serves as the abstract base for playlist screens, keeping each playlist's track list in a string
 * on the playlist object and, when storage is not scoped, mirroring changes into the MediaStore
 * playlist tables. That string holds chunks joined by CacheIndex.chunkSeparator, and each chunk
 * holds fields joined by CacheIndex.offsetSeparator. Creating a playlist gives it an id, registers
 * it in CacheIndex and the shared library, then calls the onPlaylistCreated hook. Adding and
 * removing tracks rewrite the string and save it through CacheIndex.saveEntry. Request 1018
 * resumes an action parked in NetworkApplication.instance.pendingRequest. Subclasses must
 * implement refreshContent.
 */
package app.playlist;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import app.bridge.CacheIndex;
import app.cache.FileAction;
import app.cache.ImageCache2;
import app.cache.MediaItem;
import app.cache.SelectionItem;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.format.MediaTypes;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.overlay.OverlayDialog;
import app.request.PendingRequest;
import app.resource.ResourceHelper;
import app.stats.StatsReporter;
import app.storage.StorageProvider;
import app.task3.DispatchTask;
import app.ui.BaseActivity;
import app.ui.OptionAdapter;
import app.util.CommonUtils;
import app.util.MediaFileActions;
import app.work.ServiceDispatcher;

import ads.banner.controller.TrackEntry;
import ads.banner.controller.TrackItem;

import com.applovin.exoplayer2.a.v_2;
import com.google.android.gms.internal.ads.nh1;

import media.MediaStoreWriter;

import java.io.File;
import java.util.ArrayList;

import ui.screens.TagPickerActivity;

import util.nativestrings.NativeStrings;

public abstract class PlaylistBaseActivity extends BaseActivity {

	/**
	 * Passed as the flag argument to the ServiceDispatcher in showAudioTypeDialog.
	 */
	public static final int FLAG_NONE = 0;

	public abstract void refreshContent();

	/**
	 * Called only after a playlist has been registered in CacheIndex and added to the library; the
	 * default does nothing.
	 */
	public void onPlaylistCreated(SelectionItem playlist) {}

	/**
	 * Called from showAddResult only when addSongToPlaylist reports a write; the default does
	 * nothing.
	 */
	public void onPlaylistItemAdded(SelectionItem playlist) {}

	/**
	 * Returns the text of item.path before the last decoded separator once any related track URI
	 * fails StorageProvider.isValidUri; otherwise it falls through to the final decoded value.
	 * item.path must contain that separator, or substring(0, -1) throws.
	 */
	public static String getFolderPath(MediaItem item) {
		String path;
		if (MediaTypes.getInstance().isMediaType(item)) {
			if (!StorageProvider.getInstance().isValidUri(AppUtils.getTrackUri(item))) { path = item.path; return path.substring(0, path.lastIndexOf(NativeStrings.getInstance()
					.decodeInts(new int[]{}))); }
		} else if (item.type == 11) {
			// Only the item's own path is cut, even though each queried track is tested; the first
			// track with an invalid URI ends the loop.
			for (TrackItem track:(Iterable<TrackItem>) (Iterable) NetworkApplication.instance.library.queryItems(item, null)) {
				if (!StorageProvider.getInstance().isValidUri(AppUtils.getTrackUri(track))) { path = item.path; return path.substring(0, path.lastIndexOf(NativeStrings.getInstance()
						.decodeInts(new int[]{}))); }
			}
		} else for (TrackItem track:(Iterable<TrackItem>) (Iterable) NetworkApplication.instance.library.queryItems(item, null)) {
			if (!StorageProvider.getInstance().isValidUri(AppUtils.getTrackUri(track))) return NativeStrings.getInstance().decodeInts(new int[]{});
		}
		return NativeStrings.getInstance().decodeString("");
	}

	@Override
	public void handleActivityResult(int rc, int rs, Intent data) {
		// The pending request is cleared whatever the result code, so a cancelled request is not
		// resumed by a later result.
		if (rc == 1018) {
			AppUtils.logLong(logTag, NativeStrings.getInstance()
					.decodeString("")+ data);
			if (rs == RESULT_OK) {
				PendingRequest pr = NetworkApplication.instance.pendingRequest;

				if (pr != null) {

					FileAction op = (FileAction) pr.action;
					// Each action accepts either an entry list or a single item; a single item is
					// wrapped in a new one-element EntryList so both paths share one handler.
					if (op == FileAction.MODIFY_AUDIO_TYPE) {
						EntryList selection = (EntryList) pr.entries;
						if (selection != null) {
							showAudioTypeDialog(selection);
						} else if ((MediaItem) pr.item != null) {
							EntryList l = new EntryList();
							l.add((MediaItem) pr.item);
							showAudioTypeDialog(l);
						}
					} else if (op == FileAction.DELETE) {

						EntryList container = (EntryList) pr.entries;

						if (container != null) {
							onItemDeleted(container);
						} else if ((MediaItem) pr.item != null) {
							EntryList l = new EntryList();
							l.add((MediaItem) pr.item);
							onItemDeleted(l);
						}

					} else if (op == FileAction.RENAME) {
						// Only the first entry is renamed; a null or empty entry list throws here
						// and is caught.
						try {
							new MediaFileActions(null).showRenameDialog(
								PlaylistBaseActivity.this, ((EntryList) pr.entries)
									.get(0));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			NetworkApplication.instance.pendingRequest = null;
		} else {
			super.handleActivityResult(rc, rs, data);
		}
	}

	/**
	 * Returns null for an empty title or a CacheIndex rejection, reporting each case through
	 * PlaylistUiTask on the UI thread with codes 0 and 1.
	 */
	public final SelectionItem createPlaylist(final String title) {
		if (title.length() ==    0) {
			runOnUiThread(new PlaylistUiTask(this, 0));
			return null;
		}

		String newTitle = title;
		String separator = File.separator;
		// File.separator would break a name used in a path, so each occurrence is replaced.
		// replaceAll reads its first argument as a regular expression.
		if (title.contains(separator)) {
			newTitle = title.replaceAll(separator, NativeStrings.getInstance()
				.decodeBytes(new byte[]{}));
		}
		NetworkApplication application = this.application;
		MusicLibrary musicLibrary = application.library;

		long pid;

		// The MediaStore row is written only without scoped storage, and its id is not used. The
		// cached playlist id comes from the library below.
		if (!AppUtils.isScopedStorage()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Playlists.NAME, newTitle);
			values.put(MediaStore.Audio.Playlists.DATE_ADDED,
				System.currentTimeMillis());
			values.put(MediaStore.Audio.Playlists.DATE_MODIFIED,
				System.currentTimeMillis());

			ContentResolver resolver = application.getContentResolver();

			Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

			Uri returnUri = null;
			try {
				returnUri = resolver.insert(uri, values);
				if (returnUri != null) resolver.notifyChange(
					returnUri, null);
			} catch (Exception e) {
				AppUtils.logDebugTrace (e);
				// the failure details are composed but not reported
				String details = NativeStrings.getInstance().decodeString("")
					+ uri + NativeStrings.getInstance().decodeInts(new int[]{})
							+ returnUri+ NativeStrings.getInstance().decodeString("")
							+ values+NativeStrings.getInstance().decodeString("")
					+ e.getMessage();
			}
		}

		// The new id is one more than the largest existing id, so ids 3 and 7 give 8. An empty
		// library falls back to the current time in milliseconds.
		if (musicLibrary.playlists.size() > 0) {
			pid = 0L;

			for (Object entry : musicLibrary.playlists) {
				SelectionItem checkPlaylist = (SelectionItem) entry;
				if (checkPlaylist.id > pid)
					pid = checkPlaylist.id;
			}

			pid++;

		} else {
			pid = System.currentTimeMillis();
		}

		final SelectionItem playlist = new SelectionItem(newTitle,
			NativeStrings.getInstance().decodeString(""),
			0, pid);
		// On rejection the playlist is not added to the library and no toast or hook runs.
		if (!CacheIndex.getInstance().addEntry(playlist)) {
			runOnUiThread(new PlaylistUiTask(this, 1));
			return null;
		}

		musicLibrary.playlists.add(playlist);
		CommonUtils.showToast(
			this,
			0,
			formatString(2131886352,
				playlist.displayName));

		onPlaylistCreated(playlist);
		return playlist;
	}

	/**
	 * Without scoped storage the MediaStore member rows whose AUDIO_ID equals track.id are deleted
	 * first. The cached list is then always rewritten and the item's image cache entry dropped.
	 */
	public final void removeFromPlaylist(MediaItem item,
		MediaTrack track) {
		if (!AppUtils.isScopedStorage())
			application.getContentResolver().delete(
				MediaStore.Audio.Playlists.Members.getContentUri(NativeStrings.getInstance()
					.decodeString(""), item.id), MediaStore.Audio.Playlists.Members.AUDIO_ID +NativeStrings.getInstance()
					.decodeInts(new int[]{})
						+ track.id, null);

		AppUtils.logLong(logTag, NativeStrings.getInstance()
				.decodeInts(new int[]{}) + item+ NativeStrings.getInstance().decodeString("")
				+ track);

		removeSongEntry(item, track);
		ImageCache2.getInstance().remove(item);
	}

	/**
	 * Keeps every chunk that does not match the track and rejoins the kept ones in their original
	 * order. An entry with an empty list saves an empty string.
	 */
	public void removeSongEntry(MediaItem item,
		MediaTrack track) {
		CacheIndex bm = CacheIndex.getInstance();
		SelectionItem playlist = (SelectionItem) item;

		AppUtils.logLong(CacheIndex.logTag, NativeStrings.getInstance()
				.decodeBytes(new byte[]{}) + playlist.fileNames+ NativeStrings.getInstance().decodeInts(new int[]{})
					+ track.path);

			String[] items = playlist.fileNames.split(CacheIndex.chunkSeparator);

			ArrayList<String> remainingItems = new ArrayList<String>();

			for (String thisItem : items) {
				// A chunk with fields is removed when its first field equals the track's file name
				// and, if it has a third field, that field equals track.dateModified. A two-field
				// chunk with the same name is removed regardless of date.
				if (thisItem.contains(CacheIndex.offsetSeparator)) {
					String[] segments = thisItem.split(CacheIndex.offsetSeparator);
					// If parsing throws, the chunk is not added, so it drops out of the list; the
					// failure is reported with code 268.
					try {
					if (!segments[0].equals(track.path.substring(track.path
							.lastIndexOf(NativeStrings.getInstance()
								.decodeString("")) + 1))
							|| (segments.length > 2 && Long
								.parseLong(segments[2]) != track.dateModified))
						remainingItems.add(thisItem);
					} catch (Exception ex) {
						AppUtils.logDebugTrace(ex);
						StatsReporter reporter = new StatsReporter();
						StringBuilder message = new StringBuilder();
						reporter.log(268, message.append(nh1.n(NativeStrings
								.getInstance(), new int[]{}, message, playlist.fileNames)
								.decodeInts(new int[]{}))
							.append(AppUtils.stackTraceToString(ex)).toString());
					}
				} else {
					try {
						// A chunk without fields is compared as a bare file name. When the path
						// lacks the decoded separator, lastIndexOf gives -1 and the whole path is
						// used.
						if (!thisItem.equals(track.path
								.substring(track.path
									.lastIndexOf(NativeStrings.getInstance()
										.decodeInts(new int[]{})) + 1)))
							remainingItems.add(thisItem);
					} catch (Exception ex) {
					    AppUtils.logDebugTrace(ex);
						new StatsReporter().log(268, NativeStrings
								.getInstance().decodeString("")
								+ playlist.fileNames+ NativeStrings
									.getInstance().decodeBytes(new byte[]{})
								+ AppUtils.stackTraceToString(ex));
					}
				}
			}

			String[] itemsToWrite = remainingItems.toArray(new String[0]);
			StringBuilder compile = new StringBuilder();
			// This joins with the separator only between items, so the kept chunks a and b become
			// a, separator, b with no trailing separator.
			for (int i = 0; i < itemsToWrite.length; i++) {
				if (i == 0) {
					compile.append(itemsToWrite[i]);
				} else {
					compile.append(
						CacheIndex.chunkSeparator).append(itemsToWrite[i]);
				}
			}

			playlist.fileNames = compile.toString();

			StringBuilder logLine = new StringBuilder();
			android.support.v4.media.d_2.y("", logLine);
			AppUtils.logLong(
				CacheIndex.logTag,
				logLine.append(playlist.fileNames)
					.append(NativeStrings.getInstance().decodeInts(new int[]{}))
					.append(track.path).toString());
			bm.saveEntry(playlist, true);

	}

	/**
	 * Returns true when the track was appended to the cached list. A track already there returns
	 * false and leaves MediaStore untouched.
	 */
	public final boolean addSongToPlaylist(MediaItem item,
		MediaTrack track) {
		CacheIndex bm = CacheIndex.getInstance();
		SelectionItem playlist = (SelectionItem) item;
		boolean playlistWritten, notInPlaylist = true;

		AppUtils.logLong(CacheIndex.logTag, NativeStrings.getInstance()
				.decodeString("") + playlist);

		String[] items;
		// The empty case is handled separately because splitting an empty string yields one empty
		// chunk, which could match a track with an empty name.
		items = playlist.fileNames.isEmpty() ? new String[]{} : playlist.fileNames
			.split(CacheIndex.chunkSeparator);

		for (String thisItem : items) {
			// A match needs an equal file name and a third field equal to track.dateModified. A
			// fielded chunk must have at least three fields with a numeric third, or this throws
			// out of the method.
			if (thisItem.contains(CacheIndex.offsetSeparator)) {
				String[] segments = thisItem.split(CacheIndex.offsetSeparator);
				if (segments[0]
					.equals(track.path.substring(track.path.lastIndexOf(NativeStrings.getInstance()
							.decodeString(""))
						+ 1))
					&& Long.parseLong(segments[2]) == track.dateModified) {
					notInPlaylist = false;
					break;
				}
			} else if (thisItem.equals(track.path.substring(track.path
					.lastIndexOf(NativeStrings.getInstance()
						.decodeInts(new int[]{})) + 1))) {
				notInPlaylist = false;
				break;
			}
		}

		if (notInPlaylist) {
			if (!playlist.fileNames.isEmpty()) {
				playlist.fileNames = android.support.v4.media.d_2.k(new StringBuilder(),
					playlist.fileNames, CacheIndex.chunkSeparator);
			}

			// The new chunk is file name, display name and dateModified joined by the offset
			// separator. This gives the three fields the duplicate check and removeSongEntry read.
			String resultStr = track.path.substring(track.path.lastIndexOf(NativeStrings
					.getInstance().decodeString(""))
				+ 1)
				+ CacheIndex.offsetSeparator + track.displayName + CacheIndex.offsetSeparator
				+ track.dateModified;

			playlist.fileNames = android.support.v4.media.d_2.k(new StringBuilder(),
				playlist.fileNames, resultStr);

			bm.saveEntry(playlist, true);

			AppUtils.logLong(CacheIndex.logTag, NativeStrings.getInstance()
					.decodeInts(new int[]{}) + playlist.fileNames);

			playlistWritten = true;
		} else {
			playlistWritten = false;
		}

		// With scoped storage only the cached list is kept, so the result is returned before any
		// MediaStore work.
		if (AppUtils.isScopedStorage()) {
			return playlistWritten;
		}

		ContentResolver resolver = application.getContentResolver();

		Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(NativeStrings.getInstance()
			.decodeInts(new int[]{}), item.id);

		// the MediaStore playlist is only written when the track was added to the cached list
		if (playlistWritten && !AppUtils.isScopedStorage()) {
			final String[] cursor_cols = { MediaStore.Audio.Playlists.Members.AUDIO_ID,
					MediaStore.Audio.Playlists.Members.PLAY_ORDER };
			Cursor cursor = null;
			try {
				cursor = resolver.query(uri, cursor_cols, null, null, null);

				// A null cursor skips the MediaStore insert but still reports success, since the
				// cached list was already written.
				if (cursor == null)
					return true;

				cursor.moveToLast();

				// The new member goes one past the PLAY_ORDER of the cursor's last row, so a last
				// order of 4 inserts at 5. An empty playlist or a missing column gives 0.
				int playOrderIndex = cursor
						.getColumnIndex(MediaStore.Audio.Playlists.Members.PLAY_ORDER);
				int insertPosition = 0;

				if (playOrderIndex >= 0 && cursor.getCount() > 0) {
					int oldPosition = cursor.getInt(playOrderIndex);
					insertPosition = oldPosition + 1;
				}

				cursor.close();

				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, insertPosition);
				// This branch runs only without scoped storage, so the audio id is looked up from
				// track.path.
				long value = AppUtils.isScopedStorage()
						? track.id
						    : UriHelper.getAudioIdForPath(track.path);
				values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID,
					value);

				Uri returnUri = resolver.insert(uri, values);

				if (returnUri != null) {
					resolver.notifyChange(returnUri, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return playlistWritten;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return true;
		}

		return playlistWritten;
	}

	/**
	 * Only the first track is added, and only to the playlist at indx. The count at the same index
	 * fills the message, so count must be parallel to playlists.
	 */
	public void showAddResult(ArrayList tracks,
		ArrayList playlists,
		final ArrayList count, int indx,
		boolean albumCover) {

		final MediaTrack track = (MediaTrack) tracks.get(0);

		SelectionItem playlist = (SelectionItem) playlists.get(indx);
		boolean playlistWritten = addSongToPlaylist(playlist, track);

		if (playlistWritten) {
			CommonUtils.showToast(this, 0, formatString(
				2131886564, track.displayName,
				count.get(indx)));
			onPlaylistItemAdded(playlist);
		} else {
			CommonUtils.showToast(this, 0, formatString(
				2131886681, track.displayName,
				count.get(indx)));
		}
	}

	@Override
	public final void onItemDeleted(final EntryList itemList) {

			// With nothing to delete the view is refreshed and bound with the same, possibly null,
			// list.
			if (itemList == null || itemList.size() < 1) {
				onRefresh();
				bindData(itemList, null);
				return;
			}

			showLoadingDefault();

			// Deletion runs as DispatchTask action 18 on a new thread after the loading indicator
			// is shown.
			Thread thread = new Thread(new DispatchTask (18, 
					PlaylistBaseActivity.this,
				itemList));
			thread.start();
	}

	public final void handleAddRequest(MediaTrack track) {
		// On API 29 and up the track is published through MediaStoreWriter, and the audio type
		// dialog opens only when that succeeds.
		if (Build.VERSION.SDK_INT >= 29) {
			if (MediaStoreWriter.publish(track, true)) {
				EntryList list = new EntryList();
				list.add(track);
				showAudioTypeDialog(list);
			}
		} else {    
			// Below API 29 the track is removed from the library and possibly rewrapped before
			// typeOf and the content refresh. Types 3 and 9 are rewrapped, and any other type is
			// passed on unchanged.
			NetworkApplication.instance.library.removeItem(track);
				switch (track.type) {
					case 3:
						track = new TrackEntry(track);
						break;
					case 9:
						track = new MediaTrack(track);
						break;
				}

			NetworkApplication.instance.library.typeOf(track);
			refreshContent();
		}
	}

	public final void showPlaylistChooser(final ArrayList album_name) {


		OverlayDialog diag = new OverlayDialog(this);
		final View popup = AppUtils.inflateAssetLayout(PlaylistBaseActivity.this,
				"");
		diag.setContent(popup);
		diag.setDescription(getLocalizedString(2131886224));
		ListView lv = (ListView) popup
				.findViewById(2131362413);
		lv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		EntryList playlists = application.library.playlists;

		ArrayList<String> playlistNames = new ArrayList<String>();

		// Names are gathered in library order, so a clicked position in playlistNames points at
		// the same index in playlists for ItemClickHandler.
		for (int i = 0; i < playlists.size(); i++) {
			playlistNames.add(((SelectionItem) playlists.get(i)).displayName);
		}

		lv.setAdapter(new OptionAdapter(PlaylistBaseActivity.this,
				"", playlistNames));

		lv.setOnItemClickListener(new ItemClickHandler(PlaylistBaseActivity.this,
				album_name, playlists, playlistNames, diag));

		diag.setRightButton(getLocalizedString(2131886762),
				new v_2(PlaylistBaseActivity.this, album_name, diag, 8));

		// A null listener leaves the left button with no action of its own.
		diag.setLeftButton(getLocalizedString(2131886391), null);

		showOverlayDialog(diag);
	}

	/**
	 * selectedType is a one-element array handed to both the list listener and the confirm button,
	 * so they share one mutable choice. -1 means nothing has been picked yet.
	 */
	public final void showAudioTypeDialog(final EntryList items) {

		final int[] selectedType = {-1};
		int checkedAudioIndex = 0;

		if (items.isEmpty()) return;

		Object audioItem = items.get(0);

		// The preselected row is the index in MediaStoreWriter.mediaTypes matching the first
		// item's mediaType. It stays 0 when there is no match or the item is not a MediaTrack.
		if (audioItem instanceof MediaTrack) {
			int audioTypeVal = ((MediaTrack) audioItem).mediaType;

			for (int i = 0; i < MediaStoreWriter.mediaTypes.length;
			i++) {
				int option = MediaStoreWriter.mediaTypes[i];
				if (audioTypeVal == option) {
					checkedAudioIndex = i;
					break;
				}
			}
		}

		// The index addresses rows built from MediaStoreWriter.permissions, so it is clamped to
		// that array's bounds.
		if (checkedAudioIndex < 0
				|| checkedAudioIndex >= MediaStoreWriter.permissions.length) checkedAudioIndex = 0;

		StyledArrayAdapter arrayAdapter = new StyledArrayAdapter(
				this, this, MediaStoreWriter.permissions);

		OverlayDialog dialog = new OverlayDialog(this);
		dialog.showList(arrayAdapter, ListView.CHOICE_MODE_SINGLE,
				checkedAudioIndex, new ServiceDispatcher(this,
						selectedType, FLAG_NONE));
		dialog.setRightButton(
				getLocalizedString(2131886387), new ResourceHelper(this,
						checkedAudioIndex, selectedType, items));
		dialog.setLeftButton(getLocalizedString(2131886391), null);

		dialog.setDescription(getLocalizedString(2131886578));

		Drawable byttonDrawable = ResourceHelper.getInstance()
				.resolveDrawable(23,
						NetworkApplication.instance.theme.getTextColor(), false);

		final androidx.appcompat.app.d_2 listener = new androidx.appcompat.app.d_2(PlaylistBaseActivity.this, 7);

		// The icon button is shown and wired only when the themed drawable resolves.
		if (byttonDrawable != null) {
			ImageView iconButton = (ImageView) dialog.overlayRoot
					.findViewById(2131363649);
			iconButton.setImageDrawable(byttonDrawable);
			dialog.overlayRoot.findViewById(2131363649)
					.setVisibility(View.VISIBLE);
			dialog.overlayRoot
					.findViewById(2131363649)
					.setOnClickListener(listener);
		}

		showOverlayDialog(dialog);
	}

	/**
	 * Returns side and viewId to the caller under the shared extra keys with result code 1001,
	 * then closes the screen.
	 */
	@Override
	public void onAdProgress(int side, long viewId) {
		Intent data = new Intent();
		data.putExtra(extraIndexKey, side);
		data.putExtra(extraIdKey, viewId);
		setResult(1001, data);
		finish();
	}

	public final void launchPickerActivity() {
		AppUtils.logLong(logTag, NativeStrings.getInstance()
			.decodeInts(new int[]{}));
		Intent intent = new Intent(this, TagPickerActivity.class);

		// The picker is launched with request code 21, so its result arrives in
		// handleActivityResult through the superclass branch.
		launchForResult(21, intent);
	}

}
