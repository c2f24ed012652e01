// Stand-in for the Smaato SDK (com.smaato.android.sdk): Icon.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;
import java.util.List;

/** An icon element of a VAST document. */
public class Icon {
    /** The values parsed from the element's children. */
    public final List<Object> values;

    public Icon(List<Object> values) {
        this.values = values;
    }

    public static class Builder {
        public final List<Object> values = new ArrayList<>();

        public Builder add(Object value) {
            values.add(value);
            return this;
        }

        public Icon build() {
            return new Icon(new ArrayList<>(values));
        }
    }
}
