// Stand-in for the Smaato SDK (com.smaato.android.sdk): LogDomain.
package com.smaato.sdk.core.log;

public enum LogDomain {
    CORE,
    NETWORK,
    AD,
    UNIFIED_BIDDING,
    BROWSER,
    RICH_MEDIA,
    VAST
}
