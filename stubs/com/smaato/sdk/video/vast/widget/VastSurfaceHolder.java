// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastSurfaceHolder.
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;

/** The surface a VAST video is drawn on. */
public interface VastSurfaceHolder {
    interface OnSurfaceAvailableListener {
        void onSurfaceAvailable(Surface surface, int width, int height);
    }

    interface OnSurfaceDestroyedListener {
        void onSurfaceDestroyed(Surface surface);
    }
}
