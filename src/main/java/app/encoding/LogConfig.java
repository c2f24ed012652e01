/*
 * Holds the zero DEFAULT_LEVEL constant; loading the class looks up a Logger named after it.
 */
package app.encoding;

import java.util.logging.Logger;

public abstract class LogConfig {
    public static final int DEFAULT_LEVEL = 0;
    static {
        Logger.getLogger(LogConfig.class.getName());
    }
}
