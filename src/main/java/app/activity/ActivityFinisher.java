/*
 * Callback for an overlay dialog action that may dismiss the host activity's progress dialog, may
 * finish the activity, and then always dismisses the overlay dialog itself.
 */
package app.activity;

import app.permission.PermissionActivity;

import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;

public class ActivityFinisher implements ActionCallback {

    public ActivityFinisher(PermissionActivity permissionActivity, boolean bl, boolean bl2) {
        this.host = permissionActivity;
        this.shouldReset = bl;
        this.shouldFinish = bl2;
    }

    @Override
    public void onAction(OverlayDialog overlayDialog, int n) {
        PermissionActivity permissionActivity = this.host;
        int n2 = PermissionActivity.NO_REQUEST;
        // The action code n is ignored, so only the two flags fixed at construction decide what
        // happens.
        if (this.shouldReset) {
            permissionActivity.dismissProgressDialog();
        }
        if (this.shouldFinish) {
            permissionActivity.finish();
        }
        overlayDialog.dismiss();
    }

    public final PermissionActivity host;
    public final boolean shouldReset;
    public final boolean shouldFinish;
}
