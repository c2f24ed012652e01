package f5;

import com.google.android.gms.internal.ads.po0;

/** Takes ad requests to preload into its queue o. */
public final class h_2 {
    public final po0 o = new po0();
}
