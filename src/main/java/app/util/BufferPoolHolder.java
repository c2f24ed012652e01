/*
 * Holds one shared static instance, built once when the class loads.
 */
package app.util;

import com.google.android.gms.internal.ads.ip0;

public abstract class BufferPoolHolder {

    public static final ip0 BUFFER_POOL = new ip0(28);

}
