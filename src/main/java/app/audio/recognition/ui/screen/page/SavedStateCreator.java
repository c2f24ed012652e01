package app.audio.recognition.ui.screen.page;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new TabPager.SavedState(in, null);
    }
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new TabPager.SavedState(in, loader);
    }
    @Override
    public final Object[] newArray(int size) {
        return new TabPager.SavedState[size];
    }
}
