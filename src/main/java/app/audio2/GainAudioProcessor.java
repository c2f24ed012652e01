/*
 * Scales 16-bit PCM samples by a per-channel gain and hands the scaled samples to a listener on
 * the UI thread. f builds an identity channel map with one entry per input channel and returns a
 * matching format. c walks the input buffer frame by frame and multiplies each channel's sample by
 * channelGains[0] for channel 0 or channelGains[1] for any other channel. It writes the result to
 * the output buffer, collects a copy, and posts the copy to the listener. i clears the map, so f
 * must run before c can iterate outputChannels.
 */
package app.audio2;

import android.app.Activity;

import app.content.AppUtils;

import app.audio.c_2;
import app.audio.p_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.overlay.TaskDispatcher;

import util.nativestrings.NativeStrings;

import app.media3.GainListener;

import app.player.PlayerActivity;

public final class GainAudioProcessor extends p_2
{
    public final String tag = NativeStrings.getInstance().decodeInts(new int[] {});
    public int[] outputChannels;
    public GainListener listener;

    // gain of the first channel and of every other channel
    public float[] channelGains = new float[] {1.0f, 1.0f};

    @Override
    public final c_2 f(c_2 audioFormat) {

        // One entry per value of audioFormat.b, each holding its own index; for example 2 gives
        // {0, 1}.
        outputChannels = new int[audioFormat.b];
        int i = 0;
        while (true) {
            int[] channels = this.outputChannels;
            if (i < channels.length) {
                channels[i] = i;
                i++;
            } else {
                return new c_2(audioFormat.a, channels.length, audioFormat.c);
            }
        }
    }

    @Override
    public final void i() {
        this.outputChannels = null;
    }

    @Override
    public final void c(ByteBuffer byteBuffer) {

        try {

            int iPosition = byteBuffer.position();
            int iLimit = byteBuffer.limit();
            // The division happens before the multiplication, so a trailing partial frame is
            // dropped; for example 402 remaining bytes with this.b.d of 4 and this.c.d of 4 gives
            // 100 * 4 = 400.
            int outputSize = (iLimit - iPosition) / this.b.d * this.c.d;
            ByteBuffer outputBuffer = j(outputSize);
            short[] samples = null;
            // samples stays null for an empty buffer, which suppresses the listener call below;
            // its size follows the limit rather than the remaining bytes, so a limit of 400 gives
            // 201 slots.
            if (iLimit > 0 && iPosition < iLimit) {
                samples = new short[(iLimit / 2) + 1];
            }

            // copy every frame channel by channel with its gain and keep the samples for the listener
            int sampleIndex = 0;
            while (iPosition < iLimit) {
                for (int channel : this.outputChannels) {
                     // The absolute getShort reads the channel's sample at its offset within the
                     // current frame without moving the buffer position.
                     short sample = byteBuffer.getShort((channel * 2) + iPosition);

                     if (channel == 0) {
                        // The float product is cast to short, so a result past the 16-bit range
                        // keeps only the low 16 bits of its int value instead of being clamped.
                        sample = (short) (sample * channelGains[0]);
                     } else {
                        sample = (short) (sample * channelGains[1]);
                     }
                     outputBuffer.putShort(sample);

                     if (samples != null) {
                         samples[sampleIndex++] = sample;
                     }
                }
                iPosition += this.b.d;
            }
            ((Buffer) byteBuffer).position(iLimit);
            ((Buffer) outputBuffer).flip();

            if (samples != null && samples.length > 0) {
                GainListener gainListener = this.listener;
                if (gainListener != null) {
                    // The listener is cast to PlayerActivity; any other listener type throws
                    // ClassCastException, which the catch below logs.
                    Activity gainActivity = (PlayerActivity) gainListener;
                    gainActivity.runOnUiThread(new TaskDispatcher(15, gainActivity, samples));
                }
            }

        } catch (Exception e) {
            // Failures are logged and swallowed; if one happens before the position update, the
            // input buffer is left unconsumed.
            String message = NativeStrings.getInstance().decodeBytes(new byte[] {});
            AppUtils.logLong(tag, message);
            AppUtils.logDebugTrace(e);
        }
    }
}
