package app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field number and number encoding of one field of a record.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MrecListener {
    int tag();

    ActivityHost intEncoding() default ActivityHost.DEFAULT;
}
