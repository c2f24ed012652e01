package com.applovin.impl.a.a;

import android.app.Activity;
import android.view.View;

/** A click that closes what is open on the screen, as the back key does (kind 11: the colour picker). */
public final class c_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public c_2(Object host, int kind) {
        this.a = host;
        this.b = kind;
    }

    @Override
    public void onClick(View view) {
        ((Activity) a).onBackPressed();
    }
}
