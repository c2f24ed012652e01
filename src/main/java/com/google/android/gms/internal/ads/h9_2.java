package com.google.android.gms.internal.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Reports a failed signal read of its owner; also hands out the value it holds. */
public final class h9_2 implements OnFailureListener {
    public final Object b;
    public final int c;

    public h9_2(Object owner, int kind) {
        this.b = owner;
        this.c = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("AdSignals", "Signal read failed (" + c + ")", e);
    }

    /** The value held, read through its provider when it has one. */
    public final Object a() {
        return b instanceof ne1 ? ((ne1) b).zzb() : b;
    }
}
