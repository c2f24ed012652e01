/*
 * Makes a floating action button respond to correction updates and visibility requests through the
 * CorrectionListener and CorrectionTarget interfaces. A correction value becomes the button's
 * alpha directly, and visibility requests are forwarded unchanged.
 */
package controls.buttons.floating.correction;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.cache.CorrectionTarget;
import listeners.CorrectionListener;

public class CorrectionFab extends FloatingActionButton implements CorrectionListener, CorrectionTarget {
    public CorrectionFab(Context context) {
        super(context);
    }

    public CorrectionFab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CorrectionFab(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setCorrectionAndInvalidate(float correction) {
        // The value is used as-is, so callers must pass the 0 to 1 range that View alpha expects.
        setAlpha(correction);
    }

    /**
     * Takes the same View constants as setVisibility.
     */
    public void setVisibilityInterface(int visibility) {
        setVisibility(visibility);
    }
}
