/*
 * Copies any Iterable into a List, returning a shared empty list or a singleton list when it holds
 * fewer than two elements.
 */
package app.collections;

import app.lists.EmptyLists;

import app.util.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionUtils extends CollectionBase {
    public static final List toList(final Iterable iterable) {
        final ArrayList list = new ArrayList();
        for (final Iterator iterator = iterable.iterator(); iterator.hasNext();) {
            list.add(iterator.next());
        }
        // The size picks the result: 0 gives EmptyLists.EMPTY, 1 gives an immutable
        // singletonList(x), and 2 or more return the ArrayList itself.
        switch (list.size()) {
            case 0:
                return EmptyLists.EMPTY;
            case 1:
                final List single = Collections.singletonList(list.get(0));
                Checks.checkNotNullValue(single, "singletonList(element)");
                return single;
            default:
                return (List) list;
        }
    }
}
