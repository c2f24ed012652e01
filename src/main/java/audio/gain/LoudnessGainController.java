/*
 * Adapts Android's LoudnessEnhancer to the GainController interface and enables it as soon as it
 * is attached to an audio session. getGain, getName, getChannelCount and isActive return fixed
 * values rather than effect state. The remaining methods reach the platform effect.
 */
package audio.gain;

import android.media.audiofx.LoudnessEnhancer;

import app.cache.GainController;
import app.content.AppUtils;

import util.nativestrings.NativeStrings;

public final class LoudnessGainController extends LoudnessEnhancer implements GainController {

    public LoudnessGainController(int audioSession) {
        super(audioSession);
        super.setEnabled(true);
    }

    @Override
    public final int computeGainIndex(float gain) {
        int result = 0;
        // Loops while the gain is above 9. setTargetGain receives the gain truncated to an int,
        // and a value rejected with IllegalArgumentException is halved and retried. For example,
        // if 40.0 and 20.0 and 10.0 are all rejected, the gain drops to 5.0 and the loop ends with
        // -1. A result of 0 means the loop never ran, and 1 means a gain was accepted.
        while (gain > 9.0F) {
            int targetGain = (int) gain;
            try {
                setTargetGain(targetGain);
                AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{557262115, 75306289, 539308387, 355075694, 1145052715, 1560549234, 477039195, 2114798396, 356057392}), NativeStrings.getInstance().decodeInts(new int[]{557262115, 75306289, 1343622482, 906580270, 1393168941, 1095513363, 1057501491, 771890987, 2950953}) + gain + NativeStrings.getInstance().decodeInts(new int[]{1297633335, 443029042, 538909444, 790431289, 1108480888, 1543525932, 490346004, 704666481}) + super.getTargetGain() + NativeStrings.getInstance().decodeInts(new int[]{1297633335, 443029042, 538185286, 826809406, 1158286448, 1577454890}) + this.getEnabled());
                result = 1;
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                // rejected gain: halve it and try again
                gain /= 2.0F;
                result = -1;
                continue;
            }
            break;
        }

        return result;
    }

    @Override
    public final float getGain() {
        return 20;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final float getTargetGain() {
        return super.getTargetGain();
    }

    @Override
    public final int getChannelCount() {
        return 0;
    }

    @Override
    public final int setEnabled(boolean enabled) {
        return super.setEnabled(enabled);
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void release() {
        super.release();
    }
}
