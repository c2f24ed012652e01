/*
 * Inflates a color resource XML into either a ColorStateList or a gradient Shader. inflate moves
 * to the root element, and one root name is handed to ResourceUtils to build a state list. Another
 * root name is read as a gradient whose attributes, plus any child item stops, become a
 * LinearGradient, RadialGradient or SweepGradient. inflate fills either shader or colorStateList
 * and leaves the other null, and isStateful reports state dependence only for the list form.
 */
package app.settings;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import app.util.ResourceUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import util.nativestrings.NativeStrings;

public final class GradientColor {
    public static final String text;

    static {
        NativeStrings stringTable = NativeStrings.getInstance();
        text = stringTable.decodeInts(new int[] {});
    }

    public final Shader shader;
    public final ColorStateList colorStateList;

    /**
     * Holds the state list's default color, or 0 for the shader form.
     */
    public int defaultColor;

    public GradientColor(Shader shader, ColorStateList colorStateList, int defaultColor) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.defaultColor = defaultColor;
    }

    public static GradientColor inflate(Resources resources, int resId,
            Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(parser);

        int eventType;
        // Skips leading events until the first start tag (2) or end of document (1). Reaching the
        // end first means there is no root element, so it throws.
        do {
            eventType = parser.next();
        } while (eventType != 2 && eventType != 1);

        if (eventType != 2) {
            NativeStrings stringTable = NativeStrings.getInstance();
            throw new XmlPullParserException(stringTable.decodeInts(new int[] {}));
        }

        String elementName = parser.getName();
        NativeStrings stringTable = NativeStrings.getInstance();

        if (elementName.equals(stringTable.decodeInts(new int[] {}))) {
            ColorStateList colorList = ResourceUtils.createColorStateList(resources, parser,
                    attrs, theme);
            // The state-list form has no shader, and its default color is copied into
            // defaultColor.
            return new GradientColor(null, colorList, colorList.getDefaultColor());
        } else if (!elementName.equals(stringTable.decodeString(""))) {
            throw new XmlPullParserException(parser.getPositionDescription()
                    + stringTable.decodeInts(new int[] {}) + elementName);
        }

        String subElementName = parser.getName();

        if (!subElementName.equals(stringTable.decodeBytes(new byte[] {}))) {
            throw new XmlPullParserException(parser.getPositionDescription()
                    + stringTable.decodeString("") + subElementName);
        }

        // Gradient attributes come from the gradientColor styleable. Each named read passes an
        // index into that array and a fallback of 0.
        TypedArray typedArray = res.TypedArrays.obtainAttributes(resources, theme, attrs,
                ui.styleable.AttrIds.gradientColor);
        float startX = res.TypedArrays.getNamedFloat(typedArray, parser, stringTable.decodeBytes(new byte[] {}), 8, 0.0f);
        float startY = res.TypedArrays.getNamedFloat(typedArray, parser, stringTable.decodeInts(new int[] {}), 9, 0.0f);
        float endX = res.TypedArrays.getNamedFloat(typedArray, parser, stringTable.decodeInts(new int[] {}), 10, 0.0f);
        float endY = res.TypedArrays.getNamedFloat(typedArray, parser,  stringTable.decodeString(""), 11, 0.0f);
        float centerX = res.TypedArrays.getNamedFloat(typedArray, parser, stringTable.decodeBytes(new byte[] {}), 3, 0.0f);
        float centerY = res.TypedArrays.getNamedFloat(typedArray, parser, stringTable.decodeInts(new int[] {}), 4, 0.0f);
        int type = res.TypedArrays.getNamedInt(typedArray, parser, stringTable.decodeInts(new int[] {}), 2, 0);
        // Colors are read only when their attribute appears in the XML, so a missing color is 0,
        // which is transparent.
        int startColor = res.TypedArrays.hasAttribute(parser, stringTable.decodeInts(new int[] {}))
                ? typedArray.getColor(0, Color.TRANSPARENT) : 0;
        boolean hasCenterColor = res.TypedArrays.hasAttribute(parser, stringTable.decodeBytes(new byte[] {}));
        int centerColor = res.TypedArrays.hasAttribute(parser, stringTable.decodeBytes(new byte[] {}))
                ? typedArray.getColor(7, 0) : 0;
        int endColor = res.TypedArrays.hasAttribute(parser, stringTable.decodeInts(new int[] {}))
                ? typedArray.getColor(1, 0) : 0;
        int tileMode = res.TypedArrays.getNamedInt(typedArray, parser, stringTable.decodeInts(new int[] {}), 6, 0);
        float gradientRadius = res.TypedArrays.getNamedFloat(typedArray,parser, stringTable.decodeBytes(new byte[] {}), 5, 0.0f);
        // The typed array is recycled before the child loop, which obtains its own arrays.
        typedArray.recycle();

        // Child items sit one level below the root, so depth is the root depth plus one.
        int depth = parser.getDepth() + 1;
        ArrayList<Float> offsetList = new ArrayList<>(20);
        ArrayList<Integer> colorList = new ArrayList<>(20);

        int itemType;
        int itemDepth;

        while(true) {
            itemType = parser.next();

            if (itemType == XmlPullParser.END_DOCUMENT) {
                break;
            }

            itemDepth = parser.getDepth();

            // A closing tag above item depth is the root's end tag and ends the loop. Deeper
            // nested elements are skipped because items must sit at depth or less.
            if (itemDepth < depth && itemType == XmlPullParser.END_TAG) {
                break;
            }

            if (itemType == XmlPullParser.START_TAG
                    && itemDepth <= depth
                    && parser.getName().equals(stringTable.decodeInts(new int[] {}))) {
                // attrs was made from the parser, so it now yields this item's attributes.
                TypedArray itemAttributes =
                        res.TypedArrays.obtainAttributes(resources, theme, attrs, ui.styleable.AttrIds.attrsCompat);
                boolean hasColor = itemAttributes.hasValue(0);
                boolean hasOffset = itemAttributes.hasValue(1);

                // Each item needs both a color and an offset, and missing either throws with the
                // parser position. Color and offset pairs are kept in document order.
                if (hasColor && hasOffset) {
                    int color = itemAttributes.getColor(0, Color.TRANSPARENT);
                    float offset = itemAttributes.getFloat(1, 0.0f);
                    itemAttributes.recycle();
                    colorList.add(color);
                    offsetList.add(offset);
                } else {
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + stringTable.decodeInts(new int[] {}) + stringTable.decodeString(""));
                }
            }
        }

        gradient.ColorStops colors = null;

        // Item stops replace the start, center and end colors entirely. With no items, the center
        // attribute decides between three stops and two; for example, start red and end blue with
        // no center give a two-stop gradient.
        if (colorList.size() > 0) {
            colors = new gradient.ColorStops(colorList, offsetList);
        }

        if (colors == null) {
            if (hasCenterColor) {
                colors = new gradient.ColorStops(startColor, centerColor, endColor);
            } else {
                colors = new gradient.ColorStops(startColor, endColor);
            }
        }

        Shader shader = null;

        // Unknown type values are drawn as linear, the same as type 0.
        switch (type) {
            default:
            case 0:
                Shader.TileMode mode;

                // Tile mode 1 repeats, 2 mirrors, and 0 or any other value clamps.
                switch (tileMode) {
                    default:
                        mode = Shader.TileMode.CLAMP;
                        break;
                    case 1:
                        mode = Shader.TileMode.REPEAT;
                        break;
                    case 2:
                        mode = Shader.TileMode.MIRROR;
                }

                shader = new LinearGradient(startX, startY, endX, endY, (int[]) colors.colorArray,
                        (float[]) colors.offsetArray, mode);
                break;
            case 1:
                // A radial gradient needs a positive radius, so leaving it at the default 0 with
                // type 1 throws.
                if (gradientRadius > 0.0f) {
                    Shader.TileMode tileMode2;

                    switch (tileMode) {
                        default:
                            tileMode2 = Shader.TileMode.CLAMP;
                            break;
                        case 1:
                            tileMode2 = Shader.TileMode.REPEAT;
                            break;
                        case 2:
                            tileMode2 = Shader.TileMode.MIRROR;
                    }

                    shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) colors.colorArray,
                            (float[]) colors.offsetArray, tileMode2);
                } else {
                    throw new XmlPullParserException(stringTable.decodeInts(new int[] {}));
                }

                break;

            case 2:
                // Sweep gradients use no tile mode or radius, only the center and the stops.
                shader = new SweepGradient(centerX, centerY, (int[]) colors.colorArray,
                        (float[]) colors.offsetArray);
        }

        return new GradientColor(shader, null, 0);
    }

    public final boolean isStateful() {
        // A gradient shader is never stateful; only a present, stateful ColorStateList makes this
        // true.
        return shader == null && colorStateList != null && colorStateList.isStateful();
    }
}
