package imagecrop.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Android-Image-Cropper's CropImageActivity (served only as an AAR). The crop screen
 * is not part of this build: it closes at once with RESULT_CANCELED, so no image is changed.
 */
public class CropCropperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
