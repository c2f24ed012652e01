/*
 * Packs many small unrelated jobs into one Runnable. The constructors store an integer selector
 * and three untyped slots, and run() switches on the selector and casts payload, arg and extra to
 * the types that branch expects. Callers must pair each selector with matching objects, because a
 * mismatch only fails as a ClassCastException when the task runs. Some branches chain. Selector 2
 * computes a value and posts a new selector-1 task to a Handler, and selector 14 reposts itself
 * each animation frame until its scroller stops. Other branches replay lifecycle callbacks, route
 * consent, cookie and event data to listeners, load persisted settings, or apply a loaded image.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.m0_2;
import com.google.android.gms.common.api.internal.n0_2;
import com.google.android.gms.internal.ads.ga0;
import com.google.android.gms.internal.ads.ha0;
import com.google.android.gms.internal.ads.hg;
import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.lr;
import com.google.android.gms.internal.ads.lu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.r_2;
import com.google.android.ump.ConsentInformation;

import app.text.ConsentState;
import app.text.TrackInfo;
import app.text.ConsentHandler;

import app.cookie.CookieEntry;
import app.cookie.CookieSetter;
import app.cookie.CookieStore;
import app.cookie.TrackCallable;

import app.util.CookieUtils;

import app.encoding.AdLog;
import app.encoding.TypefaceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.permission.PermissionActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.media3.BaseAdActivity;

import app.adcore.AdsGlobals;

import app.ui.widget.ItemTypeView;

import app.adconfig.AppConfig;

import app.adutil.ActiveHandle;
import app.adutil.ExecutorBase;

import app.media.MediaSourceHolder;

import i2.BannerTimeoutTask;
import work.cache.DispatcherProvider;

import app.work.WorkItem;

import app.diskcache.ImageRequest;

import app.overlay.OverlayDialog;

import app.progress.ProgressController;

import app.request.PendingRequest;

import app.layout.LayoutHelper;

import app.callback.ResultListener;

import app.view.ViewPoster;

import app.adload.AdLoadListener;

import app.future.ResultFuture;

/**
 * Runnable that performs one of several small tasks, selected by {@code type}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch run() executes. Values 0 through 19 each have a case, and any other value
     * falls to the default branch, which binds an image.
     */
    public final int type;
    /**
     * The three slots below hold different objects per branch; run() casts them without checking,
     * so their meaning is set only by the selector they are paired with.
     */
    public final Object payload;
    public final Object arg;
    public final Object extra;

    /**
     * Builds a selector-9 task from a reporter, an action string stored under the key "action",
     * and key/value pairs merged into the reporter's base map.
     */
    public DispatchTask(final ga0 payload, final String arg, final Pair[] extra) {
        this.type = 9;
        this.payload = payload;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * The parameter order is extra, payload, arg, which differs from the five-argument form, so
     * swapping the constructors changes which slot gets which object.
     */
    public DispatchTask(final Object extra, final Object payload, final Object arg, final int type) {
        this.type = type;
        this.extra = extra;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * Stores the slots in payload, arg, extra order; the trailing int is not kept anywhere.
     */
    public DispatchTask(final Object payload, final Object arg, final Object extra, final int type, final int n) {
        this.type = type;
        this.payload = payload;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Builds a selector-6 task that loads persisted settings from SharedPreferences into the
     * handle on whatever thread runs it.
     */
    public DispatchTask(final ActiveHandle payload, final Context arg) {
        this.type = 6;
        this.payload = payload;
        this.arg = arg;
        this.extra = "admob";
    }

    @Override
    public final void run() {
        // Scratch value: the callable's result in branch 2 and the fade animation in the default
        // branch. It stays null if the callable throws.
        Object value = null;
        // Starts false, so branches 7 and 8 report that third-party cookies are not accepted when
        // no CookieManager is available.
        boolean acceptThirdPartyCookies = false;
        // Stays null when the fragment has no saved state, so onCreate then receives null in
        // branches 10 and 11.
        Bundle bundle = null;
        switch (this.type) {
            // Shows the overlay dialog on the media activity held in payload.
            case 19: {
                ((BaseAdActivity)this.payload).showDialog((OverlayDialog)this.arg);
                break;
            }
            case 18: {
                final MediaSourceHolder mediaSourceHolder = (MediaSourceHolder)this.extra;
                // Scans the library with a progress controller bound to the holder before
                // resolving the source, so the lookup below runs after the scan.
                NetworkApplication.instance.library.scanMedia(new ProgressController(mediaSourceHolder), -1, true);
                final String str = (String)this.payload;
                // A payload with the expected prefix carries a numeric track id after its last
                // separator and is looked up by id; anything else is treated as a path. A
                // non-numeric suffix makes Long.parseLong throw NumberFormatException out of
                // run().
                if (str.startsWith(NativeStrings.getInstance().decodeBytes(new byte[0]))) {
                    // the id follows the last separator
                    mediaSourceHolder.sourceUri = NetworkApplication.instance.library.findTrackById(Long.parseLong(str.substring(str.lastIndexOf(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[0]))) + 1)));
                }
                else {
                    // The same holder field is set by both lookups, so the callback reads one
                    // place either way.
                    mediaSourceHolder.sourceUri = NetworkApplication.instance.library.findTrackByPath(str);
                }
                ((Handler.Callback)this.arg).handleMessage(Message.obtain());
                break;
            }
            case 17: {
                ((PermissionActivity)this.payload).prepare();
                ((Runnable)this.arg).run();
                // prepare() is called before the follow-up runnable, which can therefore rely on
                // it having run.
                break;
            }
            case 16: {
                ((PermissionActivity)this.payload).showDialog((OverlayDialog)this.arg);
                break;
            }
            case 15: {
                ((LayoutHelper)this.extra).attach((View)this.payload, (FrameLayout)this.arg);
                break;
            }
            case 14: {
                final View view = (View)this.arg;
                // A null view or a behavior without a scroller does nothing, which also ends the
                // repost loop.
                if (view != null) {
                    final r_2 behavior = (r_2)this.extra;
                    final OverScroller scroller = behavior.b;
                    if (scroller != null) {
                        // While the scroller still has offset to compute, the current Y is applied
                        // and this same task is posted for the next animation frame.
                        if (scroller.computeScrollOffset()) {
                            behavior.c((CoordinatorLayout)this.payload, view, behavior.b.getCurrY());
                            ViewPoster.postOnAnimation(view, this);
                        }
                        else {
                            // Once the scroller has finished, payload and view must really be a
                            // CoordinatorLayout and an AppBarLayout. The lifted state is only
                            // changed when lift-on-scroll is enabled.
                            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.payload;
                            final AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior)behavior;
                            final AppBarLayout appBarLayout = (AppBarLayout)view;
                            baseBehavior.i(coordinatorLayout, appBarLayout);
                            if (appBarLayout.isLiftOnScroll()) {
                                appBarLayout.setLiftedState(appBarLayout.shouldLift(AppBarLayout.BaseBehavior.f(coordinatorLayout)));
                            }
                        }
                    }
                }
                break;
            }
            case 13: {
                final ConsentHandler consentHandler = (ConsentHandler)this.payload;
                final ConsentInformation.OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener = (ConsentInformation.OnConsentInfoUpdateSuccessListener)this.arg;
                final ConsentState consentState = (ConsentState)this.extra;
                Objects.requireNonNull(consentHandler);
                Objects.requireNonNull(onConsentInfoUpdateSuccessListener);
                // The success listener is posted to the handler's thread instead of being called
                // here, so it runs after this method returns.
                consentHandler.handler.post(new androidx.activity.e_2(onConsentInfoUpdateSuccessListener, 23));
                // A further consent request is made for any status other than NOT_REQUIRED,
                // including an unknown status.
                if (consentState.status != ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                    consentHandler.consentRequester.request();
                    break;
                }
                break;
            }
            case 12: {
                final String name = (String)this.payload;
                // A null or empty event name ends the task without touching any track.
                if (!TextUtils.isEmpty((CharSequence)name)) {
                    // Names are lower-cased with the default locale, so "Play" and "play" reach
                    // tracks as the same event.
                    final String lowerCase = name.toLowerCase();
                    final String json = (String)this.arg;
                    JSONObject jsonObject;
                    // A missing JSON argument becomes an empty object. Malformed JSON abandons the
                    // whole dispatch without notifying any track.
                    if (TextUtils.isEmpty((CharSequence)json)) {
                        jsonObject = new JSONObject();
                    }
                    else {
                        try {
                            jsonObject = new JSONObject(json);
                        }
                        catch (JSONException ex) {
                            return;
                        }
                    }
                    final TrackInfo[] tracks = (TrackInfo[])this.extra;
                    jsonObject.toString();
                    // stop at the first one that reports it handled the event
                    for (int i = 0; i < tracks.length; ++i) {
                        // Each track runs the callable on its own executor, but get() blocks this
                        // thread until it answers, so tracks are tried one at a time in array
                        // order. A failing or interrupted track counts as not handled, and the
                        // loop moves on to the next one.
                        final FutureTask<Boolean> futureTask = new FutureTask<Boolean>(new TrackCallable(tracks[i], lowerCase, jsonObject, 4));
                        tracks[i].getExecutor().execute(futureTask);
                        try {
                            if ((boolean)futureTask.get()) {
                                break;
                            }
                        }
                        catch (ExecutionException ex) {
                            ex.getCause();
                        }
                        catch (InterruptedException ex) {}
                    }
                    break;
                }
                break;
            }
            case 11: {
                final n0_2 lifecycleFragment = (n0_2)this.extra;
                final LifecycleCallback lifecycleCallback = (LifecycleCallback)this.payload;
                // Replays the callbacks a late-registered callback missed by comparing the
                // fragment's o0 value against rising thresholds. For example, 3 delivers onCreate,
                // onStart and onResume, 5 delivers all five, and 0 delivers none.
                if (lifecycleFragment.o0 > 0) {
                    final String key = (String)this.arg;
                    // The callback's saved bundle is looked up by the key in arg; without saved
                    // state, onCreate gets null.
                    final Bundle state = lifecycleFragment.p0;
                    if (state != null) {
                        bundle = state.getBundle(key);
                    }
                    lifecycleCallback.onCreate(bundle);
                }
                if (lifecycleFragment.o0 >= 2) {
                    lifecycleCallback.onStart();
                }
                if (lifecycleFragment.o0 >= 3) {
                    lifecycleCallback.onResume();
                }
                if (lifecycleFragment.o0 >= 4) {
                    lifecycleCallback.onStop();
                }
                if (lifecycleFragment.o0 >= 5) {
                    lifecycleCallback.onDestroy();
                    break;
                }
                break;
            }
            case 9: {
                final ha0 reporter = (ga0)this.payload;
                final String action = (String)this.arg;
                final Pair[] pairs = (Pair[])this.extra;
                Objects.requireNonNull(reporter);
                // Works on a copy of the reporter's base map so the additions below leave it
                // unchanged. ConcurrentHashMap rejects null keys and values, which is why empty or
                // null strings are filtered before each put.
                final ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap(reporter.a);
                if (!TextUtils.isEmpty((CharSequence)"action") && !TextUtils.isEmpty((CharSequence)action)) {
                    concurrentHashMap.put("action", action);
                }
                // Pairs with an empty key or value are skipped. A later pair with the same key
                // overwrites an earlier one, including the action.
                for (int j = 0; j < pairs.length; ++j) {
                    final Pair pair = pairs[j];
                    final String first = (String)pair.first;
                    final String second = (String)pair.second;
                    if (!TextUtils.isEmpty((CharSequence)first) && !TextUtils.isEmpty((CharSequence)second)) {
                        concurrentHashMap.put(first, second);
                    }
                }
                reporter.a((Map)concurrentHashMap, false);
                break;
            }
            case 10: {
                // Same replay as selector 11 for the other fragment type, which keeps its counter
                // in b and its saved state in c.
                final m0_2 lifecycleFragment = (m0_2)this.extra;
                final LifecycleCallback lifecycleCallback2 = (LifecycleCallback)this.payload;
                if (lifecycleFragment.b > 0) {
                    final String key = (String)this.arg;
                    final Bundle state = lifecycleFragment.c;
                    if (state != null) {
                        bundle = state.getBundle(key);
                    }
                    lifecycleCallback2.onCreate(bundle);
                }
                if (lifecycleFragment.b >= 2) {
                    lifecycleCallback2.onStart();
                }
                if (lifecycleFragment.b >= 3) {
                    lifecycleCallback2.onResume();
                }
                if (lifecycleFragment.b >= 4) {
                    lifecycleCallback2.onStop();
                }
                if (lifecycleFragment.b >= 5) {
                    lifecycleCallback2.onDestroy();
                    break;
                }
                break;
            }
            case 8: {
                final CookieSetter cookieSetter = (CookieSetter)this.payload;
                final Bundle bundle2 = (Bundle)this.arg;
                final AdLoadListener adLoadListener = (AdLoadListener)this.extra;
                Objects.requireNonNull(cookieSetter);
                final ExecutorBase executor = AdsGlobals.instance.executor;
                final Context context = cookieSetter.context;
                Objects.requireNonNull(executor);
                final CookieManager cookieManager = CookieUtils.getCookieManager();
                if (cookieManager != null) {
                    acceptThirdPartyCookies = cookieManager.acceptThirdPartyCookies(cookieSetter.webView);
                }
                // Records in the request extras whether the WebView accepts third-party cookies,
                // before the request is built from that bundle.
                bundle2.putBoolean("accept_3p_cookie", acceptThirdPartyCookies);
                final com.google.android.gms.ads.e_2 request = (com.google.android.gms.ads.e_2)new com.google.android.gms.ads.e_2().a(bundle2);
                com.google.android.gms.common.h_2.m(context, new com.google.android.gms.ads.f_2(request), adLoadListener);
                break;
            }
            case 7: {
                final CookieStore cookieStore = (CookieStore)this.payload;
                final Pair pair2 = (Pair)this.extra;
                Objects.requireNonNull(cookieStore);
                final Object arg = this.arg;
                // Only a WebView argument is checked; any other arg leaves the key false.
                if (arg instanceof WebView) {
                    Objects.requireNonNull(AdsGlobals.instance.executor);
                    final CookieManager cookieManager = CookieUtils.getCookieManager();
                    if (cookieManager != null) {
                        acceptThirdPartyCookies = cookieManager.acceptThirdPartyCookies((WebView)arg);
                    }
                }
                // Both the cache and the pending lists are keyed by this Boolean, so at most two
                // slots exist, one for each cookie setting.
                final Boolean key = acceptThirdPartyCookies;
                // deliver a cached entry that has not expired yet, otherwise queue the request
                final CookieEntry entry = (CookieEntry)cookieStore.entries.get(key);
                if (entry != null) {
                    Objects.requireNonNull(AdsGlobals.instance.clock);
                    // An entry whose expiry equals the current millisecond already counts as
                    // expired, and the request is queued.
                    if (entry.expiresAt > System.currentTimeMillis()) {
                        cookieStore.deliver(entry, pair2, true);
                        break;
                    }
                }
                // Waiting callbacks collect in a per-key list that is created on first use.
                List list = (List)cookieStore.pending.get(key);
                if (list == null) {
                    list = new ArrayList();
                    cookieStore.pending.put(key, list);
                }
                list.add(pair2);
                break;
            }
            case 6: {
                final ActiveHandle activeHandle = (ActiveHandle)this.payload;
                final Context context = (Context)this.arg;
                Objects.requireNonNull(activeHandle);
                final SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                // Any throwable, including ClassCastException when a key was stored with another
                // type, is logged, and fields assigned before the failure keep their new values.
                try {
                    final Object object = activeHandle.lock;
                    // The handle's lock is held for the whole load. Each read uses the current
                    // field as its default, so a missing key keeps the in-memory value.
                    synchronized (object) {
                        activeHandle.prefs = sharedPreferences;
                        activeHandle.editor = edit;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        activeHandle.useHttps = activeHandle.prefs.getBoolean("use_https", activeHandle.useHttps);
                        activeHandle.contentUrlOptedOut = activeHandle.prefs.getBoolean("content_url_opted_out", activeHandle.contentUrlOptedOut);
                        activeHandle.contentUrlHashes = activeHandle.prefs.getString("content_url_hashes", activeHandle.contentUrlHashes);
                        activeHandle.gadIdless = activeHandle.prefs.getBoolean("gad_idless", activeHandle.gadIdless);
                        activeHandle.contentVerticalOptedOut = activeHandle.prefs.getBoolean("content_vertical_opted_out", activeHandle.contentVerticalOptedOut);
                        activeHandle.contentVerticalHashes = activeHandle.prefs.getString("content_vertical_hashes", activeHandle.contentVerticalHashes);
                        activeHandle.versionCode = activeHandle.prefs.getInt("version_code", activeHandle.versionCode);
                        final hg g = hg.g;
                        // When the hg flag and the cache setting are both on, stored app settings
                        // are replaced with one built from 0 and an empty string. Otherwise the
                        // stored JSON and its last-update time are restored.
                        if (((boolean)g.l() && AppConfig.settings.flags.cacheEnabled)) {
                            activeHandle.appSettings = new lr(0L, "");
                        }
                        else {
                            final String appSettingsJson = activeHandle.prefs.getString("app_settings_json", activeHandle.appSettings.e);
                            activeHandle.appSettings = new lr(activeHandle.prefs.getLong("app_settings_last_update_ms", activeHandle.appSettings.f), appSettingsJson);
                        }
                        activeHandle.lastBackgroundTimeMs = activeHandle.prefs.getLong("app_last_background_time_ms", activeHandle.lastBackgroundTimeMs);
                        activeHandle.requestInSessionCount = activeHandle.prefs.getInt("request_in_session_count", activeHandle.requestInSessionCount);
                        activeHandle.firstAdRequestTimeMs = activeHandle.prefs.getLong("first_ad_req_time_ms", activeHandle.firstAdRequestTimeMs);
                        activeHandle.neverPoolSlots = activeHandle.prefs.getStringSet("never_pool_slots", activeHandle.neverPoolSlots);
                        activeHandle.displayCutout = activeHandle.prefs.getString("display_cutout", activeHandle.displayCutout);
                        activeHandle.appMeasurementNpa = activeHandle.prefs.getInt("app_measurement_npa", activeHandle.appMeasurementNpa);
                        activeHandle.sdAppMeasureNpa = activeHandle.prefs.getInt("sd_app_measure_npa", activeHandle.sdAppMeasureNpa);
                        activeHandle.emptyKeyLong = activeHandle.prefs.getLong("", activeHandle.emptyKeyLong);
                        activeHandle.inspectorInfo = activeHandle.prefs.getString("inspector_info", activeHandle.inspectorInfo);
                        activeHandle.linkedDevice = activeHandle.prefs.getBoolean("linked_device", activeHandle.linkedDevice);
                        activeHandle.linkedAdUnit = activeHandle.prefs.getString("linked_ad_unit", activeHandle.linkedAdUnit);
                        activeHandle.inspectorUiStorage = activeHandle.prefs.getString("inspector_ui_storage", activeHandle.inspectorUiStorage);
                        activeHandle.emptyKeyString = activeHandle.prefs.getString("", activeHandle.emptyKeyString);
                        activeHandle.hasConsentForCookies = activeHandle.prefs.getInt("gad_has_consent_for_cookies", activeHandle.hasConsentForCookies);
                        try {
                            // A missing key parses as an empty object. Malformed stored JSON is
                            // logged and leaves the previous value.
                            activeHandle.nativeAdvancedSettings = new JSONObject(activeHandle.prefs.getString("native_advanced_settings", "{}"));
                        }
                        catch (JSONException ex) {
                            AdLog.log("Could not convert native advanced settings to json object", ex);
                        }
                        // Runs last, after every field is loaded, and still under the lock.
                        activeHandle.applyLoadedSettings();
                    }
                }
                catch (Throwable t) {
                    AdsGlobals.instance.errorLogger.logException("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", t);
                    AdLog.logFailure();
                }
                break;
            }
            case 5: {
                final com.google.android.gms.ads.internal.overlay.k_2 overlayHandler = (com.google.android.gms.ads.internal.overlay.k_2)this.payload;
                final String eventName = (String)this.arg;
                final Map params = (Map)this.extra;
                final jk listener = (lu)overlayHandler.d;
                // The event is dropped when the handler has no listener set.
                if (listener != null) {
                    listener.zzd(eventName, params);
                }
                break;
            }
            case 4: {
                ((DispatcherProvider)this.payload).dispatcher.dispatch((BannerTimeoutTask)this.arg, (PendingRequest)this.extra);
                break;
            }
            case 3: {
                final work.cache.o_2 workCacheStore = (work.cache.o_2)this.payload;
                final WorkItem workItem = (WorkItem)this.arg;
                // Starts true, so an interrupted or failed future still reports the work item as
                // completed.
                boolean completed = true;
                try {
                    // get() blocks this thread until the future resolves.
                    completed = (boolean)((ResultFuture)this.extra).get();
                }
                catch (InterruptedException | ExecutionException ex) {}
                workCacheStore.onComplete(workItem, completed);
                break;
            }
            case 2: {
                try {
                    // A throwing callable leaves value null, and the listener still receives that
                    // null.
                    value = ((Callable)this.payload).call();
                }
                catch (Exception ex) {}
                final ResultListener resultListener = (ResultListener)this.arg;
                // hand the result to the listener on the handler's thread
                ((Handler)this.extra).post(new DispatchTask(this, resultListener, value, 1));
                break;
            }
            case 1: {
                ((ResultListener)this.payload).accept(this.arg);
                break;
            }
            case 0: {
                final com.google.android.gms.common.h_2 holder = (com.google.android.gms.common.h_2)this.payload;
                final Typeface typeface = (Typeface)this.arg;
                // With no listener, the retrieved typeface is dropped.
                final TypefaceListener listener = (TypefaceListener)holder.a;
                if (listener != null) {
                    listener.onFontRetrieved(typeface);
                    break;
                }
                break;
            }
            default: {
                // Binds the drawable to the first request. If its image view is still reachable,
                // it gets the drawable with a 200 ms accelerating fade from alpha 0 to 1 and is
                // made visible.
                if (((ImageRequest[])this.payload)[0].imageView != null && ((ImageRequest[])this.payload)[0].imageView.get() != null) {
                    try {
                        ((ImageView)((ImageRequest[])this.payload)[0].imageView.get()).setImageDrawable((Drawable)this.arg);
                        value = new AlphaAnimation(0.0f, 1.0f);
                        ((Animation)value).setDuration(200L);
                        ((Animation)value).setInterpolator(new AccelerateInterpolator());
                        ((ImageView)((ImageRequest[])this.payload)[0].imageView.get()).setAnimation((Animation)value);
                        ((ImageView)((ImageRequest[])this.payload)[0].imageView.get()).setVisibility(0);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The item view, if still reachable, gets the same drawable as its thumbnail; an
                // exception in either view is only printed.
                if (((ImageRequest[])this.payload)[0].targetView != null && ((ImageRequest[])this.payload)[0].targetView.get() != null) {
                    try {
                        ((ItemTypeView)((ImageRequest[])this.payload)[0].targetView.get()).setItemThumb((Drawable)this.arg);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                ((ImageRequest[])this.payload)[0] = null;
                break;
            }
        }
    }
}
