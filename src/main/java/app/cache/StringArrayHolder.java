/*
 * Collection2 built from a string array and tagged with type 101.
 */
package app.cache;

import collection.Collection2;

public final class StringArrayHolder extends Collection2 {
    public StringArrayHolder(String[] array) {
        super(array);
        type = 101;
    }
}
