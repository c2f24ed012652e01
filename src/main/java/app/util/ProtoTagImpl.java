package app.util;

import java.lang.annotation.Annotation;

/**
 * A ProtoTag made at run time: the field number and encoding given to the constructor.
 */
public final class ProtoTagImpl implements ProtoTag {
    public final int tag;
    public final NumberEncoding intEncoding;

    public ProtoTagImpl(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public NumberEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtoTag)) {
            return false;
        }
        ProtoTag other = (ProtoTag) obj;
        return tag == other.tag() && intEncoding.equals(other.intEncoding());
    }

    @Override
    public int hashCode() {
        // The hash an annotation of the same values would have.
        return (("tag".hashCode() * 127) ^ tag) + (("intEncoding".hashCode() * 127) ^ intEncoding.hashCode());
    }

    @Override
    public String toString() {
        return "@ProtoTag(tag=" + tag + ", intEncoding=" + intEncoding + ')';
    }
}
