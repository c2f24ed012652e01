/*
 * Maps a band SeekBar's progress to an equalizer level. It stores that level in the activity's
 * bandLevels and passes it to the object returned by getEqualizerDialog, then refreshes that
 * band's label and sets bit 1 of pendingChanges. The SeekBar's view id doubles as the band index
 * into bandLevels and labels, so those ids must run from 0 to the band count minus one.
 */
package app.player.ui2;


import com.player.app.R;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.i0_2;

import app.audio.recognition.ui.screen.page.NetworkApplication;

/**
 * Listens to one band's SeekBar and applies the new level to the equalizer,
 * updating the band's label and the preset spinner.
 */
public final class BandSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final EqualizerActivity activity;
	public final short minLevel;
	public final short maxLevel;
	public final TextView[] labels;

	public BandSeekBarListener(EqualizerActivity activity, short minLevel,
			short maxLevel, TextView[] labels) {
		this.activity = activity;
		this.minLevel = minLevel;
		this.maxLevel = maxLevel;
		this.labels = labels;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress starts at 0, so adding minLevel maps it back into the level range: with
		// minLevel -1500, progress 0 gives -1500 and progress 3000 gives 1500. A level outside
		// minLevel..maxLevel is dropped without any change.
		int newLevel = progress + minLevel;
		if (newLevel <= maxLevel && newLevel >= minLevel) {
			EqualizerActivity activity = this.activity;
			SeekBar seekBar2 = seekBar;
			TextView[] labels = this.labels;
			if (EqualizerActivity.isEngineUnavailable())
				return;
			try {
				final i0_2 temp = NetworkApplication.instance.playbackController
						.getEffects().getEqualizerDialog(false);
				// Without an equalizer object nothing is stored and pendingChanges keeps its
				// value.
				if (temp == null)
					return;
				if (activity.presetSpinner.getSelectedItemPosition() < temp
						.n()) {
					temp.d();
					activity.presetSpinner.setSelection(temp.n());
				}

				activity.bandLevels[seekBar2.getId()] = (short) newLevel;
				temp.x((short) seekBar2.getId(),
						(short) newLevel);
				if (temp.m() == 1) {
					labels[seekBar2.getId()]
							.setText(temp
									.l((short) seekBar2
											.getId())
									+ activity.getLocalizedString(R.string.frequency_decibel));
				}
				temp.w();
				activity.pendingChanges |= 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
