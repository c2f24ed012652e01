package app.media3;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list of equalizer presets (IconSpec) with the selected one. Kind 1000 is the custom preset
 * that editing a band switches to; presets the user saves get kinds above 1000. The list is
 * kept as JSON in the settings; the list is typed so that it reads back as IconSpec.
 */
public abstract class SourceSelector {
    public ArrayList<IconSpec> list = new ArrayList<>();
    public int selectedIndex;
    public int defaultIndex;
    /**
     * The effect options saved with each preset, by kind: slots 0 to 2 for the bass boost, the
     * virtualizer and the loudness enhancer (set when they go with the preset), then the routes.
     */
    public HashMap<Integer, String[]> effectValues = new HashMap<>();

    /** The preset of the given kind, or a fallback when there is none. */
    public abstract IconSpec createTrack(int kind);

    public abstract IconSpec createDefault();

    /**
     * Selects the preset of the given kind. A name, if given, renames it when it is a user preset
     * (kinds of 1000 and up); built-in presets keep their names.
     */
    public final IconSpec select(int kind, String name) {
        this.selectedIndex = kind;
        this.defaultIndex = kind;
        IconSpec preset = createTrack(kind);
        if (name != null && preset.kind >= 1000) {
            preset.label = name;
        }
        return preset;
    }

    /** Saves the effect options chosen for the preset under its kind. */
    public final void savePreset(IconSpec preset, int kind, String[] values) {
        this.effectValues.put(kind, values);
    }

    /** The effect options saved with the preset of the given kind; none when it has none. */
    public final String[] getEffectValues(int kind) {
        String[] values = this.effectValues.get(kind);
        return values != null ? values : new String[0];
    }
}
