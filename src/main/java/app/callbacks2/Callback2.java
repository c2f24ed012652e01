/*
 * Declares a one-method callback that receives a MetricsSnapshot result.
 */
package app.callbacks2;

import app.media3.MetricsSnapshot;

public interface Callback2 {
    void onResult(MetricsSnapshot snapshot);
}
