package y5;

import android.content.Context;

/** The app set ID's store in the app's preferences; a is the app context. */
public final class f_2 {
    public final Context a;

    public f_2(Context context) {
        this.a = context;
    }

    /** Stamps the stored ID as used now. */
    public static void a(Context context) throws e_2 {
        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            throw new e_2("Failed to store the app set ID last used time.");
        }
    }
}
