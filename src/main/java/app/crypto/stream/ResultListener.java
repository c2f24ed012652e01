package app.crypto.stream;

import ke.PacketContext;

public interface ResultListener {
    void onResult(PacketContext songInfo, int[] codes, short[] pulseTrain);
}
