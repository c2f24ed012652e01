/*
 * Dialog callback with two actions chosen by actionType. One removes a media item from the shown
 * playlist, stopping playback first when that item is playing. The other sets a saved clip's Uri
 * as a system default sound and closes the trimmer screen. The listener and payload are cast to
 * the types each action needs, so callers must pair them with the matching code.
 */
package app.player.ui;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import app.trimmer.screen.detail.DetailActivity;
import app.cache.MediaItem;

import app.base.PlaybackController;

import app.media.bluetooth.MediaTrack;
import app.audio.recognition.ui.screen.page.NetworkApplication;


import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

import app.promo.PromoPresenter;

public final class MenuActionRunnable implements ActionCallback {
    public final int actionType;
    public final Object payload;
    public final View.OnClickListener listener;

    @Override
    public final void onAction(final OverlayDialog overlayDialog, final int n) {
        switch (this.actionType) {
            default: {
                // For the default action, listener must be a d_2 and payload a MediaItem that is
                // also a MediaTrack, or the casts throw.
                final androidx.appcompat.app.d_2 holder = (androidx.appcompat.app.d_2)this.listener;
                final MediaItem item = (MediaItem)this.payload;
                final PromoPresenter presenter = (PromoPresenter)holder.b;
                final PlaybackController playback = NetworkApplication.instance.playbackController;
                long currentId;
                // currentId falls back to -1 when nothing is playing or reading the current item
                // throws.
                try {
                    final MediaItem entry = playback.getCurrentItem();
                    if (entry != null) {
                        currentId = entry.id;
                    }
                    else {
                        currentId = -1L;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    currentId = -1L;
                }
                // Playback stops before removal, so the removed item isn't left playing.
                if (item.id == currentId) {
                    playback.stopPlayback();
                }
                // The row's screen takes the item out of the playlist it shows.
                presenter.listAdapter.listener.removeFromPlaylist(NetworkApplication.instance.currentSession, (MediaTrack) item);
                overlayDialog.dismiss();
                return;
            }
            case 0: {
                final DetailActivity mainActivity = (DetailActivity)this.listener;
                final Uri uri = (Uri)this.payload;
                int n2;
                // The RingtoneManager type is 2 when outputType is 2 and 4 for every other output
                // type.
                if (mainActivity.outputType != 2) {
                    n2 = 4;
                }
                else {
                    n2 = 2;
                }
                // Sets the system default for that type to the saved Uri, then dismisses the
                // dialog and closes the activity.
                RingtoneManager.setActualDefaultRingtoneUri(mainActivity.getBaseContext(), n2, uri);
                overlayDialog.dismiss();
                mainActivity.finish();
            }
        }
    }

    public MenuActionRunnable(final View.OnClickListener listener, final Object payload, final int actionType) {
        this.actionType = actionType;
        this.listener = listener;
        this.payload = payload;
    }
}
