/*
 * Links an AnimatedLoader to the animation callback created lazily for it.
 */
package app.diskcache;

import ui.drawable.DrawableAnimCallback;

public final class CallbackHolder {

    public final AnimatedLoader owner;
    public DrawableAnimCallback callback;

    public CallbackHolder(AnimatedLoader owner) {
        this.owner = owner;
    }
}
