package screen;

/** A screen that reports its name (for statistics and ad settings) and its title. */
public interface ScreenInfo {
    String getScreenName();

    String getScreenTitle();
}
