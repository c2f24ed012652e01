package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import imagecrop.options.ResizeMode;

/**
 * Stand-in for Android-Image-Cropper's CropImageOptions (the app carries the library renamed; it
 * is served only as an AAR): the crop settings handed to the crop screen.
 */
public class ActivityIntent implements Parcelable {
    // fixAspectRatio
    public boolean lockAspect;
    // aspectRatioX, aspectRatioY
    public int x = 1;
    public int y = 1;
    // outputRequestSizeOptions, outputRequestWidth, outputRequestHeight
    public ResizeMode resizeMode = ResizeMode.NONE;
    public int outputWidth;
    public int outputHeight;
    public Uri outputUri;

    public ActivityIntent() {
    }

    protected ActivityIntent(Parcel in) {
        lockAspect = in.readByte() != 0;
        x = in.readInt();
        y = in.readInt();
        resizeMode = ResizeMode.values()[in.readInt()];
        outputWidth = in.readInt();
        outputHeight = in.readInt();
        outputUri = in.readParcelable(Uri.class.getClassLoader());
    }

    /** Throws when the settings cannot work together, as the library does. */
    public void validate() {
        if (x <= 0 || y <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (outputWidth < 0 || outputHeight < 0) {
            throw new IllegalArgumentException("Cannot set request width/height value to a number < 0 ");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (lockAspect ? 1 : 0));
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(resizeMode.ordinal());
        dest.writeInt(outputWidth);
        dest.writeInt(outputHeight);
        dest.writeParcelable(outputUri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActivityIntent> CREATOR = new Creator<ActivityIntent>() {
        @Override
        public ActivityIntent createFromParcel(Parcel in) {
            return new ActivityIntent(in);
        }

        @Override
        public ActivityIntent[] newArray(int size) {
            return new ActivityIntent[size];
        }
    };
}
