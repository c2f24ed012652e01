package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The global ad request settings: child-directed tag (a), under-age-of-consent tag (b), maximum
 * content rating (c), test devices (d), the publisher's personalization state (e).
 */
public final class o_2 {
    public int a = -1;
    public int b = -1;
    public final PersonalizationState e = new PersonalizationState();
    public String c = "";
    public final List<String> d = new ArrayList<>();

    /** The publisher's privacy personalization state: a is its code, 0 when not set. */
    public static final class PersonalizationState {
        public int a;
    }
}
