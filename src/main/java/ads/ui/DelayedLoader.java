package ads.ui;

/**
 * Runs one of the ad loads later: 0 loads the medium rectangle, 1 the inline banner,
 * anything else the interstitial.
 */
public final class DelayedLoader implements Runnable {
    public final int mode;
    public final AdManager owner;
    public final int argument;

    @Override
    public final void run() {
        int mode = this.mode;
        int argument = this.argument;
        AdManager owner = this.owner;
        switch (mode) {
            case 0:
                owner.loadMediumRectangle(argument);
                return;
            case 1:
                owner.loadInlineBanner(argument);
                return;
            default:
                owner.loadInterstitial(argument);
                return;
        }
    }

    public DelayedLoader(AdManager owner, int argument, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }
}
