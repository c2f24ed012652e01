/*
 * Implements several small interfaces in one class, with the int type choosing what asInterface,
 * get and create do; every other method ignores type. asInterface turns a Binder into one of three
 * interface objects, create and get hand out fresh containers or fixed values, and the
 * module-version methods delegate to ModuleLoader or to the versions object passed in. Static
 * helpers keep a lazily made shared instance and a DatabaseWrapper cached in a caller-owned
 * holder, and the remaining methods pass their input through or return constants.
 */
package app.encoding;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.IInterface;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.app.w0_2;

import com.google.android.gms.internal.ads.ao;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.er;
import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.gr;

import adsclient.SettingsManagerCreatorProxy;
import app.signature.ByteBufferHolder;
import app.util.Checks;
import binder.InterfaceResolver;
import dynamite.loader.ModuleLoader;
import dynamite.loader.ModuleVersions;
import dynamite.loader.VersionSelector;
import format.PlaybackController;
import json.InstanceFactory;
import json.OrderedMap;
import playback.SampleInput;
import provider.ValueProvider;
import registry.Registry;
import selection.ModuleSelection;
import sqlite.DatabaseWrapper;
import values.DefaultValue;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory implements InterfaceResolver, SampleInput, ValueProvider, ModuleVersions, VersionSelector, InstanceFactory {
    /**
     * Filled on the first setVisibility call; stays null if View has no mViewFlags field.
     */
    public static Field viewFlagsField;
    /**
     * Turns true after the first lookup attempt, even a failed one, so a missing field is not
     * looked up again.
     */
    public static boolean viewFlagsFieldLoaded;
    public static ServiceFactory instance;
    /**
     * Chooses the branch in asInterface (22, 23, other), get (19, other) and create (0, 1, other).
     */
    public final int type;
    public ServiceFactory(int i) {
        type = i;
    }

    /**
     * Creates the shared type-0 instance on the first call and keeps it afterwards; nothing is
     * returned, so callers read instance.
     */
    public static synchronized void getInstance() {
        synchronized (ServiceFactory.class) {
            if (ServiceFactory.instance == null) {
                ServiceFactory.instance = new ServiceFactory(0);
            }
        }
    }

    /**
     * Reuses the wrapper in refHolder.b while it wraps this same database and otherwise replaces
     * it; a null holder or database fails the parameter checks first.
     */
    public static DatabaseWrapper getOrCreateDb(w0_2 refHolder, SQLiteDatabase sQLiteDatabase) {
        Checks.checkNotNullParameter(refHolder, "refHolder");
        Checks.checkNotNullParameter(sQLiteDatabase, "sqLiteDatabase");
        Object obj = (DatabaseWrapper) refHolder.b;
        // Example: a stored wrapper for database A plus a call with database B creates a wrapper
        // for B and overwrites the stored one.
        if (obj == null || !Checks.areEqual(((DatabaseWrapper) obj).database, sQLiteDatabase)) {
            DatabaseWrapper wrapper = new DatabaseWrapper(sQLiteDatabase);
            refHolder.b = wrapper;
            return wrapper;
        }
        return (DatabaseWrapper) obj;
    }

    /**
     * A null binder yields null. Otherwise queryLocalInterface returns the object itself when the
     * binder lives in this process, and a proxy wraps a remote binder.
     */
    @Override
    public Object asInterface(Object iBinder) {
        Object result = null;
        switch (type) {
            case 22: {
                int initMarker = fr.a;
                if (iBinder != null) {
                    IInterface localInterface = ((IBinder) iBinder)
                            .queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                    if (localInterface instanceof gr) {
                        result = (gr) localInterface;
                    } else {
                        result = new er((IBinder) iBinder);
                    }
                }
                return result;
            }
            // Type 23 looks up its own interface descriptor and uses SettingsManagerCreatorProxy
            // for both the local and the remote result.
            case 23:
                if (iBinder != null) {
                    IInterface localInterface2 = ((IBinder) iBinder)
                            .queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
                    if (localInterface2 instanceof SettingsManagerCreatorProxy) {
                        result = (SettingsManagerCreatorProxy) localInterface2;
                    } else {
                        result = new SettingsManagerCreatorProxy((IBinder) iBinder);
                    }
                }
                return result;
            // Every type other than 22 and 23 lands here.
            default: {
                int initMarker = bo.a;
                if (iBinder != null) {
                    IInterface localInterface3 = ((IBinder) iBinder)
                            .queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
                    if (localInterface3 instanceof co) {
                        result = (co) localInterface3;
                    } else {
                        result = new ao((IBinder) iBinder);
                    }
                }
                return result;
            }
        }
    }

    /**
     * Type 19 always returns the boxed Integer 4; every other type returns a new DefaultValue(0)
     * on each call.
     */
    @Override
    public Object get() {
        switch (type) {
            case 19: {
                List entries = Registry.entries;
                return 4;
            }
            default:
                return new DefaultValue(0);
        }
    }

    /**
     * Each call returns a new empty container: a ConcurrentHashMap for type 0, an OrderedMap for
     * 1, and an ArrayDeque for anything else.
     */
    @Override
    public Object create() {
        switch (type) {
            case 0:
                return new ConcurrentHashMap();
            case 1:
                return new OrderedMap();
            default:
                return new ArrayDeque();
        }
    }

    /**
     * Both setters ignore their argument and keep no state.
     */
    public void setEnabledState(boolean z) {
    }

    public void setTracking(boolean z) {
    }

    // Replaces the visibility bits of View.mViewFlags through reflection.
    public void setVisibility(int i, View view) {
        // The field lookup runs only on the first call; if View has no mViewFlags field, the flag
        // still turns true and later calls leave views unchanged.
        if (!viewFlagsFieldLoaded) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                ServiceFactory.viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
            }
            viewFlagsFieldLoaded = true;
        }
        if (viewFlagsField != null) {
            try {
                // An IllegalAccessException is swallowed, leaving the view as it was.
                int i2 = ServiceFactory.viewFlagsField.getInt(view);
                // -13 is ~0xC, so bits 0x4 and 0x8 are cleared before i is ORed in; i should carry
                // only those bits, because any other bit it holds is set too. Example: flags
                // 0x4008 with i of 0 become 0x4000.
                ServiceFactory.viewFlagsField.setInt(view, (i2 & -13) | i);
            } catch (IllegalAccessException unused2) {
            }
        }
    }

    /**
     * These four input hooks return their argument unchanged, with no wrapping, filtering or
     * transformation.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }

    /**
     * Asks the passed versions object, not this one, for the remote version with the flag false.
     * Selection is 1 for any nonzero version and 0 otherwise, so version 12 gives remoteVersion 12
     * and selection 1.
     */
    @Override
    public ModuleSelection createLoader(Context context, String str, ModuleVersions versions) {
        ModuleSelection b2 = new ModuleSelection();
        int lookupModuleVersion = versions.lookupModuleVersion(context, str, false);
        b2.remoteVersion = lookupModuleVersion;
        b2.selection = lookupModuleVersion != 0 ? 1 : 0;
        return b2;
    }

    /**
     * Never reports an error, and isReady always reports ready.
     */
    @Override
    public void checkError() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Both lookups delegate to ModuleLoader: this one asks for the remote version with the flag
     * passed through, and lookupModuleVersionOnly asks for the local version.
     */
    @Override
    public int lookupModuleVersion(Context context, String str, boolean z) {
        return ModuleLoader.lookupRemoteVersion(context, str, z);
    }

    @Override
    public int lookupModuleVersionOnly(Context context, String str) {
        return ModuleLoader.lookupLocalVersion(context, str);
    }

    /**
     * Ignores the controller and the flag: every call sets flag 4 on the holder and returns -4.
     */
    @Override
    public int readData(PlaybackController controller, ByteBufferHolder byteBufferHolder, boolean z) {
        byteBufferHolder.setFlags(4);
        return -4;
    }

    /**
     * Always 0 whatever the position; isEnabled likewise always reports false.
     */
    @Override
    public int getSizeHint(long j) {
        return 0;
    }

    public boolean isEnabled() {
        return false;
    }
}
