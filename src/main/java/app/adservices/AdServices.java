package app.adservices;

import app.adutil.AdUtils;

/** The shared objects of the ads code. */
public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();

    public final AdUtils adUtils = new AdUtils();
}
