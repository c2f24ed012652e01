package policy;

import android.content.Context;

import dynamite.loader.VersionProvider;

import selection.SelectionResult;

/** Chooses where a module is loaded from, given its versions. */
public interface ModulePolicy {
    SelectionResult chooseLoader(Context context, String moduleId, VersionProvider versions);
}
