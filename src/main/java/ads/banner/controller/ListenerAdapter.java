package ads.banner.controller;

import android.content.Intent;

import app.media3.BaseAdActivity;
import app.overlay.ActionCallback;
import app.overlay.ItemSelectionCallback;
import app.overlay.OverlayDialog;
import app.settings.AppSettings;
import app.settings3.SettingsActivity;

/**
 * Button and list answers of the app's dialogs; kind says which dialog:
 * 1, 4, 5, 6: a screen that cannot go on (nothing to show) closes with its dialog;
 * 7: the language chosen in the settings list is kept and the settings screen made again;
 * 8: after a restore the app starts again, so that the restored settings are read.
 */
public final class ListenerAdapter implements ActionCallback, ItemSelectionCallback {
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
}
