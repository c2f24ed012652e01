package app.ui;

/** Told each time the user picks another colour. */
public interface ColorChangedListener {
    void colorChanged(int color);
}
