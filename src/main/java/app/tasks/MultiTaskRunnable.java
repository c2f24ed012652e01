/*
 * Packs many unrelated deferred actions into a single Runnable type: a constructor records an
 * integer kind plus up to two objects, and run() casts them to whatever the selected case expects.
 * Nothing checks the pairing at construction, so a wrong combination only surfaces as a
 * ClassCastException when run() executes. Many cases report outcomes by completing a future or a
 * TaskCompletionSource rather than returning. The kind-last constructors store their object
 * arguments swapped.
 */
package app.tasks;

import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.work.Worker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.ads.da0;
import com.google.android.gms.internal.ads.f9_2;
import com.google.android.gms.internal.ads.ho0;
import com.google.android.gms.internal.ads.hz0;
import com.google.android.gms.internal.ads.kf;
import com.google.android.gms.internal.ads.po0;
import com.google.android.gms.internal.ads.u80;
import com.google.android.gms.internal.consent_sdk.zzbu;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.text.b0_2;
import app.text.m_2;

import app.util.ba_2;
import app.util.d9_2;
import app.util.ia_2;
import app.util.j8_2;
import app.util.o0_2;
import app.util.s9_2;

import app.encoding.a7_2;

import app.work.r_2;

import i2.s_2;
import i2.t_2;

import java.lang.ref.ReferenceQueue;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.NativeMediaBridge;

import util.nativestrings.NativeStrings;

import u.l_2;

import app.media3.TrackedRequest;
import app.media3.PlayerCallback;

import x4.c2_2;
import x4.q_2;

import y1.n_2;

import work.cache.o_2;

// Runs one of several small tasks, chosen by kind, on the two stored objects.
public final class MultiTaskRunnable implements Runnable {

	/**
	 * Values 0 to 27 pick a named case; anything else, including the 28 set by the TrackedRequest
	 * constructor, runs the default branch.
	 */
	public final int kind;
	public final Object first;
	public final Object second;

	public MultiTaskRunnable(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0 -> ((AppLog) first).callback.onMessageChannelReady((Bundle) second);
			case 1 -> ((View) second).setNestedScrollingEnabled(true);
			case 2 -> {
				((u.k_2) second).a = first;
			}
			// Here first is the lifecycle-callbacks object and second is the Application it is
			// removed from.
			case 3 -> ((Application) second).unregisterActivityLifecycleCallbacks((u.k_2) first);
			// Calls l_2.d with a reason string when it is set, otherwise l_2.e without one. Only a
			// plain RuntimeException whose message starts with "Unable to stop" is rethrown; other
			// RuntimeExceptions, subclasses included, are dropped silently, and any other
			// Throwable is only logged.
			case 4 -> {
				try {
					Object activity = first;
					if (l_2.d != null) {
						l_2.d.invoke(second, activity, false, "AppCompat recreation");
					} else {
						l_2.e.invoke(second, activity, false);
					}
				} catch (RuntimeException e) {
					if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
						throw e;
					}
				} catch (Throwable e) {
					Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
				}
			}
			// The foreground info goes to future.i, or whatever getForegroundInfo throws goes to
			// j, so one of the two is called.
			case 5 -> {
				try {
					Worker worker = (Worker) first;
					androidx.work.ForegroundInfo foregroundInfo = worker.getForegroundInfo();
					j2.k_2 future = (j2.k_2) second;
					future.i(foregroundInfo);
				} catch (Throwable th) {
					((j2.k_2) second).j(th);
				}
			}
			// Does nothing when D.a is already a j2.b_2. Otherwise second.get() blocks first; only
			// then is startWork() handed to D.k, and a failure from the wait or from startWork
			// goes to D.j instead.
			case 6 -> {
				if (!(((z1.b0_2) first).D.a instanceof j2.b_2)) {
					try {
						z7.a_2 future = (z7.a_2) second;
						future.get();
						n_2 logger = n_2.c();
						String tag = z1.b0_2.H;
						String workerClassName = ((z1.b0_2) first).n.c;
						logger.getClass();
						z1.b0_2 wrapper = (z1.b0_2) first;
						wrapper.D.k(wrapper.o.startWork());
					} catch (Throwable th) {
						((z1.b0_2) first).D.j(th);
					}
				}
			}
			// Blocks on D.get(). A non-null result is kept in q, while a null one is only logged,
			// leaving q unchanged. Interruption and execution failures are logged under the name
			// in second, cancellation is ignored, and b() runs in the finally block whatever
			// happened.
			case 7 -> {
				try {
					try {
						try {
							y1.l_2 result = (y1.l_2) ((z1.b0_2) first).D.get();
							if (result != null) {
								n_2 logger = n_2.c();
								String tag = z1.b0_2.H;
								String workerClassName = ((z1.b0_2) first).n.c;
								result.toString();
								logger.getClass();
								((z1.b0_2) first).q = result;
							} else {
								n_2.c().a(z1.b0_2.H, ((z1.b0_2) first).n.c + " returned a null result. Treating it as a failure.");
							}
						} catch (InterruptedException e) {
							n_2.c().b(z1.b0_2.H, ((String) second) + " failed because it threw an exception/error", e);
						} catch (ExecutionException e) {
							n_2.c().b(z1.b0_2.H, ((String) second) + " failed because it threw an exception/error", e);
						}
					} catch (CancellationException e) {
						n_2.c().getClass();
					}
				} finally {
					((z1.b0_2) first).b();
				}
			}
			case 8 -> {
				n_2 logger = n_2.c();
				int ignored = a2.a_2.d;
				r_2 workSpec = (r_2) second;
				String workSpecId = workSpec.a;
				logger.getClass();
				((a2.a_2) first).a.e(workSpec);
			}
			// Looks the id up in processor.o, then processor.p, under processor.v_3, and releases
			// that lock before taking scheduler.d, so the two locks are never held together. A
			// spec is tracked only when found and b() is true.
			case 9 -> {
				g2.c_2 scheduler = (g2.c_2) first;
				o_2 processor = scheduler.b.f;
				String workSpecId = (String) second;
				r_2 workSpec = null;
				synchronized (processor.v_3) {
					z1.b0_2 wrapper = (z1.b0_2) processor.o.get(workSpecId);
					if (wrapper == null) {
						wrapper = (z1.b0_2) processor.p.get(workSpecId);
					}
					workSpec = wrapper != null ? wrapper.n : null;
				}
				if (workSpec != null && workSpec.b()) {
					synchronized (scheduler.d) {
						scheduler.p.put(h2.f_2.a(workSpec), workSpec);
						scheduler.q.add(workSpec);
						scheduler.r.b(scheduler.q);
					}
				}
			}
			// executor.a() runs under executor.d even when the runnable throws; that exception
			// still propagates afterwards.
			case 10 -> {
				try {
					((Runnable) first).run();
				} finally {
					i2.n_2 executor = (i2.n_2) second;
					synchronized (executor.d) {
						executor.a();
					}
				}
			}
			// Skipped when a.a is already a j2.b_2. A null ForegroundInfo raises
			// IllegalStateException, which the catch passes to a.j like any failure of the
			// blocking get(). Otherwise a new future goes into an s_2 task given to the updater's
			// a.f, and target.k receives that future.
			case 11 -> {
				if (!(((i2.r_2) first).a.a instanceof j2.b_2)) {
					try {
						androidx.work.ForegroundInfo foregroundInfo = (androidx.work.ForegroundInfo) ((j2.k_2) second).get();
						if (foregroundInfo != null) {
							n_2 logger = n_2.c();
							int ignored = i2.r_2.p;
							String workerClassName = ((i2.r_2) first).c.c;
							logger.getClass();
							j2.k_2 target = ((i2.r_2) first).a;
							y1.g_2 foregroundUpdater = ((i2.r_2) first).n;
							Context context = ((i2.r_2) first).b;
							UUID id = ((i2.r_2) first).d.getId();
							j2.k_2 future = new j2.k_2();
							((t_2) foregroundUpdater).a.f(new s_2((t_2) foregroundUpdater, future, id, foregroundInfo, context, 0));
							target.k(future);
						} else {
							throw new IllegalStateException("Worker was marked important (" + ((i2.r_2) first).c.c + ") but did not provide ForegroundInfo");
						}
					} catch (Throwable th) {
						((i2.r_2) first).a.j(th);
					}
				}
			}
			// Passing false to jobFinished tells the JobScheduler not to reschedule this job.
			case 12 -> {
				JobService jobService = (JobInfoSchedulerService) second;
				int ignored = JobInfoSchedulerService.a;
				jobService.jobFinished((JobParameters) first, false);
			}
			case 13 -> {
				AdManagerAdView adView = (AdManagerAdView) second;
				android.support.v4.media.d_2.v(first);
				adView.zza(null);
			}
			// The wrapper is converted by v5.b_2.T0 and cast to View, so it must resolve to a View
			// before it is added to container.m.
			case 14 -> {
				c2_2 container = (c2_2) second;
				wrapper.LoaderHandle wrapper = (wrapper.LoaderHandle) first;
				container.getClass();
				View view = (View) v5.b_2.T0(wrapper);
				container.m.addView(view);
			}
			case 15 -> ((com.google.android.gms.ads.internal.overlay.h_2) ((com.google.android.gms.ads.internal.overlay.f_2) second).c).b.getWindow().setBackgroundDrawable((Drawable) first);
			// first must be a SystemClock.elapsedRealtime() reading: a start of 1000 and a current
			// value of 1750 records 750 under "cld_r".
			case 16 -> {
				da0 tracker = (da0) second;
				Long startTime = (Long) first;
				w4.l_2.A.j.getClass();
				androidx.recyclerview.widget.c_2.k(tracker, "cld_r", SystemClock.elapsedRealtime() - startTime);
			}
			// When the kf.Xa flag is on and d is set, d rewrites the uri; otherwise c does. If the
			// rewrite throws f9_2, the error is reported and the plain parsed url is still passed
			// to i.a.
			case 17 -> {
				f5.a_2 clickHandler = (f5.a_2) second;
				String url = (String) first;
				clickHandler.getClass();
				Uri uri = Uri.parse(url);
				try {
					if (((Boolean) q_2.d.c.a(kf.Xa)).booleanValue()) {
						ho0 signals = clickHandler.d;
						if (signals != null) {
							uri = signals.a(uri, clickHandler.a, clickHandler.b, null);
						} else {
							uri = clickHandler.c.a(uri, clickHandler.a, clickHandler.b, null);
						}
					} else {
						uri = clickHandler.c.a(uri, clickHandler.a, clickHandler.b, null);
					}
				} catch (f9_2 e) {
					a7_2.k(3);
					w4.l_2.A.g.g("TaggingLibraryJsInterface.recordClick", e);
				}
				clickHandler.i.a(uri.toString(), null);
			}
			// Only the first element is used: an empty array throws, a null first element does
			// nothing, and otherwise the entry goes to the front of o.a under o's lock.
			case 18 -> {
				f5.h_2 handler = (f5.h_2) second;
				u80[] items = (u80[]) first;
				handler.getClass();
				u80 item = items[0];
				if (item != null) {
					hz0 entry = j8_2.o(item);
					po0 queue = handler.o;
					synchronized (queue) {
						queue.a.addFirst(entry);
					}
				}
			}
			// A stored ID is reused only while the current time is not past its expiry; with no
			// last-used time the expiry is -1, so a stored ID is always replaced. A failed commit
			// of the ID or its creation time, or a failure in y5.f_2.a on either path, completes
			// the task with that exception and returns.
			case 19 -> {
				y5.f_2 store = (y5.f_2) second;
				TaskCompletionSource completion = (TaskCompletionSource) first;
				Context context = store.a;
				String string = context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
				long lastUsedTime = context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
				// The stored ID expires 390 days after it was last used.
				long expiryTime = lastUsedTime != -1 ? lastUsedTime + 33696000000L : -1L;
				AppSetIdInfo appSetIdInfo = null;
				if (string == null || System.currentTimeMillis() > expiryTime) {
					string = UUID.randomUUID().toString();
					try {
						if (context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string).commit()) {
							y5.f_2.a(context);
							long currentTimeMillis = System.currentTimeMillis();
							if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
								StringBuilder sb = new StringBuilder(71);
								sb.append("Failed to store app set ID creation time for App ");
								sb.append(context.getPackageName());
								Log.e("AppSet", sb.toString());
								throw new y5.e_2("Failed to store the app set ID creation time.");
							}
						} else {
							StringBuilder sb = new StringBuilder(62);
							sb.append("Failed to store app set ID generated for App ");
							sb.append(context.getPackageName());
							Log.e("AppSet", sb.toString());
							throw new y5.e_2("Failed to store the app set ID.");
						}
					} catch (y5.e_2 e) {
						completion.setException(e);
						return;
					}
				} else {
					try {
						y5.f_2.a(context);
					} catch (y5.e_2 e) {
						completion.setException(e);
						return;
					}
				}
				appSetIdInfo = new AppSetIdInfo(string, 1);
				completion.setResult(appSetIdInfo);
			}
			// requireNonNull makes a missing reference fail here with a NullPointerException
			// before listener.a is called.
			case 20 -> {
				m_2 source = (m_2) second;
				d6.k_2 listener = (d6.k_2) first;
				AtomicReference reference = source.d;
				Objects.requireNonNull(reference);
				listener.a(new androidx.activity.result.h_2(reference, 25), new ba_2(null));
			}
			// Whether evaluateJavascript works is probed once with an empty function and cached in
			// the static b0_2.a under the class lock; an IllegalStateException marks it unusable.
			// Then scripts go through evaluateJavascript, or else through loadUrl with a
			// "javascript:" prefix.
			case 21 -> {
				zzbu webView = (zzbu) second;
				String script = (String) first;
				boolean booleanValue = false;
				synchronized (b0_2.class) {
					if (b0_2.a == null) {
						try {
							webView.evaluateJavascript("(function(){})()", null);
							b0_2.a = Boolean.TRUE;
						} catch (IllegalStateException e) {
							b0_2.a = Boolean.FALSE;
						}
					}
					booleanValue = b0_2.a.booleanValue();
				}
				if (booleanValue) {
					webView.evaluateJavascript(script, null);
				} else {
					webView.loadUrl("javascript:".concat(script));
				}
			}
			// Blocks on the queue until the set is empty. A dequeued reference is cleared and its
			// b action run only if removing it from its own a succeeds, so an already removed
			// reference is skipped. Interruptions are swallowed, so only an empty set ends the
			// loop.
			case 22 -> {
				ReferenceQueue referenceQueue = (ReferenceQueue) second;
				Set set = (Set) first;
				while (!set.isEmpty()) {
					try {
						u8.n_2 reference = (u8.n_2) referenceQueue.remove();
						if (reference.a.remove(reference)) {
							reference.clear();
							reference.b.run();
						}
					} catch (InterruptedException e) {
					}
				}
			}
			// A q8.a_2 from the callable is passed on unchanged, any other Exception is wrapped in
			// one, and an Error is not caught and leaves the completion source unset.
			case 23 -> {
				Callable callable = (Callable) second;
				TaskCompletionSource completion = (TaskCompletionSource) first;
				Object result;
				try {
					result = callable.call();
				} catch (q8.a_2 e) {
					completion.setException(e);
					return;
				} catch (Exception e) {
					completion.setException(new q8.a_2("Internal error has occurred when executing ML Kit tasks", e));
					return;
				}
				completion.setResult(result);
			}
			// Decrements the shared counter and passes remaining >= 0 to o0_2.j. Only the call
			// reaching zero runs u() and clears c: starting from 2, the first call leaves 1 and
			// does neither, and the second does both. The static a fields are cleared and the task
			// completed on every call.
			case 24 -> {
				androidx.appcompat.view.menu.d_2 tracker = (androidx.appcompat.view.menu.d_2) second;
				TaskCompletionSource completion = (TaskCompletionSource) first;
				int remaining = ((AtomicInteger) tracker.b).decrementAndGet();
				o0_2.j(remaining >= 0);
				if (remaining == 0) {
					tracker.u();
					((AtomicBoolean) tracker.c).set(false);
				}
				s9_2.a.clear();
				ia_2.a.clear();
				completion.setResult(null);
			}
			// Records the running thread in executor.d, passing the check that no thread was
			// recorded to o0_2.j, then resets it and calls e() whether the runnable returns or
			// throws. On a throw, a cleanup failure is attached through addSuppressed, looked up
			// by reflection, and the original is rethrown.
			case 25 -> {
				u8.l_2 executor = (u8.l_2) second;
				Runnable runnable = (Runnable) first;
				o0_2.j(((AtomicReference) executor.d).getAndSet(Thread.currentThread()) == null);
				try {
					runnable.run();
				} catch (Throwable th) {
					try {
						((AtomicReference) executor.d).set(null);
						executor.e();
					} catch (Throwable cleanupError) {
						try {
							Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, cleanupError);
						} catch (Exception ignored) {
						}
					}
					throw th;
				}
				((AtomicReference) executor.d).set(null);
				executor.e();
			}
			case 26 -> ((WebView) second).loadUrl((String) first);
			case 27 -> ((WebView) second).destroy();
			// The request runs first; only then is the callback, which may be null, given the
			// request. An exception from onResult is printed, passed to onError and logged with a
			// decoded format string; exceptions from runRequest are not caught here.
			default -> {
				NativeMediaBridge.runRequest((TrackedRequest) second);
				PlayerCallback callback = (PlayerCallback) first;
				if (callback != null) {
					try {
						callback.onResult((TrackedRequest) second);
					} catch (Exception e) {
						e.printStackTrace();
						callback.onError(e);
						String tag = NativeMediaBridge.TAG;
						NativeStrings nativeStrings = NativeStrings.getInstance();
						String format = nativeStrings.decodeString("MjM4ODE5ODY5LDEwNTg5OTkwODIsODc5ODI2NzI0LDExNzcwMzg4NzMsMTIwOTk0MTI0OSw2MDYxNDU2NTQsODEwNjIwMjEwLDU4OTIzODEzNiwxNDQ0Njc5MjE4LDEwMTA3MzQ2OCwxMzI3OTU2NTYxLDY1NjgwNzk2Myw2MDg1MTk5OTAsMTgwMTY3MDc3NiwyNDIxMTUzNSwxMzYzNjIzNzUwLDU1NTg3NzQyMiw1NTgxNzQ1MTUsNjU2MDgyNzI5LDEwNzQ3OTMyNjc=");
						String argument = d9_2.f();
						Log.e(tag, String.format(format, argument));
					}
				}
			}
		}
	}

	/**
	 * Produces kind 27, which destroys source.f, so that field must hold a WebView.
	 */
	public MultiTaskRunnable(e9.c_2 source) {
		kind = 27;
		first = source;
		second = source.f;
	}

	/**
	 * Produces kind 28, handled by the default branch; first takes the request's callback, which
	 * may be null.
	 */
	public MultiTaskRunnable(TrackedRequest trackedRequest) {
		kind = 28;
		second = trackedRequest;
		first = trackedRequest.callback;
	}

	/**
	 * Stores the first object argument in second and the second in first, the reverse of the
	 * constructor that takes kind first.
	 */
	public MultiTaskRunnable(Object first, Object second, int kind) {
		this.kind = kind;
		this.second = first;
		this.first = second;
	}

	/**
	 * Same swapped order as above; the trailing int is not stored.
	 */
	public MultiTaskRunnable(Object first, Object second, int kind, int i) {
		this.kind = kind;
		this.second = first;
		this.first = second;
	}
}
