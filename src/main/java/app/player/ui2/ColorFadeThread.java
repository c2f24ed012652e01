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

    public ColorFadeThread(final PlayerActivity activity, final int n, final int n2) {
        super();
        this.activity = activity;
        setName(NativeStrings.getInstance().decodeString("NjczOTc4MzkwLDY3MjAyMTgxMCw5OTI0MTMyMDMsMTQ2MjI1MDI2NCw0Mzg4MzkwNjYsMTA1OTA2Mzg1OCw0NzAxMTEzNDYsMjExODQ3MzU4MywyMjI5NzQ3NzUsMTM5OTQyNDQz") + new Random().nextInt());
        setPriority(1);
        this.startColor = n;
        this.endColor = n2;
        this.stepDelay = 100;
        this.running = true;
    }

    @Override public final void run() {
        final int n = this.startColor >> 16 & 0xFF;
        final int n2 = this.startColor >> 8 & 0xFF;
        final int n3 = this.startColor & 0xFF;
        // Each channel's full difference is scaled per step, so step 20 lands exactly on the
        // end colour.
        final int n4 = (this.endColor >> 16 & 0xFF) - n;
        final int n5 = (this.endColor >> 8 & 0xFF) - n2;
        final int n6 = (this.endColor & 0xFF) - n3;
        final int[] array = {1};
        while (array[0] <= 20) {
            if (!this.running) {
                return;
            }
            final BaseAdActivity c = NetworkApplication.instance.currentActivity;
            // A missing, destroyed or paused current activity stops the fade and clears
            // activity.colorFadeThread.
            if (c == null || c.isDestroyed() || c.paused) {
                this.running = false;
                activity.colorFadeThread = null;
                this.interrupt();
                return;
            }
            // Each channel is masked to 8 bits before shifting.
            this.activity.currentMode = ((0xFF000000 | (n + n4 * array[0] / 20 & 0xFF) << 16 | (n2 + n5 * array[0] / 20 & 0xFF) << 8) | n3 + n6 * array[0] / 20 & 0xFF);
            c.runOnUiThread(new DispatchRunnable(this, 11));
            try {
                synchronized (this) {
                    this.wait(this.stepDelay);
                }
                ++array[0];
            } catch (final Exception ex) {
                return;
            }
        }
        this.running = false;
        this.activity.colorFadeThread = null;
        this.interrupt();
    }
}
