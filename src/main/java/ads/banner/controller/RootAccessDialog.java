package ads.banner.controller;

import android.content.Intent;

import com.player.app.R;

import app.media3.BaseAdActivity;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

/**
 * Explains that the app needs access to the storage's root folder. When the user agrees and the
 * dialog has closed (its runner), the folder picker opens; its answer comes back as request 6.
 */
public final class RootAccessDialog implements ActionCallback {
    public final BaseAdActivity activity;
    public final OverlayDialog dialog;
    /** Open the folder picker once the user agreed. */
    public final boolean pickFolder;
    public boolean confirmed;

    public RootAccessDialog(BaseAdActivity activity, boolean pickFolder) {
        this.activity = activity;
        this.pickFolder = pickFolder;
        this.dialog = new OverlayDialog(activity);
        this.dialog.setTitle(activity.getLocalizedString(R.string.storage_access_title));
        this.dialog.setDescription(activity.getLocalizedString(R.string.storage_access_message));
        this.dialog.setRightButton(activity.getLocalizedString(R.string.button_ok), this);
        this.dialog.setLeftButton(activity.getLocalizedString(R.string.cancel), this);
        this.dialog.cancelable = true;
    }

    /** Button code 1 is the right (agree) button. */
    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        this.confirmed = button == 1;
        dialog.dismiss();
    }

    /** Runs once the dialog is gone. */
    public final void onClosed() {
        if (this.confirmed && this.pickFolder) {
            this.activity.launchForResult(6, new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        }
    }
}
