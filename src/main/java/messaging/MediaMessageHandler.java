package messaging;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ads.banner.controller.PluginHostActivity;
import app.media2.UriHelper;
import app.trimmer.screen.detail.DetailActivity;
import config.AppConfig;

/**
 * Receives the choice made in the dialog shown after a ringtone was saved; arg1 is the id of the
 * chosen view: make the new sound the default ringtone, assign it to a contact, or just close.
 */
public final class MediaMessageHandler extends Handler {
    public final DetailActivity activity;
    public final Uri uri;
    public final String title;

    public MediaMessageHandler(DetailActivity activity, Looper looper, Uri uri, String title) {
        super(looper);
        this.activity = activity;
        this.uri = uri;
        this.title = title;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 2131363719) {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
        } else if (msg.arg1 == 2131363213) {
            Intent intent = new Intent(activity, PluginHostActivity.class);
            intent.putExtra(AppConfig.getInstance().pathExtraKey, UriHelper.getPathFromUri(uri));
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
