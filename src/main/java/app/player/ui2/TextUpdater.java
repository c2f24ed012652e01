/*
 * Refreshes a seek bar's thumb label through EqualizerActivity.updateThumbLabel. Mode 0 passes the
 * provider's max level and a localized string. Any other mode passes the provider's current level
 * and a string from NativeStrings.decodeInts.
 */
package app.player.ui2;

import android.widget.TextView;

import app.media3.AudioEffect2;
import util.nativestrings.NativeStrings;
import app.seekbar.BaseSeekBar;

@SuppressWarnings({"ConstantConditions", "SpellCheckingInspection"})
public final class TextUpdater implements Runnable {
	public final BaseSeekBar host;
	public final TextView view;
	public final AudioEffect2 provider;
	public final EqualizerActivity settings;
	public final int mode;
	// mode picks which level and text run passes to the label update.
	public TextUpdater(EqualizerActivity settings, final BaseSeekBar host, final TextView view, final AudioEffect2 provider, final int mode) {
		this.mode=mode;
		this.settings = settings;
		this.host = host;
		this.view = view;
		this.provider = provider;
	}

	@Override public final void run() {
		switch(mode) {
			case 0:
				EqualizerActivity.updateThumbLabel(host, view, provider.getMaxLevel(), settings.getLocalizedString(2131886308), false);
				break;
			default:
				EqualizerActivity.updateThumbLabel(host, view, provider.getLevel(), NativeStrings.getInstance().decodeInts(new int[]{1210589239, 443029003, 419895131, 1913914937}), false);
				break;
		}
	}
}
