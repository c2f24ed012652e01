/*
 * Hashes a string with a MessageDigest whose algorithm name is decoded at run time, and renders
 * the digest as lowercase hex text built byte by byte.
 */
package audio.gain;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.nativestrings.NativeStrings;

public abstract class HashUtil {

    static {
        // decoded on class load; the result is not used
        NativeStrings.getInstance().decodeInts(new int[]{540820791, 443029042, 537285445, 907417130});
    }

    public static String hexDigest(String text) {

        try {
            MessageDigest digest = MessageDigest.getInstance(NativeStrings.getInstance().decodeString("MTAwNjgyODI1LDIxMDI5NDEyOTYsMTgxODY0NzQxMyw3MDM5ODc0MCwyMTA0NjI5OSwyMDk5NDUwNjcwLDcyNTgxMzM2MA=="));
            digest.update(text.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving ff instead
                // of the sign-extended ffffffff.
                String h = Integer.toHexString(0xFF & aMessageDigest);

                // A hex string shorter than two characters, such as the single digit for a byte
                // below 16, gets a decoded prefix added in front until it reaches two.
                while (h.length() < 2)
                    h = NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{538063188, 124522326, 1043411970, 187237923, 2134649981, 2065041014, 554435092, 70281851, 974856501, 185147395, 23800398, 573322582, 72494418, 1025452046, 355082506, 1646789670})) + h;
                hexString.append(h);
            }
            return hexString.toString();


        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is only logged, and the method then returns the value built
            // after the try block.
            e.printStackTrace();
        }

        return NativeStrings.getInstance().decodeString("");
    }
}
