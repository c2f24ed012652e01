package androidx.emoji2.text;

import android.view.View;
import android.view.ViewGroup;

/**
 * The app's own task (obfuscated name in a library package), run on the UI thread; kind picks
 * what it does with a, b and c. Kind 29 (showToast in app.util.CommonUtils): adds the status view
 * b to the container a with the layout params c. Kind 27 shares text b with key c[0] from
 * activity a; kind 28 posts the finished notification of download entry b with intent c.
 */
public final class n_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public n_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 29:
                ((ViewGroup) a).addView((View) b, (ViewGroup.LayoutParams) c);
                break;
            case 27: {
                // The share page of the web bridge: the text with the encoded key goes to a chooser.
                android.app.Activity activity = (android.app.Activity) a;
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, b + ((String[]) c)[0]);
                activity.startActivity(android.content.Intent.createChooser(intent, null));
                break;
            }
            case 28: {
                // A single download finished: its notification, opening the file when tapped.
                app.media3.DownloadNotifier notifier = (app.media3.DownloadNotifier) a;
                app.content.MediaEntry entry = (app.content.MediaEntry) b;
                String text = app.audio.recognition.ui.screen.page.NetworkApplication.instance.getLocalizedString(2131886745);
                notifications.NotificationBuilder builder = notifier.createNotificationBuilder(
                        (android.app.PendingIntent) c, entry.getDisplayName(), text, text);
                builder.setFlag(android.app.Notification.FLAG_AUTO_CANCEL, true);
                if (notifier.notificationManager != null) {
                    notifier.notificationManager.notify((int) entry.id, builder.build());
                }
                break;
            }
            default:
                throw new IllegalStateException("n_2 kind " + kind);
        }
    }
}
