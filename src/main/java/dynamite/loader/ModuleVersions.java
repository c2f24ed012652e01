package dynamite.loader;

import android.content.Context;

/** Looks up the remote and the local version of a module. */
public interface ModuleVersions {
    int lookupModuleVersion(Context context, String moduleId, boolean forceStaging);

    int lookupModuleVersionOnly(Context context, String moduleId);
}
