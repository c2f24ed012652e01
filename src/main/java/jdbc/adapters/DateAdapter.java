/*
 * Converts java.sql.Date to and from text in the pattern abbreviated month, day, comma, four-digit
 * year. b reads and parses a string, and c formats the value or writes null.
 */
package jdbc.adapters;

import h8.a0_2;
import h8.q_2;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateAdapter extends a0_2 {

  public static final k8.a_2 FACTORY = new k8.a_2(3);

  /**
   * SimpleDateFormat keeps mutable state and is not thread-safe, so b and c use it only while
   * holding this instance's lock. Month names follow the default locale.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  @Override
  public final Object b(p8.a_2 in) {
    synchronized (this) {
      // 9 is the reader's null token
      if (in.u0() == 9) {
        in.q0();
        return null;
      }
      try {
        // The parsed java.util.Date's milliseconds build the sql Date. Text that does not match
        // the pattern throws ParseException, which is rethrown wrapped in q_2.
        Date date = new Date(format.parse(in.s0()).getTime());
        return date;
      }
      catch (ParseException e) {
        throw new q_2(e);
      }
    }
  }

  @Override
  public final void c(p8.b_2 out, Object value) {
    Date date = (Date) value;
    synchronized (this) {
      out.p0(date == null ? null : format.format(date));
    }
  }
}
