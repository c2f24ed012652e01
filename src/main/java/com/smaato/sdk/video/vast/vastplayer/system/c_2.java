package com.smaato.sdk.video.vast.vastplayer.system;

import android.media.MediaPlayer;

import app.settings.AppSettings;
import app.backup.ui.SplashActivity;

/** Told that a player failed; kind 1: the start-up probe of the splash screen counts as failed. */
public final class c_2 implements MediaPlayer.OnErrorListener {
    public final Object a;
    public final int b;

    public c_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        AppSettings settings = ((SplashActivity) a).settings;
        settings.setInt(-1, settings.stateProperty);
        settings.sessionState = -1;
        return true;
    }
}
