/*
 * Runs one of several actions picked by mode, on a target whose type must match that mode.
 * RemoteTask posts mode 1 or mode 3 after a library scan. Mode 1 loads the item for the task's key
 * and passes a PendingCallback that comes back as mode 0. Modes 0 and 2 both either switch
 * playback to the activity's current item or, when there is none, show a non-cancelable dialog.
 * Mode 4 sets a restart flag and recreates the settings screen. Modes outside 0 to 4 fall through
 * to sync handling on a ShareSession.
 */
package app.player.ui2;

import app.player.PlayerActivity;

import callbacks.PendingCallback;
import app.content.AppUtils;
import app.content.MessageHandler;
import app.content.MusicLibrary;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media2.UriHelper;
import app.media.bluetooth.MediaTrack;
import ads.banner.controller.ListenerAdapter;
import app.cache.MediaItem;
import app.settings3.SettingsActivity;
import app.overlay.OverlayDialog;
import app.diskcache.ShareSession;
import util.nativestrings.NativeStrings;

public final class ActionTask2 implements Runnable {
    /**
     * mode selects the branch in run, and target is cast to match it: PendingCallback for 0,
     * RemoteTask for 1 and 3, MessageHandler for 2, SettingsActivity for 4, and ShareSession for
     * any other mode.
     */
    public final int mode;
    public final Object target;

    /**
     * The constructor takes the target first and the mode second, the reverse of the field order.
     */
    public ActionTask2(final Object late_ins, final int late_out){
        mode = late_out;
        target = late_ins;
    }
    
    @Override public final void run() {
        switch (mode) {
            case 0: {
                final PendingCallback callback = (PendingCallback) target;
                // The callback's source is the mode-1 task that made it, so two casts lead back to
                // its RemoteTask and activity. currentItem is whatever the load left there.
                MediaItem appRecord = ((RemoteTask) ((ActionTask2) callback.source).target).activity.currentItem;
                if (appRecord == null) {
                    PlayerActivity requestAppHandle = ((RemoteTask) ((ActionTask2) callback.source).target).activity;
                    OverlayDialog alertDialog = new OverlayDialog(requestAppHandle);
                    // The title is one of two localized strings, chosen by whether the repository
                    // holds any tracks. The left button's listener carries this task with mode 5.
                    alertDialog.setTitle(((RemoteTask) ((ActionTask2) callback.source).target).activity.getLocalizedString(!((RemoteTask) ((ActionTask2) callback.source).target).repository.tracks.isEmpty() ? 2131886212 : 2131886640));
                    alertDialog.cancelable = false;
                    alertDialog.setLeftButton(((RemoteTask) ((ActionTask2) callback.source).target).activity.getLocalizedString(2131886391), new ListenerAdapter(this, 5));
                    ((RemoteTask) ((ActionTask2) callback.source).target).activity.showDialog(alertDialog);
                } else {
                    // With an item present, playback switches to it, the views refresh and the
                    // activity result is set to 1002.
                    NetworkApplication.instance.playbackController.switchTo(appRecord);
                    ((RemoteTask) ((ActionTask2) callback.source).target).activity.updateViews();
                    ((RemoteTask) ((ActionTask2) callback.source).target).activity.setResult(1002);
                }
                return;
            }
            case 1: {
                RemoteTask preStartUpdateTask2 = (RemoteTask) target;
                // The log line is text from NativeStrings.decodeBytes followed by the key.
                AppUtils.logLong(preStartUpdateTask2.activity.tag, NativeStrings.getInstance().decodeBytes(new byte[]{62, 112, 61, 127, 68, 6, 12, 57, 10, 51, 86, 70, 82, 37, 38, 73, 127, 122, 20, 32, 2, 27, 22, 73, 14, 55, 61, 17, 60, 62, 24, 54, 15, 124, 19, 16, 94, 4, 33, 88, 52, 77, 40, 89, 3, 1, 3, 15, 22, 112, 125}) + preStartUpdateTask2.key);
                // The PendingCallback wraps this mode-1 task, and its handling is mode 0 above.
                preStartUpdateTask2.activity.loadItem(preStartUpdateTask2.key, false, new PendingCallback(this, 5));
                return;
            }
            case 2: {
                MessageHandler activityHandler = (MessageHandler) target;
                PlayerActivity requestAppCallbackInstance = (PlayerActivity) activityHandler.payload;
                MediaItem appRecord = requestAppCallbackInstance.currentItem;
                if (appRecord == null) {
                    OverlayDialog alertDialog = new OverlayDialog(requestAppCallbackInstance);
                    // The choice is the same as in mode 0, but the activity comes from the
                    // handler's payload and the track list from its owner. The button listener
                    // carries mode 6.
                    alertDialog.setTitle(((PlayerActivity) activityHandler.payload).getLocalizedString(!((MusicLibrary) activityHandler.owner).tracks.isEmpty() ? 2131886212 : 2131886640));
                    alertDialog.cancelable = false;
                    alertDialog.setLeftButton(((PlayerActivity) activityHandler.payload).getLocalizedString(2131886391), new ListenerAdapter(this, 6));
                    ((PlayerActivity) activityHandler.payload).showDialog(alertDialog);
                } else {
                    NetworkApplication.instance.playbackController.switchTo(appRecord);
                    ((PlayerActivity) activityHandler.payload).updateViews();
                    ((PlayerActivity) activityHandler.payload).setResult(1002);
                }
                return;
            }
            case 3: {
                RemoteTask appStartUpdateTask2 = (RemoteTask) target;
                // If the key path is not in the library, a MediaTrack is built from the path's
                // name, the source file's string form and its hashCode.
                appStartUpdateTask2.activity.currentItem = NetworkApplication.instance.library.findTrackByPath(appStartUpdateTask2.key);
                if (appStartUpdateTask2.activity.currentItem == null) {
                    String from = UriHelper.getNameFromPath(appStartUpdateTask2.key, null);
                    long hashCode = appStartUpdateTask2.activity.sourceUri.hashCode();
                    String absolutePath = appStartUpdateTask2.activity.sourceUri.toString();
                    appStartUpdateTask2.activity.currentItem = new MediaTrack(from, absolutePath, hashCode);
                    // Both paths return here, so mode 3 never reaches the network branch below.
                    return;
                }
                return;
            }
            case 4: {
                // The static flag is set before recreate is called.
                SettingsActivity.restartPending = true;
                ((SettingsActivity) target).recreate();
                return;
            }
        }
        // Every case above returns, so only modes outside 0 to 4 get here. Nothing happens unless
        // the network is available and the session is applying.
        if (NetworkApplication.isNetworkAvailable()) {
            ShareSession fileManager = (ShareSession) target;
            if (fileManager.applying) {
                SyncController settings = SyncController.INSTANCE;
                int syncState = settings.state;
                // In state 4 the client is bound with that state and the session stays applying.
                // Any other state resets the shared state to -1, saves a count of -1, clears
                // applying and sets step to 1.
                if (syncState == 4) {
                    fileManager.client.bindService(syncState);
                    return;
                }
                settings.state = -1;
                fileManager.status.saveCount(-1);
                fileManager.applying = false;
                fileManager.step = 1;
            }
        }
    }
}
