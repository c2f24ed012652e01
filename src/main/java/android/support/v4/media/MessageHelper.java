/*
 * Stateless static helpers that join strings and numbers with StringBuilder, log the result
 * through q_2.h, cd0.e or Log.w, or append NativeStrings-decoded text; a builder passed in is
 * mutated in place and its full contents are usually returned.
 */
package android.support.v4.media;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.l.q_2;
import com.applovin.impl.sdk.n_2;
import com.google.android.gms.internal.ads.cd0;

import java.util.HashMap;

import util.nativestrings.NativeStrings;

public abstract class MessageHelper {
    /**
     * The tag comes last in the parameters but is passed first to q_2.h; the message is str
     * followed by the decimal form of i.
     */
    public static void logIndexed(String str, int i, String TAG) {
        q_2.h(TAG, new StringBuilder(str).append(i).toString());
    }

    public static void logConcat(String first, String second, String TAG) {
        q_2.h(TAG, new StringBuilder(first).append(second).toString());
    }

    /**
     * Reads mapKey through a chain of calls, so a null settings object or a null extra-parameter
     * map throws NullPointerException.
     */
    public static Object getExtraParameter(n_2 obj, String mapKey) {
        return obj.getSettings().getExtraParameters().get(mapKey);
    }

    /**
     * The returned string includes whatever sb already held before the label, not only the label.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String concatInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatMixed4(String first, int firstInt, String second, int secondInt) {
        return new StringBuilder(first).append(firstInt).append(second).append(secondInt).toString();
    }

    public static String concatLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String concatPlus(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * Appends to the caller's builder, so that builder keeps the added text after the call.
     */
    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendDecodedInts(NativeStrings decoder, int[] ints, StringBuilder sb) {
        sb.append(decoder.decodeInts(ints));
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderIntString(String first, int second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder newBuilderMixed5(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Unlike the other append helpers this returns the NativeStrings instance rather than text;
     * the decoded ints and value are visible only through sb.
     */
    public static NativeStrings appendAndGetDecoder(NativeStrings decoder, int[] intArray, StringBuilder sb, int value) {
        sb.append(decoder.decodeInts(intArray));
        sb.append(value);
        return NativeStrings.getInstance();
    }

    public static void noOp() {
    }

    /**
     * Values are boxed to Integer and put in order k1 to k4, so if two keys are equal the later
     * value replaces the earlier one.
     */
    public static void putFourEntries(int v1, HashMap map, String k1, int v2, String k2, int v3, String k3, int v4, String k4) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }

    // Only null passes; any other value is rejected as a failed cast.
    public static void checkNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static void logIndexedWarn(String str, int i, String tag) {
        cd0.e(tag, new StringBuilder(str).append(i).toString());
    }

    /**
     * str is the log tag, and message followed by obj is the text logged at warning level.
     */
    public static void logWarnWithLog(String message, String obj, String str) {
        Log.w(str, new StringBuilder(message).append(obj).toString());
    }

    /**
     * Decodes through the shared NativeStrings instance and appends in place; nothing is returned.
     */
    public static void appendDecoded(String encoded, StringBuilder sb) {
        sb.append(NativeStrings.getInstance().decodeString(encoded));
    }

    public static String concatStrings(String m, String str) {
        return new StringBuilder(m).append(str).toString();
    }

    public static void emptyHook() {
    }
}
