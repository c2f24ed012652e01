// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): InitializationStatus,
// under the name the app imports.
package v4;

import java.util.Map;

/** What MobileAds initialization reports: the state of each mediation adapter, by adapter class name. */
public interface StatusReport {
    Map getStatusMap();
}
