package app.compat;

/**
 * The Android API level, read by reflection so that it is null off Android.
 */
public final class ThemeColor {
    public static final Integer sdkVersion;

    static {
        Integer version = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                version = (Integer) value;
            }
        } catch (Throwable ignored) {
        }
        // A value of 0 or below is not a real API level.
        sdkVersion = version != null && version > 0 ? version : null;
    }

    private ThemeColor() {
    }
}
