package app.player.ui2;

public final class ViewStateHolder extends UiHandler {


    public ViewStateHolder(UiHost host)
    {
        super(host);
    }
}
