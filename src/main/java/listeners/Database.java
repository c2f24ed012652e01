/*
 * Handles a song-recognition result for the cover-edit activity. The progress indicator is hidden
 * whatever the result. A null result shows a toast and stops; otherwise the title, artist and
 * cover are each replaced only when the result carries them, and the activity is then marked as
 * loading.
 */
package listeners;

import android.graphics.drawable.BitmapDrawable;

import app.audio.recognition.ui.screen.page.CoverEditActivity;
import app.crypto.stream.ResultListener;
import app.packet.PacketContext;
import app.util.CommonUtils;

/**
 * The tag editor's answer from song recognition (ResourceFetcher.execute): a found song fills the
 * title and artist fields and, when it came with one, the cover.
 */
public final class Database implements ResultListener {
    public final CoverEditActivity activity;

    public Database(CoverEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(PacketContext songInfo, int[] codes, short[] pulseTrain) {
        CoverEditActivity activity = this.activity;
        activity.hideProgress();
        if (songInfo == null) {
            // No match leaves every field as it was; only the toast is shown.
            CommonUtils.showToast(activity, 1, activity.getLocalizedString(2131886615));
            return;
        }
        // Each field is set only when the result has a value for it, so text already typed is kept
        // when the result lacks that field.
        if (songInfo.title != null) {
            activity.titleField.setText(songInfo.title);
        }
        if (songInfo.artist != null) {
            activity.artistField.setText(songInfo.artist);
        }
        if (songInfo.image != null) {
            // The bitmap is kept in pickedBitmap as well as shown, so the picked cover is the one
            // recognition found.
            activity.pickedBitmap = songInfo.image;
            activity.coverView.setItemThumb(new BitmapDrawable(activity.getResources(), songInfo.image));
        }
        activity.setLoading(true);
    }
}
