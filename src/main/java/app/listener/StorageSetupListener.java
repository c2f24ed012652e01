package app.listener;

import android.app.Activity;

import app.backup.ui.AllFilesAccessActivity;
import app.callback.CompletionCallback;

/**
 * Told by the storage provider when it has re-read the folders the user granted. Marks the access
 * screen as connected (so its five-second check stays quiet), takes the loading dialog away and
 * shows the screen again with the new folders.
 */
public final class StorageSetupListener implements CompletionCallback {
    public final AllFilesAccessActivity screen;
    public final Activity host;

    public StorageSetupListener(AllFilesAccessActivity screen, Activity host) {
        this.screen = screen;
        this.host = host;
    }

    @Override
    public void onComplete() {
        screen.access_connection[0] = true;
        host.runOnUiThread(() -> {
            screen.hideProgress();
            host.recreate();
        });
    }
}
