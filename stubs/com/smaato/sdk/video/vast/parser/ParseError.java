// Stand-in for the Smaato SDK (com.smaato.android.sdk): ParseError.
package com.smaato.sdk.video.vast.parser;

/** A problem found while parsing a VAST document. */
public class ParseError {
    public final String name;
    public final String message;

    public ParseError(String name, String message) {
        this.name = name;
        this.message = message;
    }
}
