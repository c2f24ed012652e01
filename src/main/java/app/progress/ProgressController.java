/*
 * Builds a tinted horizontal progress bar for an activity and shows it inside a non-cancelable
 * overlay dialog, optionally with a message line beneath it. setup creates and styles the bar.
 * showProgress sets the maximum and posts a ProgressTask to the UI thread that wraps the bar in
 * the dialog. dialogPending is shared with ProgressTask: it is set when that task is posted and
 * cleared when the task runs, so at most one dialog-creation task is queued at a time.
 */
package app.progress;

import android.app.Activity;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.callbacks.TaskRunnable;

import com.smaato.sdk.core.lifecycle.g_2;

import compat.SdkVersionCheck;

import app.settings.AppSettings;

import renletra.lead.media.ColorTextView;

import app.permission.PermissionActivity;

import app.overlay.OverlayDialog;

import ui.screens.TintedProgressBar;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.playlist.PlaylistBaseActivity;

public final class ProgressController {
    public final AppSettings rtlHelper;
    public PermissionActivity activity;
    public TintedProgressBar progressBar;
    public OverlayDialog dialog;
    public ColorTextView messageView;
    public boolean withMessage;
    public int maxProgress;
    public final Object lock;
    /**
     * True from posting the dialog-creation task until that task runs; it prevents a second dialog
     * from being queued meanwhile.
     */
    public boolean dialogPending;

    public ProgressController() {
        rtlHelper = AppSettings.getInstance();
        lock = new Object();
        dialogPending = false;
    }

    public ProgressController(PermissionActivity permissionActivity) {
        this();
        // Activities of this type get the message line; the playlist constructor below does not.
        setup(permissionActivity, true, false, false);
    }

    public ProgressController(PlaylistBaseActivity playlistBaseActivity) {
        this();
        setup(playlistBaseActivity, false, false, false);
    }

    /**
     * Calling this again for a new activity first dismisses the current dialog and drops the
     * reference, so the next showProgress builds a fresh dialog around the new bar.
     */
    public final void setup(PermissionActivity permissionActivity, boolean withMessage, boolean showNow, boolean indeterminate) {
        if (activity != null) {
            dismiss();
            dialog = null;
        }
        this.withMessage = withMessage;
        activity = permissionActivity;
        progressBar = new TintedProgressBar(permissionActivity, null, 16842872);
        // An explicit app setting decides the direction (1 is right-to-left, 0 left-to-right);
        // otherwise the bar only switches to right-to-left when the activity's configuration
        // already is.
        if (rtlHelper.isSet()) {
            progressBar.setLayoutDirection(rtlHelper.isActive() ? 1 : 0);
        } else if (permissionActivity.getResources().getConfiguration().getLayoutDirection() == 1) {
            progressBar.setLayoutDirection(1);
        }
        progressBar.setIndeterminate(indeterminate);
        // Sets 10 dp of horizontal padding, so at density 2.0 that is 20 px on each side.
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 10.0f);
        progressBar.setPadding(padding, 0, padding, 0);
        // Both branches tint the progress drawable with the theme's primary color using SRC_IN;
        // API 29 and above use a BlendMode filter, and older versions use PorterDuff.
        if (Build.VERSION.SDK_INT > 28) {
            Drawable progressDrawable = progressBar.getProgressDrawable();
            SdkVersionCheck.prepare();
            progressDrawable.setColorFilter(SdkVersionCheck.blendModeColorFilter(NetworkApplication.instance.theme.getPrimaryColor(), BlendMode.SRC_IN));
        } else {
            progressBar.getProgressDrawable().setColorFilter(NetworkApplication.instance.theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
        }
        if (showNow) {
            // Uses the last stored maximum, which is 0 on a controller that has never had
            // showProgress called.
            showProgress(maxProgress);
        }
    }

    /** Sets the controller up for the activity, as setup does. */
    public final void show(PermissionActivity permissionActivity, boolean withMessage, boolean showNow, boolean indeterminate) {
        setup(permissionActivity, withMessage, showNow, indeterminate);
    }

    /** The bar counts up to max; the dialog is shown as showProgress does. */
    public final void setMax(int max) {
        showProgress(max);
    }

    public final void dismiss() {
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new g_2(this, 29));
        }
    }

    /**
     * Updates the bar on the calling thread and only hands dialog creation to the UI thread; once
     * a dialog exists, later calls just change visibility and maximum.
     */
    public final void showProgress(int max) {
        maxProgress = max;
        if (activity != null) {
            progressBar.setVisibility(0);
            progressBar.setMax(max);
            if (dialog == null && !dialogPending) {
                dialogPending = true;
                activity.runOnUiThread(new ProgressTask(this, 0));
            }
        }
    }

    public final void showMessage(int value, String message) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new TaskRunnable(this, message, value, 13));
        }
    }
}
