/*
 * Holds a shared, mutable default count that starts at 2.
 */
package app.util;

public abstract class CountDefaults {
	public static int defaultCount = 2;
}
