/*
 * Parses a color state list from XML resources into a ColorStateList, much as the platform's own
 * inflater does but usable on any API level. parseColorStateList advances to the first start tag
 * and hands off to parseSelector. parseSelector walks each direct item child of the selector. For
 * each item it resolves a color, applies an optional alpha multiplier and an optional target L*
 * lightness, and records the item's state set. When an item's color points at another color state
 * list, the whole parse recurses into that file and keeps only its default color.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import colorspace.ColorConversion;

import cam.Cam16;

import numeric.PermissionChecker;

import ui.styleable.AttrIds;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListParser {
    /**
     * Holds one reused TypedValue per thread for resolving item color references; each thread
     * creates its own on first use, so concurrent parses on different threads never share it.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    /**
     * Skips everything before the root element; 2 and 1 are XmlPullParser START_TAG and
     * END_DOCUMENT, so a document with no element at all ends in the exception.
     */
    public static ColorStateList parseColorStateList(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        // Xml.asAttributeSet wraps the same parser, so attributeSet always describes whatever tag
        // the parser is on when it is read, which is each item in turn inside parseSelector.
        AttributeSet attributeSet = Xml.asAttributeSet(xmlResourceParser);
        do {
            next = xmlResourceParser.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next == 2) {
            return parseSelector(resources, xmlResourceParser, attributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Requires the parser to sit on a selector start tag. It reads until END_DOCUMENT or until an
     * end tag shallower than the item level, which is the selector's own close. The result holds
     * exactly one color and one state set per item, in document order.
     */
    public static ColorStateList parseSelector(Resources resources, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = xmlResourceParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        int count = 0;
        // Item tags must sit one level below the selector; start tags nested deeper inside an item
        // fail the depth test and are ignored.
        int depth = xmlResourceParser.getDepth() + 1;
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[20];
        while (true) {
            int next = xmlResourceParser.next();
            if (next == 1) {
                break;
            }
            int currentDepth = xmlResourceParser.getDepth();
            if (currentDepth < depth && next == 3) {
                break;
            }
            if (next == 2 && currentDepth <= depth && xmlResourceParser.getName().equals("item")) {
                // Without a theme the attributes are read with no theme attribute resolution;
                // index 0 holds the color, 1 or 3 the alpha multiplier, and 2 or 4 the target L*,
                // as the reads below use them.
                TypedArray obtainStyledAttributes = theme == null ? resources.obtainAttributes(attributeSet, AttrIds.attrsPrimary) : theme.obtainStyledAttributes(attributeSet, AttrIds.attrsPrimary, 0, 0);
                int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                int color;
                if (resourceId != -1) {
                    TypedValue typedValue = (TypedValue) typedValueCache.get();
                    if (typedValue == null) {
                        typedValue = new TypedValue();
                        typedValueCache.set(typedValue);
                    }
                    // Resolves the reference fully, following references to references, so that
                    // the type check below sees the final value kind.
                    resources.getValue(resourceId, typedValue, true);
                    int type = typedValue.type;
                    // Plain color ints are read directly, other references are parsed as nested color state lists
                    if (type >= 28 && type <= 31) {
                        color = obtainStyledAttributes.getColor(0, -65281);
                    } else {
                        try {
                            // Any failure in the nested parse, including a non-XML resource, falls
                            // back to reading the attribute as a plain color. The nested parser is
                            // closed in the finally block even when parsing throws.
                            XmlResourceParser nestedParser = resources.getXml(resourceId);
                            try {
                                color = parseColorStateList(resources, nestedParser, theme).getDefaultColor();
                            } finally {
                                nestedParser.close();
                            }
                        } catch (Exception e) {
                            color = obtainStyledAttributes.getColor(0, -65281);
                        }
                    }
                } else {
                    color = obtainStyledAttributes.getColor(0, -65281);
                }
                int hasLstar = 1;
                // Index 1 wins over index 3 when both are present; with neither, the multiplier is
                // 1.0, which leaves alpha untouched.
                float alphaMod = obtainStyledAttributes.hasValue(1) ? obtainStyledAttributes.getFloat(1, 1.0f) : obtainStyledAttributes.hasValue(3) ? obtainStyledAttributes.getFloat(3, 1.0f) : 1.0f;
                // Index 2 is consulted only on API 31 and above. A missing value yields -1, which
                // fails the 0 to 100 range test below and turns L* adjustment off.
                float targetLstar = (Build.VERSION.SDK_INT < 31 || !obtainStyledAttributes.hasValue(2)) ? obtainStyledAttributes.getFloat(4, -1.0f) : obtainStyledAttributes.getFloat(2, -1.0f);
                obtainStyledAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] states = new int[attributeCount];
                int stateCount = 0;
                for (int attrIndex = 0; attrIndex < attributeCount; attrIndex++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(attrIndex);
                    // These four attribute ids are the item's own color, alpha and L* attributes
                    // and never become states. Every other attribute becomes one state entry: its
                    // id when the value is true, the negated id when false, so a false attribute
                    // with id N is stored as -N.
                    if (!(attributeNameResource == 16843173 || attributeNameResource == 16843551 || attributeNameResource == 2130968661 || attributeNameResource == 2130969166)) {
                        int nextStateCount = stateCount + 1;
                        if (!attributeSet.getAttributeBooleanValue(attrIndex, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        states[stateCount] = attributeNameResource;
                        stateCount = nextStateCount;
                    }
                }
                // Cuts the oversized buffer down to the stateCount entries actually filled.
                int[] trimStateSet = StateSet.trimStateSet(states, stateCount);
                if (!(targetLstar >= 0.0f && targetLstar <= 100.0f)) {
                    hasLstar = 0;
                }
                if (alphaMod != 1.0f || hasLstar != 0) {
                    // Scales and rounds the existing alpha. For example, alpha 255 with multiplier
                    // 0.5 gives 127.5 + 0.5 = 128.0, truncated to 128, and the result is then
                    // bounded to 0..255 by PermissionChecker.clamp.
                    int alpha = PermissionChecker.clamp((int) ((((float) Color.alpha(color)) * alphaMod) + 0.5f), 0, 255);
                    if (hasLstar != 0) {
                        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                        Cam16 cam = Cam16.fromInt(color);
                        float highChroma = cam.chroma;
                        // Near-gray colors, and targets that round to 0 or 100, skip the search
                        // and take the color straight from argbFromLstar.
                        if (highChroma < 1.0d || Math.round(targetLstar) <= 0.0d || Math.round(targetLstar) >= 100.0d) {
                            color = ColorConversion.argbFromLstar(targetLstar);
                        } else {
                            chromaSearch:
                            {
                                // The hue is held within 0..360 before it is used to build new
                                // CAM16 colors.
                                float nonNegativeHue = Math.max(0.0f, cam.hue);
                                float hue = Math.min(360.0f, nonNegativeHue);
                                float lowChroma = 0.0f;
                                float chroma = highChroma;
                                boolean firstPass = true;
                                Cam16 best = null;
                                // Binary search over chroma; each step searches the CAM16 lightness that gives the requested L*
                                while (Math.abs(lowChroma - highChroma) >= 0.4f) {
                                    float bestDistance = 1000.0f;
                                    float bestLstarDiff = 1000.0f;
                                    float low = 0.0f;
                                    float high = 100.0f;
                                    float candidateChroma = chroma;
                                    Cam16 match = null;
                                    // Bisects CAM16 lightness J over 0..100 until the interval is
                                    // 0.01 wide, moving up when the produced L* is below the
                                    // target and down otherwise.
                                    while (Math.abs(low - high) > 0.01f) {
                                        float mid = ((high - low) / 2.0f) + low;
                                        int argb = Cam16.fromJch(mid, candidateChroma, hue).toInt(ViewingConditions.DEFAULT);
                                        float linearRed = ColorConversion.linearized(Color.red(argb));
                                        float linearGreen = ColorConversion.linearized(Color.green(argb));
                                        float linearBlue = ColorConversion.linearized(Color.blue(argb));
                                        float[] yRow = ColorConversion.SRGB_TO_XYZ[1];
                                        // Takes relative luminance Y from the middle row of the
                                        // sRGB to XYZ matrix, scaled down by 100. The branch below
                                        // is the CIE L* formula, so Y = 1 gives cbrt(1) * 116 - 16
                                        // = 100.
                                        float y = (linearBlue * yRow[2] + (linearGreen * yRow[1] + linearRed * yRow[0])) / 100.0f;
                                        float lstar;
                                        if (y <= 0.008856452f) {
                                            lstar = y * 903.2963f;
                                        } else {
                                            lstar = (float) Math.cbrt(y) * 116.0f - 16.0f;
                                        }
                                        float lstarDiff = Math.abs(targetLstar - lstar);
                                        // A candidate counts only when its L* is within 0.2 of the
                                        // target and it lies within distance 1 of the same J and
                                        // chroma rebuilt at the exact hue. Later qualifying
                                        // candidates overwrite earlier ones.
                                        if (lstarDiff < 0.2f) {
                                            Cam16 candidate = Cam16.fromInt(argb);
                                            Cam16 reference = Cam16.fromJch(candidate.lightness, candidate.chroma, hue);
                                            float deltaJ = candidate.jstar - reference.jstar;
                                            float deltaA = candidate.astar - reference.astar;
                                            float deltaB = candidate.bstar - reference.bstar;
                                            // CAM16-UCS color difference
                                            float distanceTo = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63) * 1.41);
                                            if (distanceTo <= 1.0f) {
                                                match = candidate;
                                                bestDistance = distanceTo;
                                                bestLstarDiff = lstarDiff;
                                            }
                                        }
                                        // Stops early only on an exact hit, which needs both
                                        // values at exactly zero.
                                        if (((double) bestDistance) == 0.0d && ((double) bestLstarDiff) == 0.0d) {
                                            break;
                                        } else if (lstar < targetLstar) {
                                            low = mid;
                                        } else {
                                            high = mid;
                                        }
                                    }
                                    if (firstPass) {
                                        if (match != null) {
                                            color = match.toInt(viewingConditions);
                                            break chromaSearch;
                                        }
                                        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
                                        firstPass = false;
                                    } else {
                                        if (match == null) {
                                            highChroma = chroma;
                                            chroma = lowChroma;
                                        } else {
                                            best = match;
                                        }
                                        lowChroma = chroma;
                                        chroma = ((highChroma - chroma) / 2.0f) + chroma;
                                    }
                                }
                                // When no chroma produced a match, the result falls back to
                                // argbFromLstar, just as for near-gray input.
                                if (best == null) {
                                    color = ColorConversion.argbFromLstar(targetLstar);
                                } else {
                                    color = best.toInt(viewingConditions);
                                }
                            }
                        }
                    }
                    // Keeps the low 24 RGB bits of the adjusted color and replaces the top byte
                    // with the computed alpha, so the alpha multiplier is applied even when L*
                    // changed the color.
                    color = (alpha << 24) | (color & 16777215);
                }
                int newCount = count + 1;
                int length = colors.length;
                int newCapacity = 8;
                // The buffers start at 20 entries. On the 21st item, count is 20, so colors grows
                // to 40 and the first 20 entries are copied across; stateSpecs grows the same way
                // below.
                if (newCount > length) {
                    int[] grownColors = new int[(count <= 4 ? 8 : count * 2)];
                    System.arraycopy(colors, 0, grownColors, 0, count);
                    colors = grownColors;
                }
                colors[count] = color;
                if (newCount > stateSpecs.length) {
                    Class<?> componentType = stateSpecs.getClass().getComponentType();
                    if (count > 4) {
                        newCapacity = count * 2;
                    }
                    int[][] grownSpecs = (int[][]) Array.newInstance(componentType, newCapacity);
                    System.arraycopy(stateSpecs, 0, grownSpecs, 0, count);
                    stateSpecs = grownSpecs;
                }
                stateSpecs[count] = trimStateSet;
                count = newCount;
            }
        }
        // Copies into arrays of exactly count entries, because ColorStateList takes the array
        // lengths as the number of entries; an empty selector gives empty arrays.
        int[] colorList = new int[count];
        int[][] stateSpecList = new int[count][];
        System.arraycopy(colors, 0, colorList, 0, count);
        System.arraycopy(stateSpecs, 0, stateSpecList, 0, count);
        return new ColorStateList(stateSpecList, colorList);
    }
}
