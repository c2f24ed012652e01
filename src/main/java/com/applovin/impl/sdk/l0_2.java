package com.applovin.impl.sdk;

import android.content.Intent;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.backup.ui.BackupActivity;
import app.media3.BaseAdActivity;

/**
 * Work for the screen in front, posted to the main thread: kind 3 shows the screen's interstitial
 * when one is ready, kind 6 opens the sign-in and backup screen.
 */
public final class l0_2 implements Runnable {
    public final int a;

    public l0_2(int kind) {
        this.a = kind;
    }

    @Override
    public void run() {
        BaseAdActivity activity = NetworkApplication.instance.currentActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (a == 6) {
            activity.startActivity(new Intent(activity, BackupActivity.class));
        } else if (activity.adManager != null) {
            activity.adManager.showInterstitial(a);
        }
    }
}
