package app.encoding;

import android.graphics.Typeface;

/**
 * Receives a font once it has been retrieved.
 */
public interface TypefaceListener {
    void onFontRetrieved(Typeface typeface);
}
