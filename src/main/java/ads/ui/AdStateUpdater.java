/*
 * Reads a status report and publishes the result to the static adFree and delayRequests flags of
 * AdManager.
 */
package ads.ui;

import java.util.Iterator;
import java.util.Map;

public final class AdStateUpdater {
    // adFree is set when any entry of the status map reports state 2.
    public static void updateAdFlags(v4.StatusReport config) {
        Map map = config.getStatusMap();
        if (map != null && !map.isEmpty()) {
            Iterator iterator = map.entrySet().iterator();
            // Stops at the first entry whose code is 2; running out of entries leaves adFree
            // false. Every path clears delayRequests, which lets the deferred loads in AdManager
            // go ahead, and a null or empty map also leaves adFree false.
            do {
                if (!iterator.hasNext()) {
                    AdManager.adFree = false;
                    AdManager.delayRequests = false;
                    return;
                }
            } while (((v4.AdapterState) ((Map.Entry) iterator.next()).getValue()).getCode() != 2);

            AdManager.adFree = true;
            AdManager.delayRequests = false;
        } else {
            AdManager.adFree = false;
            AdManager.delayRequests = false;
        }
    }
}
