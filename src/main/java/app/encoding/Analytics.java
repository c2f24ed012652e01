/*
 * Implements the ToastNotifier annotation interface as a plain object, so an instance built at run
 * time can stand in for a real annotation and compare equal to one.
 */
package app.encoding;

import java.lang.annotation.Annotation;

/**
 * A ToastNotifier made at run time: the field number and encoding given to the constructor.
 */
public final class Analytics implements ToastNotifier {
    public final int tag;
    public final MrecListener intEncoding;

    public Analytics(int tag, MrecListener intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public MrecListener intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ToastNotifier.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToastNotifier)) {
            return false;
        }
        ToastNotifier other = (ToastNotifier) obj;
        // Compares through the interface methods, so any ToastNotifier with the same tag and
        // encoding counts as equal, whatever its class.
        return tag == other.tag() && intEncoding.equals(other.intEncoding());
    }

    @Override
    public int hashCode() {
        // Follows the annotation hash rule: each member adds 127 times its name's hash, XOR its
        // value's hash. An int's hash is the int itself.
        return (("tag".hashCode() * 127) ^ tag) + (("intEncoding".hashCode() * 127) ^ intEncoding.hashCode());
    }

    @Override
    public String toString() {
        return "@ToastNotifier(tag=" + tag + ", intEncoding=" + intEncoding + ')';
    }
}
