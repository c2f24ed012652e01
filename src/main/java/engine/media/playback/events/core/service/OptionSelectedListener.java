/*
 * Reacts to a spinner choice on the effects screen. For type 1, the reverb room spinner, it stores
 * the chosen position in the activity's settings. When the engine is available, it also applies
 * that position as the preset of the playback controller's reverb and sets bit 1 of the activity's
 * pendingChanges. Other types do nothing.
 */
package engine.media.playback.events.core.service;

import android.media.audiofx.PresetReverb;
import android.view.View;
import android.widget.AdapterView;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.player.ui2.AudioEffectManager;
import app.player.ui2.EqualizerActivity;

/**
 * Spinner listener of the effects screen; type 1 is the reverb room spinner.
 */
public final class OptionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final EqualizerActivity activity;
    public final int type;

    public OptionSelectedListener(EqualizerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (type) {
            case 1:
                // Picking the stored room again writes nothing and leaves pendingChanges
                // untouched.
                if (activity.settings.stateCount == position) {
                    return;
                }
                activity.settings.stateCount = position;
                activity.settings.setInt(position, activity.settings.keyCount);
                // The choice is already saved here, so an unavailable engine skips only the live
                // effect.
                if (EqualizerActivity.isEngineUnavailable()) {
                    return;
                }
                AudioEffectManager effects = NetworkApplication.instance.playbackController.getEffects();
                PresetReverb reverb = effects.getPresetReverb(true);
                if (reverb != null) {
                    reverb.setPreset((short) position);
                    // Position 0 turns the reverb off, while position 3, for example, sets preset
                    // 3 and enables it.
                    reverb.setEnabled(position != 0);
                }
                activity.pendingChanges |= 1;
                return;
            default:
                return;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
