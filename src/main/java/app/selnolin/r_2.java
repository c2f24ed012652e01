package app.selnolin;

/**
 * The scope a suspending block runs in.
 */
public interface r_2 {
}
