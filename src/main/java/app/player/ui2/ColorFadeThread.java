/*
 * Steps activity.currentMode from startColor to endColor in 20 steps, 100 ms apart, on a
 * minimum-priority thread. After each step it posts DispatchRunnable mode 11 to the current
 * activity's UI thread. A normal finish, or the current activity being missing, destroyed or
 * paused, clears running and activity.colorFadeThread. Clearing running from outside, or an
 * exception from wait, just returns.
 */
package app.player.ui2;

import app.player.PlayerActivity;

import java.util.Random;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.cache.DispatchRunnable;
import app.media3.BaseAdActivity;
import util.nativestrings.NativeStrings;

@SuppressWarnings("SpellCheckingInspection")
public final class ColorFadeThread extends Thread {
    public final PlayerActivity activity;
    public final int startColor;
    public final int endColor;
    public final int stepDelay;

    public boolean running;

    public ColorFadeThread(final PlayerActivity activity, final int startColor, final int endColor) {
        super();
        this.activity = activity;
        setName(NativeStrings.getInstance().decodeString("NjczOTc4MzkwLDY3MjAyMTgxMCw5OTI0MTMyMDMsMTQ2MjI1MDI2NCw0Mzg4MzkwNjYsMTA1OTA2Mzg1OCw0NzAxMTEzNDYsMjExODQ3MzU4MywyMjI5NzQ3NzUsMTM5OTQyNDQz") + new Random().nextInt());
        setPriority(1);
        this.startColor = startColor;
        this.endColor = endColor;
        this.stepDelay = 100;
        this.running = true;
    }

    @Override public final void run() {
        // Only the red, green and blue bytes are read, so input alpha is ignored. Every value
        // written has alpha 0xFF.
        final int startRed = this.startColor >> 16 & 0xFF;
        final int startGreen = this.startColor >> 8 & 0xFF;
        final int startBlue = this.startColor & 0xFF;
        // Each channel's full difference is scaled per step, so step 20 lands exactly on the
        // end colour.
        final int redChange = (this.endColor >> 16 & 0xFF) - startRed;
        final int greenChange = (this.endColor >> 8 & 0xFF) - startGreen;
        final int blueChange = (this.endColor & 0xFF) - startBlue;
        // The step counter lives in a one-element array and is only read and incremented in this
        // loop.
        final int[] step = {1};
        while (step[0] <= 20) {
            if (!this.running) {
                return;
            }
            final BaseAdActivity current = NetworkApplication.instance.currentActivity;
            if (current == null || current.isDestroyed() || current.paused) {
                this.running = false;
                activity.colorFadeThread = null;
                this.interrupt();
                return;
            }
            // Each channel is start plus change times step over 20, masked to 8 bits. Red from 0
            // to 255 at step 10 gives 0 + 255 * 10 / 20 = 127.
            this.activity.currentMode = ((0xFF000000 | (startRed + redChange * step[0] / 20 & 0xFF) << 16 | (startGreen + greenChange * step[0] / 20 & 0xFF) << 8) | startBlue + blueChange * step[0] / 20 & 0xFF);
            current.runOnUiThread(new DispatchRunnable(this, 11));
            try {
                synchronized (this) {
                    this.wait(this.stepDelay);
                }
                ++step[0];
            } catch (final Exception ex) {
                // An interrupt or other failure in wait ends the thread without clearing running
                // or colorFadeThread.
                return;
            }
        }
        // After step 20 the fade is done, and the activity's reference is cleared.
        this.running = false;
        this.activity.colorFadeThread = null;
        this.interrupt();
    }
}
