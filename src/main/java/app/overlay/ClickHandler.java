/*
 * Click listener whose behaviour is chosen by kind. Kinds 0, 1 and 2 bind an overlay dialog button
 * to an optional ActionCallback. When a callback is set, the click is passed on with button code
 * 2, 1 or -3 respectively; when none is set, the dialog dismisses itself. Any other kind hands the
 * first object, the listener in second and the clicked view to ImageAdContentView.b.
 */
package app.overlay;

import android.view.View;

import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ClickHandler(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int k = this.kind;
        Object obj = this.second;
        Object dialog = this.first;
        switch (k) {
            case 0:
                OverlayDialog dialog2 = (OverlayDialog) dialog;
                ActionCallback actionCallback = (ActionCallback) obj;
                // A null callback makes the button close the dialog by default, so callers may
                // leave it unset.
                if (actionCallback == null) {
                    dialog2.dismiss();
                } else {
                    actionCallback.onAction(dialog2, 2);
                }
                break;
            case 1:
                OverlayDialog dialog3 = (OverlayDialog) dialog;
                ActionCallback actionCallback2 = (ActionCallback) obj;
                if (actionCallback2 == null) {
                    dialog3.dismiss();
                } else {
                    actionCallback2.onAction(dialog3, 1);
                }
                break;
            case 2:
                OverlayDialog dialog4 = (OverlayDialog) dialog;
                ActionCallback actionCallback3 = (ActionCallback) obj;
                if (actionCallback3 == null) {
                    dialog4.dismiss();
                } else {
                    actionCallback3.onAction(dialog4, -3);
                }
                break;
            default:
                ImageAdContentView.b((ImageAdContentView) dialog, (View.OnClickListener) obj, view);
                break;
        }
    }
}
