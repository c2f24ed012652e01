/*
 * Wraps an InputConnection so that commitContent goes first to ActionHandler.onCommitContent, with
 * the content wrapped as a ContentInfo. The wrapped connection's own commitContent runs only when
 * the handler returns false.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import com.google.android.gms.common.h_2;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ActionHandler dispatcher;

    public ContentInputConnection(InputConnection inputConnection, ActionHandler actionHandler) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot later swap the wrapped
        // connection.
        super(inputConnection, false);
        this.dispatcher = actionHandler;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int targetViewSdk, Bundle bundle) {

        h_2 createContentInfoWrapper = null;

        if (inputContentInfo != null) {

            // Below API 25, and when the IME sends null, no wrapper is built and the handler
            // receives null.
            createContentInfoWrapper = Build.VERSION.SDK_INT >= 25 ? new h_2(new InputContentInfoWrapper(inputContentInfo)) : null;
        }

        // Short-circuit evaluation: when the handler consumes the content, the wrapped connection
        // never sees it.
        return this.dispatcher.onCommitContent(createContentInfoWrapper, targetViewSdk, bundle) || super.commitContent(inputContentInfo, targetViewSdk, bundle);
    }
}
