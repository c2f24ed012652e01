package ui.drawable;

import android.content.Context;

import wrappers.DelegateDrawable;

/** An animated drawable made from another one's constant state: a DelegateDrawable under the name the animated callers use. */
public class AnimatedDelegateDrawable extends DelegateDrawable {
    public AnimatedDelegateDrawable(Context context) {
        super(context);
    }
}
