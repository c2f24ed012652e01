package androidx.appcompat.app;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.player.app.R;

import app.backup.ui.PlayerControlsView;
import app.media3.BaseAdActivity;
import app.overlay.OverlayDialog;
import app.paging.BasePageView;
import app.player.PlayerActivity;
import app.playlist.PlaylistBaseActivity;

/**
 * The app's shared click listener; b is the object it works on and c the kind:
 * 5 the mini player (b a PlayerControlsView) opens the player screen while a track is loaded;
 * 7 the icon of the sound type dialog (b a PlaylistBaseActivity) opens the system's sound settings;
 * 8 the buttons of a library page (b a BasePageView): the main one scans the library again, the
 * other one goes to the search page;
 * 9 the pending purchase line of the settings (b a BaseAdActivity) explains that the purchase
 * waits for confirmation.
 */
public final class d_2 implements View.OnClickListener {
    public final Object b;
    public final int c;

    public d_2(Object b, int c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void onClick(View view) {
        switch (this.c) {
            case 5: {
                PlayerControlsView controls = (PlayerControlsView) this.b;
                if (controls.___track != null) {
                    Context context = controls.getContext();
                    // opened for the track that plays now (PlayerActivity's constantE branch)
                    context.startActivity(new Intent(context, PlayerActivity.class)
                            .putExtra(ads.banner.controller.StringConstants.constantA, ads.banner.controller.StringConstants.constantE));
                }
                return;
            }
            case 7: {
                PlaylistBaseActivity activity = (PlaylistBaseActivity) this.b;
                activity.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
                return;
            }
            case 8: {
                BasePageView page = (BasePageView) this.b;
                if (page.host == null) {
                    return;
                }
                if (view.getId() == R.id.main_button) {
                    page.host.runBackgroundTask();
                } else {
                    page.goToPage();
                }
                return;
            }
            case 9: {
                BaseAdActivity activity = (BaseAdActivity) this.b;
                OverlayDialog dialog = new OverlayDialog(activity);
                dialog.setDescription(activity.getLocalizedString(R.string.settings_session_pending));
                dialog.setLeftButton(activity.getLocalizedString(R.string.ok), null);
                activity.showDialog(dialog);
                return;
            }
            default:
                return;
        }
    }
}
