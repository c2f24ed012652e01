package imagecrop.options;

/** Stand-in for Android-Image-Cropper's CropImageView.RequestSizeOptions (served only as an AAR). */
public enum ResizeMode {
    NONE,
    RESIZE_INSIDE
}
