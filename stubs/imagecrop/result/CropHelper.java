package imagecrop.result;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Android-Image-Cropper's CropImage (served only as an AAR): its result type. */
public final class CropHelper {
    private CropHelper() {
    }

    /** Stand-in for CropImage.ActivityResult: where the cropped image was written. */
    public static class ActivityResult implements Parcelable {
        /**
         * Only the Uri is parcelled here; the library's ActivityResult also carries the error,
         * crop rectangle and rotation.
         */
        public final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        protected ActivityResult(Parcel in) {
            uri = in.readParcelable(Uri.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
