// Stand-in for the Smaato SDK (com.smaato.android.sdk): Extension.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;
import java.util.List;

/** An extension element of a VAST document. */
public class Extension {
    /** The values parsed from the element's children. */
    public final List<Object> values;

    public Extension(List<Object> values) {
        this.values = values;
    }

    public static class Builder {
        public final List<Object> values = new ArrayList<>();

        public Builder add(Object value) {
            values.add(value);
            return this;
        }

        public Extension build() {
            return new Extension(new ArrayList<>(values));
        }
    }
}
