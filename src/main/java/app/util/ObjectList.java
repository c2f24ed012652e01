package app.util;

import java.util.ArrayList;

/**
 * A growable list of objects, created with room for initialCapacity of them.
 */
public class ObjectList extends ArrayList {
    public ObjectList(int initialCapacity) {
        super(initialCapacity);
    }
}
