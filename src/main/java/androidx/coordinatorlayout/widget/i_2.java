package androidx.coordinatorlayout.widget;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Comparator chosen by type code. 4 orders maximum ad content ratings from the least restrictive
 * ("MA") to the most restrictive ("G"), so the maximum is the strictest one; a value that is no
 * rating (null or empty) sorts below all of them.
 */
public final class i_2 implements Comparator {
    public static final List<String> CONTENT_RATINGS = Arrays.asList("MA", "T", "PG", "G");

    public final int type;

    public i_2(int type) {
        this.type = type;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (type) {
            case 4:
                return CONTENT_RATINGS.indexOf(first) - CONTENT_RATINGS.indexOf(second);
            default:
                throw new IllegalStateException("Unknown comparator type " + type);
        }
    }
}
