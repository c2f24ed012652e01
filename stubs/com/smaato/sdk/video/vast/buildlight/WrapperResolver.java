// Stand-in for the Smaato SDK (com.smaato.android.sdk): WrapperResolver.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.vast.parser.ParseError;

/** Follows VAST wrapper documents to the inline ad. */
public class WrapperResolver {
    /** Describes a problem of a wrapper. */
    public static String c(ParseError error) {
        return error.name + ": " + error.message;
    }
}
