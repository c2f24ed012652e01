package y1;

import android.util.Log;

/** The logger of the background-work code. */
public final class n_2 {
    private static n_2 instance;

    public static synchronized n_2 c() {
        if (instance == null) {
            instance = new n_2();
        }
        return instance;
    }

    /** Debug message. */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    /** Error with its cause. */
    public void b(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
