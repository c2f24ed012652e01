/*
 * Controller that applies or clears the shared SyncController state and reports failed cloud
 * transfers. applyState acts only when the singleton state is set, the stored status is present
 * and the owner is fully signed in. It then hands state 4 to the client, or resets the state and
 * reschedules. reportError does the same reset without any of those checks, then posts an event
 * and a toast and may log a stats message.
 */
package app.diskcache;

import app.cache.TaggedValue;
import app.config.PrefsStore;
import app.media3.Controller;
import app.stats.StatsReporter;
import app.player.ui2.SyncController;
import cloud.zenvevia.CloudBackupManager;
import cloud.zenvevia.TransferResult;
import util.nativestrings.NativeStrings;

public final class ShareSession extends Controller {

    /**
     * Set to true when a state is applied. It stays true after state 4 is handed to the client and
     * is cleared by both reset paths.
     */
    public boolean applying = false;

    public ShareSession(CloudBackupManager cloudBackupManager, SyncController syncController) {
        super(cloudBackupManager, syncController);
    }

    /**
     * Applies the pending controller state. State 4 is handed back to the client,
     * any other state is reset to -1 and the stored value is rescheduled.
     */
    @Override
    public final void applyState(boolean applyNow) {

        SyncController syncController = SyncController.INSTANCE;

        // A state of -1 is the reset value, so nothing is done and the client is not touched.
        if (syncController.state != -1) {

            PrefsStore status = this.status;
            if (status.isPresent()) {

                // Without full sign-in the method returns and the pending state stays for a later
                // call.
                if (!owner.isSignInFully()) return;

                if (applyNow) {

                    applying = true;

                    int controllerState = syncController.state;
                    // For example, state 4 leaves the state and applying unchanged. State 2 sets
                    // the state to -1, saves count -1 and schedules the client with the stored
                    // presence value, which defaults to -1.
                    if (controllerState == 4) {
                        client.bindService(controllerState);
                    } else {
                        syncController.state = -1;
                        status.saveCount(-1);
                        applying = false;
                        step = 1;
                        if (status.isPresent()) {
                            client.schedule(status.prefs.getInt(status.presenceKey, -1));
                        }
                    }
                }
            }
        }
    }

    public final void reportError(TransferResult cloudBackupResult) {
        String textBeforeVersion = NativeStrings.getInstance().decodeBytes(new byte[]{});
        PrefsStore status = this.status;
        int statusVersion = status.getVersion();
        String textBeforeState = NativeStrings.getInstance().decodeBytes(new byte[]{});
        SyncController syncController = SyncController.INSTANCE;
        int controllerState = syncController.state;
        String textBeforeCount = NativeStrings.getInstance().decodeString("");
        int savedCount = status.prefs.getInt(status.counterKey, -1);
        String textBeforeFileName = NativeStrings.getInstance().decodeString("");
        String fileName = cloudBackupResult.fileName;
        String textBeforeRemoteId = NativeStrings.getInstance().decodeBytes(new byte[]{});
        String folderId = cloudBackupResult.remoteId;
        // Joins the labels and values in order: version, controller state, stored count, file name
        // and remote id; it is used only for the stats log.
        String message = textBeforeVersion + statusVersion + textBeforeState + controllerState + textBeforeCount + savedCount + textBeforeFileName + fileName + textBeforeRemoteId + folderId;
        // Unlike applyState, this reset runs regardless of presence or sign-in.
        syncController.state = -1;
        status.saveCount(-1);
        applying = false;
        step = 1;
        int errorCode = cloudBackupResult.size;
        // With no remote id the event carries the size; otherwise it carries the remote id.
        TaggedValue errorEvent =
                (folderId == null)
                        ? new TaggedValue(11, errorCode)
                        : new TaggedValue(11, folderId);
        client.postEvent(errorEvent);
        // The size is also the toast's first argument.
        client.showToastNotification(errorCode, 2131886365, -1);
        // The message is logged only when the result is marked skipped.
        if (cloudBackupResult.skipped) {
            new StatsReporter().log(122, message);
        }
    }
}
