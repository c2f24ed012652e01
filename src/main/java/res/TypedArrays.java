/*
 * Helpers for reading attributes while inflating XML resources. Attribute sets are obtained
 * through the theme when one is given. The named getters first ask the parser whether the
 * android-namespace attribute is present, and return the default without reading the array when it
 * is absent.
 */
package res;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/** Reads attributes of a drawable or colour XML element, only where the element sets them. */
public final class TypedArrays {
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private TypedArrays() {
    }

    /**
     * With a null theme, plain resource attributes are read and theme references are not resolved.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] styleable) {
        return theme == null ? resources.obtainAttributes(attrs, styleable) : theme.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        return parser.getAttributeValue(ANDROID_NAMESPACE, name) != null;
    }

    /**
     * index must be the attribute's position in the styleable that produced array.
     */
    public static float getNamedFloat(TypedArray array, XmlPullParser parser, String name, int index, float defaultValue) {
        return hasAttribute(parser, name) ? array.getFloat(index, defaultValue) : defaultValue;
    }

    public static int getNamedInt(TypedArray array, XmlPullParser parser, String name, int index, int defaultValue) {
        return hasAttribute(parser, name) ? array.getInt(index, defaultValue) : defaultValue;
    }
}
