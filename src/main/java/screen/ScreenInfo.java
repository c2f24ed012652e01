package screen;

import app.media3.BaseAdActivity;

/** A screen that reports its name (for statistics and ad settings) and its title. */
public interface ScreenInfo {
    String getScreenName();

    String getScreenTitle();

    BaseAdActivity getActivity();

    void onScreenShown();

    void onScreenHidden();
}
