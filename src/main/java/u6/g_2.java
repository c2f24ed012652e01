package u6;

/**
 * A view that can be revealed in a growing circle; it draws itself clipped to its reveal info.
 */
public interface g_2 {
    /** The current circle, or null when none is set. */
    f_2 getRevealInfo();

    void setRevealInfo(f_2 revealInfo);
}
