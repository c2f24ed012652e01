// Stand-in for the Smaato SDK (com.smaato.android.sdk): Logger.
package com.smaato.sdk.core.log;

import android.util.Log;

/** Writes SDK log lines; arguments are put into the message with String.format. */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(LogDomain domain, String message, Object... args) {
        Log.d(tag, domain + ": " + String.format(message, args));
    }

    public void info(LogDomain domain, String message, Object... args) {
        Log.i(tag, domain + ": " + String.format(message, args));
    }

    public void warning(LogDomain domain, String message, Object... args) {
        Log.w(tag, domain + ": " + String.format(message, args));
    }

    public void error(LogDomain domain, String message, Object... args) {
        Log.e(tag, domain + ": " + String.format(message, args));
    }
}
