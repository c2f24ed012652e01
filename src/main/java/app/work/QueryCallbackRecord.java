package app.work;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.player.app.R;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.inputcontent.ActionHandler;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.ui.OptionAdapter;

/**
 * Record kept for its owner. As a query cache it keeps the last query and its result (or the
 * item and the list found for it); built on an activity it is the "set as" menu of one item:
 * ringtone, notification or alarm sound, or a contact's ringtone.
 */
public final class QueryCallbackRecord {
    public final Object owner;
    public Object activity;
    public Object appState;
    public Object second;
    public Object third;
    public int kind;

    public Object query;
    public Object result;
    public Object item;
    public Object results;
    public Object target;

    public QueryCallbackRecord(Object owner) {
        this.owner = owner;
        this.activity = owner;
        this.appState = NetworkApplication.instance;
    }

    public QueryCallbackRecord(Object owner, Object second) {
        this(owner);
        this.second = second;
    }

    public QueryCallbackRecord(Object owner, Object second, Object third, int kind) {
        this(owner);
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** Shows the menu for target; the choice goes to ActionHandler kind 19. */
    public void show() {
        PermissionActivity host = (PermissionActivity) activity;
        this.item = target;
        String[] options = {
                host.getString(R.string.set_as_ringtone),
                host.getString(R.string.set_as_notification),
                host.getString(R.string.set_as_alarm),
                host.getString(R.string.assign_to_contact)};
        OverlayDialog dialog = new OverlayDialog(host);
        dialog.setDescription(host.getString(R.string.set_as));
        dialog.showList(new OptionAdapter(dialog.host, "", options), 1, -1, new ActionHandler(this, 19));
        dialog.setLeftButton(host.getString(R.string.alert_dialog_cancel), null);
        host.showDialog(dialog);
    }

    /**
     * Makes the item the default sound of the given RingtoneManager type (1 ringtone, 2
     * notification, 4 alarm). Without the permission to write system settings it opens that
     * setting instead and returns false.
     */
    public boolean runAction(int type, Object itemUri) {
        Context context = (Context) activity;
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            return false;
        }
        Uri uri = itemUri instanceof Uri ? (Uri) itemUri : Uri.parse(String.valueOf(itemUri));
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
        return true;
    }

    /** As a translator's event log: the event as it will be logged. */
    public Object wrap(Object event) {
        return event;
    }

    /** As a translator's event log: keeps the last event and its type. */
    public void log(Object event, Object type) {
        this.result = event;
        this.query = type;
    }
}
