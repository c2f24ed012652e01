package listeners;

/** A view that shows a correction value (0 to 1) and redraws. */
public interface CorrectionListener {
    void setCorrectionAndInvalidate(float correction);
}
