/*
 * Receives a result as track data, an int code array and optional 16-bit samples.
 */
package app.crypto.stream;

import app.packet.PacketContext;

public interface ResultListener {
    void onResult(PacketContext songInfo, int[] codes, short[] pulseTrain);
}
