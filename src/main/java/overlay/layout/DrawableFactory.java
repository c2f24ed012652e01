package overlay.layout;

import android.graphics.Rect;

/** Where the anchored view is on screen: its x position and the visible window frame. */
public class DrawableFactory {
    public int screenX;
    public final Rect visibleDisplayFrame = new Rect();
}
