// Stand-in for the Smaato SDK (com.smaato.android.sdk): Intents.
package com.smaato.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class Intents {
    private Intents() {
    }

    /** Starts the intent's activity from the context, as a new task when the context is no activity. */
    public static void a(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
