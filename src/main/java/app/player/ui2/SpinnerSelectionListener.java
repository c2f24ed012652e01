/*
 * Reacts to a preset picked in the equalizer's spinner. It first gets the preset list from the
 * effects engine. It then shows or hides the band-editing views based on how the picked index
 * compares with presetList.n(). Last, it has the activity sync the band seek bars and labels, and
 * refresh the preset label. If the engine is unavailable, the list is missing or reading n()
 * fails, the handler returns before touching any view.
 */
package app.player.ui2;


import com.player.app.R;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.i0_2;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

public final class SpinnerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {

    public final EqualizerActivity owner;
    public final View root;
    /**
     * The band seek bars and their value labels, passed unchanged to syncBandLevels.
     */
    public final SeekBar[] seekBars;
    public final TextView[] labels;

    public SpinnerSelectionListener(
            EqualizerActivity owner,
            View root,
            SeekBar[] seekBars,
            TextView[] labels
    )
    {
        this.owner = owner;
        this.root = root;
        this.seekBars = seekBars;
        this.labels = labels;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView adapterView, View view, int i, long l) {
        EqualizerActivity activity = owner;
        AppUtils.logLong(activity.tag, NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})));
        if (EqualizerActivity.isEngineUnavailable()) {
            return;
        }

        i0_2 presetList;
        int lastIndex;
        try {
            presetList = (NetworkApplication.instance.playbackController.getEffects().getEqualizerDialog(false));
            if (presetList == null) {
                return;
            }
            // Read once for the equality test; the else-if below calls n() again.
            lastIndex = presetList.n();
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        try {
            // At exactly that index, plus and bands_selector are shown while bands_frame and
            // left_button are hidden.
            if (i == lastIndex) {
                root.findViewById(R.id.plus).setVisibility(View.VISIBLE);
                root.findViewById(R.id.bands_selector).setVisibility(View.VISIBLE);

                root.findViewById(R.id.bands_frame).setVisibility(View.GONE);
                root.findViewById(R.id.left_button).setVisibility(View.GONE);
            }
            else if (i > presetList.n()) {
                root.findViewById(R.id.plus).setVisibility(View.GONE);
                root.findViewById(R.id.bands_selector).setVisibility(View.VISIBLE);

                root.findViewById(R.id.bands_frame).setVisibility(View.VISIBLE);
                root.findViewById(R.id.left_button).setVisibility(View.VISIBLE);
            } else {
                root.findViewById(R.id.bands_selector).setVisibility(View.GONE);
                root.findViewById(R.id.plus).setVisibility(View.GONE);

                root.findViewById(R.id.bands_frame).setVisibility(View.GONE);
                root.findViewById(R.id.left_button).setVisibility(View.GONE);

            }

            // Whichever branch ran, plus ends up visible.
            root.findViewById(R.id.plus).setVisibility(View.VISIBLE);

            // The picked index and the arrays given at construction go to syncBandLevels.
            activity.syncBandLevels(i, seekBars, labels);

            // Bit 0 is the same bit SeekBarListener mode 2 sets.
            activity.pendingChanges |= 1;


            activity.updatePresetLabel(root, presetList);
        } catch (Exception e) {
            // A failure is only printed, and the steps after it are skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView adapterView) {

    }
}
