/*
 * Pulls JSON tokens from a Reader one at a time. peekChar keeps one lookahead character in peeked,
 * u0 classifies it, and q0 and s0 consume a null or a string, number or boolean. Strings and
 * literals are read past the lookahead straight from the stream, so readChar must empty the
 * lookahead slot first. Read failures are rethrown as h8.q_2.
 */
package p8;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON values from a character stream. u0 tells the kind of the next value: 1 begin array,
 * 2 end array, 3 begin object, 4 end object, 6 string, 7 number, 8 boolean, 9 null, 10 end of
 * document.
 */
public final class a_2 {
    public final Reader in;
    /**
     * -2 marks an empty lookahead slot, while -1 is kept to mean end of stream.
     */
    private int peeked = -2;

    public a_2(Reader in) {
        // Literals are read one character ahead, which needs mark and reset.
        this.in = in.markSupported() ? in : new java.io.BufferedReader(in);
    }

    /**
     * Whitespace, commas and colons are all skipped here, so separators are passed over just like
     * spaces.
     */
    private int peekChar() {
        try {
            if (peeked == -2) {
                int c;
                do {
                    c = in.read();
                } while (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == ',' || c == ':');
                peeked = c;
            }
            return peeked;
        } catch (IOException e) {
            throw new h8.q_2(e);
        }
    }

    /**
     * Returns the lookahead and empties the slot, so the next peek reads from the stream again.
     */
    private int readChar() {
        int c = peekChar();
        peeked = -2;
        return c;
    }

    private int rawRead() {
        try {
            return in.read();
        } catch (IOException e) {
            throw new h8.q_2(e);
        }
    }

    /** The kind of the next value, without consuming it. */
    public final int u0() {
        int c = peekChar();
        switch (c) {
            case -1:
                return 10;
            case '[':
                return 1;
            case ']':
                return 2;
            case '{':
                return 3;
            case '}':
                return 4;
            case '"':
                return 6;
            case 'n':
                return 9;
            case 't':
            case 'f':
                return 8;
            // Any other character, such as a digit or a minus sign, counts as a number.
            default:
                return 7;
        }
    }

    /** Consumes a null literal. */
    public final void q0() {
        if (u0() != 9) {
            throw new IllegalStateException("Expected null");
        }
        String word = readLiteral();
        if (!"null".equals(word)) {
            throw new h8.q_2("Expected null but was " + word);
        }
    }

    /** Consumes a string, or a number or boolean as its text. */
    public final String s0() {
        int kind = u0();
        if (kind == 6) {
            // Drops the opening quote; the rest is read raw, so spaces, commas and colons inside
            // the string are kept.
            readChar();
            StringBuilder builder = new StringBuilder();
            while (true) {
                int c = rawRead();
                if (c == -1) {
                    throw new h8.q_2("Unterminated string");
                }
                if (c == '"') {
                    return builder.toString();
                }
                if (c == '\\') {
                    int e = rawRead();
                    switch (e) {
                        case 'n':
                            builder.append('\n');
                            break;
                        case 't':
                            builder.append('\t');
                            break;
                        case 'r':
                            builder.append('\r');
                            break;
                        case 'b':
                            builder.append('\b');
                            break;
                        case 'f':
                            builder.append('\f');
                            break;
                        case 'u':
                            char[] hex = new char[4];
                            for (int i = 0; i < 4; i++) {
                                hex[i] = (char) rawRead();
                            }
                            // Four raw characters parsed as hex give one UTF-16 unit; for example
                            // 0041 gives 65, which is 'A'.
                            builder.append((char) Integer.parseInt(new String(hex), 16));
                            break;
                        case -1:
                            throw new h8.q_2("Unterminated escape");
                        // Any other escaped character, such as a quote, slash or backslash, stands
                        // for itself.
                        default:
                            builder.append((char) e);
                            break;
                    }
                } else {
                    builder.append((char) c);
                }
            }
        }
        if (kind == 7 || kind == 8) {
            return readLiteral();
        }
        throw new IllegalStateException("Expected a string but was " + kind);
    }

    /**
     * The first character comes from the lookahead. The rest are read until a delimiter,
     * whitespace or end of stream, and mark(1) with reset puts the delimiter back for the next
     * peek. For example, true] yields true and leaves ] unread.
     */
    private String readLiteral() {
        StringBuilder builder = new StringBuilder();
        builder.append((char) readChar());
        while (true) {
            try {
                in.mark(1);
                int c = in.read();
                if (c == -1 || c == ',' || c == ']' || c == '}' || c == ':' || Character.isWhitespace(c)) {
                    if (c != -1) {
                        in.reset();
                    }
                    return builder.toString();
                }
                builder.append((char) c);
            } catch (IOException e) {
                throw new h8.q_2(e);
            }
        }
    }
}
