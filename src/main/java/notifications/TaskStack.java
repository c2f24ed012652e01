package notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Pending intent that starts a stack of activities, the last one on top. */
public final class TaskStack {
    private TaskStack() {
    }

    public static PendingIntent build(Context context, int requestCode, Intent[] intents, int flags, Bundle options) {
        return PendingIntent.getActivities(context, requestCode, intents, flags, options);
    }
}
