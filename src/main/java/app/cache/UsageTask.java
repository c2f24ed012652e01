/*
 * Runs one of two steps, chosen by kind, on shared PrefetchScheduler state. Kind 0 decides from
 * maxCount, the session state and the stored openCount whether to build a ResultDialog, and hands
 * that dialog a kind-1 UsageTask with the same scheduler, host and flag. Kind 1, unless the host
 * is paused, records maxCount as openCount, bumps a per-key counter with a timestamp, and sets
 * scheduler.loading when notify is true.
 */
package app.cache;

import android.content.SharedPreferences;

import app.media3.BaseAdActivity;
import app.settings.AppSettings;
import app.prompt.SessionManager;
import app.content.AppUtils;

import android.support.v4.media.d_2;

import util.nativestrings.NativeStrings;

public final class UsageTask implements Runnable {
    public final int kind;
    public final BaseAdActivity host;
    public final boolean notify;
    public final PrefetchScheduler owner;

    public UsageTask(PrefetchScheduler prefetchScheduler, BaseAdActivity host, boolean notify, int i) {
        kind = i;
        this.owner = prefetchScheduler;
        this.host = host;
        this.notify = notify;
    }

    @Override
    public final void run() {
        int i = kind;
        boolean exceed = notify;
        PrefetchScheduler scheduler = owner;
        BaseAdActivity host = this.host;
        switch (i) {
            case 0:
                // Negative values never ask and 999 always asks. In session state 3, only 777
                // asks; otherwise 555 or 666 ask, and any other value asks when openCount is 0 or
                // differs. For example, desired 5 with openCount 5 gives no dialog, while
                // openCount 4 gives one.
                int desired = scheduler.maxCount;
                boolean askUser = false;
                if (desired >= 0) {
                    if (desired != 999) {
                        if(SessionManager.getInstance().state == 3) {
                            if(desired == 777) {
                                askUser = true;
                            }
                        } else if(desired == 555 || desired == 666) {
                            askUser = true;
                        } else if(scheduler.preferences.openCount == 0 || scheduler.preferences.openCount != desired) {
                            askUser = true;
                        }
                    } else {
                        askUser = true;
                    }
                }
                if(askUser) {
                    StringBuilder builder = new StringBuilder();
                    d_2.y("", builder);
                    AppUtils.logLong(scheduler.simpleTag, builder.append(scheduler.currentValue).toString());
                    StringBuilder builder1 = new StringBuilder();
                    d_2.y("", builder1);
                    AppUtils.logLong(scheduler.simpleTag, builder1.append(scheduler.currentTarget).toString());
                    // The kind-1 task passed here carries the same notify flag, so the loading
                    // flag is set only if this task was created with it.
                    new ResultDialog(host, scheduler.currentTarget, scheduler.retryCount, false, scheduler.windowMillis, new UsageTask(scheduler, host, exceed, 1));
                }
                return;
            default: {
                // A paused host skips every write, so openCount and the counter stay unchanged.
                if (host.paused) {
                    return;
                }
                AppSettings appSettings = scheduler.preferences;
                String keyOpenCount = appSettings.keyOpenCount;
                desired = scheduler.maxCount;
                // Both the stored value and the in-memory field are set, so a later kind-0 check
                // with the same maxCount finds a match and does not ask again.
                appSettings.setInt(desired, keyOpenCount);
                appSettings.openCount = desired;

                String key = scheduler.lastKey;
                long l = System.currentTimeMillis();
                SharedPreferences p = appSettings.prefs;
                // The counter under lastKey is read, incremented by one and written together with
                // the current time under a derived key; for example, 2 becomes 3.
                int pos = p.getInt(key, 0);
                p.edit().putInt(key, pos + 1).putLong(d_2.m(key).append(NativeStrings.getInstance().decodeString("")).toString(), l).apply();

                if(exceed) {
                    scheduler.loading = true;
                }
                return;
            }
        }
    }
}
