/*
 * Both modes work through activity.presenter and report back by posting Runnables to the UI
 * thread. Mode 0 asks the presenter to load activity.item. On result 3 it reads each tag from
 * presenter.secondary as a ShareBase, loads the cover bitmap, records the original artist, title
 * and album, and posts DispatchTask 13. The save mode sends the edited fields, search text and
 * chosen bitmap to postPhotoWithTags. On 3 it starts a sync task for the item and posts
 * DispatchTask 14. Other results are posted with their code.
 */
package app.cache;

import android.graphics.Bitmap;

import app.content.AppUtils;
import app.content.EntryList;
import app.diskcache.ShareBase;
import app.feed.ads.DispatchTask;
import app.audio.recognition.ui.screen.page.CoverEditActivity;
import app.media.bluetooth.MediaTrack;
import app.player.ui2.SyncController;
import util.nativestrings.NativeStrings;

import app.cache.MediaItem;

// Runs off the UI thread: mode 0 loads the track's tag values, any other mode saves them.
public final class TorrentTask implements Runnable {
    public final int mode;
    public final CoverEditActivity activity;

    @Override
    public final void run() {
        int getResults;
        switch (this.mode) {

            case 0:
                AppUtils.log(activity.logTag, NativeStrings.getInstance().decode(new int[]{557265187, 1786513206,
                        827664225, 171397399, 1999385612, 1949836307, 1057501491, 403458336, 204145274, 1881294615}));

                getResults = activity.presenter.initAndDispatch((MediaTrack) activity.item);
                // Only 3 counts as success; any other value skips every read and is reported
                // instead.
                if (getResults == 3) {
                    try {
                        // Each getter has its own try, so one failure only replaces that field.
                        // The fallback casts presenter.primary to String, so a non-String there
                        // makes the catch throw. The pairing is as written: titleText from
                        // getDescription, artistText from getTitle, albumText from getPlatform.
                        activity.titleText = ((ShareBase) (activity.presenter.secondary)).getDescription();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.titleText = (String) activity.presenter.primary;
                    }

                    try {
                        activity.artistText = ((ShareBase) (activity.presenter.secondary)).getTitle();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.artistText = (String) activity.presenter.primary;
                    }

                    try {
                        activity.albumText = ((ShareBase) (activity.presenter.secondary)).getPlatform();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.albumText = (String) activity.presenter.primary;
                    }

                    try {
                        activity.genreText = ((ShareBase) (activity.presenter.secondary)).getVersion();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.genreText = (String) activity.presenter.primary;
                    }

                    try {
                        activity.yearText = ((ShareBase) (activity.presenter.secondary)).getLocale();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.yearText = (String) activity.presenter.primary;
                    }

                    try {
                        activity.titleValue = ((ShareBase) (activity.presenter.secondary)).getSubtitle();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.titleValue = (String) activity.presenter.primary;
                    }

                    try {
                        // Must follow the albumText read above, since that value, or its fallback,
                        // is the argument.
                        activity.thumbBitmap = ((ShareBase) (activity.presenter.secondary)).loadBitmap(activity.albumText);
                    } catch (Exception e) {
                        activity.thumbBitmap = null;
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not the bitmap loaded, so the originals always equal the
                        // values just read.
                        activity.originalArtist = activity.artistText;
                        activity.originalTitle = activity.titleText;
                        activity.originalAlbum = activity.albumText;
                    }

                } else {
                    activity.hideProgress();
                    // The result code and 9 go into a Runnable run on the UI thread, and this mode
                    // stops there.
                    activity.runOnUiThread(new androidx.viewpager2.widget.s_2(activity, getResults, 9));
                    return;
                }

                activity.runOnUiThread(new DispatchTask(this, 13));

                break;

            default:

                try {
                    // A bitmap picked by the user wins over the one loaded in mode 0; the search
                    // box text goes along as the last string argument.
                    getResults = ((ShareBase) activity.presenter.secondary).postPhotoWithTags((MediaItem) activity.item,
                            (String) activity.artistText,
                            (String) activity.titleText, (String) activity.titleValue,
                            (String) activity.albumText, (String) activity.genreText, (String) activity.yearText,
                            (String) ((activity.searchInput.getText().toString())),
                            (Bitmap) (activity.pickedBitmap == null ? activity.thumbBitmap : activity.pickedBitmap));
                } catch (Exception ex) {
                    AppUtils.logDebugTrace(ex);
                    // Any exception becomes 2, which takes the failure branch below.
                    getResults = 2;
                }
                // Called before the result check, so progress is hidden on both branches.
                activity.hideProgress();
                if (getResults == 3) {
                    SyncController controller = SyncController.INSTANCE;
                    EntryList list = new EntryList();
                    list.add(activity.item);
                    // The list holds only the edited item, handed to startTask with 1.
                    controller.startTask(1, list);
                    activity.runOnUiThread(new DispatchTask(this, 14));
                } else {
                    activity.hideProgress();
                    activity.runOnUiThread(new androidx.viewpager2.widget.s_2(activity, getResults, 9));
                }
                break;
        }

    }

    public TorrentTask(CoverEditActivity activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }
}
