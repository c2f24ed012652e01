/*
 * Static Android helpers: wrapping a Status as a result object, edge-effect pull handling split at
 * API 31, resource and view names for debug text, resolving an activity's parent from the
 * manifest, writing MediaFormat entries, and short identity tags for objects. Both parent-intent
 * builders go through getParentActivityName twice. The first call finds the parent's name, and the
 * second call on the parent itself decides whether that parent is treated as a root.
 */
package app.selnolin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaFormat;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.eu0;

import apiresult.FailedStatusResult;
import apiresult.StatusResult;
import app.task3.SymbolValue;
import app.util.Results;
import coroutines.ObjectBase;
import navigation.NavigationHelper;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class CompatUtils {
    public static Field cachedDistanceField;
    public static boolean cachedDistanceFieldLoaded;
    public static Class cachedClass;
    public static boolean cachedClassLoaded;
    public static Field cachedEdgeField;
    public static boolean cachedEdgeFieldLoaded;
    public static Field cachedLaunchField;
    public static boolean cachedLaunchFieldLoaded;

    /**
     * Picks FailedStatusResult when task.c is non-null and a plain StatusResult otherwise; both
     * wrap the same Status.
     */
    public static StatusResult toStatusResult(Status task) {
        StatusResult other;
        if (task.c != null) {
            other = new FailedStatusResult(task);
        } else {
            other = new StatusResult(task);
        }
        return other;
    }

    /**
     * Below API 31 this always reports 0; from 31 on the value comes from the androidx helper.
     */
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return androidx.core.widget.f_2.b(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Index 1 of a fresh stack trace is the frame that called this method, so the text points at
     * the caller, for example .(Foo.java:42).
     */
    public static String getCallerLocation() {
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
        return ".(" + stackTraceElement.getFileName() + ':' + stackTraceElement.getLineNumber() + ')';
    }

    /**
     * -1 short-circuits to UNKNOWN without a resource lookup; an id the resources cannot resolve
     * throws, and the catch builds a fallback from "?" and the id instead.
     */
    public static String getResourceName(Context context, int i6) {
        try {
            if (i6 == -1) {
                return "UNKNOWN";
            }
            return context.getResources().getResourceEntryName(i6);
        } catch (Exception unused) {
            return android.support.v4.media.d_2.c("?", i6);
        }
    }

    /**
     * A view with no resolvable id makes the lookup throw, which yields UNKNOWN rather than an
     * exception.
     */
    public static String getViewName(View view) {
        try {
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception unused) {
            return "UNKNOWN";
        }
    }

    public static Intent getParentActivityIntent(Activity activity) {
        Intent intent = NavigationHelper.getSupportParentIntent(activity);
        if (intent != null) {
            return intent;
        }
        String parentName;
        try {
            // Failing to find the running activity's own component is rethrown unchecked, unlike a
            // bad parent name below, which is only logged.
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        if (parentName == null) {
            return null;
        }
        ComponentName componentName2 = new ComponentName(activity, parentName);
        try {
            // A parent that declares no parent of its own gets a main launcher intent; otherwise a
            // plain explicit intent. If the parent component cannot be found, the result is null.
            return getParentActivityName(activity, componentName2) == null ? Intent.makeMainActivity(componentName2) : new Intent().setComponent(componentName2);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

    /**
     * Same resolution without the navigation-helper shortcut; the parent is looked up in the
     * child's package, and a missing component propagates NameNotFoundException.
     */
    public static Intent getParentIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(context, componentName);
        if (parentName == null) {
            return null;
        }
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentName);
        return getParentActivityName(context, componentName2) == null ? Intent.makeMainActivity(componentName2) : new Intent().setComponent(componentName2);
    }

    /**
     * The manifest parentActivityName attribute wins, and the android.support.PARENT_ACTIVITY
     * meta-data is only a fallback; null when neither is set. The flag set passed to
     * getActivityInfo differs from API 29 on. In package com.example, ".Settings" becomes
     * com.example.Settings.
     */
    public static String getParentActivityName(Context context, ComponentName task) throws PackageManager.NameNotFoundException {
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(task, Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072);
        String str = activityInfo.parentActivityName;
        if (str != null) {
            return str;
        }
        BaseBundle bundle = activityInfo.metaData;
        if (bundle == null) {
            return null;
        }
        String string = bundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A leading dot means the name is relative to the app's package.
        return string.charAt(0) == '.' ? context.getPackageName() + string : string;
    }

    /**
     * -1 maps to UNDEFINED; any other id goes straight to the resource lookup, which throws if it
     * cannot resolve it.
     */
    public static String getStateName(MotionLayout motionLayout, int i6) {
        if (i6 == -1) {
            return "UNDEFINED";
        }
        return motionLayout.getContext().getResources().getResourceEntryName(i6);
    }

    /**
     * On API 31+ returns whatever the androidx helper reports; older platforms call the other
     * helper and echo back the requested delta f.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float f, float f3) {
        if (Build.VERSION.SDK_INT >= 31) {
            return androidx.core.widget.f_2.c(edgeEffect, f, f3);
        }
        androidx.core.widget.e_2.a(edgeEffect, f, f3);
        return f;
    }

    /**
     * Each list element must be a byte array; element i is stored under a key built from the
     * "csd-" prefix and i, in list order.
     */
    public static void setCsdBuffers(MediaFormat mediaFormat, List list) {
        for (int i6 = 0; i6 < list.size(); i6++) {
            mediaFormat.setByteBuffer(android.support.v4.media.d_2.c("csd-", i6), ByteBuffer.wrap((byte[]) list.get(i6)));
        }
    }

    /**
     * SymbolValue uses its own toString. Other objects get toString, "@" and the hex identity
     * hash. The attempt, or the failure captured by Results.createFailure, goes to eu0.a, and a
     * non-null answer switches to the class name form, e.g. com.x.Job@1b6d3586.
     */
    public static final String toDebugString(ObjectBase description) {
        String str;
        if (description instanceof SymbolValue) {
            str = description.toString();
        } else {
            Object result;
            try {
                result = description + "@" + getHexAddress(description);
            } catch (Throwable th) {
                result = Results.createFailure(th);
            }
            str = (String) (eu0.a(result) != null ? description.getClass().getName() + "@" + getHexAddress(description) : result);
        }
        return str;
    }

    /**
     * The identity hash does not depend on any overridden hashCode, so the tag is stable for the
     * object's lifetime.
     */
    public static final String getHexAddress(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }

    /**
     * -1 marks an absent value, so the key is left unset instead of being stored as -1.
     */
    public static void maybeSetInteger(MediaFormat mediaFormat, String str, int i6) {
        if (i6 != -1) {
            mediaFormat.setInteger(str, i6);
        }
    }
}
