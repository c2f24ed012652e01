package com.applovin.impl.sdk.d;

/** A stored statistic. */
public final class e_2 {
    /** Makes the new value of a statistic from its old one. */
    public interface a_2 {
        Object getUpdatedValue(Object oldValue);
    }
}
