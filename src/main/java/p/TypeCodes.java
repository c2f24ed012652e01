package p;

/**
 * Item kind codes for BaseItem subclasses: the kind of an item is its position in the list of
 * item kinds.
 */
public final class TypeCodes {

    private TypeCodes() {
    }

    public static int codeFor(int position) {
        return position;
    }
}
