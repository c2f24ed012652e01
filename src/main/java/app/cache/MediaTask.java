/*
 * Background work for FilePickerActivity that turns its current selection into results and hands
 * them back to the UI thread. Mode 0 resolves the first selected path, mode 1 builds Uris from the
 * selected ids or items, and any other mode expands selected directories into files. Each mode
 * finishes by posting a DispatchTask that carries its result through runOnUiThread.
 */
package app.cache;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import ads.banner.controller.FileResolver;
import app.task3.DispatchTask;
import app.ui.ImageRef;

public final class MediaTask implements Runnable {

    public final FilePickerActivity host;
    public final int mode;

    @Override
    public final void run() {
        final FilePickerActivity activity = this.host;

        switch (mode) {
            case 0:
                // Reads index 0 without a size check, so the selection must hold at least one
                // path.
                final ImageRef result = new FileResolver().resolveFile((String) activity.selectedPaths.get(0));

                // A non-positive code, a null path, or a path of two characters or fewer counts as
                // failure and posts kind 12 with no result.
                if (result.code <= 0 || result.path == null || result.path.length() <= 2) {
                    activity.runOnUiThread(new app.feed.ads.DispatchTask(this, 12));
                    break;
                }
                activity.runOnUiThread(new DispatchTask(10, this, result));
                break;

            case 1:
                final Uri[] uris;
                // When ids are present, the array is sized to them and each slot is filled from
                // the track lookup by id; without ids, the selected items are copied as they are.
                if (activity.selectedIds == null) {
                    uris = (Uri[]) activity.selectedItems.toArray(new Uri[0]);
                } else {
                    uris = new Uri[activity.selectedIds.length];
                }

                if (activity.selectedIds != null) {
                    for (int i = 0; i < activity.selectedIds.length; i++) {
                       uris[i] = AppUtils.getTrackUriById(activity.selectedIds[i]);
                    }
                }
                activity.runOnUiThread(new DispatchTask(11, this, uris));
                break;

            default:
                // Plain files are kept as given, and directories are walked by collectFiles
                // starting at depth 0; paths that are neither are dropped.
                final ArrayList<String> files = new ArrayList<>();

                for (final String path : (ArrayList<String>) activity.selectedPaths) {
                    if (new File(path).isFile()) {
                        files.add(path);
                    } else if (new File(path).isDirectory()) {
                        FilePickerActivity.collectFiles(path, files, 0);
                    }
                }

                // The expanded list replaces the activity's selection before it is posted, so from
                // here on the selection holds only files.
                activity.selectedPaths = files;
                activity.runOnUiThread(new DispatchTask(12, this, files.toArray(new String[0])));
        }
    }

    public MediaTask(FilePickerActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
