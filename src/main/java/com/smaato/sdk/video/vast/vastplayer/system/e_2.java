package com.smaato.sdk.video.vast.vastplayer.system;

import android.media.MediaPlayer;

import app.settings.AppSettings;
import app.backup.ui.SplashActivity;

/** Told that a player got ready; kind 1: the start-up probe of the splash screen counts as passed. */
public final class e_2 implements MediaPlayer.OnPreparedListener {
    public final Object a;
    public final int b;

    public e_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        AppSettings settings = ((SplashActivity) a).settings;
        if (settings.sessionState != 1) {
            settings.setInt(1, settings.stateProperty);
            settings.sessionState = 1;
        }
    }
}
