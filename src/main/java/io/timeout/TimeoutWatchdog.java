package io.timeout;

import dynamite.loader.WatchdogThread;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A {@link Timeout} enforced by a background watchdog thread. Entered
 * watchdogs wait in a queue after {@link #head}, sorted by deadline.
 *
 * <p>Call {@link #enter} before an operation that should complete before the
 * timeout occurs, and {@link #exitOrThrow} or {@link #exitWithCause} once it
 * has finished.
 */
public class TimeoutWatchdog extends Timeout {

	/** The node after this one in the queue. */
	public TimeoutWatchdog next;

	/** True if this node is currently in the queue. */
	public boolean inQueue;

	/**
	 * The time when a call to enter() will time out, in nanoseconds based on
	 * {@code System.nanoTime()}. Ignored if timeout has not been scheduled.
	 */
	public long deadline;

	/** Hook for subclasses; does nothing here. */
	public void onTimeout() {
	}

	/**
	 * Must be paired with exactly one exit. With neither timeout nor deadline, nothing is queued,
	 * and the later exit reports no timeout.
	 */
	public final void enter() {
		if (inQueue) throw new IllegalStateException("Unbalanced enter/exit");
		long timeoutNanos = this.timeoutNanos;
		boolean hasDeadline = this.hasDeadline;
		if (timeoutNanos == 0 && !hasDeadline) {
			return; // No timeout and no deadline? Don't bother with the queue.
		}
		// Set before taking the lock; cancelTimeout relies on it to know this node was entered.
		inQueue = true;
		synchronized (TimeoutWatchdog.class) {
			// Start the watchdog thread and create the head node when the first watchdog is scheduled.
			if (head == null) {
				// Created under the class lock, so only one head and one watchdog thread ever
				// start.
				head = new TimeoutWatchdog();
				new WatchdogThread().start();
			}

			long now = System.nanoTime();
			// With a 5 s timeout and a deadline 3 s away, the deadline becomes now plus 3 s.
			if (timeoutNanos != 0 && hasDeadline) {
				// Compute the earliest event; either timeout or deadline.
				deadline = now + Math.min(timeoutNanos, deadlineNanoTime() - now);
			} else if (timeoutNanos != 0) {
				deadline = now + timeoutNanos;
			} else if (hasDeadline) {
				deadline = deadlineNanoTime();
			} else {
				// Unreachable, because the early return covers the case with neither value set.
				throw new AssertionError();
			}

			// Insert the node in sorted order.
			long remainingNanos = deadline - now;
			TimeoutWatchdog prev = head;
			while (true) {
				// Compares remaining times rather than absolute nanoTime values, so the order
				// holds across nanoTime wraparound. Equal deadlines go after existing nodes.
				if (prev.next == null || remainingNanos < prev.next.deadline - now) {
					next = prev.next;
					prev.next = this;
					if (prev == head) {
						// Only a new front node can shorten the thread's current wait, so other
						// inserts do not notify.
						TimeoutWatchdog.class.notify(); // Wake up the watchdog when inserting at the front.
					}
					break;
				}
				prev = prev.next;
			}
		}
	}

	/**
	 * Throws an IOException if {@code throwOnTimeout} is {@code true} and a
	 * time out occurred.
	 */
	public final void exitOrThrow(boolean throwOnTimeout) throws IOException {
		if (cancelTimeout() && throwOnTimeout) {
			throw newTimeoutException(null);
		}
	}

	/**
	 * Returns either {@code cause} or an IOException that's caused by
	 * {@code cause} if a time out occurred.
	 */
	public final IOException exitWithCause(IOException cause) {
		if (cancelTimeout()) {
			return newTimeoutException(cause);
		} else {
			return cause;
		}
	}

	/**
	 * Removes this node from the queue.
	 *
	 * @return true if the timeout occurred, i.e. the node was no longer queued
	 */
	public final boolean cancelTimeout() {
		// Return false if the watchdog was never entered.
		if (!inQueue) return false;
		// Cleared first, so a second exit returns false and reports no timeout.
		inQueue = false;
		synchronized (TimeoutWatchdog.class) {
			for (TimeoutWatchdog prev = head; prev != null; prev = prev.next) {
				if (prev.next == this) {
					prev.next = next;
					next = null;
					// Still queued means the watchdog has not fired.
					return false;
				}
			}

			// The node was not found in the queue.
			return true;
		}
	}

	/** Subclasses may override to decorate the thrown exception. */
	public IOException newTimeoutException(IOException cause) {
		InterruptedIOException ioe = new InterruptedIOException("timeout");
		if (cause != null) {
			ioe.initCause(cause);
		}
		return ioe;
	}

	/**
	 * Removes and returns the first node of the queue if its deadline has
	 * passed. Otherwise waits, until notified or until that deadline, and
	 * returns null.
	 */
	public static TimeoutWatchdog takeFromQueue() throws InterruptedException {
		TimeoutWatchdog result;
		synchronized (TimeoutWatchdog.class) {
			// Called only after enter has created head; before that, head is null.
			result = head.next;
			if (result == null) {
				// With an empty queue, this waits for a notify from enter and then returns null
				// rather than a node.
				TimeoutWatchdog.class.wait();
				return null;
			}

			long waitNanos = result.deadline - System.nanoTime();
			// The head of the queue hasn't timed out yet: wait for it.
			if (waitNanos > 0) {
				// Splits the wait for Object.wait(millis, nanos), whose nanos must be 0 to 999999.
				// For example, 2,500,000 ns becomes 2 ms plus 500,000 ns.
				long waitMillis = waitNanos / 1000000L;
				waitNanos -= (waitMillis * 1000000L);
				TimeoutWatchdog.class.wait(waitMillis, (int) waitNanos);
				return null;
			}
			// The head of the queue has timed out. Remove it.
			head.next = result.next;
			result.next = null;
		}

		return result;
	}

	/** Sentinel head of the queue of pending watchdogs; created on first use. */
	public static TimeoutWatchdog head;
}
