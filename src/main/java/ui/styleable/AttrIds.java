package ui.styleable;

// Attribute id arrays used for styled attribute lookups.
public abstract class AttrIds {

    public static final int[] attrsPrimary = new int[]{16843173, 16843551, 16844359, 2130968661, 2130969166};
    public static final int[] attrsSecondary = new int[]{2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076};
    public static final int[] attrsEmptyA = new int[]{};
    public static final int[] attrsEmptyB = new int[]{};
    public static final int[] attrsCompat = new int[]{16843173, 16844052};
}
