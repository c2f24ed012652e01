package app.download3;

import android.media.RingtoneManager;

import com.player.app.R;

import app.cache.MediaItem;
import app.content.AppUtils;
import app.playlist.PlaylistBaseActivity;
import app.util.CommonUtils;

/**
 * Makes a track the phone's ringtone (the item menu's ringtone entry). The screen runs it once the
 * app may write the system settings.
 */
public final class ToningRequest implements Runnable {
    public final MediaItem item;
    public final PlaylistBaseActivity activity;

    public ToningRequest(MediaItem item, PlaylistBaseActivity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, AppUtils.getContentUri(item.id));
            CommonUtils.showToast(activity, 0, activity.getLocalizedString(R.string.set_as_ringtone));
        } catch (Exception e) {
            AppUtils.reportError(e);
            CommonUtils.showToast(activity, 1, activity.getLocalizedString(R.string.ringtone_save_error_title));
        }
    }
}
