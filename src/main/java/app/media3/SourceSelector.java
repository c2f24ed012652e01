package app.media3;

import java.util.ArrayList;

/**
 * A list of equalizer presets (IconSpec) with the selected one. Kind 1000 is the custom preset
 * that editing a band switches to; presets saved under a name get kinds above 1000. The list is
 * kept as JSON in the settings.
 */
public abstract class SourceSelector {
    public ArrayList list = new ArrayList();
    public int selectedIndex;
    public int defaultIndex;

    /** The preset of the given kind, or a fallback when there is none. */
    public abstract IconSpec createTrack(int kind);

    public abstract IconSpec createDefault();

    /**
     * Selects the preset of the given kind. With a name, the custom settings are saved first as a
     * new preset of that name, which is then selected.
     */
    public final IconSpec select(int kind, String name) {
        if (name != null) {
            IconSpec custom = createTrack(1000);
            int nextKind = 1000;
            for (Object item : this.list) {
                nextKind = Math.max(nextKind, ((IconSpec) item).kind);
            }
            IconSpec saved = new IconSpec(nextKind + 1, name, custom.coords.clone());
            this.list.add(saved);
            kind = saved.kind;
        }
        this.selectedIndex = kind;
        this.defaultIndex = kind;
        return createTrack(kind);
    }
}
