package dynamite.loader;

import android.content.Context;

/** Gives the local and remote versions of a dynamite module. */
public interface VersionProbe {
    int getLocalVersion(Context context, String moduleId);

    int getVersion(Context context, String moduleId, boolean forceStaging);
}
