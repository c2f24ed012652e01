package com.google.android.gms.internal.ads;

/** A part the ad request component is made with; it is only passed along. */
public final class mo {
}
