package dynamite.loader;

import android.content.Context;

/** Gives the local and remote versions of a dynamite module. */
public interface VersionSource {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
