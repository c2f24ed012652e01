/*
 * Keeps a SQLite table of audio tracks in step with files on disk and builds the in-memory lists
 * the player shows. loadSongs reads every stored row, deletes rows whose file is gone, turns the
 * rest into MediaTrack or TrackItem objects and sorts them into the lists the caller passes in.
 * scanFiles does the same for an explicit array of paths, writing each one to the table first.
 * Both send each type-3 track through tallyEntry, which counts tracks per parent directory and
 * builds album and artist lists, then pass those directory counts to the subclass's
 * onAlbumsCollected. Both close the database and dismiss the progress controller when they finish.
 */
package ads.banner.controller;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.content.EntryList;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.diskcache.OrderedEntry;
import app.cache.MediaItem;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.media3.CodeMapper;
import app.player2.PlaybackItem;
import app.progress.ProgressController;
import dynamite.loader.MediaFileManager;

import util.nativestrings.StringDecoder;

/**
 * Subclasses must implement onAlbumsCollected; the helper opens its database at schema version 5
 * under the name given to the constructor.
 */
public abstract class MusicDatabase extends SQLiteOpenHelper {

	/**
	 * Set once in the constructor and used as the table for every query, update, insert and delete
	 * below.
	 */
	public final String tableName;
	/**
	 * Key column, filled from track.id by toContentValues and used as the only projected column in
	 * scanFiles.
	 */
	public final String idColumn;
	/**
	 * Run by onCreate when the database is first created.
	 */
	public final String createTableSql;

	/**
	 * placeholderAdded is a two-slot array shared across all calls of one load: slot 0 marks that
	 * the default-name album is listed, and slot 1 marks the same for the default-name artist.
	 */
	public static void tallyEntry(MediaTrack track, HashMap directoryCounts, EntryList albums, EntryList artists, boolean[] placeholderAdded) {
		// Count tracks per parent directory
		String parentDirectory = UriHelper.getParentDirectory(track.path);
		// Keyed by parent directory, so two tracks in the same folder leave a count of 2 for it.
		Integer num = (Integer) directoryCounts.get(parentDirectory);
		if (num == null) {
			directoryCounts.put(parentDirectory, 1);
		} else {
			directoryCounts.put(parentDirectory, num + 1);
		}
		// Linear search by albumId; i ends at the index of the first match, so the cost grows with
		// the album list.
		Iterator it = albums.iterator();
		boolean found = false;
		int i = 0;
		while (true) {
			if (!it.hasNext()) {
				break;
			} else if (((OrderedEntry) it.next()).id == track.albumId) {
				found = true;
				break;
			} else {
				i++;
			}
		}
		if (found) {
			((OrderedEntry) albums.get(i)).childCount++;
		} else {
			OrderedEntry entry = new OrderedEntry(track.album, track.artist, track.albumId);
			// A placeholder album is listed only once
			if (track.album.equals(MediaItem.defaultName)) {
				// Once the default-name album is listed, later tracks with that name whose albumId
				// is not yet in the list are not added or counted.
				if (!placeholderAdded[0]) {
					placeholderAdded[0] = true;
					albums.add(entry);
				}
			} else {
				albums.add(entry);
			}
		}
		Iterator artistIterator = artists.iterator();
		boolean artistFound = false;
		int i2 = 0;
		while (true) {
			if (artistIterator.hasNext()) {
				if (((PlaybackItem) artistIterator.next()).id == track.artistId) {
					artistFound = true;
					break;
				}
				i2++;
			} else {
				break;
			}
		}
		if (artistFound) {
			((PlaybackItem) artists.get(i2)).childCount++;
			return;
		}
		MediaItem artist = new PlaybackItem(track.artistId, track.artist);
		// Unlike albums, default-name artists after the first are still added, each with a count
		// of 1; only the first goes through the branch below, which sets the flag without setting
		// childCount.
		if (!artist.displayName.equals(MediaItem.defaultName) || placeholderAdded[1]) {
			artist.childCount = 1;
			artists.add(artist);
			return;
		}
		placeholderAdded[1] = true;
		artists.add(artist);
	}

	public MusicDatabase(NetworkApplication app, String name) {
		// The cursor factory is null and the schema version is 5; SQLiteOpenHelper creates or
		// opens the file only when a database is first requested.
		super(app, name, null, 5);

		this.tableName = StringDecoder.getInstance().decodeString("");
		this.idColumn = StringDecoder.getInstance().decodeInts(new int[]{});

		// Reused column parts: stringColumnSuffix follows the text columns, numberColumnSuffix
		// follows the id, artist_id, album_id, duration and flag columns, and pathColumnSuffix
		// adds a second part after _data; columnSeparator goes between columns.
		String stringColumnSuffix = StringDecoder.getInstance().decodeBytes(new byte[]{});
		String numberColumnSuffix = StringDecoder.getInstance().decodeInts(new int[]{});
		String pathColumnSuffix = StringDecoder.getInstance().decodeInts(new int[]{});
		String columnSeparator = StringDecoder.getInstance().decodeInts(new int[]{});
		StringDecoder.getInstance().decodeString("");

		StringBuilder sbSql = new StringBuilder();
		sbSql.append(StringDecoder.getInstance().decodeBytes(new byte[]{}));
		sbSql.append(this.tableName);
		sbSql.append(StringDecoder.getInstance().decodeBytes(new byte[]{}));
		sbSql.append(this.idColumn);
		sbSql.append(StringDecoder.getInstance().decodeInts(new int[]{}));
		sbSql.append(numberColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("title");
		sbSql.append(StringDecoder.getInstance().decodeInts(new int[]{}));
		sbSql.append(stringColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("_data");
		sbSql.append(StringDecoder.getInstance().decodeString(""));
		sbSql.append(stringColumnSuffix);
		sbSql.append(StringDecoder.getInstance().decodeString(""));
		sbSql.append(pathColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("artist");
		sbSql.append(StringDecoder.getInstance().decodeInts(new int[]{}));
		sbSql.append(stringColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("artist_id");
		sbSql.append(StringDecoder.getInstance().decodeString(""));
		sbSql.append(numberColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("album");
		sbSql.append(StringDecoder.getInstance().decodeBytes(new byte[]{}));
		sbSql.append(stringColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("album_id");
		sbSql.append(StringDecoder.getInstance().decodeString(""));
		sbSql.append(numberColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("duration");
		sbSql.append(StringDecoder.getInstance().decodeInts(new int[]{}));
		sbSql.append(numberColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("_display_name");
		sbSql.append(StringDecoder.getInstance().decodeString(""));
		sbSql.append(stringColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("is_music");
		sbSql.append(StringDecoder.getInstance().decodeBytes(new byte[]{}));
		sbSql.append(numberColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("is_ringtone");
		sbSql.append(StringDecoder.getInstance().decodeInts(new int[]{}));
		sbSql.append(numberColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("is_alarm");
		sbSql.append(StringDecoder.getInstance().decodeInts(new int[]{}));
		sbSql.append(numberColumnSuffix);
		sbSql.append(columnSeparator);
		sbSql.append("is_notification");
		sbSql.append(StringDecoder.getInstance().decodeBytes(new byte[]{}));
		sbSql.append(numberColumnSuffix);
		sbSql.append("");

		// The assembled text is completed by CodeMapper.appendConverted and kept for onCreate.
		this.createTableSql = CodeMapper.appendConverted(StringDecoder.getInstance(), new byte[]{}, sbSql);
	}

	/**
	 * mediaType maps to four exclusive flags: 0 sets is_music, 1 is_alarm, 2 is_notification and 3
	 * is_ringtone; any other value, such as 7, leaves all four at 0.
	 */
	public final ContentValues toContentValues(MediaTrack track) {
		ContentValues values = new ContentValues();
		values.put(this.idColumn, track.id);
		values.put("title", track.title);
		values.put("artist", track.artist);
		values.put("artist_id", track.artistId);
		values.put("album", track.album);
		values.put("album_id", track.albumId);
		values.put("_data", track.path);
		values.put("duration", track.duration);
		values.put("_display_name", track.displayName);
		values.put("is_music", track.mediaType == 0 ? 1 : 0);
		values.put("is_ringtone", track.mediaType == 3 ? 1 : 0);
		values.put("is_alarm", track.mediaType == 1 ? 1 : 0);
		values.put("is_notification", track.mediaType == 2 ? 1 : 0);
		return values;
	}

	public final void loadSongs(EntryList folderList, EntryList fileList, EntryList trackList,
						   EntryList folderListAlt, EntryList artistList, EntryList albumList, ArrayList excludePaths, ProgressController progress) {
		SQLiteDatabase db = getReadableDatabase();
		// Placeholder flags shared with every tallyEntry call during this load.
		boolean[] flags = {false, false};
		Cursor cursor = db.query(this.tableName, null, null, null, null, null, null);
		HashMap entryMap = new HashMap();

		try {
			if (cursor != null && cursor.moveToFirst()) {
				// The progress bar is sized to the row count, and showMessage later receives the
				// running row number.
				progress.showProgress(cursor.getCount());
				cursor.moveToFirst();

				int titleIdx = cursor.getColumnIndex("title");
				int idIdx = cursor.getColumnIndex(this.idColumn);
				int artistIdx = cursor.getColumnIndex("artist");
				int artistIdIdx = cursor.getColumnIndex("artist_id");
				int albumIdx = cursor.getColumnIndex("album");
				int albumIdIdx = cursor.getColumnIndex("album_id");
				int durationIdx = cursor.getColumnIndex("duration");
				int pathIdx = cursor.getColumnIndex("_data");
				int displayNameIdx = cursor.getColumnIndex("_display_name");
				int isMusicIdx = cursor.getColumnIndex("is_music");
				cursor.getColumnIndex("is_notification");
				cursor.getColumnIndex("is_alarm");
				cursor.getColumnIndex("is_ringtone");

				int processed = 0;
				do {
					processed++;
					long id = cursor.getLong(idIdx);
					String title = cursor.isNull(titleIdx) ? MediaItem.defaultName : cursor.getString(titleIdx);
					String artistName = cursor.isNull(artistIdx) ? MediaItem.defaultName : cursor.getString(artistIdx);
					String albumName = cursor.isNull(albumIdx) ? MediaItem.defaultName : cursor.getString(albumIdx);
					String filePath = cursor.getString(pathIdx);
					String displayName = cursor.isNull(displayNameIdx) ? MediaItem.defaultName : cursor.getString(displayNameIdx);
					// A missing album or artist id becomes -1, and a missing duration becomes 1.
					long albumId = cursor.isNull(albumIdIdx) ? -1L : cursor.getLong(albumIdIdx);
					long artistId = cursor.isNull(artistIdIdx) ? -1L : cursor.getLong(artistIdIdx);
					long duration = cursor.isNull(durationIdx) ? 1L : cursor.getLong(durationIdx);
					// The category comes from is_music alone: a positive value gives 0, anything
					// else gives 7, and a path in excludePaths forces 7.
					int category = cursor.getInt(isMusicIdx) > 0 ? 0 : 7;
					if (excludePaths.contains(filePath)) {
						category = 7;
					}
					// Rows whose file no longer exists are removed
					if (!new File(filePath).exists()) {
						// The row is matched on _data, with the path as its only argument, and its
						// track is added to no list.
						db.delete(this.tableName, "_data" + StringDecoder.getInstance().decodeInts(new int[]{}), new String[]{filePath});
					} else {
						MediaTrack track;
						if (category == 0) {
							track = new MediaTrack(title, filePath, id);
						} else {
							track = new TrackItem(title, filePath, id);
						}
						track.setArtist(artistName != null ? artistName : MediaItem.defaultName);
						track.artistId = artistId;
						track.album = albumName != null ? albumName : MediaItem.defaultName;
						track.albumId = albumId;
						track.duration = duration;
						track.displayName = displayName != null ? displayName : MediaItem.defaultName;
						track.mediaType = category;
						try {
							// When the title equals the path up to the last occurrence of the
							// separator, the row is rewritten through updateSong; if the separator
							// is absent, substring(0, -1) throws, which is caught here so the
							// track still loads.
							if (title.equals(filePath.substring(0, filePath.lastIndexOf(StringDecoder.getInstance().decodeBytes(new byte[]{}))))) {
								updateSong(db, track);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Type-3 tracks go to fileList and every other track is cast to TrackItem
						// for trackList; every kept track also goes to folderList.
						if (track.type == 3) {
							fileList.add(track);
						} else {
							trackList.add((TrackItem) track);
						}
						folderList.add(track);
						if (track.type == 3) {
							tallyEntry(track, entryMap, folderListAlt, artistList, flags);
						}
					}
					progress.showMessage(processed, null);
				} while (cursor.moveToNext());
			}
			// Called even when the table is empty, in which case it receives an empty map.
			onAlbumsCollected(entryMap, albumList);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			progress.dismiss();
		}
	}

	/**
	 * Receives the map from parent directory to track count and the album list the caller passed
	 * in.
	 */
	public abstract void onAlbumsCollected(HashMap map, EntryList list);

	/**
	 * Tries an update first, using a where clause built on idColumn with track.path as its
	 * argument, and inserts only when no row changed; it returns the updated row count or the
	 * insert's row id, which is -1 if the insert fails.
	 */
	public final long upsertSong(SQLiteDatabase db, MediaTrack track) {
		ContentValues values = toContentValues(track);
		StringBuilder whereClause = new StringBuilder();
		whereClause.append(this.idColumn);
		String where = CodeMapper.appendConverted(StringDecoder.getInstance(), new byte[]{}, whereClause);
		String[] args = {track.path};
		long result = db.update(this.tableName, values, where, args);
		if (result == 0) {
			result = db.insert(this.tableName, null, values);
		}
		return result;
	}

	public final void scanFiles(String[] filePaths, EntryList folderList, EntryList fileList, EntryList trackList,
						   EntryList listViewList, EntryList artistList, EntryList albumList, HashMap existingMap, ProgressController progress) {
		HashMap entryMap = new HashMap();
		boolean[] flags = {false, false};
		Cursor cursor = null;
		SQLiteDatabase db = null;

		try {
			db = getWritableDatabase();
			int total = filePaths.length;
			int processed = 0;

			for (String filePath : filePaths) {
				if (filePath.isEmpty()) continue;
				processed++;
				try {
					MediaTrack track = new MediaTrack(filePath);
					String[] projection = {this.idColumn};
					StringBuilder selection = new StringBuilder();
					selection.append("_data").append(StringDecoder.getInstance().decodeInts(new int[]{1346838583, 443029042, 1443666, 872553837}));
					String[] selectionArgs = {track.path};
					String limit = StringDecoder.getInstance().decodeBytes(new byte[]{95, 125, 37, 123, 40, 11, 44, 26, 41, 13, 65, 0, 93, 50, 112, 13, 69, 14, 108, 30, 60, 10, 68, 15, 90, 32, 57, 7, 53, 110});
					cursor = db.query(this.tableName, projection, selection.toString(), selectionArgs, null, null, null, limit);
					cursor.moveToFirst();
					long lastModified = new File(track.path).lastModified();
					// The id is derived from the file's last-modified time and its path, so a
					// rewritten file receives a new id.
					long hash = MediaFileManager.getInstance().makeId(lastModified, track.path);
					track.setId(hash, null);
					// With no row for this path, upsertSong writes one; otherwise updateSong
					// rewrites the row matched on _data.
					if (cursor.getCount() <= 0) {
						upsertSong(db, track);
					} else {
						updateSong(db, track);
					}
					cursor.close();

					// existingMap needs an entry for each path; a missing one leaves dbValue null,
					// and unboxing it throws into the per-file catch, so that file is skipped.
					Integer dbValue = (Integer) existingMap.get(track.path);
					// A value of 0 keeps the MediaTrack for fileList, while any other value wraps
					// it in a TrackItem for trackList.
					if (dbValue.intValue() == 0) {
						track.mediaType = dbValue;
						fileList.add(track);
					} else {
						TrackItem ti = new TrackItem(track);
						trackList.add(ti);
						track = ti;
					}
					folderList.add(track);
					if (track.type == 3) {
						tallyEntry(track, entryMap, listViewList, artistList, flags);
					}
					// Scanning fills the second half of the progress range
					int percent = (int) ((float) processed / total * 50.0F + 50.0F);
					progress.showMessage(percent, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			onAlbumsCollected(entryMap, albumList);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			progress.dismiss();
		}
	}

	/**
	 * The item must be a MediaTrack or the cast throws; rows are matched on _data against
	 * item.path, and the number of changed rows is returned.
	 */
	public final long updateSong(SQLiteDatabase db, MediaItem item) {
		ContentValues values = toContentValues((MediaTrack) item);
		StringBuilder whereClause = new StringBuilder();
		whereClause.append("_data");
		String where = android.support.v4.media.d_2.l(StringDecoder.getInstance(), new int[]{1346838583, 443029042, 503318105}, whereClause);
		String[] whereArgs = {item.path};
		return db.update(this.tableName, values, where, whereArgs);
	}

	public final void runTableStatement() {
		// Runs a statement made of a StringDecoder prefix followed by tableName on a writable
		// database, and leaves that database open.
		getWritableDatabase().execSQL(StringDecoder.getInstance().decodeBytes(new byte[]{}) + this.tableName);
	}

	/**
	 * SQLiteOpenHelper calls this only when the database file does not exist yet.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(this.createTableSql);
	}

}
