/*
 * Static helpers that share no state: coroutine exception plumbing, a dependency-graph check for
 * components, a fixed options menu, styled-attribute lookups that try a compat loader before the
 * TypedArray, an orientation test for activities, animator padding and a font-scale test.
 * isOrientationFixed hands off to isFixedOrientation, and handleCoroutineException uses
 * addSuppressedException when a handler itself fails. sortDependencies returns nothing and only
 * throws when providers clash or the graph has a cycle.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.d_2;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;

import androidx.appcompat.widget.x3_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.cache.MediaItem;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media.HandlerKey;
import app.ui2.ActivityChildCheck;
import collections.ArrayHolder;
import collections.ArrayMap;
import app.compat.ContextHolder;
import components.Component;
import components.Dependency;
import components.DependencyCycleException;
import components.Key;
import components.Node;
import coroutines.CoroutineContext;
import coroutines.ObjectBase;
import handlers.CoroutineExceptionHandler;
import internals.HandlerImpl;
import io.timeout.DrawableLoader;
import platform.SuppressionStrategy;

public abstract class CompatUtilsKt {
    /**
     * Records th2 as suppressed by th through the shared SuppressionStrategy, except when both are
     * the same object, so an exception is never attached to itself.
     */
    public static final void addSuppressedException(Throwable th, Throwable th2) {
        Checks.checkNotNullParameter(th, "<this>");
        Checks.checkNotNullParameter(th2, "exception");
        if (th != th2) {
            SuppressionStrategy.instance.addSuppressed(th, th2);
        }
    }

    public static final void requireFrame(ObjectBase objectBase) {
        Checks.checkNotNullParameter(objectBase, "frame");
    }

    /**
     * Dispatches to the CoroutineExceptionHandler stored in the context under HandlerKey.instance
     * and stops there. With no such handler, or when the lookup or handler throws, the throwable
     * goes to ExceptionFallback.handle instead.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) coroutineContext.get(HandlerKey.instance);
            if (coroutineExceptionHandler != null) {
                ((HandlerImpl) coroutineExceptionHandler).handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable th2) {
            // If the handler rethrew the very throwable it was given, that throwable is passed on
            // unchanged. Otherwise the handler's failure becomes the main exception with the
            // original attached as suppressed, so neither is lost.
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                addSuppressedException(runtimeException, th);
                th = runtimeException;
            }
            ExceptionFallback.handle(coroutineContext, th);
            return;
        }
        ExceptionFallback.handle(coroutineContext, th);
    }

    /**
     * Freezes the holder's map before flagging it finalized, then returns the same holder so the
     * call can be chained.
     */
    public static final ArrayHolder markFinalized(ArrayHolder arrayHolder) {
        ArrayMap arrayMap = arrayHolder.map;
        arrayMap.freeze();
        arrayMap.finalized = true;
        return arrayHolder;
    }

    /**
     * Accepts 1 and above; 0 or any negative level, such as -2, throws IllegalArgumentException
     * naming the rejected value.
     */
    public static final void requirePositive(int i) {
        if (i < 1) {
            String message = d_2.c("Expected positive parallelism level, but got ", i);
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Checks the component graph without reordering the list. Each component gets one Node, edges
     * run from a dependent to its providers, and a Kahn-style pass removes nodes with no remaining
     * incoming edges. Example: if A needs B and B needs A, neither starts with an empty incoming
     * set and nothing is removed. The count stays 0 against a size of 2, so both are reported in
     * DependencyCycleException.
     */
    public static void sortDependencies(ArrayList arrayList) {
        HashMap hashMap = new HashMap(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Component component = (Component) it.next();
            Node node = new Node(component);
            Iterator it2 = component.provides.iterator();
            while (it2.hasNext()) {
                Class cls = (Class) it2.next();
                // A nonzero instantiation sets the key's flag, and the flag is part of the key, so
                // the same class can sit under two separate keys.
                boolean z = !(component.instantiation == 0);
                Key key = new Key(cls, z);
                if (!hashMap.containsKey(key)) {
                    hashMap.put(key, new HashSet());
                }
                Set set = (Set) hashMap.get(key);
                // Only flagged keys may collect several providers. A second unflagged provider of
                // the same class throws "Multiple components provide class Foo.", for example when
                // two components with instantiation 0 both provide Foo.
                if (set.isEmpty() || z) {
                    set.add(node);
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Multiple components provide ");
                    stringBuilder.append(cls);
                    stringBuilder.append(".");
                    throw new IllegalArgumentException(stringBuilder.toString());
                }
            }
        }
        for (Set<Node> set2 : (Collection<Set<Node>>) hashMap.values()) {
            for (Node node2 : set2) {
                Iterator it3 = node2.component.dependencies.iterator();
                while (it3.hasNext()) {
                    Dependency dependency = (Dependency) it3.next();
                    // Only dependencies whose optional field is 0 create edges. Kind 2 selects the
                    // flagged key, and a dependency nobody provides (no set found) adds no edge
                    // rather than failing.
                    if (dependency.optional == 0) {
                        Class cls2 = dependency.type;
                        boolean z2 = dependency.kind == 2;
                        Set<Node> set3 = (Set) hashMap.get(new Key(cls2, z2));
                        if (set3 != null) {
                            for (Node node3 : set3) {
                                node2.outgoing.add(node3);
                                node3.incoming.add(node2);
                            }
                        }
                    }
                }
            }
        }
        Set hashSet = new HashSet();
        for (Set addAll : (Collection<Set>) hashMap.values()) {
            hashSet.addAll(addAll);
        }
        // Nodes without incoming edges are processed first; any left over form a cycle.
        Set hashSet2 = new HashSet();
        Iterator it4 = hashSet.iterator();
        while (it4.hasNext()) {
            Node node4 = (Node) it4.next();
            if (node4.incoming.isEmpty()) {
                hashSet2.add(node4);
            }
        }
        // i counts removed nodes. Removing a node deletes it from its providers' incoming sets,
        // and a provider whose incoming set empties joins the queue. The HashSet's pick order is
        // arbitrary, which the final count does not depend on.
        int i = 0;
        while (!hashSet2.isEmpty()) {
            Node node5 = (Node) hashSet2.iterator().next();
            hashSet2.remove(node5);
            i++;
            Iterator it5 = node5.outgoing.iterator();
            while (it5.hasNext()) {
                Node node6 = (Node) it5.next();
                node6.incoming.remove(node5);
                if (node6.incoming.isEmpty()) {
                    hashSet2.add(node6);
                }
            }
        }
        // Fewer removals than components means some nodes kept edges. Only nodes with both
        // incoming and outgoing edges left are reported, so a provider the cycle merely depends on
        // is not listed.
        if (i != arrayList.size()) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it6 = hashSet.iterator();
            while (it6.hasNext()) {
                Node node7 = (Node) it6.next();
                if (!node7.incoming.isEmpty() && !node7.outgoing.isEmpty()) {
                    arrayList2.add(node7.component);
                }
            }
            throw new DependencyCycleException(arrayList2);
        }
    }

    /**
     * Fills the menu in group 0 with orders 1 to 13. The first item is a disabled, non-checkable
     * title. Its color comes from uTag.valueAt(2) when the tag has values, and from the theme's
     * text color when the tag or its values are null.
     */
    public static void populateOptionsMenu(Menu menu, MediaItem uTag) {
        SpannableString string = new SpannableString(NetworkApplication.instance.getLocalizedString(2131886783));
        if (uTag != null) {
            int color = uTag.values == null ? NetworkApplication.instance.theme.getTextColor() : uTag.valueAt(2);
            string.setSpan(new ForegroundColorSpan(color), 0, string.length(), 0);
        } else {
            string.setSpan(new ForegroundColorSpan(NetworkApplication.instance.theme.getTextColor()), 0, string.length(), 0);
        }
        menu.add(0, 2131362859, 1, string).setCheckable(false).setEnabled(false);
        menu.add(0, 2131361903, 2, NetworkApplication.instance.getLocalizedString(2131886676));
        menu.add(0, 2131362805, 3, NetworkApplication.instance.getLocalizedString(2131886774));
        menu.add(0, 2131363266, 4, NetworkApplication.instance.getLocalizedString(2131886269));
        menu.add(0, 2131362847, 5, NetworkApplication.instance.getLocalizedString(2131886340));
        menu.add(0, 2131361961, 6, NetworkApplication.instance.getLocalizedString(2131886602));
        menu.add(0, 2131363176, 7, NetworkApplication.instance.getLocalizedString(2131886224));
        menu.add(0, 2131362075, 8, NetworkApplication.instance.getLocalizedString(2131886285)).setVisible(false);
        // Same item id and order on all versions; only the label string differs from API 29 up.
        if (Build.VERSION.SDK_INT >= 29) {
            menu.add(0, 2131362196, 9, NetworkApplication.instance.getLocalizedString(2131886291));
        } else {
            menu.add(0, 2131362196, 9, NetworkApplication.instance.getLocalizedString(2131886692));
        }
        menu.add(0, 2131363540, 10, NetworkApplication.instance.getLocalizedString(2131886742));
        menu.add(0, 2131362987, 11, NetworkApplication.instance.getLocalizedString(2131886442));
        menu.add(0, 2131363043, 12, NetworkApplication.instance.getLocalizedString(2131886715));
        menu.add(0, 2131363197, 13, NetworkApplication.instance.getLocalizedString(2131886655));
    }

    /**
     * A nonzero resource id is loaded through ContextHolder.getColorStateList first. A missing
     * attribute, an id of 0 or a null result falls back to TypedArray.getColorStateList.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ContextHolder.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList resolveColorStateListCompat(Context context, x3_2 tintTypedArray, int i) {
        if (tintTypedArray.l(i)) {
            int i2 = tintTypedArray.i(i, 0);
            if (i2 != 0) {
                ColorStateList colorStateList = ContextHolder.getColorStateList(context, i2);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintTypedArray.b(i);
    }

    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        // TypedValue type 2 is TYPE_ATTRIBUTE. An unreadable index or any other type goes straight
        // to getDimensionPixelSize, with i2 as the default.
        if (!typedArray.getValue(i, typedValue) || typedValue.type != 2) {
            return typedArray.getDimensionPixelSize(i, i2);
        }
        // The value is a theme attribute: resolve it against the current theme.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, i2);
        obtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    /**
     * Same order as the color lookup: a nonzero id goes through DrawableLoader first. The
     * TypedArray's own getDrawable covers the missing, zero and null cases.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = DrawableLoader.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Reads the manifest screenOrientation declared for this activity's own class. If the package
     * manager cannot find that entry, the activity is treated as fixed.
     */
    public static boolean isOrientationFixed(Activity activity) {
        ActivityInfo activityInfo;
        try {
            activityInfo = activity.getPackageManager().getActivityInfo(new ComponentName(activity, activity.getClass()), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return isFixedOrientation(activityInfo.screenOrientation, new ActivityChildCheck(activity, 1));
    }

    /**
     * Returns true for 0, 1, 5 through 9, 11, 12 and 14, and false for anything else, such as -1
     * or 4. For 3 it defers to the supplied check, which is evaluated only in that case.
     */
    public static boolean isFixedOrientation(int i, ActivityChildCheck activityChildCheck) {
        boolean z = true;
        if (!(i == 11 || i == 12 || i == 14 || i == 0 || i == 1)) {
            if (i != 3) {
                switch (i) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        break;
                    default:
                        z = false;
                        break;
                }
                return z;
            }
            z = ((Boolean) activityChildCheck.get()).booleanValue();
            return z;
        }
        return z;
    }

    public static void playTogetherWithPadding(AnimatorSet animatorSet, ArrayList arrayList) {
        int size = arrayList.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            // Longest end time among the children: delays 100 and 0 with durations 200 and 250
            // give max(300, 250) = 300 ms for the padding animator.
            j = Math.max(j, animator.getStartDelay() + animator.getDuration());
        }
        // An empty animator that spans the longest child keeps the set's total duration.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j);
        // Inserts into the caller's list, which grows by one; an empty list yields a single
        // zero-length animator.
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    public static boolean hasLargeFontScale(Context context) {
        // The threshold is inclusive: a font scale of exactly 1.3 counts, while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
