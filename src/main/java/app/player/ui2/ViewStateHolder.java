/*
 * Passes its PlayerActivity host to UiHandler and adds no behaviour of its own.
 */
package app.player.ui2;

import app.player.PlayerActivity;

public final class ViewStateHolder extends UiHandler {


    public ViewStateHolder(PlayerActivity host)
    {
        super(host);
    }
}
