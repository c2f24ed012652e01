package com.applovin.impl.sdk.utils;

import app.audio.recognition.ui.screen.page.DriveBackupManager;
import base.ConnectionSink;

/**
 * A job with its arguments, picked by type: 2 sends the signed-in account's details to the app's
 * server (DriveBackupManager.sendNewUm).
 */
public final class j0_2 implements Runnable {
    public final Object owner;
    public final String email;
    public final ConnectionSink info;
    public final String accountInfo;
    public final boolean firstSignIn;
    public final int type;

    public j0_2(Object owner, String email, ConnectionSink info, String accountInfo, boolean firstSignIn, int type) {
        this.owner = owner;
        this.email = email;
        this.info = info;
        this.accountInfo = accountInfo;
        this.firstSignIn = firstSignIn;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default:
                DriveBackupManager.dispatchSendNewUm((DriveBackupManager) this.owner, this.email, this.info, this.accountInfo, this.firstSignIn);
        }
    }
}
