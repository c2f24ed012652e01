/*
 * Holds eight static strings, each decoded through NativeStrings once when the class is first
 * initialized; the class is abstract, so it is only used for these fields.
 */
package ads.banner.controller;

import util.nativestrings.NativeStrings;

public abstract class DecodedConstants {
        public static final String firstValue=NativeStrings.getInstance().decodeString(""), secondValue=NativeStrings.getInstance().decodeInts(new int[]{}), thirdValue=NativeStrings.getInstance().decodeBytes(new byte[]{}), fourthValue=NativeStrings.getInstance().decodeInts(new int[]{}), fifthValue=NativeStrings.getInstance().decodeString(""), sixthValue=NativeStrings.getInstance().decodeString(""), seventhValue=NativeStrings.getInstance().decodeBytes(new byte[]{}), eighthValue=NativeStrings.getInstance().decodeInts(new int[]{});

        static {
                // Runs one more decode at class initialization; its result is not kept.
                NativeStrings.getInstance().decodeBytes(new byte[]{});
        }
}
