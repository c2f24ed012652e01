/*
 * Builds the selector list from an Android Equalizer: one IconSpec per built-in preset, created
 * with the preset index, followed by one entry created with 1000. Lookups match on kind, and
 * negative kinds are mapped to 1000.
 */
package app.playlist;

import android.media.audiofx.Equalizer;

import app.media3.IconSpec;
import app.media3.SourceSelector;

public final class EqualizerPresetList extends SourceSelector {
    public EqualizerPresetList(final Equalizer equalizer) {
        // getNumberOfPresets is called again on each pass; the short index matches the Equalizer
        // preset API.
        for (short id = 0; id < equalizer.getNumberOfPresets(); ++id) {
            final String name = equalizer.getPresetName(id);
            this.list.add(new IconSpec(id, name, new float[]{0, 0, 0, 0, 0}));
        }

        this.list.add(new IconSpec(new float[]{0, 0, 0, 0, 0}, 1000, 2131886740));
    }

    @Override
    public final IconSpec createTrack(int kind) {
        // For example, createTrack(-1) searches for kind 1000, which only the entry added last in
        // the constructor was built with.
        if (kind < 0) kind = 1000;

        for (final Object item : this.list) {
            final IconSpec track = (IconSpec) item;
            if (track.kind == kind) return track;
        }

        // the first preset (kind 0), or the custom one when the equalizer offers no presets
        return (IconSpec) this.list.get(0);
    }

    @Override
    public final IconSpec createDefault() {
        return this.createTrack(0);
    }
}
