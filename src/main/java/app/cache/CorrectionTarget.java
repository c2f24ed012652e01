package app.cache;

/**
 * A view that draws itself partly through an animation; the correction is the part done, from 0
 * to 1.
 */
public interface CorrectionTarget {

    void setCorrectionAndInvalidate(float percentage);
}
