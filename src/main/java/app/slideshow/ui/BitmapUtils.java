package app.slideshow.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /**
     * Draws toDraw fitted and centered at screenWidth × screenHeight onto the bitmap SharedHelpers.blur
     * returns for blurSrc; a null toDraw (a photo that could not be decoded) gives that bitmap
     * alone. Any exception returns toDraw unchanged.
     */
    public static Bitmap drawOnBlurredBackground(Bitmap toDraw, Bitmap blurSrc, int screenWidth, int screenHeight) {
        Bitmap blurDst = null;
        try {
            blurDst = app.util.SharedHelpers.blur(blurSrc, 25, true);
            if (toDraw == null)
                return blurDst;
            Canvas canvas = new Canvas(blurDst);
            Paint paint = new Paint();


            float toDrawW = toDraw.getWidth();
            float toDrawH = toDraw.getHeight();
            float fitScaleX = screenWidth / toDrawW;
            float fitScaleY = screenHeight / toDrawH;
            float dx = 0;
            // Fits width first and centers vertically. If that overflows the height (dy < 0), it
            // fits height and centers horizontally instead. For example, a 1000×500 image on
            // 1080×1920 gives scale 1.08, height 540 and dy 690.
            float dy = (screenHeight - toDrawH * fitScaleX) / 2;
            float fitScale = fitScaleX;
            if (dy < 0) {
                fitScale = fitScaleY;
                dx = (screenWidth - toDrawW * fitScaleY) / 2;
                dy = 0;
            }

            Matrix matrix = new Matrix();
            matrix.postTranslate(dx, dy);
            // preScale applies the scale before the translation, so dx and dy stay in screen
            // pixels.
            matrix.preScale(fitScale, fitScale);

            canvas.drawBitmap(toDraw, matrix, paint);
            return blurDst;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toDraw;
    }

    /**
     * Decodes filePath at full size and rotates it by its EXIF orientation. It returns null when
     * the file cannot be decoded or the EXIF data cannot be read. Mirrored orientations get no
     * rotation.
     */
    public static Bitmap decodeRotatedBitmap(String filePath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
        if (bitmap == null)
            return null;

        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing orientation tag counts as 1, which gives 0°.
            int orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION) != null ? Integer.parseInt(exif.getAttribute(ExifInterface.TAG_ORIENTATION)) : 1;
            int rotationAngle = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;

            Matrix matrix = new Matrix();
            matrix.setRotate(rotationAngle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            // The bounds pass's outWidth and outHeight serve as the whole source region. For 90°
            // and 270° the result has width and height swapped.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);

            return rotatedBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Scales to cover newWidth × newHeight, keeping the aspect ratio, centers the image and crops
     * the overflow. It returns the same bitmap when the size already matches. For example, 400×300
     * to 200×200 gives scale 0.667, drawn 267×200 at x = −33. A null bitmap (a photo that could
     * not be decoded) gives a blank newWidth × newHeight bitmap.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null)
            return Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        if (srcWidth == newWidth && srcHeight == newHeight) return bitmap;
        float scale = Math.max((float) newWidth / srcWidth,
                (float) newHeight / srcHeight);
        float width = scale * srcWidth;
        float height = scale * srcHeight;
        float x = (newWidth - width) / 2.0f;
        float y = (newHeight - height) / 2.0f;
        android.graphics.RectF targetRect = new RectF(x, y, width + x, y + height);
        Bitmap dest = Bitmap
                .createBitmap(newWidth, newHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(bitmap, null, targetRect, null);
        return dest;
    }

    /** Decodes the image file at path; null when it cannot be read. */
    public static Bitmap loadBitmap(String path) {
        return android.graphics.BitmapFactory.decodeFile(path);
    }

    /** Stretches the bitmap to exactly width × height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
