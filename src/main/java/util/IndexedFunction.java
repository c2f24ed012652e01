package util;

import java.util.Map;
import java.util.function.Function;

/**
 * Function chosen by type code: 3 gives a map entry's key, 4 its value.
 */
public final class IndexedFunction implements Function {
    public final int type;

    public IndexedFunction(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object value) {
        switch (type) {
            case 3:
                return ((Map.Entry) value).getKey();
            case 4:
                return ((Map.Entry) value).getValue();
            default:
                throw new IllegalStateException("Unknown function type " + type);
        }
    }
}
