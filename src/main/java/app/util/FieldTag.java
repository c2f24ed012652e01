/*
 * Builds MrecListener values in code instead of reading them from an annotated element, and makes
 * them compare, hash and print like real annotation instances, so a FieldTag and a reflected
 * @MrecListener with the same tag and encoding are equal.
 */
package app.util;

import java.lang.annotation.Annotation;

/**
 * A MrecListener made at run time: the field number and encoding given to the constructor.
 */
public class FieldTag implements MrecListener {
    public final int tag;
    public final ActivityHost intEncoding;

    public FieldTag(int tag, ActivityHost intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public ActivityHost intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return MrecListener.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is checked against the MrecListener interface, not this class, so it holds both
        // ways with annotation instances and with FieldTagValue.
        if (!(obj instanceof MrecListener)) {
            return false;
        }
        MrecListener other = (MrecListener) obj;
        return tag == other.tag() && intEncoding.equals(other.intEncoding());
    }

    @Override
    public int hashCode() {
        // Follows the annotation hash rule: for each member, 127 times the member name's hash XOR
        // the value's hash, all summed; an int's hash is the int itself.
        return (("tag".hashCode() * 127) ^ tag) + (("intEncoding".hashCode() * 127) ^ intEncoding.hashCode());
    }

    @Override
    public String toString() {
        return "@MrecListener(tag=" + tag + ", intEncoding=" + intEncoding + ')';
    }
}
