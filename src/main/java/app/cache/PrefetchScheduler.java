/*
 * Picks one configured entry from text settings and posts a task to the main thread when the
 * chosen target starts with the configured prefix and an unpaused activity exists. The constructor
 * parses counts, delays and two separator-split lists into names and ScheduleEntry objects. A
 * maxCount of zero or less, or any failure while building, disables the scheduler. schedule calls
 * selectEntry, which fills currentTarget, currentValue and lastKey, then may call computeDelay to
 * wait out a window measured from application start. Names and entries are paired by index.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.nh1;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.AppUtils;
import app.settings.AppSettings;
import util.nativestrings.NativeStrings;
import n4.ScheduleEntry;
import config.AppConfig;
import app.media3.BaseAdActivity;

public final class PrefetchScheduler {
    public static final String TAG_PREFIX = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String KEY_SUFFIX = NativeStrings.getInstance().decodeInts(new int[]{});

    public static final String KEY_SPECIAL_A;
    public static final String KEY_SPECIAL_B;

    static {
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        KEY_SPECIAL_A = NativeStrings.getInstance().decodeBytes(new byte[]{});
        KEY_SPECIAL_B = NativeStrings.getInstance().decodeString("");
    }

    public final String simpleTag = PrefetchScheduler.class.getSimpleName();

    public final String entrySeparator = NativeStrings.getInstance().decodeString("");
    public final String fieldSeparator = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String emptyValue = NativeStrings.getInstance().decodeBytes(new byte[]{});

    /**
     * When false, both selectEntry and schedule return immediately.
     */
    public boolean enabled = true;
    public int maxCount = 0;

    /**
     * Each default stays in place when its text fails to parse.
     */
    public int retryCount = 2;
    public long minDelay = 0;
    public long windowMillis = 0;

    public String[] names;
    public ScheduleEntry[] entries;
    public String currentTarget = emptyValue;
    public String currentValue = emptyValue;
    public String lastKey = emptyValue;

    public AppSettings preferences;
    public boolean loading = false;

    public PrefetchScheduler(String maxCountText, String retryCountText, String minDelayText, String windowMillisText, String namesText, String entriesText) {
        StringBuilder builder = new StringBuilder();
        AppUtils.logLong(simpleTag, builder.append(nh1.n(nh1.n(NativeStrings.getInstance(), new int[]{}, builder, maxCountText), new int[]{}, builder, retryCountText).decodeBytes(new byte[]{})).append(namesText).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(entriesText).toString());

        try {
            // Unparsable text leaves maxCount at 0, which disables the scheduler below.
            maxCount = Integer.parseInt(maxCountText);
        } catch (Exception ignored) {
        }

        try {
            if (maxCount > 0) {
                try {
                    retryCount = Integer.parseInt(retryCountText);
                } catch (Exception ignored) {
                }

                try {
                    minDelay = Long.parseLong(minDelayText);
                } catch (Exception ignored) {
                }

                try {
                    windowMillis = Long.parseLong(windowMillisText);
                } catch (Exception ignored) {
                }

                // entrySeparator is passed to split as a regular expression. selectEntry reads
                // names[i] for entries[i], and an index past the end of names is caught inside its
                // loop, so that entry is skipped.
                names = namesText.split(entrySeparator);
                String[] entries2 = entriesText.split(entrySeparator);

                entries = new ScheduleEntry[entries2.length];
                for (int i = 0; i < entries.length; i++) {
                    // Pattern.quote makes fieldSeparator match literally inside split.
                    entries[i] = new ScheduleEntry(this, entries2[i].split(Pattern.quote(fieldSeparator)));
                }

                preferences = AppSettings.getInstance();
            } else {
                enabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            enabled = false;

        }
    }

    public final void selectEntry() {
        AppSettings preferences = this.preferences;
        if (!enabled) {
            return;
        }

        try {
            // The first entry that passes every check wins, and the method returns immediately.
            for (int i = 0; i < entries.length; i++) {
                ScheduleEntry entry = entries[i];
                boolean enabled = entry.enabled;
                String key = (String) entry.key;
                // Special keys are always eligible, others only when the check reports false
                if (!enabled || !key.equalsIgnoreCase(KEY_SPECIAL_A) && !key.equalsIgnoreCase(KEY_SPECIAL_B)
                        && AppUtils.isPackageInstalled(key)) {
                    continue;
                }

                try {
                    // Example: cooldownDays 2 converts to 172,800,000 ms.
                    long delay = TimeUnit.MILLISECONDS.convert(entry.cooldownDays, TimeUnit.DAYS);
                    int launches = preferences.prefs.getInt(key, 0);
                    int interval = entry.interval;

                    // The cooldown is checked only when the stored count is a multiple of
                    // interval. Example: with interval 3, a count of 6 is checked, while 7 is
                    // selected directly. A count of 0 is checked but passes, because the stored
                    // time defaults to 0.
                    if (interval > 0 && launches % interval == 0) {
                        String delayKey = key + NativeStrings.getInstance().decodeInts(new int[]{});
                        long lastDelay = preferences.prefs.getLong(delayKey, 0L);
                        // Skipped while the stored timestamp is newer than now minus the cooldown.
                        if ((System.currentTimeMillis() - delay) < lastDelay) {
                            continue;
                        }
                    }

                    currentTarget = entry.target;
                    currentValue = names[i];
                    lastKey = key;
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When nothing qualifies, only currentTarget is reset. currentValue and lastKey keep
            // their earlier values.
            currentTarget = emptyValue;

        } catch (Exception e) {
            e.printStackTrace();
            currentTarget = emptyValue;
        }
    }

    public final long computeDelay() {
        long now = System.currentTimeMillis();
        long remaining = 0;
        // Example: windowMillis 60000 with 45000 ms since startTime leaves 15000, and minDelay
        // 20000 then yields 20000. A window of 0 leaves remaining at 0, so minDelay alone decides.
        if (windowMillis > 0) {
            long diff = now - NetworkApplication.instance.startTime;
            remaining = windowMillis - diff;
            if (remaining < 0) {
                remaining = 0;
            }
        }

        String message = NativeStrings.getInstance().decodeInts(new int[]{}) + windowMillis + NativeStrings.getInstance().decodeString("") + remaining + NativeStrings.getInstance().decodeInts(new int[]{}) + NativeStrings.getInstance().decodeString("") + minDelay;
        AppUtils.logLong(simpleTag, message);

        return Math.max(remaining, minDelay);
    }

    /**
     * Synchronized so concurrent calls do not interleave their updates to the current* fields made
     * by selectEntry.
     */
    public final synchronized void schedule(final boolean continuation) {
        AppUtils.logError(1, simpleTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + enabled);

        if (!enabled) {
            return;
        }

        selectEntry();

        if (currentTarget.startsWith(AppConfig.getInstance().targetPrefix)) {
            BaseAdActivity activity = NetworkApplication.instance.currentActivity;
            // Nothing is scheduled without a current activity, or while that activity is paused.
            if (activity == null || activity.paused) {
                return;
            }

            final Runnable runnable = new com.applovin.exoplayer2.b.c0_2(5, this, continuation);

            // Continuation calls are dropped while loading is set, and only delays under five
            // minutes (300,000 ms) are posted. Longer ones schedule nothing. Non-continuation
            // calls post the task at once.
            if (continuation) {
                if (loading) {
                    return;
                }

                long delay = computeDelay();
                AppUtils.logLong(simpleTag, NativeStrings.getInstance().decodeInts(new int[]{}) + delay);

                if (delay < 5 * 60 * 1000) {
                    new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
                }
            } else {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }

}
