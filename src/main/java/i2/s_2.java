package i2;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ForegroundInfo;

import java.util.UUID;

/**
 * Shows a foreground worker's notification for t_2 and completes future; a cancelled future is left
 * alone and a failure completes it exceptionally. kind 0 is the only kind.
 */
public final class s_2 implements Runnable {
    public final t_2 a;
    public final j2.k_2 b;
    public final UUID c;
    public final ForegroundInfo d;
    public final Context e;
    public final int f;

    public s_2(t_2 updater, j2.k_2 future, UUID id, ForegroundInfo foregroundInfo, Context context, int kind) {
        this.a = updater;
        this.b = future;
        this.c = id;
        this.d = foregroundInfo;
        this.e = context;
        this.f = kind;
    }

    @Override
    public void run() {
        if (b.a instanceof j2.b_2) {
            return;
        }
        try {
            NotificationManager manager = (NotificationManager) e.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(c.toString(), d.getNotificationId(), d.getNotification());
            b.i(null);
        } catch (Throwable th) {
            b.j(th);
        }
    }
}
