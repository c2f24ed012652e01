/*
 * Steps a single BaseSeekBar by one per click. Each mode pairs one view id that steps down with
 * one that steps up, and other ids are ignored. Down stops at 1 and up stops at the bar's max.
 */
package app.player.ui2;

import android.view.View;

import app.seekbar.BaseSeekBar;

public final class StepClickListener implements View.OnClickListener {
	public final int mode;
	public final BaseSeekBar bar;

	public StepClickListener(BaseSeekBar seekBar, final int mode) {
		super();
		this.mode=mode;
		this.bar = seekBar;
	}

	@Override public final void onClick(final View view) {
		switch(mode) {
			case 0:
				int progress = bar.getProgress();
				// At progress 1 a down click changes nothing. At max an up click changes nothing.
				if (view.getId() == 2131362107) {
					if (progress > 1)
						bar.setProgress(--progress);
				} else if (view.getId() == 2131362748) {
					if (progress < bar.getMax())
						bar.setProgress(++progress);
				}
				break;
			case 1:
				progress = bar.getProgress();
				if (view.getId() == 2131362812) {
					if (progress > 1)
						bar.setProgress(--progress);
				} else if (view.getId() == 2131363529) {
					if (progress < bar.getMax())
						bar.setProgress(++progress);
				}
				break;
			default:
				progress = bar.getProgress();
				if (view.getId() == 2131363010) {
					if (progress > 1)
						bar.setProgress(--progress);
				} else if (view.getId() == 2131363423) {
					if (progress < bar.getMax())
						bar.setProgress(++progress);
				}
				break;
		}
	}
}
