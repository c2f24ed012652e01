package com.smaato.sdk.video.vast.tracking;

import java.util.HashSet;
import java.util.Set;

/** The tracking events of a video ad that have already fired. */
public final class b_2 {
    public final Set<Object> b = new HashSet<>();
}
