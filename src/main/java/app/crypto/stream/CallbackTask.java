/*
 * Delivers a stored result to a ResultListener when run, passing the PacketContext, code array and
 * sample array exactly as given to the constructor.
 */
package app.crypto.stream;

import app.packet.PacketContext;

public final class CallbackTask implements Runnable {
    public final int mode;
    public final ResultListener listener;
    public final PacketContext source;
    public final int[] codes;
    public final short[] values;

    public CallbackTask(ResultListener resultListener, PacketContext responseData, int[] argbColors, short[] pulseTrain, int i) {
        this.mode = i;
        this.listener = resultListener;
        this.source = responseData;
        this.codes = argbColors;
        this.values = pulseTrain;
    }

    @Override
    public final void run() {
        // Every mode, including unknown values, makes the same onResult call, so mode does not
        // change what the listener receives.
        switch (this.mode) {
            case 0:
                this.listener.onResult(this.source, this.codes, this.values);
                return;
            case 1:
                this.listener.onResult(this.source, this.codes, this.values);
                return;
            case 2:
                this.listener.onResult(this.source, this.codes, this.values);
                return;
            case 3:
                this.listener.onResult(this.source, this.codes, this.values);
                return;
            default:
                this.listener.onResult(this.source, this.codes, this.values);
        }
    }
}
