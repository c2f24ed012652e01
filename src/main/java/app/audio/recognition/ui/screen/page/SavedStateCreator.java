/*
 * Rebuilds RtlAwarePager.SavedState objects from a Parcel during state restore, passing the
 * framework's class loader when one is given and null otherwise; newArray returns a typed array.
 */
package app.audio.recognition.ui.screen.page;

import android.os.Parcel;
import android.os.Parcelable;

import music.app.ui.screens.main.activities.RtlAwarePager;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new RtlAwarePager.SavedState(in, null);
    }
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new RtlAwarePager.SavedState(in, loader);
    }
    @Override
    public final Object[] newArray(int size) {
        return new RtlAwarePager.SavedState[size];
    }
}
