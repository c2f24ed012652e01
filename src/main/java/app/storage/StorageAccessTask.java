/*
 * Runnable that StorageProvider.postStorageTask posts to the UI thread to start getting folder
 * access. With showDialog set, it builds a confirmation dialog marked not cancelable and hands it
 * to the activity. Otherwise it calls openFolderPicker at once with the given path.
 */
package app.storage;


import com.player.app.R;
import com.applovin.exoplayer2.a.o_2;
import com.applovin.exoplayer2.a.v_2;

import app.overlay.OverlayDialog;

import app.media3.BaseAdActivity;

public final class StorageAccessTask implements Runnable
{
    public final StorageProvider storage;
    public final boolean showDialog;
    public final BaseAdActivity activity;
    public final String path;
    /**
     * Only passed to the cancel button's handler.
     */
    public final boolean persist;

    public StorageAccessTask(StorageProvider storage, boolean showDialog, BaseAdActivity activity, String path, boolean persist)
    {
        this.storage = storage;
        this.showDialog = showDialog;
        this.activity = activity;
        this.path = path;
        this.persist = persist;
    }

    @Override
    public final void run()
    {
        StorageProvider lambdaTargetStorage = this.storage;
        boolean lambdaTargetShowDialog = this.showDialog;
        BaseAdActivity lambdaTargetActivity = this.activity;
        String lambdaTargetPath = this.path;
        if (lambdaTargetShowDialog)
        {
            OverlayDialog dialog = new OverlayDialog(lambdaTargetActivity);
            dialog.setDescription(lambdaTargetActivity.getLocalizedString(R.string.request_external_files_access));
            dialog.cancelable = false;
            dialog.setTitle(lambdaTargetActivity.getLocalizedString(R.string.confirm));
            // The 6 is the same request code openFolderPicker uses for the picker result.
            dialog.setRightButton(lambdaTargetActivity.getLocalizedString(R.string.ok), new v_2(lambdaTargetStorage,lambdaTargetActivity,lambdaTargetPath,6));
            dialog.setLeftButton(lambdaTargetActivity.getLocalizedString(R.string.cancel), new o_2(lambdaTargetActivity,this.persist));
            // The dialog goes to the activity as its current request rather than being shown here.
            lambdaTargetActivity.setCurrentRequest(dialog);
        }
        else StorageProvider.openFolderPicker(lambdaTargetPath, lambdaTargetActivity);
    }
}
