// Stand-in for the Smaato SDK (com.smaato.android.sdk): Response.
package com.smaato.sdk.core.network;

import java.io.Closeable;

/** An HTTP response. */
public interface Response extends Closeable {
    int responseCode();

    @Override
    void close();
}
