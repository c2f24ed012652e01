/*
 * Dispatches a button click by its view id to an action on the preset held in field b of the
 * equalizer object from getEqualizerDialog. Apply and save open the same edit dialog. List removes
 * the current preset and rebuilds the screen, and reset zeroes the preset's values and resyncs the
 * sliders. Nothing happens when the engine is unavailable or there is no equalizer object.
 */
package app.player.ui2;


import com.player.app.R;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.i0_2;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.media3.IconSpec;
import app.media3.SourceSelector;

/** Routes a click to edit / add / remove / reset against the selected preset. */
public final class EqualizerButtonListener implements View.OnClickListener {
	public final EqualizerActivity activity;
	public final View view;
	public final SeekBar[] seekBars;
	public final TextView[] labels;

	public EqualizerButtonListener(EqualizerActivity activity, View view,
			SeekBar[] seekBars, TextView[] labels) {
		this.activity = activity;
		this.view = view;
		this.seekBars = seekBars;
		this.labels = labels;
	}

	@Override
	public final void onClick(View clickedView) {
		EqualizerActivity activity = this.activity;
		View view = this.view;
		SeekBar[] seekBars = this.seekBars;
		TextView[] labels = this.labels;
		if (EqualizerActivity.isEngineUnavailable())
			return;
		final i0_2 temp = NetworkApplication.instance.playbackController
				.getEffects().getEqualizerDialog(false);
		if (temp == null)
			return;
		if (clickedView.getId() == R.id.equilizer_btn_apply) { // Edit: the name and effects of the selected preset
			activity.showPresetEditDialog(view, temp);
		} else if (clickedView.getId() == R.id.equilizer_btn_list) { // Remove from the list
			// Only presets with an id above 1000 are removed.
			if (((IconSpec) temp.b).kind > 1000) {
				((SourceSelector) temp.a).list.remove((IconSpec) temp.b);
				// Once the preset is removed, b is replaced by the result of createTrack(1000), so
				// it no longer refers to the removed entry.
				temp.b = ((SourceSelector) temp.a).createTrack(1000);
				temp.w();
			}
			// The screen is rebuilt even when no preset was removed.
			activity.setupEqualizerFxAndUI(view);
		} else if (clickedView.getId() == R.id.equilizer_btn_save) { // Save as a preset
			activity.showPresetEditDialog(view, temp);
		} else if (clickedView.getId() == R.id.equilizer_btn_reset) { // Reset
			((IconSpec) temp.b).coords = new float[] { 0.0F, 0.0F, 0.0F, 0.0F,
					0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
			temp.w();
			activity.syncBandLevels(temp.j(), seekBars, labels);
		}
	}
}
