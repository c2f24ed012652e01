/*
 * Polls the recorder activity's audio buffer about every 50 ms, takes the largest absolute sample
 * as the peak and logs it. It then posts a NeedleRotateTask to the UI thread with an angle derived
 * from that peak. Interrupting the thread ends it: either the loop check sees the flag, or the
 * wait throws and run returns.
 */
package ads.ui;

import app.content.AppUtils;

import com.player.app.ui.screen.recorder.RecorderActivity;

import util.nativestrings.NativeStrings;

public final class AmplitudeThread extends Thread {
    public final RecorderActivity activity;

    public AmplitudeThread(RecorderActivity activity) {
        super(NativeStrings.getInstance().decodeInts(new int[]{}));
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (!isInterrupted()) {
            RecorderActivity activity = this.activity;
            short[] samples = activity.audioBuffer;
            double peak;
            if (samples != null && samples.length > 0) {
                peak = Math.abs(samples[0]);
                // pendingCount lives on the activity and is incremented there, so its value
                // carries over from one pass and one buffer to the next.
                int pending = activity.pendingCount;
                // The first four passes each scan one quarter of the buffer; later passes scan all of it.
                if (pending < 4) {
                    short[] chunk = activity.audioBuffer;
                    // Example: a 1000-sample buffer with pendingCount 1 scans indices 250 to 499.
                    int start = pending * chunk.length / 4;
                    int end = (pending + 1) * chunk.length / 4;
                    for (int i = start; i < end; i++) {
                        double value = (short) Math.abs(activity.audioBuffer[i]);
                        if (value > peak) {
                            peak = value;
                        }
                    }
                    activity.pendingCount++;
                } else {
                    short[] chunk = activity.audioBuffer;
                    int length = chunk.length;
                    for (int i = 0; i < length; i++) {
                        double value = (short) Math.abs(chunk[i]);
                        if (value > peak) {
                            peak = value;
                        }
                    }
                }
            } else {
                // A missing or empty buffer gives peak 0, which maps to the lowest angle.
                peak = 0.0;
            }
            // Logs the peak and pendingCount. For peak 16384, the value posted next is about 2.356
            // + 2.356 ≈ 4.712.
            AppUtils.logLong(activity.logTag,
                    NativeStrings.getInstance().decodeInts(new int[]{}) + peak
                    + NativeStrings.getInstance().decodeBytes(new byte[]{})
                    + activity.pendingCount);
            // Maps the peak onto a needle angle between 3π/4 and 9π/4.
            activity.runOnUiThread(new NeedleRotateTask(this,
                    (float) (peak * 4.71238899230957 / 32767.0) + 2.3561945f));
            // wait needs the monitor of this thread object; here it acts as a 50 ms pause that an
            // interrupt cuts short.
            synchronized (this) {
                try {
                    wait(50L);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
