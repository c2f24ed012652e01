/*
 * Touch listener that feeds every event on its view to a GestureDetector, which is built with the
 * application context and a GestureListener linked back to this object. The detector's result is
 * returned as whether the event was consumed.
 */
package app.player.ui2;

import app.player.PlayerActivity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ads.banner.controller.GestureListener;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final PlayerActivity owner;

    public GestureTouchListener(PlayerActivity owner, NetworkApplication mApp) {
        this.owner = owner;
        this.gestureDetector = new GestureDetector(mApp, new GestureListener(this, 1));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return handleTouch(view, event);
    }

    public final boolean handleTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
