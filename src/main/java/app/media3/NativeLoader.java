/*
 * Loads a native library by name unless a particular system property is set, and turns a link
 * failure into a fatal Error that carries device details. The static initializer sets DEFAULT_FLAG
 * to 0 and calls the string decoder several times, discarding each result.
 */
package app.media3;

import android.os.Build;

import app.bridge.NativeMediaBridge;

import util.nativestrings.NativeStrings;

public abstract class NativeLoader {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
    }

    public static void loadNativeLibrary(String libraryName) {
        // When the property named by the decoded key has any value, the load is skipped and the
        // method returns without error.
        if (System.getProperty(NativeStrings.getInstance().decodeString("")) == null) {
            // Only UnsatisfiedLinkError is converted. The new Error keeps it as its cause and
            // lists brand, model, device, SDK level and the full, 32-bit and 64-bit ABI lists,
            // each joined by NativeMediaBridge.join.
            try {
                // System.loadLibrary resolves the short name to the platform's lib<name>.so for
                // the device ABI.
                System.loadLibrary(libraryName);
            } catch (UnsatisfiedLinkError error) {
                // Report the device and ABI details alongside the load failure
                throw new Error(
                    String.format(
                        NativeStrings.getInstance().decodeString(""),
                        NativeStrings.getInstance().decodeInts(new int[]{})
                            + Build.BRAND
                            + NativeStrings.getInstance().decodeString("")
                            + Build.MODEL
                            + NativeStrings.getInstance().decodeBytes(new byte[]{})
                            + Build.DEVICE
                            + NativeStrings.getInstance().decodeBytes(new byte[]{})
                            + Build.VERSION.SDK_INT
                            + NativeStrings.getInstance().decodeInts(new int[]{})
                            + NativeMediaBridge.join(Build.SUPPORTED_ABIS)
                            + NativeStrings.getInstance().decodeBytes(new byte[]{})
                            + NativeMediaBridge.join(Build.SUPPORTED_32_BIT_ABIS)
                            + NativeStrings.getInstance().decodeBytes(new byte[]{})
                            + NativeMediaBridge.join(Build.SUPPORTED_64_BIT_ABIS)
                    ),
                    error
                );
            }
        }
    }
}
