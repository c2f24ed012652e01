package res;

import com.player.app.R;

/** The attribute sets that the app's styled views read. */
public final class Styleables {
    /** The month calendar: day and year cell styles and the range fill colour. */
    public static final int[] CALENDAR = R.styleable.MaterialCalendar;

    private Styleables() {
    }
}
