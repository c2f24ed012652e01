/*
 * Abstract class that adds no members to what CompatUtilsKt provides.
 */
package app.collections;

import app.util.CompatUtilsKt;

public abstract class CollectionBase extends CompatUtilsKt {

}
