package dynamite.loader;

import io.timeout.TimeoutWatchdog;

/** Daemon thread that fires the timeouts of the watchdog queue as their deadlines pass. */
public final class WatchdogThread extends Thread {
    public WatchdogThread() {
        super("Okio Watchdog");
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            try {
                TimeoutWatchdog timedOut = TimeoutWatchdog.takeFromQueue();
                if (timedOut != null) {
                    timedOut.onTimeout();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
