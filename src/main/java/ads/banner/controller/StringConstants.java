package ads.banner.controller;

import util.nativestrings.NativeStrings;

/** Names and values of the extras that the app's screens pass in their intents. */
public final class StringConstants {
    /** Id of the media item a screen opens (DetailActivity reads it as mediaIdKey). */
    public static final String EXTRA_MEDIA_ID = NativeStrings.getInstance().decodeString("");
    public static final String mediaIdKey = EXTRA_MEDIA_ID;
    public static final String itemIdExtra = EXTRA_MEDIA_ID;
    public static final String EXTRA_KEY = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String extraKey = NativeStrings.getInstance().decodeString("");
    public static final String extraValue = NativeStrings.getInstance().decodeInts(new int[]{});
    /** The player screen's start action: the extra's name, then its values. */
    public static final String constantA = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String constantB = NativeStrings.getInstance().decodeString("");
    public static final String constantC = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String constantD = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String constantE = NativeStrings.getInstance().decodeString("");
    public static final String constantG = NativeStrings.getInstance().decodeInts(new int[]{});

    private StringConstants() {
    }
}
