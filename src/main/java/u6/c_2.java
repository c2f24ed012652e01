package u6;

import android.animation.TypeEvaluator;

/**
 * Moves a reveal circle between two states: centre and radius each go linearly with the fraction.
 */
public final class c_2 implements TypeEvaluator<f_2> {
    public static final TypeEvaluator<f_2> b = new c_2();

    private c_2() {
    }

    @Override
    public f_2 evaluate(float fraction, f_2 start, f_2 end) {
        return new f_2(
                start.a + fraction * (end.a - start.a),
                start.b + fraction * (end.b - start.b),
                start.c + fraction * (end.c - start.c));
    }
}
