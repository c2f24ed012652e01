// Stand-in for the Smaato SDK (com.smaato.android.sdk): IntentLauncher.
package com.smaato.sdk.core.linkhandler;

import android.content.Context;
import android.content.Intent;

/** Starts activities for the SDK's links. */
public class IntentLauncher {
    public final Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    /** Starts the intent, as a new task. */
    public static void a(IntentLauncher launcher, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcher.context.startActivity(intent);
    }
}
