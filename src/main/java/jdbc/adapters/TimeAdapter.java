/*
 * Converts java.sql.Time to and from text on a 12-hour clock with seconds and an AM/PM marker,
 * using the same locked read and write pattern as DateAdapter.
 */
package jdbc.adapters;

import h8.a0_2;
import h8.q_2;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeAdapter extends a0_2 {

  public static final k8.a_2 FACTORY = new k8.a_2(4);

  /**
   * Only time fields are parsed, so the resulting Time carries just a time of day.
   * SimpleDateFormat is not thread-safe, which is why both b and c lock on this instance.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  @Override
  public final Object b(p8.a_2 in) {
    synchronized (this) {
      // 9 is the reader's null token
      if (in.u0() == 9) {
        in.q0();
        return null;
      }
      try {
        // Text that does not match throws ParseException, which is rethrown wrapped in q_2.
        Date date = format.parse(in.s0());
        return new Time(date.getTime());
      }
      catch (ParseException e) {
        throw new q_2(e);
      }
    }
  }

  @Override
  public final void c(p8.b_2 out, Object value) {
    Time time = (Time) value;
    synchronized (this) {
      out.p0(time == null ? null : format.format(time));
    }
  }
}
