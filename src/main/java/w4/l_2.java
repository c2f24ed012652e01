package w4;

import android.util.Log;

import java.time.Clock;

/** The ads code's shared services: A is the instance, j its clock, g where caught errors go. */
public final class l_2 {
    public static final l_2 A = new l_2();

    public final Clock j = Clock.systemUTC();
    public final ErrorReporter g = new ErrorReporter();

    /** Logs an error caught at a named place. */
    public static final class ErrorReporter {
        public void g(String where, Throwable error) {
            Log.w(where, error);
        }
    }
}
