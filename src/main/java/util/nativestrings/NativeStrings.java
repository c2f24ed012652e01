/*
 * Turns encoded text back into strings through the native method r201a, using one shared instance.
 * Three input forms are accepted: Base64 text holding comma-separated integers, raw bytes, and
 * integer arrays. Each form uses its own transform type and keeps only the text before a marker of
 * its own. The static block loads the native library once; when that fails, every decode method
 * returns a per-call-site name from unreadable() instead. get, decode, decrypt and
 * decodeString(byte[]/int[]) only forward to these three decoders.
 */
package util.nativestrings;

import android.content.Context;
import android.util.Base64;

import java.util.Arrays;

public class NativeStrings {
    public static NativeStrings instance;
    /**
     * Cleared, with the failure logged, when the native library cannot be loaded; every decoder
     * and initialize checks it first.
     */
    public static boolean isLibraryLoad = true;
    public static StringBuilder loadLog = new StringBuilder();
    public int value = 35;


    static {
        try {
            System.loadLibrary("");
        } catch (UnsatisfiedLinkError e) {
            isLibraryLoad = false;
            loadLog.append("NATIVE LOAD FAILED");
        }
    }

    public static NativeStrings getInstance() {
        if (instance == null) instance = new NativeStrings();
        return instance;
    }

    public String getLoadError() {
        // Returns null only when the library loaded and nothing was logged; otherwise returns the
        // logged text.
        return (isLibraryLoad && loadLog.toString().isEmpty()) ? null : loadLog.toString();
    }

    public native void z587w(Context context);

    public String decodeString(String base64Str) {
        // Checked outside the try, so without the library the caller gets the fallback name rather
        // than its encoded input back.
        if (!isLibraryLoad) return unreadable();
        try {
            if (base64Str.isEmpty())
                return base64Str;

            String decodedStr = new String(Base64.decode(base64Str, Base64.DEFAULT));
            String[] encrypted = decodedStr.split(",");
            int[] ints = new int[encrypted.length];
            for (int i = 0; i < encrypted.length; i++) {
                ints[i] = Integer.parseInt(encrypted[i]);
            }

            // Each int becomes four bytes, most significant first: 0x01020304 gives 1, 2, 3, 4.
            byte[] byteArray = new byte[ints.length * 4];
            for (int i = 0; i < ints.length; i++) {
                byteArray[i * 4] = (byte) (ints[i] >> 24);
                byteArray[i * 4 + 1] = (byte) (ints[i] >> 16);
                byteArray[i * 4 + 2] = (byte) (ints[i] >> 8);
                byteArray[i * 4 + 3] = (byte) ints[i];
            }
            // split keeps the text before the first marker, or all of it when the marker is
            // absent.
            return new String(transform(byteArray, 0)).split("1234567890")[0];

        } catch (Exception ignored) {

        }
        // Any failure, such as invalid Base64, a non-numeric piece or a native error, returns the
        // input unchanged.
        return base64Str;
    }

    public byte[] xorBytes(byte[] a, byte[] b) {
        byte[] result = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            // The key repeats over the input: with a 5-byte a and a 2-byte b, a uses b[0], b[1],
            // b[0], b[1], b[0]; an empty b throws ArithmeticException unless a is empty too.
            result[i] = (byte) (a[i] ^ b[i % b.length]);
        }
        return result;
    }

    public String decodeBytes(byte[] bytes) {
        if (!isLibraryLoad) return unreadable();
        try {
            return new String(transform(bytes, 1)).split("LLLLL")[0];
        } catch (Exception ignored) {

        }
        // On failure the bytes are returned as text in the platform's default charset.
        return new String(bytes);
    }

    public static NativeStrings get() {
        return getInstance();
    }

    public String decode(String base64Str) {
        return decodeString(base64Str);
    }

    public String decode(byte[] bytes) {
        return decodeBytes(bytes);
    }

    public String decode(int[] ints) {
        return decodeInts(ints);
    }

    public String decodeString(byte[] bytes) {
        return decodeBytes(bytes);
    }

    public String decodeString(int[] ints) {
        return decodeInts(ints);
    }

    public String decodeInts(int[] ints) {
        if (!isLibraryLoad) return unreadable();
        try {
            byte[] byteArray = new byte[ints.length * 4];
            for (int i = 0; i < ints.length; i++) {
                byteArray[i * 4] = (byte) (ints[i] >> 24);
                byteArray[i * 4 + 1] = (byte) (ints[i] >> 16);
                byteArray[i * 4 + 2] = (byte) (ints[i] >> 8);
                byteArray[i * 4 + 3] = (byte) ints[i];
            }
            return new String(transform(byteArray, 2)).split("PPPPPP")[0];
        } catch (Exception ignored) {

        }
        // On failure the caller gets the array's printed form, such as [1, 2].
        return Arrays.toString(ints);
    }

    /**
     * transformType:
     * 0: encoded string to original string
     * 1: bytes to string
     * 2: integers to string
     */
    public native byte[] r201a(byte[] input, int transformType);

    /**
     * Stands in for r201a while the native library is not loaded: it decodes nothing and throws,
     * so each decode method returns its fallback (the input, still encoded) and the caller runs on.
     */
    private byte[] transform(byte[] input, int transformType) {
        if (!isLibraryLoad) {
            throw new IllegalStateException("native library not loaded");
        }
        return r201a(input, transformType);
    }

    public String decrypt(String base64Str) {
        return decodeString(base64Str);
    }

    public String decrypt(int[] ints) {
        return decodeInts(ints);
    }

    public String decrypt(byte[] bytes) {
        return decodeBytes(bytes);
    }

    /**
     * Without the native library no hidden string can be read. Each call site gets a name of its own
     * instead, made from where it is called, so that what the code keys by these strings
     * (preferences, extras, files) stays apart; it carries nothing of the hidden text.
     */
    private static String unreadable() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (!frame.getClassName().startsWith("util.nativestrings.")) {
                // The hash of the caller's class and line is printed unsigned, so a hash of -1
                // becomes h4294967295 and the name never contains a minus sign.
                return "h" + Integer.toUnsignedString((frame.getClassName() + ':' + frame.getLineNumber()).hashCode());
            }
        }
        // Reached only if every stack frame belongs to this package.
        return "";
    }

    public void initialize(Context context) {
        // Skips the native setup call when the library is absent, so z587w is never invoked
        // unloaded.
        if (!isLibraryLoad) return;
        this.z587w(context);
    }
}
