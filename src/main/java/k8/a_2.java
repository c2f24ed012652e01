package k8;

/**
 * Factory of the adapter for one java.sql type, chosen by type code: 3 java.sql.Date, 4
 * java.sql.Time, 5 java.sql.Timestamp.
 */
public final class a_2 {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }
}
