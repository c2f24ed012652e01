package androidx.appcompat.app;

import app.media.RouteProviderScanner;

/** Runnable of the route provider scanner; kind 1 rescans its services. */
public final class h0_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public h0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((RouteProviderScanner) owner).rescanServices();
    }
}
