// A stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo:android-image-cropper),
// which can't be had here. There is no cropping UI: the screen accepts the picked image as it is and
// returns its uri as CropImage.ActivityResult under CROP_IMAGE_EXTRA_RESULT, the way the real screen
// returns the cropped image. Without a source image it is cancelled.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        if (bundle != null) {
            // the bundle also holds the CropImageOptions, which the framework's loader doesn't know
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
        }
        Uri source = bundle == null ? null : (Uri) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source == null || Uri.EMPTY.equals(source)) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
