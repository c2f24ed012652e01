/*
 * Abstract base screen on top of PermissionActivity that subclasses fill in through bindData and
 * setupViews. It keeps session pointed at the application's playback controller, setting it in
 * onCreate and again in every onResume. An activity result either passes the picked image URI,
 * paired with the application's current session item, to ThumbnailLoader behind a loading
 * indicator, or on cancel shows a retry dialog. Permission request ids 3 and 4 are handled here: a
 * denial shows a confirmation message, and a grant opens PluginHostActivity with the pending
 * session's track URI.
 */
package app.ui;


import com.player.app.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.permission.PermissionActivity;

import app.content.AppUtils;
import app.content.EntryList;

import config.AppConfig;

import app.overlay.OverlayDialog;

import app.cache.MediaItem;
import app.cache.PlayerController;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.PluginHostActivity;

import util.nativestrings.NativeStrings;

import app.diskcache.ImageRequest;


import app.thumbnail.ThumbnailLoader;

public abstract class BaseActivity extends PermissionActivity {
    public final String cacheKey = NativeStrings.getInstance().decodeBytes(new byte[0]);
    public final String cacheName = NativeStrings.getInstance().decodeInts(new int[0]);

    /**
     * Final and set to -1 by the constructor, so it stays -1 for the activity's whole lifetime.
     */
    public final int pendingRequest;
    public PlayerController session;

    public abstract void bindData(EntryList first, EntryList second);

    public abstract void setupViews();

    @Override
    public void onActivityResult(int resultCode, Intent intent) {
        // -1 and 0 are Android's RESULT_OK and RESULT_CANCELED; an OK result without data, or any
        // other code, does nothing.
        if (resultCode == -1 && intent != null) {
            MediaItem item = application.currentSession;
            Uri uri = intent.getData();
            showLoadingDefault();
            ThumbnailLoader.getInstance().resolveRequest(new ImageRequest(uri, item));
        } else if (resultCode == 0) {
            OverlayDialog cp = new OverlayDialog(this);
            cp.setTitle(resolveString(R.string.try_selectimage_again));
            cp.setLeftButton(resolveString(R.string.dialog_ok), null);
            presentDialog(cp);
        }
    }

    public void onRefresh() {
    }

    public BaseActivity() {
        pendingRequest = -1;
    }

    /**
     * Permission handle
     */
    @Override
    public void onPermissionDenied(int requestId) {
        // Only ids 3 and 4 react; any exception while showing the dialog is logged rather than
        // thrown.
        if (requestId == 3 || requestId == 4) {
            try {
                String signature = NetworkApplication.TAG;
                if (requestId == 3) {
                    showConfirmDialog(R.string.no_storage, false, false);
                } else if (requestId == 4) {
                    showConfirmDialog(R.string.no_record_mic, false, false);
                }
            } catch (Exception e) {
                AppUtils.logDebugTrace(e);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestId) {
        if (requestId == 3 || requestId == 4) {
            try {
                MediaItem state = NetworkApplication.instance.pendingSession;
                int request = pendingRequest;
                if (requestId == 3 || requestId == 4) {
                    Intent intent = new Intent(this, PluginHostActivity.class);
                    // The URI travels as a string under the extra key from AppConfig; an exception
                    // while building it is logged and no activity is started.
                    intent.putExtra(AppConfig.getInstance().extraTrackUri, AppUtils.getTrackUri(state).toString());
                    startActivity(intent);
                }

            } catch (Exception e) {
                AppUtils.logDebugTrace(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While the base class is redirecting, session is left unassigned until onResume sets it.
        if (redirecting) return;
        session = application.playbackController;
    }

    @Override
    public void onResume() {
        super.onResume();
        session = application.playbackController;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onSessionReady(MediaItem item) {
    }
}
