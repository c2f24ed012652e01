package com.applovin.impl.sdk.utils;

/** Builds a plain-text report line by line. */
public final class n_2 {
    private final StringBuilder text = new StringBuilder();

    /** Appends the part. */
    public final n_2 dG(String part) {
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
