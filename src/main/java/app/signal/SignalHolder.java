package app.signal;

import android.os.Build;

/** Holder of a kind and a value; kind 10 answers which native ABI the command library runs as. */
public final class SignalHolder {
    public final int kind;
    public final int value;

    public SignalHolder(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }

    /** The device's preferred ABI, or an empty text when the system lists none. */
    public String findSupportedAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }
}
