/*
 * Applies a slider's progress to one of three targets chosen by effectType: 0 sets the virtualizer
 * strength, 1 sets the strength of the AudioEffect2 from getEffect, and any other value updates
 * the FilePickerActivity's size label. The target is cast according to effectType, so the code
 * passed in must match the activity's real class. Both effect cases also store the value in the
 * activity's settings and mark pendingChanges.
 */
package app.player.ui2;

import android.media.audiofx.Virtualizer;
import android.widget.SeekBar;

import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.media3.AudioEffect2;

import app.permission.PermissionActivity;

/**
 * Progress listener shared by the virtualizer and bass-boost sliders and the
 * file picker's size slider; the {@code effectType} code selects which one is
 * handled.
 */
public final class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final int effectType;
	public final PermissionActivity target;

	public EffectSeekBarListener(PermissionActivity target, int effectType) {
		this.effectType = effectType;
		this.target = target;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (effectType) {
		default:
			// Progress indexes the strategy's names, and the name at that index must parse as a
			// long, or parseLong throws a NumberFormatException that is not caught here.
			FilePickerActivity fragment = (FilePickerActivity) target;
			fragment.sizeLabel.setText(fragment.formatLabel(
					fragment.transferSession.adLoader.strategy.getCount(),
					Long.parseLong(fragment.transferSession.adLoader.strategy
							.getNameAt(progress))));
			break;
		case 1:
			((EqualizerActivity) target).pendingChanges |= 1;
			if (EqualizerActivity.isEngineUnavailable())
				return;
			try {
				final AudioEffect2 temp = NetworkApplication.instance.playbackController
						.getEffects()
						.getEffect(false);
				if (temp != null && temp.getStrengthSupported()) {
					temp.setStrength2(progress);
					((EqualizerActivity) target).settings
							.setInt(
									((EqualizerActivity) target).settings.volumeLevel = (short) progress,
									((EqualizerActivity) target).settings.keyVolume);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 0:
			((EqualizerActivity) target).pendingChanges |= 1;
			if (EqualizerActivity.isEngineUnavailable())
				return;
			try {
				final Virtualizer temp = NetworkApplication.instance.playbackController
						.getEffects()
						.getVirtualizer(false);
				if (temp != null && temp.getStrengthSupported()) {
					// Progress is scaled by ten, so progress 100 gives strength 1000. A strength
					// of zero also turns the virtualizer off.
					final short s = (short) (progress * 10);
					temp.setStrength(s);
					temp.setEnabled(s != 0);
					((EqualizerActivity) target).settings
							.setInt(
									((EqualizerActivity) target).settings.modeFlag = s,
									((EqualizerActivity) target).settings.keyMode);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
