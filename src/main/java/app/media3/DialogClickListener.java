/*
 * Runs one screen action when an overlay dialog button is pressed. The action is chosen by the
 * kind fixed at construction, not by whichButton, so every button of one dialog behaves the same.
 * Kinds 0 to 5 each have their own branch; 6 and any unknown value restart sync in mode 2 and show
 * the overlay layout; every branch also dismisses the dialog.
 */
package app.media3;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.backup.ui.BackupActivity;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

public final class DialogClickListener implements ActionCallback {
	
	public final BackupActivity screen;
	public final int kind;
	
	public DialogClickListener(BackupActivity s, int kind) {
		this.kind = kind;
		screen = s;
	}

	@Override
	public final void onAction(OverlayDialog dialog, int whichButton) {
		switch(kind) {
			case 0:
				screen.launchForResult(5555, new Intent(Settings.ACTION_SETTINGS));
				dialog.dismiss();
				break;
			case 1:
				dialog.dismiss();
				screen.finish();
				break;
			case 2:
				// Unlike kinds 5 and 6, this sync start passes false and leaves the overlay
				// layout's visibility as it is.
				screen.controller.startSync(2, false);
				dialog.dismiss();
				break;
			case 3:
				screen.progressContainer.setVisibility(View.INVISIBLE);
				dialog.dismiss();
				break;
			case 4:
				screen.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
				dialog.dismiss();
				break;
			case 5:
				screen.controller.startSync(1, true);
				screen.overlayLayout.setVisibility(View.VISIBLE);
				dialog.dismiss();
				break;
			case 6:
			default:
				screen.controller.startSync(2, true);
				screen.overlayLayout.setVisibility(View.VISIBLE);
				dialog.dismiss();
				break;
		}
	}
}
