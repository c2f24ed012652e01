// Stand-in for the Smaato SDK (com.smaato.android.sdk): Call.
package com.smaato.sdk.core.network;

import java.io.IOException;

/** One HTTP request, run with execute(). */
public interface Call {
    Response execute() throws IOException;
}
