package actions;

import android.content.Intent;

import app.player.ui2.SyncController;

/** Work run off the UI thread for a screen; kind 28 hands a sign-in result to the cloud client. */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 28) {
            SyncController controller = (SyncController) target;
            controller.signInClient.handleSignInResult((Intent) arg);
        }
    }
}
