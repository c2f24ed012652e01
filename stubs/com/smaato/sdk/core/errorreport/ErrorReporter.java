// Stand-in for the Smaato SDK (com.smaato.android.sdk): ErrorReporter.
package com.smaato.sdk.core.errorreport;

import com.smaato.sdk.core.log.Logger;

/** Sends SDK error reports; the stand-in has no report server, so reports only reach the log. */
public class ErrorReporter {
    public final Logger logger;

    public ErrorReporter(Logger logger) {
        this.logger = logger;
    }
}
