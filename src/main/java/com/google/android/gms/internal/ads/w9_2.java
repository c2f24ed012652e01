package com.google.android.gms.internal.ads;

/** A part the signal collector is made with; it is only passed along. */
public final class w9_2 {
}
