/*
 * Publishes the date, time and timestamp adapter factories for the java.sql types. Class.forName
 * checks at class initialization whether java.sql.Date can be loaded, and ENABLED records the
 * result; when it is false, every factory field reads null.
 */
package jdbc.adapters;

public abstract class SqlTypes {

  public static k8.a_2 DATE_FACTORY;

  public static k8.a_2 TIME_FACTORY;

  public static k8.a_2 TIMESTAMP_FACTORY;

  public static final boolean ENABLED;

  // The factories are only set when the java.sql classes can be loaded.
  static {
    boolean sqlTypesSupported;
    try {
      Class.forName("java.sql.Date");
      sqlTypesSupported = true;
    }
    catch (ClassNotFoundException e) {
      sqlTypesSupported = false;
    }

    ENABLED = sqlTypesSupported;

    if (sqlTypesSupported) {
      DATE_FACTORY = DateAdapter.FACTORY;
      TIME_FACTORY = TimeAdapter.FACTORY;
      TIMESTAMP_FACTORY = TimestampAdapter.FACTORY;
    }
    else {
      DATE_FACTORY = null;
      TIME_FACTORY = null;
      TIMESTAMP_FACTORY = null;
    }
  }
}
