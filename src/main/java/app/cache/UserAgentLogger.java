/*
 * Result callback tied to a DriveBackupManager that, on any result, logs a decoded string under
 * the owner's log tag when mode is 0. The result and emitter are ignored, and any other mode does
 * nothing.
 */
package app.cache;

import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.DriveBackupManager;
import app.encoding.ResultCallback;
import app.events.Emitter;
import util.nativestrings.NativeStrings;

public final class UserAgentLogger extends ResultCallback {

    public final DriveBackupManager owner;
    public final int mode;

    @Override
    public final void onResult(Object result, Emitter emitter) {
        switch (mode) {
            case 0: default:
                logUserAgent();
                break;
        }
    }

    public final void logUserAgent() {
        // The mode is checked again here, so calling logUserAgent directly with a mode other than
        // 0 logs nothing.
        switch (mode) {
            case 0:
                AppUtils.logLong(owner.LOG_TAG, NativeStrings.getInstance().decodeInts(new int[] {}));
                break;
            default: break;
        }
    }

    public UserAgentLogger(DriveBackupManager owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }
}
