/*
 * Wraps another adapter that reads and writes java.util.Date. Reading converts a non-null result
 * into a Timestamp with the same milliseconds, and writing passes the Timestamp straight through,
 * since Timestamp extends Date.
 */
package jdbc.adapters;

import h8.a0_2;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends a0_2 {

  public static final k8.a_2 FACTORY = new k8.a_2(5);

  public final a0_2 delegate;

  public TimestampAdapter(a0_2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object b(p8.a_2 in) {
    Date date = (Date) delegate.b(in);
    // A null from the delegate stays null, and only milliseconds are copied into the Timestamp.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public final void c(p8.b_2 out, Object value) {
    Timestamp timestamp = (Timestamp) value;
    delegate.c(out, timestamp);
  }
}
