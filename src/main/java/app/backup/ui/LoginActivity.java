package app.backup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.dialog.AlertBuilder;
import app.feed.ads.DispatchTask;
import app.main.MainActivity;
import app.permission.PermissionActivity;

/**
 * Waits, under a progress dialog, for the app to finish starting and for the cloud account to be
 * signed in (app.feed.ads.DispatchTask kind 3 checks every 500 ms, up to 20 times), then opens the
 * main screen; when the account never comes, it says so.
 */
public class LoginActivity extends PermissionActivity {
    /** Set once the progress dialog is up. */
    public boolean started;
    /** The checks made so far. */
    public int attempts;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (redirecting) {
            return;
        }
        this.handler.post(new DispatchTask(this, 3));
    }

    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Asks for the storage permission when it is missing; true when it asked. */
    public final boolean checkAndStart() {
        return !checkStoragePermission(true);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        openMainActivity();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        finish();
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** The account could not be had: an alert whose button closes the screen. */
    public final void showErrorDialog() {
        AlertBuilder builder = new AlertBuilder(this);
        builder.setTitle(getLocalizedString(2131886271));
        builder.setCancelable(false);
        builder.setPositiveButton(getLocalizedString(2131886387), (dialog, which) -> finish());
        showAlert(builder);
    }
}
