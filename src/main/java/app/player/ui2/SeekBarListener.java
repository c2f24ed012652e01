/*
 * One listener class serves several seek bars, and mode picks its behaviour. Mode 0 sets
 * left/right channel balance. Mode 1 stores (progress+50)/100 under keyZoom. Mode 2 turns progress
 * into a GainController gain. Modes 3 and 4 set the strength and the level of an AudioEffect2.
 * Mode 5, made by the route-dialog constructor, forwards user moves to a VolumeTag. Modes 0–4 send
 * each value to the effects engine and save it in settings, and only mode 5 reacts to touch start
 * and stop. In mode 2, state is shared with DialogClickListener through the activity's lastValue
 * and sessionReady.
 */
package app.player.ui2;


import com.player.app.R;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.app.j_2;
import androidx.mediarouter.app.s_2;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.media3.AudioEffect2;

import app.cache.GainController;

import media.VolumeTag;

import app.overlay.OverlayDialog;

import app.settings.AppSettings;

import util.nativestrings.NativeStrings;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    /**
     * The activity constructor passes 0–4 in; the route-dialog constructor fixes it at 5.
     */
    public final int mode;
    /**
     * An EqualizerActivity in modes 0–4 and the s_2 dialog in mode 5; each branch casts it to the
     * type it expects.
     */
    public final Object owner;
    /**
     * The value TextView in modes 0–4. In mode 5 it is a j_2 runnable, which onStartTrackingTouch
     * removes and onStopTrackingTouch posts again.
     */
    public final Object target;

    public SeekBarListener(EqualizerActivity activity, TextView virtualizerValue, int position)
    {
        this.mode = position;
        this.owner = activity;
        this.target = virtualizerValue;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int val, boolean byUser)
    {
        TextView valueView;

        // 偏移值
        float offset = 0f;

        switch(mode)
        {
            case 0:
            {
                EqualizerActivity activity = (EqualizerActivity) owner;
                if (EqualizerActivity.isEngineUnavailable())
                {
                    return;
                }

                // 声道音量大小, 1 表示不变
                float ratioRight = 1f;
                float ratioLeft;

                // Progress 50 is the centre: both channels stay at 1 and the offset stays 0.
                if (val == 50)
                {
                    ((TextView) target).setText(
                            (activity.getLocalizedString(R.string.audio_balance)) +
                                    (NativeStrings.getInstance().decodeBytes(new byte[]{})) +
                                    (0.0));
                    ratioLeft = 1f;
                } else if (val < 50)
                {
                    // For example, val 30 gives a left ratio of 1 - 20/50 = 0.6 and an offset of
                    // -(1 - 0.6) = -0.4, while the right channel stays at 1.
                    ratioLeft = EqualizerActivity.roundToDecimals(1f - ((float) (50 - val) / 50), 1);
                    offset = EqualizerActivity.roundToDecimals(1f - ratioLeft, 2) * -1f;
                } else
                {
                    // The mirror case: val 80 gives a right ratio of 1 - 30/50 = 0.4, an offset of
                    // +0.6, and a left ratio of 1.
                    ratioRight = EqualizerActivity.roundToDecimals(1f - ((float) (val - 50) / 50), 1);
                    offset = EqualizerActivity.roundToDecimals(1f - ratioRight, 2);
                    ratioLeft = 1f;
                }

                ((TextView) target).setText(
                        (activity.getLocalizedString(R.string.audio_balance)) +
                                (NativeStrings.getInstance().decodeInts(new int[]{})) +
                                (offset));

                // The right ratio is passed first and the left second. For progress 0 to 100, the
                // offset saved next runs from -1 to +1.
                NetworkApplication.instance.playbackController.getEffects().setLoudness(ratioRight, ratioLeft);
                activity.settings.setFloat(activity.settings.keyOffset, offset);
                activity.settings.offsetValue = offset;
                break;
            }

            case 1:
            {
                EqualizerActivity activity = (EqualizerActivity) owner;
                if (EqualizerActivity.isEngineUnavailable())
                {
                    return;
                }

                // For example, val 0 gives 0.5, val 50 gives 1.0 and val 100 gives 1.5.
                float convertProgress3 = (float) ((float) val + 50.0F) / 100.0F;
                ((TextView) target).setText((activity.getLocalizedString(R.string.speed_slider)) + (convertProgress3));
                activity.settings.setFloat(activity.settings.keyZoom, convertProgress3);
                activity.settings.zoomScale = convertProgress3;
                // Commits the effects only after the new value is in settings.
                NetworkApplication.instance.playbackController.getEffects().commit();
                break;
            }

            case 2:
            {
                EqualizerActivity activity = (EqualizerActivity) owner;
                // a confirmation dialog is still pending
                if (activity.lastValue > 0.0F)
                {
                    // Moves are ignored until DialogClickListener answers the dialog and sets
                    // lastValue back to -1.
                    return;
                }

                try
                {
                    if (EqualizerActivity.isEngineUnavailable())
                    {
                        return;
                    }

                    GainController controller = (NetworkApplication.instance.playbackController.getEffects().getBassBoost(false));
                    AppUtils.logLong(activity.tag,
                            (NativeStrings.getInstance().decodeString(
                                    NativeStrings.getInstance().decodeString(""))) +
                                    (controller));
                    // Without a controller nothing is flagged or stored.
                    if (null == controller)
                    {
                        return;
                    }
                    // Sets bit 0 of pendingChanges, the same bit SpinnerSelectionListener sets
                    // after a preset change.
                    activity.pendingChanges |= 1;
                    float currentGain = (float) val;
                    // The gain is getGain() * val + getChannelCount(), rounded to two decimals by
                    // scaling by 100, rounding and dividing back. For example, a gain of 2.5, val
                    // 10 and a channel count of 1 give 26.0.
                    float progressPercentage = Math.round((controller.getGain() * currentGain +
                            controller.getChannelCount()) * 100.0F) / 100.0F;
                    // The dialog appears only when the controller is active, the session is not
                    // yet confirmed and the gain is above 1000. The gain is then held in lastValue
                    // rather than applied.
                    if (controller.isActive() && (!activity.sessionReady &&
                            (progressPercentage > 1000.0F)))
                    {
                        OverlayDialog overlayDialog = new OverlayDialog(activity);
                        overlayDialog.setDescription(activity.getLocalizedString(R.string.presets_hint));
                        // Mode 0, on the left button, discards the held gain. Mode 1, on the right
                        // button, applies it.
                        overlayDialog.setLeftButton(activity.getLocalizedString(R.string.overlay_continue),
                                new DialogClickListener(this, 0));
                        overlayDialog.setRightButton(activity.getLocalizedString(R.string.overlay_cancel),
                                new DialogClickListener(this, 1));

                        activity.showDialog(overlayDialog);
                        activity.lastValue = progressPercentage;
                    } else
                    {
                        // A negative index makes the gain be recomputed without the channel-count
                        // term and without rounding; in the example above, 26.0 becomes 25.0.
                        int slotCount = controller.computeGainIndex(progressPercentage);
                        if (slotCount < 0)
                        {
                            progressPercentage = controller.getGain() * currentGain;
                            slotCount = controller.computeGainIndex(progressPercentage);
                        }

                        // The thumb label changes only under priority 1, but the store below runs
                        // for any priority.
                        if (NetworkApplication.instance.playbackController.getEffects().priority == 1)
                        {
                            TextView amplificationValue = ((TextView) target);
                            String label = (NativeStrings.getInstance().decodeInts(new int[]{}) + activity.getLocalizedString(R.string.amplification_main_label));

                            EqualizerActivity.updateThumbLabel(seekBar, amplificationValue, progressPercentage, label, true);
                        }
                        // Zero or a negative index leaves both settings untouched.
                        if (slotCount > 0)
                        {
                            if (NetworkApplication.instance.playbackController.getEffects().priority == 1)
                            {
                                activity.settings.setFloat(
                                        activity.settings.keyRatio, progressPercentage);
                                activity.settings.ratioValue = progressPercentage;
                            } else
                            {
                                activity.settings.setFloat(
                                        activity.settings.keyScale, progressPercentage);
                                activity.settings.ratio = progressPercentage;
                            }
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }

            case 3:
            {
                if (EqualizerActivity.isEngineUnavailable())
                {
                    return;
                }

                try
                {
                    AudioEffect2 equalizer = ((NetworkApplication.instance.playbackController.getEffects()).getEffect(false));
                    if (null != equalizer)
                    {
                        // The strength goes to the effect first and is then saved in the
                        // AppSettings singleton under keyLastLevel.
                        equalizer.setStrength2(val);
                        AppSettings appSettings = (AppSettings.getInstance());
                        // setInt takes the value before the key, the reverse of setFloat's
                        // argument order.
                        appSettings.setInt(val, appSettings.keyLastLevel);
                        appSettings.lastLevel = val;

                        valueView = (TextView) target;

                        EqualizerActivity.updateThumbLabel(seekBar, valueView, val,
                                (NativeStrings.getInstance().decodeString(
                                        NativeStrings.getInstance().decodeString(""))), false);
                    }


                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
            }

            case 4:
            {
                if (EqualizerActivity.isEngineUnavailable())
                {
                    return;
                }

                try
                {
                    AudioEffect2 equalizer = ((NetworkApplication.instance.playbackController.getEffects()).getEffect(false));

                    if (null != equalizer)
                    {
                        // Same pattern as mode 3, with the level saved under keyRetries and
                        // retryCount.
                        equalizer.setLevel(val);
                        AppSettings appSettings = (AppSettings.getInstance());
                        appSettings.setInt(val, appSettings.keyRetries);
                        appSettings.retryCount = val;

                        valueView = (TextView) target;

                        EqualizerActivity.updateThumbLabel(seekBar, valueView, val,
                                (NativeStrings.getInstance().decodeBytes(new byte[]{})), false);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }

            default:
                // Changes made in code (byUser false) are ignored, so only user moves reach the
                // VolumeTag.
                if (byUser)
                {
                    // The seek bar's tag must hold a VolumeTag, or the cast throws.
                    VolumeTag tag = (VolumeTag) seekBar.getTag();
                    // static field of the dialog is read; its value is not used
                    int ignored = s_2.J0;
                    tag.setVolume(val);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // Modes 0–4 do nothing on touch.
        switch(mode)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                s_2 dialog = (s_2) owner;
                // If g0 is already set, the runnable is removed from e0 before g0 is replaced with
                // this seek bar's VolumeTag.
                if (dialog.g0 != null)
                {
                    dialog.e0.removeCallbacks((Runnable) target);
                }
                dialog.g0 = ((VolumeTag) seekBar.getTag());
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        switch(mode)
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                s_2 dialog = (s_2) owner;
                // The runnable is posted to e0 with a 500 ms delay, and a drag that starts within
                // that time removes it again.
                dialog.e0.postDelayed((Runnable) target, 500L);
                break;
        }
    }

    /**
     * Builds mode 5, whose target runnable is a j_2 made with this listener and 1.
     */
    public SeekBarListener(s_2 routeDialog)
    {
        this.mode = 5;
        this.owner = routeDialog;
        this.target = new j_2(this, 1);
    }
}
