/*
 * Loads native libraries through a lazily created shared instance and caches each outcome by name.
 * Within one instance, System.loadLibrary is attempted at most once per name, and later calls
 * return the cached true or false.
 */
package app.diskcache;

import app.content.AppUtils;

import java.util.HashMap;

import util.nativestrings.NativeStrings;

public final class NativeLibraryLoader {
    public static final String lookupKeyFirst = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String lookupKeySecond = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public static final String lookupKeyThird = NativeStrings.getInstance().decodeBytes(new byte[]{});

    public static NativeLibraryLoader instance;
    public static NativeLibraryLoader getInstance() {
        if (instance == null) {
            instance = new NativeLibraryLoader();
        }
        return instance;
    }

    public final HashMap loadedLibraries = new HashMap();
    /**
     * Synchronized so that the lookup and the put happen as one step for this instance.
     */
    public final synchronized boolean loadLibrary(String libraryName) {
        // check if library was already loaded
        if (loadedLibraries.containsKey(libraryName)) {
            return (boolean) loadedLibraries.get(libraryName);
        } else {
            try {
                System.loadLibrary(libraryName);
                loadedLibraries.put(libraryName, true);
                return true;
            } catch (Exception | UnsatisfiedLinkError ex) {
                AppUtils.logDebugTrace(ex);
                loadedLibraries.put(libraryName, false);
                return false;
            }
        }
    }

}
