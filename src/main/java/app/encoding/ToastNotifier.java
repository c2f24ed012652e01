package app.encoding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Field number and number encoding of one encoded field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ToastNotifier {
    int tag();

    MrecListener intEncoding() default MrecListener.DEFAULT;
}
