package app.dex;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Secondary dex support for VMs without native multidex. ART (VM version 2.1 and later) loads
 * every dex file of the APK itself, which is what vmMultidexCapable reports.
 */
public final class DexInstaller {
    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private DexInstaller() {
    }

    public static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        String[] parts = versionString.split("\\.");
        if (parts.length < 2) {
            return false;
        }
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1].replaceAll("[^0-9].*$", ""));
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Extracting and patching in secondary dex files is not available in this build, so a VM
     * without native multidex support gets an IOException here.
     */
    public static void install(Context context, File sourceApk, File dataDir) throws IOException {
        throw new IOException("secondary dex files of " + sourceApk + " cannot be installed on this VM");
    }
}
