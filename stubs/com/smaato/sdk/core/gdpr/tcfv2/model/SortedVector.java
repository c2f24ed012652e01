// Stand-in for the Smaato SDK (com.smaato.android.sdk): SortedVector.
package com.smaato.sdk.core.gdpr.tcfv2.model;

/** A vector of ids kept in ascending order. */
public class SortedVector {
    /** Orders ids ascending. */
    public static int a(Integer first, Integer second) {
        return first.compareTo(second);
    }
}
