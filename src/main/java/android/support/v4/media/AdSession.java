/*
 * Holds eight untyped Object slots whose contents depend on which constructor built the instance:
 * background signal Tasks, a measurement session's partner, WebView and scripts, a set of
 * providers, or calendar text styles and a paint. The static create method fills a session from a
 * context and executor and starts Tasks that land in signalsHolder and paintHolder. A second
 * session, built with the eight-argument constructor, keeps the first in executorHolder; its
 * buildSignals calls collectMetrics, and both read those Tasks, falling back to locally fetched
 * values when a Task has not succeeded.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.cs0;
import com.google.android.gms.internal.ads.ds0;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.es0;
import com.google.android.gms.internal.ads.fs0;
import com.google.android.gms.internal.ads.h9_2;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.ie1;
import com.google.android.gms.internal.ads.ka0;
import com.google.android.gms.internal.ads.ke1;
import com.google.android.gms.internal.ads.kl0;
import com.google.android.gms.internal.ads.ne1;
import com.google.android.gms.internal.ads.o9_2;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.sb0;
import com.google.android.gms.internal.ads.v80;
import com.google.android.gms.internal.ads.w4_2;
import com.google.android.gms.internal.ads.w9_2;
import com.google.android.gms.internal.ads.y9_2;
import com.google.android.gms.internal.ads.yr0;
import com.google.android.gms.internal.ads.zr0;
import com.google.android.gms.internal.ads.zv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.l_2;

import styles.ItemStyle;
import app.util.Checks;
import app.util.CompatUtilsKt;
import app.util.ResourceUtils;
import util.StaticProviders;

import measurement.MeasurementPartner;
import measurement.SessionContextType;
import ad.measurement.VerificationScript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AdSession {
    public Object configHolder;
    public Object signalsHolder;
    public Object executorHolder;
    public Object clockHolder;
    public Object settingsHolder;
    public Object fetcherHolder;
    public Object trackerHolder;
    public Object paintHolder;

    public AdSession() {
    }

    /**
     * Both Tasks are started without waiting, so the returned session may hold Tasks that are
     * still running; readers check isSuccessful instead of blocking.
     */
    public static AdSession create(Context context, ExecutorService executor, yr0 providerId, zr0 keysProvider) {
        AdSession session = new AdSession(context, executor, providerId, keysProvider, new ds0(), new es0());

        Task configTask;
        // settingsHolder holds keysProvider here, so this tests its flag b. Otherwise
        // signalsHolder gets an already completed Task wrapping the local fetcher's value, so
        // readers always find a Task in that slot.
        if (((zr0) session.settingsHolder).b) {
            configTask = Tasks.call((Executor) session.executorHolder, new cs0(session, 0));
            // addOnFailureListener returns the same Task, so the slot holds the running call
            // itself; the listener does not replace its result.
            session.signalsHolder = configTask.addOnFailureListener((Executor) session.executorHolder, new h9_2(session, 28));
        } else {
            e8_2 empty = ((fs0) session.fetcherHolder).zza();
            session.signalsHolder = Tasks.forResult(empty);
        }

        // This second call runs unconditionally; its Task, read later by collectMetrics, goes into
        // paintHolder.
        configTask = Tasks.call((Executor) session.executorHolder, new cs0(session, 1));
        session.paintHolder = configTask.addOnFailureListener((Executor) session.executorHolder, new h9_2(session, 28));
        return session;
    }

    /**
     * Expects an instance from the eight-argument constructor: executorHolder a session made by
     * create, configHolder a zr0; a null fetcherHolder or trackerHolder just skips its entries.
     */
    public final HashMap buildSignals() {
        HashMap map = collectMetrics();
        AdSession session = (AdSession) this.executorHolder;

        fs0 localFetcher = (fs0) session.fetcherHolder;
        Task signalsTask = (Task) session.signalsHolder;

        // The local value is fetched on every call, even when the Task result is used.
        e8_2 deviceSignals = localFetcher.zza();

        e8_2 resolved;
        // isSuccessful is false both for a failed Task and for one still running, so an unfinished
        // Task yields the local fallback for this call.
        if (signalsTask.isSuccessful()) {
            resolved = (e8_2) signalsTask.getResult();
        } else {
            resolved = deviceSignals;
        }

        map.put("", ((zr0) this.configHolder).b);
        map.put("did", resolved.x0());
        // The stored value is one less than what l0 returns, e.g. 3 becomes 2.
        map.put("dst", resolved.l0() - 1);
        map.put("", resolved.i0());

        h9_2 audio = (h9_2) this.fetcherHolder;
        if (audio != null) {
            map.put("", audio.a());
        }

        y9_2 tracker = (y9_2) this.trackerHolder;
        if (tracker != null) {
            // -1 marks a tracker whose flag d is unset; otherwise the entry is b minus a, e.g. a =
            // 1000 and b = 1500 give 500.
            long durationMarked = -1L;
            if (tracker.d) {
                durationMarked = tracker.b - tracker.a;
            }

            map.put("", durationMarked);

            // Read the stored value and reset it.
            y9_2 tracker2 = (y9_2) this.trackerHolder;
            long savedValue = tracker2.c;
            tracker2.c = -1L;

            // Because c is reset to -1 first, a second call reports -1 unless something sets c
            // again in between.
            map.put("", savedValue);
        }
        return map;
    }

    /**
     * Mirrors the Task-or-fallback choice of buildSignals but uses the source session's
     * paintHolder Task with its trackerHolder fetcher; settingsHolder must be an o9_2.
     */
    public final HashMap collectMetrics() {
        HashMap map = new HashMap();
        zr0 config = (zr0) this.configHolder;
        AdSession session = (AdSession) this.executorHolder;

        fs0 fetcher = (fs0) session.trackerHolder;
        Task paintTask = (Task) session.paintHolder;

        e8_2 localSignals = fetcher.zza();

        e8_2 resolvedSignals;
        if (paintTask.isSuccessful()) {
            resolvedSignals = (e8_2) paintTask.getResult();
        } else {
            resolvedSignals = localSignals;
        }

        map.put("", config.a);
        map.put("", ((zr0) this.configHolder).c);
        map.put("int", resolvedSignals.y0());
        map.put("", ((o9_2) this.settingsHolder).a);

        // A new Throwable is made on each call, capturing the stack at this point; it is stored,
        // not thrown.
        Throwable exception = new Throwable();
        map.put("", exception);

        s_2 sdkSignals = (s_2) this.signalsHolder;
        // The eight s_2 entries are added only when that slot is non-null.
        if (sdkSignals != null) {
            map.put("", sdkSignals.b);
            map.put("", ((s_2) this.signalsHolder).c);
            map.put("", ((s_2) this.signalsHolder).d);
            map.put("", ((s_2) this.signalsHolder).e);
            map.put("", ((s_2) this.signalsHolder).f);
            map.put("", ((s_2) this.signalsHolder).g);
            map.put("", ((s_2) this.signalsHolder).h);
            map.put("", ((s_2) this.signalsHolder).i);
        }

        return map;
    }

    /**
     * Used by create: configHolder keeps the Context, executorHolder the executor, settingsHolder
     * the zr0, and fetcherHolder and trackerHolder the two local fetchers; signalsHolder and
     * paintHolder stay null until create assigns Tasks.
     */
    public AdSession(Context context, ExecutorService policyExecutor, yr0 providerId, zr0 keysProvider, ds0 androidClock, es0 deviceInfoFetcher) {
        this.configHolder = context;
        this.executorHolder = policyExecutor;
        this.clockHolder = providerId;
        this.settingsHolder = keysProvider;
        this.fetcherHolder = androidClock;
        this.trackerHolder = deviceInfoFetcher;
    }

    /**
     * Stores its arguments as given; source is read back through executorHolder, so it should be a
     * session from create with both Tasks set.
     */
    public AdSession(zr0 config, AdSession source, w9_2 clock, o9_2 settings,
                     h9_2 audio, y9_2 tracker, s_2 sdkSignals, w4_2 extraHolder) {
        this.configHolder = config;
        this.executorHolder = source;
        this.clockHolder = clock;
        this.settingsHolder = settings;
        this.fetcherHolder = audio;
        this.trackerHolder = tracker;
        this.signalsHolder = sdkSignals;
        this.paintHolder = extraHolder;
    }

    public AdSession(MeasurementPartner vendorInfo,
                     WebView webView, String vendorUrl, List resources,
                     String customReferenceData, SessionContextType impressionType) {
        // settingsHolder keeps a copy of the resource list and fetcherHolder maps ids to scripts;
        // the other inputs go into executorHolder, clockHolder, configHolder and paintHolder.
        this.settingsHolder = new ArrayList();
        this.fetcherHolder = new HashMap();

        this.executorHolder = vendorInfo;
        this.clockHolder = webView;
        this.configHolder = vendorUrl;
        this.paintHolder = impressionType;

        // A null list leaves both collections empty. Elements are cast to VerificationScript only
        // after the whole list is copied, so a wrong element type throws ClassCastException with
        // the list already filled; duplicate entries get separate ids.
        if (resources != null) {
            ((ArrayList) this.settingsHolder).addAll(resources);
            // Each resource is stored under a freshly generated random id.
            Iterator it = resources.iterator();
            while (it.hasNext()) {
                VerificationScript r = (VerificationScript) it.next();
                String id = UUID.randomUUID().toString();
                ((HashMap) this.fetcherHolder).put(id, r);
            }
        }

        this.signalsHolder = customReferenceData;
        this.trackerHolder = "";
    }

    // Constructor with: hw, Context, String, zzq
    public AdSession(final hw component, final Context context, final String str, final zzq sizeParcel) {
        // Order matters: signalsHolder is built from executor, fetcher and tracker assigned just
        // above, and paintHolder from signalsHolder, so moving these lines would read fields that
        // are still null.
        this.configHolder = component;
        this.executorHolder = ke1.b(context);
        this.clockHolder = ke1.b(sizeParcel);
        this.settingsHolder = ke1.b(str);

        final hw componentRef = (hw) this.configHolder;

        final ne1 y = componentRef.y;

        this.fetcherHolder = ie1.c(new ka0(y, 22, (Object) null));

        final ne1 tracker = ie1.c(new kl0(componentRef.m0, 5));
        this.trackerHolder = tracker;

        final ne1 executor = (ne1) this.executorHolder;
        final ne1 settings = componentRef.d;
        final ke1 keyed = componentRef.A;

        final ne1 fetcher = (ne1) this.fetcherHolder;

        final sb0 sb = StaticProviders.provider;

        this.signalsHolder = ie1.c(new hy(executor, settings, keyed, fetcher, tracker, sb, 13));

        final ne1 c = (ne1) this.clockHolder;
        final ne1 d = (ne1) this.settingsHolder;

        final zv k = componentRef.k;
        final ne1 ne = componentRef.C;
        final ne1 y2 = componentRef.y;

        this.paintHolder = ie1.c(new v80((Object) executor, (Object) c, (Object) d, (Object) this.signalsHolder, (Object) fetcher, (Object) tracker, (Object) k, (Object) ne, (Object) y2, 2));
    }

    public AdSession(Context context) {
        // Reads the CALENDAR attributes from the style a theme attribute resolves to;
        // getResourceId yields 0 for any index left unset.
        TypedArray materialResources = context.obtainStyledAttributes(ResourceUtils.requireThemeValue(context, 2130969289, l_2.class.getCanonicalName()).data, res.Styleables.CALENDAR);

        // Indices 3, 1, 2, 4, 8, 7 and 9 each become an ItemStyle, stored in that order in
        // configHolder, signalsHolder, executorHolder, clockHolder, settingsHolder, fetcherHolder
        // and trackerHolder.
        this.configHolder = ItemStyle.create(context, materialResources.getResourceId(3, 0));
        this.signalsHolder = ItemStyle.create(context, materialResources.getResourceId(1, 0));
        this.executorHolder = ItemStyle.create(context, materialResources.getResourceId(2, 0));
        this.clockHolder = ItemStyle.create(context, materialResources.getResourceId(4, 0));

        ColorStateList monthNavigationButtonColor = CompatUtilsKt.resolveColorStateList(context, materialResources, 6);
        this.settingsHolder = ItemStyle.create(context, materialResources.getResourceId(8, 0));
        this.fetcherHolder = ItemStyle.create(context, materialResources.getResourceId(7, 0));
        this.trackerHolder = ItemStyle.create(context, materialResources.getResourceId(9, 0));

        // Only the default color of the index-6 color state list is kept, as this paint's color.
        Paint firstMonthLabelBackgroundPaint = new Paint();
        this.paintHolder = firstMonthLabelBackgroundPaint;
        firstMonthLabelBackgroundPaint.setColor(monthNavigationButtonColor.getDefaultColor());
        // The TypedArray is recycled once, after every read above; it must not be read after this
        // line.
        materialResources.recycle();
    }

    /**
     * Creates a native session after checking that its inputs are present.
     */
    public static AdSession createSession(MeasurementPartner smaatoVendorInfo,
                                          String omidJsServiceContentString,
                                          List list) {
        Checks.checkNotNull(smaatoVendorInfo, "Partner is null");
        Checks.checkNotNull(omidJsServiceContentString, "OM SDK JS script content is null");
        Checks.checkNotNull(list, "VerificationScriptResources is null");
        // WebView and custom reference data are null, so clockHolder and signalsHolder stay null
        // for a native session.
        return new AdSession(smaatoVendorInfo, null, omidJsServiceContentString, list, null, SessionContextType.NATIVE);
    }
}
