package app.selnolin;

/**
 * A dispatcher that can run work after a delay.
 */
public interface DelaySupport {
}
