/*
 * Returns the app's no-backup files directory for a Context through a shared instance, passing
 * both the context argument and the returned directory to null checks.
 */
package work.cache;

import android.content.Context;

import app.util.Checks;

import java.io.File;

public final class NoBackupDirProvider {
    public static final NoBackupDirProvider instance = new NoBackupDirProvider();

    public final File getNoBackupDir(Context context) {
        Checks.checkNotNullParameter(context, "context");
        File noBackupFilesDir = context.getNoBackupFilesDir();
        Checks.checkNotNullValue(noBackupFilesDir, "context.noBackupFilesDir");
        return noBackupFilesDir;
    }
}
