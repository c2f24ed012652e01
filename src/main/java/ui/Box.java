/*
 * Builds MP4 boxes in memory and serialises them big-endian. A box holds either raw data or child
 * boxes, never both, because setData and addChild each refuse once the other is set. Its size is
 * the header plus the data length or the sum of the children's sizes, and it is recomputed only
 * when the constructor, setData or addChild runs. toBytes then writes the header and either copies
 * the data or appends each child's bytes in order.
 */
package ui;

/**
 * One box of an MP4 file: a 4-byte size, a 4-byte type, for a full box a version byte and 3 flag
 * bytes, then either its own data or its child boxes.
 */
public class Box {

    public int size;
    public final int type;
    public byte[] data;
    public Box[] children;
    /**
     * A negative value means a plain box with an 8-byte header, and zero or more adds the 4-byte
     * version-and-flags word, giving 12.
     */
    public final int version;
    public final int flags;

    public Box(String name) {
        this(name, -1);
    }

    public Box(String name, int version) {
        type = typeOf(name);
        this.version = version;
        flags = 0;
        updateSize();
    }

    /**
     * Packs up to four characters big-endian, padding short names with spaces and ignoring any
     * beyond the fourth, so "ftyp" becomes 0x66747970.
     */
    private static int typeOf(String name) {
        int t = 0;
        for (int i = 0; i < 4; i++) {
            t = (t << 8) | (i < name.length() ? (name.charAt(i) & 0xFF) : ' ');
        }
        return t;
    }

    private int headerSize() {
        return version >= 0 ? 12 : 8;
    }

    /**
     * A box with neither data nor children is just its header. A full box with version 0 and 100
     * data bytes gets 12 + 100 = 112.
     */
    private void updateSize() {
        int s = headerSize();
        if (data != null) {
            s += data.length;
        } else if (children != null) {
            for (Box child : children) {
                s += child.size;
            }
        }
        size = s;
    }

    public boolean setData(byte[] data) {
        if (children != null || data == null) {
            return false;
        }
        this.data = data;
        updateSize();
        return true;
    }

    public boolean addChild(Box child) {
        if (data != null || child == null) {
            return false;
        }
        // Copying into an array one slot longer keeps children in the order they were added, which
        // is the order toBytes writes them.
        int n = children == null ? 0 : children.length;
        Box[] grown = new Box[n + 1];
        if (n > 0) {
            System.arraycopy(children, 0, grown, 0, n);
        }
        grown[n] = child;
        children = grown;
        updateSize();
        return true;
    }

    /** The child with the given type, or a descendant by a dot-separated path of types. */
    public Box findChild(String path) {
        if (children == null || path == null) {
            return null;
        }
        // For "moov.trak", "moov" is matched here and "trak" is searched under it. Only the first
        // child with a matching type is followed.
        int dot = path.indexOf('.');
        String first = dot < 0 ? path : path.substring(0, dot);
        int wanted = typeOf(first);
        for (Box child : children) {
            if (child.type == wanted) {
                return dot < 0 ? child : child.findChild(path.substring(dot + 1));
            }
        }
        return null;
    }

    public byte[] toBytes() {
        byte[] out = new byte[size];
        writeInt(out, 0, size);
        writeInt(out, 4, type);
        int offset = 8;
        if (version >= 0) {
            // The version goes in the top byte and the flags in the low 24 bits; flags is always 0
            // as constructed here.
            writeInt(out, 8, (version << 24) | (flags & 0xFFFFFF));
            offset = 12;
        }
        if (data != null) {
            System.arraycopy(data, 0, out, offset, data.length);
        } else if (children != null) {
            for (Box child : children) {
                byte[] childBytes = child.toBytes();
                System.arraycopy(childBytes, 0, out, offset, childBytes.length);
                offset += childBytes.length;
            }
        }
        return out;
    }

    private static void writeInt(byte[] out, int at, int value) {
        out[at] = (byte) (value >> 24);
        out[at + 1] = (byte) (value >> 16);
        out[at + 2] = (byte) (value >> 8);
        out[at + 3] = (byte) value;
    }
}
