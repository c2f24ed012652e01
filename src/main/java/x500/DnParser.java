package x500;

import javax.security.auth.x500.X500Principal;

/**
 * Cursor over an RFC 2253 distinguished name. chars holds its characters (a char[]), pos the read
 * position, and beg, end and cur the bounds of the token being read. The caller drives the
 * parsing; this class reads attribute types and escaped characters.
 */
public final class DnParser {
    public final Object dn;
    public final int length;
    public int pos;
    public int beg;
    public int end;
    public int cur;
    public Object chars;

    public DnParser(X500Principal principal) {
        String name = principal.getName(X500Principal.RFC2253);
        this.dn = name;
        this.length = name.length();
    }

    private char[] chars() {
        return (char[]) chars;
    }

    /** The next attribute type, moving past the '=' that follows it; null at the end. */
    public String nextAttributeType() {
        char[] chars = chars();
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        beg = pos;
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }
        pos++;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // An OID type may carry an "oid." or "OID." prefix, which is dropped.
        if (end - beg > 4 && chars[beg + 3] == '.'
                && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i')
                && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /** The character escaped at pos (just after a backslash), decoding UTF-8 hex escapes. */
    public char readEscapedChar() {
        char[] chars = chars();
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        switch (chars[pos]) {
            case '"':
            case '\\':
            case ',':
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
            case ';':
            case ' ':
            case '*':
            case '%':
            case '_':
                return chars[pos];
            default:
                return readUtf8();
        }
    }

    private char readUtf8() {
        char[] chars = chars();
        int res = readHexByte(pos);
        pos++;
        if (res < 128) {
            return (char) res;
        } else if (res >= 192 && res <= 247) {
            int count;
            if (res <= 223) {
                count = 1;
                res = res & 0x1F;
            } else if (res <= 239) {
                count = 2;
                res = res & 0x0F;
            } else {
                count = 3;
                res = res & 0x07;
            }
            for (int i = 0; i < count; i++) {
                pos++;
                if (pos == length || chars[pos] != '\\') {
                    return 0x3F;
                }
                pos++;
                int b = readHexByte(pos);
                pos++;
                if ((b & 0xC0) != 0x80) {
                    return 0x3F;
                }
                res = (res << 6) + (b & 0x3F);
            }
            return (char) res;
        } else {
            return 0x3F;
        }
    }

    /** The byte written as two hex digits at position. */
    public int readHexByte(int position) {
        char[] chars = chars();
        if (position + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int b1 = hexValue(chars[position]);
        int b2 = hexValue(chars[position + 1]);
        return (b1 << 4) + b2;
    }

    private int hexValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'f') {
            return c - 87;
        } else if (c >= 'A' && c <= 'F') {
            return c - 55;
        }
        throw new IllegalStateException("Malformed DN: " + dn);
    }
}
