/*
 * Unpacks a configuration context into typed final fields once, at construction, so later readers
 * get the session, client, device and ad settings without casting them again.
 */
package app.util;

public final class ConfigHolder {

    public final SessionContext sessionContext;
    public final ClientInfo clientInfo;
    public final DeviceInfo deviceInfo;
    public final AdConfig adConfig;

    /**
     * Each cast throws ClassCastException if the matching slot of the context holds a different
     * type.
     */
    public ConfigHolder(androidx.appcompat.widget.c0_2 apiContext) {
        this.sessionContext = (SessionContext) apiContext.a;
        this.clientInfo = (ClientInfo) apiContext.b;
        this.deviceInfo = (DeviceInfo) apiContext.c;
        android.support.v4.media.d_2.v(apiContext.d);
        android.support.v4.media.d_2.v(apiContext.n);
        this.adConfig = (AdConfig) apiContext.o;
    }

}
