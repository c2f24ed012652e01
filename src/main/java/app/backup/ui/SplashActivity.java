package app.backup.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.player.app.R;

import java.io.IOException;
import java.io.InputStream;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.main.MainActivity;
import app.media3.StartupTask;
import app.permission.PermissionActivity;
import app.task3.DispatchTask;

/**
 * The first screen: a blurred cover as background while StartupTask readies the app off the UI
 * thread (permissions, library scan, pending restore), then the main screen.
 */
public class SplashActivity extends PermissionActivity {

    /** Opens one of the app's packed assets. */
    public static InputStream openAsset(String name) throws IOException {
        return NetworkApplication.instance.getAssets().open(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_splash, "");
        // The background is decoded small and blurred off the UI thread (DispatchTask kinds 2, 1).
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        new Thread(new DispatchTask(2, this, options)).start();
        startup();
    }

    public final void startup() {
        new Thread(new StartupTask(this, 0)).start();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        startup();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // 28 is the notification permission, which the app can do without.
        if (requestCode == 28) {
            startup();
        } else {
            finish();
        }
    }

    /** Opens the main screen with what this screen was opened with, and closes this one. */
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
}
