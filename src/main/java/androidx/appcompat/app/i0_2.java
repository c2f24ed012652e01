package androidx.appcompat.app;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media3.IconSpec;
import app.media3.SourceSelector;
import app.settings.AppSettings;

import json.JsonParser;

/**
 * The app's equalizer model (its own class, kept under this obfuscated name). a holds the preset
 * list (a SourceSelector), b the current preset (an IconSpec). Subclasses drive a real engine:
 * m() is 2 for the platform Equalizer, 1 for the native renderer's bands.
 */
public abstract class i0_2 {
    public final int type;
    public Object a;
    public Object b;

    public i0_2(int type) {
        this.type = type;
    }

    /** Selects the preset at list position position. */
    public abstract void B(int position);

    /** Applies the current preset again. */
    public abstract void a();

    /** Sets band to level (in the unit g() returns). */
    public abstract void x(short band, short level);

    public abstract int y(boolean enabled);

    /** Selects the preset of kind and stores record for it. */
    public abstract void z(int kind, String record);

    public abstract short g(short band);

    public abstract float l(short band);

    /** Lowest and highest band level. */
    public abstract short[] h();

    /** Label of the band's centre frequency. */
    public abstract String i(short band);

    /** Number of bands. */
    public abstract short p();

    /** Releases the engine. */
    public abstract void v();

    public abstract int m();

    /** Position of the current preset in the list. */
    public short j() {
        SourceSelector selector = (SourceSelector) a;
        int kind = ((IconSpec) b).kind;
        for (int i = 0; i < selector.list.size(); i++) {
            if (((IconSpec) selector.list.get(i)).kind == kind) {
                return (short) i;
            }
        }
        return 0;
    }

    /** Position of the custom (kind 1000) slot: built-in presets come before it, saved ones after. */
    public int n() {
        SourceSelector selector = (SourceSelector) a;
        for (int i = 0; i < selector.list.size(); i++) {
            if (((IconSpec) selector.list.get(i)).kind == 1000) {
                return i;
            }
        }
        return selector.list.size();
    }

    /** Display name of the preset at position. */
    public String o(short position) {
        IconSpec spec = (IconSpec) ((SourceSelector) a).list.get(position);
        return spec.label != null ? spec.label : NetworkApplication.instance.getLocalizedString(spec.labelRes);
    }

    /** The effect options stored with the current preset (bass, virtualizer, loudness, routes). */
    public String[] q() {
        return ((SourceSelector) a).getEffectValues(((IconSpec) b).kind);
    }

    /** Moves to the custom slot, keeping the band levels that are set now. */
    public void d() {
        short bands = p();
        short[] levels = new short[bands];
        for (short i = 0; i < bands; i++) {
            levels[i] = g(i);
        }
        for (short i = 0; i < bands; i++) {
            x(i, levels[i]);
        }
    }

    /** Text describing the current preset. */
    public String k() {
        return o(j());
    }

    /** Set while w() applies the current preset: the w() calls that a() makes return at once. */
    private boolean applying;

    /**
     * Makes b the selected preset, applies it to the engine (a()) and stores the preset list in
     * the settings; callers that change b or its levels (reset, remove, band moves) end with it.
     */
    public void w() {
        if (applying) return;
        ((SourceSelector) a).selectedIndex = ((SourceSelector) a).defaultIndex = ((IconSpec) b).kind;
        applying = true;
        try { a(); } finally { applying = false; }
        AppSettings settings = AppSettings.getInstance();
        String json = new JsonParser().toJson(a);
        if (m() == 2) {
            settings.hostName = json;
            settings.setString(settings.keyRegion, json);
        } else {
            settings.setString(settings.keyHost, json);
        }
    }
}
