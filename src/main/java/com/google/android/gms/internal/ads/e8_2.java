package com.google.android.gms.internal.ads;

/** The device's ad signals: its id, the id's source, whether tracking is limited, and the time read. */
public final class e8_2 {
    private final String deviceId;
    private final int source;
    private final boolean limited;
    private final long time;

    public e8_2(String deviceId, int source, boolean limited, long time) {
        this.deviceId = deviceId;
        this.source = source;
        this.limited = limited;
        this.time = time;
    }

    public String x0() {
        return deviceId;
    }

    public int l0() {
        return source;
    }

    public boolean i0() {
        return limited;
    }

    public long y0() {
        return time;
    }
}
