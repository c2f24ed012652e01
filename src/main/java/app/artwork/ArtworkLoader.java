package app.artwork;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.audio.recognition.ui.screen.page.CoverEditActivity;
import app.cache.CacheKeySource;
import app.cache.ImageCache2;

/** Shows an item's cached artwork in the cover editor's cover view. */
public final class ArtworkLoader {
    private static ArtworkLoader instance;

    public static synchronized ArtworkLoader getInstance() {
        if (instance == null) {
            instance = new ArtworkLoader();
        }
        return instance;
    }

    /** Loads the item's artwork (from disk too when asked) and puts it in the cover view. */
    public void load(CoverEditActivity activity, Object item, Object options, boolean fromDisk) {
        if (!(item instanceof CacheKeySource)) {
            return;
        }
        Bitmap bitmap = ImageCache2.getInstance().load((CacheKeySource) item, fromDisk, "");
        if (bitmap != null) {
            activity.runOnUiThread(() -> activity.coverView.setItemThumb(new BitmapDrawable(activity.getResources(), bitmap)));
        }
    }
}
