// Stand-in for the Smaato SDK (com.smaato.android.sdk): Verification.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;
import java.util.List;

/** A verification script element of a VAST document. */
public class Verification {
    /** The values parsed from the element's children. */
    public final List<Object> values;

    public Verification(List<Object> values) {
        this.values = values;
    }

    public static class Builder {
        public final List<Object> values = new ArrayList<>();

        public Builder add(Object value) {
            values.add(value);
            return this;
        }

        public Verification build() {
            return new Verification(new ArrayList<>(values));
        }
    }
}
