package purchases;

/**
 * Whether the user has a paid subscription. Billing is not available in this build, so no
 * purchase is ever confirmed and the state stays inactive.
 */
public final class PurchaseState {
    public static PurchaseState instance;

    public boolean active;

    public static synchronized PurchaseState getInstance() {
        if (instance == null) {
            instance = new PurchaseState();
        }
        return instance;
    }

    /** refresh asks billing again first; billing answers "not paid". */
    public final boolean isActive(boolean refresh) {
        return this.active;
    }
}
