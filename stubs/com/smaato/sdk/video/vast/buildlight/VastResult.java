// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastResult.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

/** A VAST document's scenario (null when none could be built) and its problems. */
public class VastResult {
    public final Object value;
    public final List<ParseError> errors;

    public VastResult(Object value, List<ParseError> errors) {
        this.value = value;
        this.errors = errors;
    }
}
