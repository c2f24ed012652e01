// Stand-in for the Smaato SDK (com.smaato.android.sdk): ErrorListener.
package com.smaato.sdk.richmedia.mraid.bridge;

/** Told about a failed MRAID command. */
public interface ErrorListener {
    void onError(String command, String message);
}
