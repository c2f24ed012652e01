// Stand-in for the Smaato SDK (com.smaato.android.sdk): MraidException.
package com.smaato.sdk.richmedia.mraid.exception;

/** A failed MRAID command. */
public class MraidException extends Exception {
    public MraidException(String message) {
        super(message);
    }
}
