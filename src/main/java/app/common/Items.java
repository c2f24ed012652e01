package app.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a selection: entries as chosen, and queue in play order.
 */
public final class Items {
    public final List entries = new ArrayList();
    public final List queue = new ArrayList();
}
