/*
 * Keeps one lazily created shared instance that holds 1024-entry byte and int scratch arrays. It
 * also offers a static read helper that turns an IOException from a stream into ScanException,
 * which readBytes throws without declaring it.
 */
package app.settings;

import android.support.v4.media.d_2;

import app.media3.ScanException;

import java.io.IOException;
import java.io.InputStream;

import util.nativestrings.NativeStrings;

public final class BufferPool {

    public static final String messagePrefix;

    static {
        NativeStrings stringTable = NativeStrings.getInstance();
        messagePrefix = stringTable.decodeInts(new int[] {});
    }

    public static BufferPool instance;


    public static BufferPool getInstance() {

        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {

            instance = new BufferPool();
        }

        return instance;
    }


    public final byte[] byteBuffer;

    public final int[] intBuffer;


    public BufferPool() {

        byteBuffer = new byte[1024];
        intBuffer = new int[1024];
    }


    /**
     * Returns whatever InputStream.read returns: the count of bytes read, or -1 at end of stream.
     * On IOException the message is messagePrefix followed by text decoded from the string table,
     * and the original exception is kept as the cause.
     */
    public static int readBytes(InputStream in, byte[] b, int off, int len) {

        try {

            return in.read(b, off, len);

        }
        catch (IOException e) {

            StringBuilder builder = new StringBuilder();
            builder.append(messagePrefix);

            NativeStrings stringTable = NativeStrings.getInstance();
            String message = d_2.l(stringTable, new int[] {}, builder);

            throw new ScanException(message, e);
        }
    }
}
