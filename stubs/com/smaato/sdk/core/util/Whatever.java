// Stand-in for the Smaato SDK (com.smaato.android.sdk): Whatever.
package com.smaato.sdk.core.util;

/** The one value of a consumer that needs no value. */
public enum Whatever {
    INSTANCE
}
