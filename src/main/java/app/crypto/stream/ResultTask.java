/*
 * Reports a lyrics result to a ResultListener, deriving the code from whether source.lyrics holds
 * text.
 */
package app.crypto.stream;

import app.packet.PacketContext;

public final class ResultTask implements Runnable {
    public final int mode;
    public final ResultListener listener;
    public final PacketContext source;

    public ResultTask(ResultListener listener, PacketContext source, int i) {
        this.mode = i;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final void run() {
        // Mode 0 tests length() <= 0 and other modes test isEmpty(). These agree for any String,
        // so both send {0} for no text and {4} otherwise, with null samples.
        switch (this.mode) {
            case 0:
                this.listener.onResult(this.source, new int[]{this.source.lyrics.length() <= 0 ? 0 : 4}, null);
                return;
            default:
                ResultListener listener = this.listener;
                PacketContext source = this.source;
                listener.onResult(source, new int[]{source.lyrics.isEmpty() ? 0 : 4}, null);
        }
    }
}
