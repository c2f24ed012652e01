package app.playlist;

import com.player.app.R;

import app.util.CommonUtils;

/**
 * Tells the user, on the UI thread, why no playlist was created. Kind 0: the name was empty;
 * kind 1: a playlist of that name exists.
 */
public final class PlaylistUiTask implements Runnable {
    public final PlaylistBaseActivity activity;
    public final int kind;

    public PlaylistUiTask(PlaylistBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        int message = kind == 0 ? R.string.playlist_name_empty : R.string.playlist_exists;
        CommonUtils.showToast(activity, 0, activity.getLocalizedString(message));
    }
}
