package ui.styleable;

// Attribute id arrays used for styled attribute lookups.
public abstract class AttrIds {

    public static final int[] attrsPrimary = new int[]{16843173, 16843551, 16844359, 2130968661, 2130969166};
    public static final int[] attrsSecondary = new int[]{2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076};
    public static final int[] attrsEmptyA = new int[]{};
    public static final int[] attrsEmptyB = new int[]{};
    public static final int[] attrsCompat = new int[]{16843173, 16844052};
    // android:startColor, endColor, type, centerX, centerY, gradientRadius, tileMode, centerColor,
    // startX, startY, endX, endY: the attributes of a <gradient> colour, by index.
    public static final int[] gradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
}
