package registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of registered entries.
 */
public final class Registry {
    public static final List entries = new ArrayList();

    private Registry() {
    }
}
