package com.google.android.gms.internal.ads;

import java.lang.annotation.Annotation;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.encoding.Analytics;
import app.util.ActivityHost;
import app.util.FieldTag;
import app.util.NumberEncoding;
import app.util.ProtoTagImpl;
import util.nativestrings.NativeStrings;

/**
 * Shared static helpers of the app, kept in this library package by the shrinker: interpolation,
 * path and text joining, and the builders of the encoders' field descriptions (one field's
 * properties keyed by annotation type; d and e give the tag of the next field number).
 */
public final class nh1 {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private nh1() {
    }

    /** (to - from) * fraction + base: with base = from, the point at fraction between from and to. */
    public static float a(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }

    /** The properties of one field: its tag annotation keyed by the annotation type. */
    public static HashMap<Class<?>, Object> j(Class<?> annotationType, Annotation tag) {
        HashMap<Class<?>, Object> properties = new HashMap<>();
        properties.put(annotationType, tag);
        return properties;
    }

    /** As j, for the ToastNotifier tags. */
    public static HashMap<Class<?>, Object> k(Class<?> annotationType, Annotation tag) {
        return j(annotationType, tag);
    }

    /** The next field's tag after the field whose properties are given. */
    public static FieldTag d(Map<Class<?>, Object> previous, int tag, ActivityHost encoding) {
        u(previous);
        return new FieldTag(tag, encoding);
    }

    /** The next field's tag after the field whose properties are given. */
    public static ProtoTagImpl d(Map<Class<?>, Object> previous, int tag, NumberEncoding encoding) {
        u(previous);
        return new ProtoTagImpl(tag, encoding);
    }

    /** The next field's ToastNotifier tag after the field whose properties are given. */
    public static Analytics e(Map<Class<?>, Object> previous, int tag, app.encoding.MrecListener encoding) {
        u(previous);
        return new Analytics(tag, encoding);
    }

    /** The finished, read-only properties of a field. */
    public static Map<Class<?>, Object> u(Map<Class<?>, Object> properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    /** dir + name + extension. */
    public static String f(String dir, String name, String extension) {
        return dir + name + extension;
    }

    /** The text the string stand-in gives for the encoded argument. */
    public static String g(String encoded, NativeStrings strings) {
        return strings.decodeString(encoded);
    }

    /** Appends the text for codes, then value, to builder; gives back strings for the next piece. */
    public static NativeStrings n(NativeStrings strings, int[] codes, StringBuilder builder, Object value) {
        builder.append(strings.decodeInts(codes));
        builder.append(value);
        return strings;
    }

    /** A random run of count capital letters. */
    public static String x(int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return builder.toString();
    }
}
