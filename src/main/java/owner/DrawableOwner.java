package owner;

/** The animated drawable that an AnimatedVectorState belongs to. */
public interface DrawableOwner {
}
