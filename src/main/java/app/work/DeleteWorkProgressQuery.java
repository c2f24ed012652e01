/*
 * Supplies the SQL for clearing WorkProgress rows: with queryType 0 it deletes only the rows of
 * one work spec, and with any other value it deletes every row.
 */
package app.work;

import app.db.SupportDatabase;

public final class DeleteWorkProgressQuery extends androidx.appcompat.view.menu.d_2 {
    public final int queryType;

    public DeleteWorkProgressQuery(SupportDatabase supportDatabase, int queryType) {
        super(supportDatabase);
        this.queryType = queryType;
    }

    @Override // androidx.appcompat.view.menu.d_2
    public final String o() {
        switch (queryType) {
            case 0:
                // The single ? must be bound to the work spec id before the statement runs.
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
