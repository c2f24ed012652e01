package dynamite.loader;

import android.content.Context;

import selection.ModuleSelection;

/** Chooses where a module is loaded from, given its versions. */
public interface VersionSelector {
    ModuleSelection createLoader(Context context, String moduleId, ModuleVersions versions);
}
