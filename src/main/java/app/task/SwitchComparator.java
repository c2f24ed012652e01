/*
 * Puts several unrelated orderings behind one Comparator, chosen by the integer given at
 * construction; compare() casts both arguments to the type that ordering expects. Kinds 0, 5 and 6
 * are computed here, the others delegate to library comparison methods, and any kind outside 0 to
 * 7 uses the network ordering.
 */
package app.task;

import com.applovin.exoplayer2.v_2;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.gdpr.tcfv2.model.SortedVector;
import com.smaato.sdk.core.mvvm.model.csm.CsmRemoteSource;

import java.util.Comparator;

import app.audio.AudioRecorder;

/**
 * Comparator whose ordering is selected by {@code kind}.
 */
public final class SwitchComparator implements Comparator {
    /**
     * Fixed at construction; pairing it with the wrong element type fails with ClassCastException
     * on the first compare.
     */
    public final int kind;

    public SwitchComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                return CsmRemoteSource.a((Network)o, (Network)o2);
            }
            case 7: {
                return SortedVector.a((Integer)o, (Integer)o2);
            }
            case 6: {
                // Orders by ascending weight; Float.compare also gives NaN a consistent place
                // after all other values.
                return Float.compare(((AudioRecorder)o).weight, ((AudioRecorder)o2).weight);
            }
            case 5: {
                final AudioRecorder audioRecorder = (AudioRecorder)o;
                final AudioRecorder audioRecorder2 = (AudioRecorder)o2;
                // Ascending rank by subtraction; for example, ranks 3 and 7 give -4, so 3 sorts
                // first.
                return audioRecorder.rank - audioRecorder2.rank;
            }
            case 4: {
                return com.applovin.exoplayer2.j.c_2.c((Integer)o, (Integer)o2);
            }
            case 3: {
                return com.applovin.exoplayer2.j.c_2.d((Integer)o, (Integer)o2);
            }
            case 2: {
                return com.applovin.exoplayer2.j.b_2.a((v_2)o, (v_2)o2);
            }
            case 1: {
                return com.applovin.exoplayer2.g.f.c_2.a_2.c((com.applovin.exoplayer2.g.f.c_2.a_2)o, (com.applovin.exoplayer2.g.f.c_2.a_2)o2);
            }
            case 0: {
                // shorter arrays first, then byte by byte
                final byte[] array = (byte[])o;
                final byte[] array2 = (byte[])o2;
                if (array.length != array2.length) {
                    // Lengths 2 and 5 give -3, so the shorter array sorts first whatever its
                    // contents. Bytes compare signed, so 0x80 (-128) sorts before 0x01.
                    return array.length - array2.length;
                }
                for (int i = 0; i < array.length; ++i) {
                    final byte b = array[i];
                    final byte b2 = array2[i];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            }
        }
    }
}
