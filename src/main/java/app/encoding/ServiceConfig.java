package app.encoding;

import android.support.v4.media.d_2;
import android.support.v4.media.e_2;

public final class ServiceConfig {
    public final ConfigSettings settingsA;
    public final ExecutorSettings settingsB;
    public final ClockSettings settingsC;
    public final GeneralSettings settingsD;
    public final FetcherSettings settingsE;
    public final PaintSettings settingsF;
    /**
     * Copies holder slots a to e and h into typed fields, and a slot of another type fails its
     * cast. Slots f and g only pass through d_2.v.
     */
    public ServiceConfig(e_2 holder) {
        settingsA = (ConfigSettings) holder.a;
        settingsB = (ExecutorSettings) holder.b;
        settingsC = (ClockSettings) holder.c;
        settingsD = (GeneralSettings) holder.d;
        settingsE = (FetcherSettings) holder.e;
        d_2.v(holder.f);
        d_2.v(holder.g);
        settingsF = (PaintSettings) holder.h;
    }
}
