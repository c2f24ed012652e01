package app.bridge;

import android.view.View;

/**
 * The views of a selection panel's header (toolbar, points row, footer) and its status view, with
 * whether the status view shows and whether the header is expanded. The kind is the panel layout
 * it was made for.
 */
public final class ReflectionBridge {
    public final int kind;
    public View toolbar;
    public View container;
    public View footer;
    /** The status view shown while the panel's content is loading or failed. */
    public Object view;
    public boolean visible;
    public boolean expanded = true;

    public ReflectionBridge(int kind) {
        this.kind = kind;
    }

    /** Shows or hides the status view. */
    public final void setVisible(boolean visible) {
        this.visible = visible;
        if (view instanceof View) {
            ((View) view).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Expanded shows the points row and footer under the toolbar; collapsed hides them. */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        int visibility = expanded ? View.VISIBLE : View.GONE;
        if (container != null) {
            container.setVisibility(visibility);
        }
        if (footer != null) {
            footer.setVisibility(visibility);
        }
    }
}
