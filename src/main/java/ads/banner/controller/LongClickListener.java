package ads.banner.controller;

import android.view.View;

import com.player.app.R;

import app.overlay.OverlayDialog;

/** A long press on a tab of the main screen offers to edit the tabs. */
public final class LongClickListener implements View.OnLongClickListener {
    public final MainActivityBase owner;

    public LongClickListener(MainActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        OverlayDialog dialog = new OverlayDialog(this.owner);
        dialog.setTitle(this.owner.getLocalizedString(R.string.edit_tabs));
        dialog.setRightButton(this.owner.getLocalizedString(R.string.ok), new com.google.android.material.bottomappbar.a_2(this, 0));
        dialog.setLeftButton(this.owner.getLocalizedString(R.string.cancel), null);
        this.owner.showDialog(dialog);
        return true;
    }
}
