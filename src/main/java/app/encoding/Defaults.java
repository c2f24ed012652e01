/*
 * Holds the zero DEFAULT_CODE constant; class loading only constructs a HashMap.
 */
package app.encoding;

import java.util.HashMap;

public abstract class Defaults {
    public static final int DEFAULT_CODE = 0;
    static { new HashMap<>(); }
}
