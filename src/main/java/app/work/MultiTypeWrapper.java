package app.work;

import android.media.MediaCodec;
import android.util.Log;

/**
 * Holds one object for another class. Built with a MediaCodec.CryptoInfo in mode 0 it also keeps a
 * reusable encryption pattern (API 24); as a task host, payload is the last payload stored by its
 * tasks.
 */
public final class MultiTypeWrapper {
    public final Object primary;
    public Object payload;

    public MultiTypeWrapper(Object primary, int mode) {
        this.primary = primary;
        if (mode == 0 && primary instanceof MediaCodec.CryptoInfo) {
            this.payload = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }
    }

    /** Sets the pattern of the wrapped CryptoInfo (mode 0). */
    public void setPattern(int encryptBlocks, int skipBlocks) {
        MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) this.payload;
        pattern.set(encryptBlocks, skipBlocks);
        ((MediaCodec.CryptoInfo) this.primary).setPattern(pattern);
    }

    /** Writes the collected referrer text to the log under the wrapped object's name. */
    public static void logReferrer(MultiTypeWrapper wrapper, StringBuilder text) {
        Log.i(String.valueOf(wrapper.primary), text.toString());
    }
}
