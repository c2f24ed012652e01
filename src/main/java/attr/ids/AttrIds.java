package attr.ids;

// Attribute resource ids of a styleable.
public abstract class AttrIds {
    public static final int[] ids = new int[] {
            16843071, 16843072, 2130969016,
            2130969017, 2130969327
    };
}
