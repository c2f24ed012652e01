// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): AdSize.
package com.google.android.gms.ads;

/** The width and height of a banner in dp; d marks a full-width banner. */
public final class AdSize {
    /** 320x50 banner. */
    public static final AdSize i = new AdSize(320, 50);
    /** 300x250 medium rectangle. */
    public static final AdSize m = new AdSize(300, 250);
    /** An invalid size. */
    public static final AdSize q = new AdSize(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public AdSize(int width, int height) {
        this.a = width;
        this.b = height;
    }

    public int getWidth() {
        return a;
    }

    public int getHeight() {
        return b;
    }

    public int getWidthInPixels(android.content.Context context) {
        return Math.round(a * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(android.content.Context context) {
        return Math.round(b * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return a + "x" + b;
    }
}
