package app.util;

/**
 * Field descriptor value used by the SchemaHolder encoders; same values as FieldTag.
 */
public final class FieldTagValue extends FieldTag {
    public FieldTagValue(int tag, ActivityHost intEncoding) {
        super(tag, intEncoding);
    }
}
