/*
 * Three static LockObject instances, created once at class load, so every user shares the same
 * three objects.
 */
package app.util;

import app.media.LockObject;

public abstract class SharedLocks {

    public static final LockObject lockFirst = new LockObject();
    public static final LockObject lockSecond = new LockObject();
    public static final LockObject lockThird = new LockObject();

}
