/*
 * Holds one executor, clock and error logger for the ads code, created once with the class and
 * reached through instance.
 */
package app.adcore;

import android.util.Log;

import app.adutil.ExecutorBase;

/** Objects shared by the ads code. */
public final class AdsGlobals {
    public static final AdsGlobals instance = new AdsGlobals();

    public final ExecutorBase executor = new ExecutorBase();
    public final Clock clock = new Clock();
    public final ErrorLogger errorLogger = new ErrorLogger();

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static final class ErrorLogger {
        public void logException(String where, Throwable error) {
            // The error goes to the Android log under the "Ads" tag with its stack trace, and
            // nothing is rethrown.
            Log.e("Ads", where, error);
        }
    }
}
