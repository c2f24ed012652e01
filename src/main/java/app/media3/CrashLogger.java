/*
 * Handles a thread's uncaught exception according to the mode fixed at construction: mode 1 only
 * calls System.gc() and never prints the throwable, while 0, 2 and every other value print its
 * stack trace to standard error.
 */
package app.media3;

/**
 * Uncaught exception handler: prints the stack trace, or in mode 1 requests a garbage collection.
 */
public final class CrashLogger implements java.lang.Thread.UncaughtExceptionHandler {

    public final int mode;

    public CrashLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        switch (mode) {
            case 1: {
                System.gc();
                break;
            }
            case 2: {
                e.printStackTrace();
                break;
            }
            case 0: {
                e.printStackTrace();
                break;
            }
            default: {
                e.printStackTrace();
                break;
            }
        }
    }
}
