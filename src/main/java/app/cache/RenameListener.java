/*
 * Renames a track's file or a playlist to the name typed in the dialog. onAction trims the field
 * and ignores an empty or unchanged name. It then calls renameTrack when MediaFileManager reports
 * the item as a media type, and renamePlaylist otherwise. The item's display name changes only
 * when that call returns true, and any exception is logged.
 */
package app.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.EditText;

import java.io.File;

import app.content.AppUtils;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.util.MediaFileActions;

import dynamite.loader.MediaFileManager;

/**
 * Rename button of the rename dialog: gives the track's file, or the playlist, the name typed in
 * the field. writable says whether the file itself may be renamed; otherwise only its MediaStore
 * entry is.
 */
public final class RenameListener implements ActionCallback {
    public final MediaFileActions owner;
    public final boolean writable;
    public final PermissionActivity activity;
    public final MediaItem item;
    public final EditText nameField;
    public final String oldName;

    public RenameListener(MediaFileActions owner, boolean writable, PermissionActivity activity, MediaItem item, EditText nameField, String oldName) {
        this.owner = owner;
        this.writable = writable;
        this.activity = activity;
        this.item = item;
        this.nameField = nameField;
        this.oldName = oldName;
    }

    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        // Trimming means " Song " and "Song" count as the same name, so padding alone never
        // triggers a rename.
        String newName = nameField.getText().toString().trim();
        if (!newName.isEmpty() && !newName.equals(oldName)) {
            try {
                boolean renamed = MediaFileManager.getInstance().isMediaType(item) ? renameTrack(newName) : renamePlaylist(newName);
                if (renamed) {
                    item.setDisplayName(newName);
                }
            } catch (Exception e) {
                AppUtils.logDebugTrace(e);
            }
        }
        // The dialog closes every time, whether the rename succeeded, failed, was skipped or
        // threw.
        dialog.dismiss();
    }

    /** Renames the file in its folder, keeping its extension, and its MediaStore entry. */
    public final boolean renameTrack(String newName) {
        File file = new File(item.path);
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps the extension of "song.mp3" as ".mp3", but a name like ".nomedia" gets ""
        // because its dot is at index 0.
        String extension = dot > 0 ? fileName.substring(dot) : "";
        File target = new File(file.getParentFile(), newName + extension);
        // An existing file with the new name is never overwritten; returning false leaves the
        // display name unchanged.
        if (target.exists()) {
            return false;
        }
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, target.getName());
        // The file itself moves only when it is writable and storage is not scoped; otherwise only
        // DISPLAY_NAME is updated, and no matching row means failure.
        if (writable && !AppUtils.isScopedStorage()) {
            if (!file.renameTo(target)) {
                return false;
            }
            values.put(MediaStore.MediaColumns.DATA, target.getPath());
            resolver.update(AppUtils.getTrackUriById(item.id), values, null, null);
        } else if (resolver.update(AppUtils.getTrackUriById(item.id), values, null, null) <= 0) {
            return false;
        }
        // Both branches set item.path to the target path.
        item.path = target.getPath();
        return true;
    }

    /** Gives the playlist with the item's id the new name. */
    public final boolean renamePlaylist(String newName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, newName);
        // Returns true only when at least one playlist row matched the item's id.
        return activity.getContentResolver().update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values,
                MediaStore.Audio.Playlists._ID + "=?", new String[]{String.valueOf(item.id)}) > 0;
    }
}
