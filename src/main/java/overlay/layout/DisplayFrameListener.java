package overlay.layout;

import android.view.View;

// Records the view's on-screen x position and the visible window frame on every layout change.
public final class DisplayFrameListener implements View.OnLayoutChangeListener {
    public final DrawableFactory factory;

    public DisplayFrameListener(DrawableFactory drawableFactory) {
        this.factory = drawableFactory;
    }

    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        DrawableFactory drawableFactory = this.factory;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        drawableFactory.screenX = location[0];
        view.getWindowVisibleDisplayFrame(drawableFactory.visibleDisplayFrame);
    }
}
