// Stand-in for the Smaato SDK (com.smaato.android.sdk): ClosableView.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A frame with a close button over its content. */
public class ClosableView extends FrameLayout {
    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public OnCloseClickListener onCloseClickListener;

    public ClosableView(Context context) {
        super(context);
    }

    /** Close button body: tells the listener. */
    public static void a(ClosableView view, View clicked) {
        if (view.onCloseClickListener != null) {
            view.onCloseClickListener.onCloseClick();
        }
    }
}
