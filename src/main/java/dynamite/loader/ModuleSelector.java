package dynamite.loader;

import android.content.Context;

import app.version.ModuleChoice;

/** Chooses where a module is loaded from, given its versions. */
public interface ModuleSelector {
    ModuleChoice selectModule(Context context, String moduleId, VersionSource versions);
}
