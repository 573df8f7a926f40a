// Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper). It
// shows no cropping window: it crops the source image at once, centred, to the options' aspect
// ratio (the whole image when the ratio is not fixed), writes it as a JPEG in the cache folder
// and returns its Uri with RESULT_OK, or the error with result code 204.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
            Uri source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            CropImageOptions options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, crop(source, options));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    Uri crop(Uri source, CropImageOptions options) throws IOException {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // Decoded at full size with no EXIF rotation or down-sampling, both of which the
            // library applies.
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Failed to load sampled bitmap: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options != null && options.fixAspectRatio) {
            // the largest centred rectangle of ratio aspectRatioX : aspectRatioY
            if ((long) width * options.aspectRatioY > (long) height * options.aspectRatioX) {
                width = (int) Math.max(1, (long) height * options.aspectRatioX / options.aspectRatioY);
            } else {
                height = (int) Math.max(1, (long) width * options.aspectRatioY / options.aspectRatioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        // Always a new temp JPEG at quality 90; the library's activity writes to the options'
        // output Uri and format when set.
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
