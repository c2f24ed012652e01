package ads.banner.controller;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.player.app.R;

import app.media3.BaseAdActivity;
import app.overlay.ActionCallback;
import app.overlay.ItemSelectionCallback;
import app.overlay.OverlayDialog;
import app.settings.AppSettings;
import app.settings3.SettingsActivity;
import app.audio.recognition.ui.screen.page.RecognitionActivity;
import app.player.ui2.MainActivity;
import app.ui.media.MediaHistoryPage;
import ui.overlay.HostLayout;

/**
 * Button and list answers of the app's dialogs; kind says which dialog:
 * 1, 4, 5, 6: a screen that cannot go on (nothing to show) closes with its dialog;
 * 7: the language chosen in the settings list is kept and the settings screen made again;
 * 8: after a restore the app starts again, so that the restored settings are read;
 * 3: the bottom bar of the recognition screen (MainActivity): the chosen page is shown.
 */
public final class ListenerAdapter implements ActionCallback, ItemSelectionCallback,
        BottomNavigationView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public ListenerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        BaseAdActivity host = dialog.host;
        dialog.dismiss();
        switch (this.kind) {
            case 8: {
                Intent restart = host.getPackageManager().getLaunchIntentForPackage(host.getPackageName());
                if (restart != null) {
                    restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    host.startActivity(restart);
                }
                host.finishAffinity();
                return;
            }
            default:
                host.finish();
        }
    }

    @Override
    public final void onItemSelected(OverlayDialog dialog, int index) {
        SettingsActivity activity = (SettingsActivity) this.target;
        dialog.dismiss();
        String language = activity.languageKeys[index];
        AppSettings settings = AppSettings.getInstance();
        if (language.equals(settings.languageCode)) {
            return;
        }
        settings.languageCode = language;
        settings.setString(settings.keyLanguage, language);
        SettingsActivity.restartPending = true;
        activity.recreate();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) this.target;
        int id = item.getItemId();
        HostLayout page;
        if (id == R.id.menu_recognition) {
            // Back from a track's page: the bar gets its items again and the main page is shown.
            item.setVisible(false);
            activity.bottomNavigation.getMenu().findItem(R.id.menu_library).setVisible(true);
            activity.bottomNavigation.getMenu().findItem(R.id.menu_settings).setVisible(true);
            activity.bottomNavigation.setSelectedItemId(R.id.menu_library);
            return false;
        } else if (id == R.id.menu_library) {
            RecognitionActivity main = new RecognitionActivity(activity);
            activity.secondaryFragment = main;
            page = main;
        } else if (id == R.id.menu_settings) {
            page = new MediaHistoryPage(activity);
        } else {
            return false;
        }
        activity.currentFragment = page;
        activity.contentContainer.removeAllViews();
        activity.contentContainer.addView(page, new RelativeLayout.LayoutParams(-1, -1));
        return true;
    }
}
