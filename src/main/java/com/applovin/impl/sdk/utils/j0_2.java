/*
 * Captures a manager, email, connection info, account info and first-sign-in flag when
 * constructed. When run, it passes all five unchanged to DriveBackupManager.dispatchSendNewUm, so
 * the send happens when the runnable executes rather than when it is made.
 */
package com.applovin.impl.sdk.utils;

import app.audio.recognition.ui.screen.page.DriveBackupManager;
import base.ConnectionSink;

/** Sends the signed-in user's record once the connection is ready (kind 2). */
public final class j0_2 implements Runnable {
    public final DriveBackupManager a;
    public final String b;
    public final ConnectionSink c;
    public final String d;
    public final boolean e;
    public final int f;

    public j0_2(DriveBackupManager manager, String email, ConnectionSink info, String accountInfo,
                boolean firstSignIn, int kind) {
        this.a = manager;
        this.b = email;
        this.c = info;
        this.d = accountInfo;
        this.e = firstSignIn;
        this.f = kind;
    }

    @Override
    public void run() {
        DriveBackupManager.dispatchSendNewUm(a, b, c, d, e);
    }
}
