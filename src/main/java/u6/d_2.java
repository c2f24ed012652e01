package u6;

import android.util.Property;

/**
 * The reveal info of a g_2 as an animatable property.
 */
public final class d_2 extends Property<g_2, f_2> {
    public static final Property<g_2, f_2> a = new d_2();

    private d_2() {
        super(f_2.class, "circularReveal");
    }

    @Override
    public f_2 get(g_2 view) {
        return view.getRevealInfo();
    }

    @Override
    public void set(g_2 view, f_2 value) {
        view.setRevealInfo(value);
    }
}
