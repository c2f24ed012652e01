package app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field number and number encoding of one encoded field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoTag {
    int tag();

    NumberEncoding intEncoding() default NumberEncoding.DEFAULT;
}
