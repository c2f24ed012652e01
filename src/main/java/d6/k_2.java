package d6;

/** Hands what it provides to onAvailable once it is there; onMissing is used meanwhile. */
public interface k_2 {

    void a(Object onAvailable, Object onMissing);
}
