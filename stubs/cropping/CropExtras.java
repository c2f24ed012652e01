package cropping;

/** Stand-in for Android-Image-Cropper's CropImage extra keys (served only as an AAR). */
public final class CropExtras {
    public static final String SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropExtras() {
    }
}
