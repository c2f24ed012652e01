/*
 * Unpacks an AdSession's holder objects into typed settings fields by casting, so a holder of the
 * wrong type makes construction fail with ClassCastException.
 */
package app.encoding;

import android.support.v4.media.d_2;
import android.support.v4.media.AdSession;

public final class ServiceConfig {
    public final ConfigSettings settingsA;
    public final ExecutorSettings settingsB;
    public final ClockSettings settingsC;
    public final GeneralSettings settingsD;
    public final FetcherSettings settingsE;
    public final PaintSettings settingsF;
    public ServiceConfig(AdSession holder) {
        settingsA = (ConfigSettings) holder.configHolder;
        settingsB = (ExecutorSettings) holder.executorHolder;
        settingsC = (ClockSettings) holder.clockHolder;
        settingsD = (GeneralSettings) holder.settingsHolder;
        settingsE = (FetcherSettings) holder.fetcherHolder;
        // The tracker and signals holders only pass through d_2.v and are not kept.
        d_2.v(holder.trackerHolder);
        d_2.v(holder.signalsHolder);
        settingsF = (PaintSettings) holder.paintHolder;
    }
}
