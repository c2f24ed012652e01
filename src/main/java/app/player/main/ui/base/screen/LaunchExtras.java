package app.player.main.ui.base.screen;

import util.nativestrings.NativeStrings;

/**
 * Intent extra of the playlist screen that tells where the launch came from.
 */
public final class LaunchExtras {
    public static final String EXTRA_SOURCE = NativeStrings.getInstance().decodeString("");
    public static final String SOURCE_EXTERNAL = NativeStrings.getInstance().decodeString("");

    private LaunchExtras() {
    }
}
