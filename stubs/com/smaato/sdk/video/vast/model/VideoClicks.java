// Stand-in for the Smaato SDK (com.smaato.android.sdk): VideoClicks.
package com.smaato.sdk.video.vast.model;

import java.util.ArrayList;
import java.util.List;

/** The click-through and click-tracking URLs of a VAST ad. */
public class VideoClicks {
    /** The values parsed from the element's children. */
    public final List<Object> values;

    public VideoClicks(List<Object> values) {
        this.values = values;
    }

    public static class Builder {
        public final List<Object> values = new ArrayList<>();

        public Builder add(Object value) {
            values.add(value);
            return this;
        }

        public VideoClicks build() {
            return new VideoClicks(new ArrayList<>(values));
        }
    }
}
