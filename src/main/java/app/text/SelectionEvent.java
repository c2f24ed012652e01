package app.text;

/**
 * Supplies an object on demand; each implementer decides whether it is new or shared.
 */
public interface SelectionEvent {
    Object createService();
}
