/*
 * Steps one seek bar out of an array by one per click. The clicked view's Short tag picks the
 * bar's index. Mode 0 increments up to the bar's max, and any other mode decrements. A missing or
 * non-Short tag, or an index out of range, is caught and logged.
 */
package app.player.ui2;

import android.view.View;
import android.widget.SeekBar;

import app.content.AppUtils;

public final class SeekBarStepListener implements View.OnClickListener {
	public final int mode;
	public final SeekBar[] bars;
	
	public SeekBarStepListener(final SeekBar[] bars, final int mode) {
		super();
		this.mode=mode;
		this.bars = bars;
	}

	@Override public final void onClick(final View view) {
		switch(mode) {
			case 0:
				try {
					final int progress = bars[((Short)view.getTag()).shortValue()].getProgress();
					if (progress < bars[((Short)view.getTag()).shortValue()].getMax())
						bars[((Short)view.getTag()).shortValue()].setProgress(progress + 1);
				}catch (final Exception e) {
					AppUtils.logDebugTrace(e);
				}
				break;//plus
			default:
				try {
					final int j = bars[((Short)view.getTag()).shortValue()].getProgress();
					// The floor is 1, not 0: a bar at 1 does not move down.
					if (j > 1)
						bars[((Short)view.getTag()).shortValue()].setProgress(j - 1);
				}catch (final Exception e) {
					AppUtils.logDebugTrace(e);
				}
				break;//minus
		}
	}
}
