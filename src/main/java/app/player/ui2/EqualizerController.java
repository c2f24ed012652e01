/*
 * Drives a platform Equalizer on the given audio session through the base class's short-named
 * methods. a holds the preset list, loaded from JSON in settings or built from the equalizer, and
 * b holds the current preset. The equalizer works in millibels, and these methods divide by 100
 * when reading and multiply by 100 when writing. Selecting a preset (B), editing one band (x) and
 * reapplying built-in presets (a) each end with w().
 */
package app.player.ui2;

import android.media.audiofx.Equalizer;

import app.playlist.EqualizerPresetList;
import app.content.AppUtils;
import app.media3.IconSpec;
import app.media3.SourceSelector;
import json.JsonParser;
import app.settings.AppSettings;
import util.nativestrings.NativeStrings;

@SuppressWarnings({"deprecation"})
public final class EqualizerController extends androidx.appcompat.app.i0_2 {
	static{ NativeStrings.getInstance().decodeInts (new int[] { 757604407, 443029002, 71697247, 688849980, 1444092721, 1477317685, 154802958 }); }
	public final Equalizer equalizer;

	// The band range is divided by 100, so -1500 to 1500 millibels comes back as -15 to 15. On any
	// failure it returns {0, 0}.
	@Override public final short[] h() {
		try {
			final short[] range = equalizer.getBandLevelRange();
			return new short[] { (short) (range[0] / 100), (short) (range[1] / 100) };
		} catch (final Exception e) {
			e.printStackTrace();
			return new short[] { 0, 0 };
		}
	}

	public EqualizerController(final int session) { 
		super(6);
		equalizer = new Equalizer(0, session);
		// The list is parsed from the hostName setting. If parsing throws or yields null, the
		// finally block builds a default list from the equalizer.
		try { this.a = (SourceSelector) new JsonParser().fromJson(EqualizerPresetList.class, AppSettings.getInstance().hostName);
		}catch (final Exception e) { AppUtils.logDebugTrace(e);
		}finally { if((SourceSelector)this.a == null)
				this.a = new EqualizerPresetList(equalizer);
		}
		// The current preset is built from the list's selected index.
		b = (IconSpec) ((SourceSelector) this.a).createTrack(((SourceSelector) this.a).selectedIndex);
	}

	// An index past the end of the list wraps to 0. Picking an entry of the same kind as the
	// current preset does nothing.
	@Override public final void B(int i) {
		if (i >= ((SourceSelector)a).list.size())
			i = 0;
		if(((IconSpec)b).kind == ((IconSpec)((SourceSelector)a).list.get(i)).kind)
			return;
		final IconSpec preset = (IconSpec) ((SourceSelector) a).list.get(i);
		((SourceSelector) a).defaultIndex = ((SourceSelector) a).selectedIndex = preset.kind;
		b = preset;
		if (i >= 0) {
			// built-in presets come before the first custom (1000) entry
			int firstCustom = 0;
			for (int j = 0; j < ((SourceSelector)a).list.size(); j++)
				if ( ((IconSpec) ((SourceSelector)a).list.get(j)).kind == 1000 ) {
					firstCustom = j;
					break;
				}
			// Only entries before the first kind-1000 entry map to platform presets; the custom and
			// saved ones set their stored levels band by band.
			if (i < firstCustom)
				equalizer.usePreset ((short) i);
			else
				for (short band = 0; band < p(); band++)
					equalizer.setBandLevel(band, (short) preset.coords[band]);
		}
		w();
	}

	@Override public final void a() {
		// Kind -1 or 1000 and up means custom levels kept in coords, reapplied band by band. Lower
		// kinds are reapplied as platform presets.
		final IconSpec preset = (IconSpec) b;
		if (preset.kind == -1 || preset.kind >= 1000)
			for (short i = 0; i < p(); i++)
				x(i, (short) (preset.coords[i] / 100));
		else {
			equalizer.usePreset((short) preset.kind);
			w();
		}
	}

	// The band is set to m * 100 millibels, so m = 3 gives 300. If a built-in preset (kind under
	// 1000) was selected, selection moves to 1000. The level is then stored in that preset's
	// coords, and it becomes current.
	@Override public final void x(final short band, final short m) { equalizer.setBandLevel(band, (short) (m * 100));
		final SourceSelector selector = (SourceSelector) a;
		final float level = m * 100.0F;
		if (selector.selectedIndex < 1000) {
			selector.selectedIndex = 1000;
			selector.defaultIndex = 1000;
		}
		final IconSpec preset = (IconSpec) selector.createTrack(selector.selectedIndex);
		preset.coords[band] = level;
		b = preset;
		w();
	}

	// Selects a preset by kind and record, then reapplies it through a().
	@Override public final void z(int kind, String record) {
		b = (IconSpec) ((SourceSelector)a).select(kind, record);
		a();
	}

	@Override public final float l(short band) {
		return g(band);
	}
	// A built-in preset reads the level live from the equalizer, and a custom one reads its stored
	// coords. Both are divided by 100, and l returns the same value.
	@Override public final short g(short band) {
		return (((IconSpec)b).kind < 1000 ? (short) (equalizer.getBandLevel(band) / 100) : (short) (((IconSpec)b).coords[band] / 100));
	}

	@Override public final String i(final short index) {
		// The platform gives the centre frequency in milliHertz, so dividing by 1000 gives Hertz.
		return String.valueOf(equalizer.getCenterFreq(index) / 1000); }

	@Override public final short p() { return equalizer.getNumberOfBands(); }

	@Override public final int y(boolean b) { return equalizer.setEnabled(b); }

	@Override public final void v() { equalizer.release(); }

	@Override public final int m() { return 2; }


}
