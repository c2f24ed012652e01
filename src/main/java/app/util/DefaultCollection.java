/*
 * An ObjectList with a no-argument constructor that always passes 0 to the parent.
 */
package app.util;

public final class DefaultCollection extends ObjectList {

    public DefaultCollection() {
        super(0);
    }

}
