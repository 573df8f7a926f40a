/*
 * Builds the editing surface in code: a centred ImageView for the photo with a brush view stacked
 * over it. The brush layer's layout rules refer to the ImageView's id, so the id is set before
 * either view is added, and the brush view takes the photo's top and bottom edges. saveImage reads
 * the bitmap from the photo view and passes it to the caller's callback.
 */
package com.app.videomaker.photomusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.slideshow.ui.BitmapReadyCallback;

/**
 * The editing surface: the photo (source) with a brush layer over it. PhotoEditorManager adds the
 * text and image items as further children.
 */
public class PhotoEditorViewPhotoEditor extends RelativeLayout {
    public ImageView source;
    public BrushDrawingViewPhotoEditor brushDrawingView;

    public PhotoEditorViewPhotoEditor(Context context) {
        this(context, null);
    }

    public PhotoEditorViewPhotoEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setId(R.id.imgPhotoEditorSource);
        // The image view's height follows the picture's aspect ratio, and that is the height the
        // brush layer copies.
        source.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams sourceParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sourceParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(source, sourceParams);

        brushDrawingView = new BrushDrawingViewPhotoEditor(context);
        RelativeLayout.LayoutParams brushParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        brushParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Aligning top and bottom makes the drawing layer exactly as tall as the displayed photo.
        brushParams.addRule(RelativeLayout.ALIGN_TOP, R.id.imgPhotoEditorSource);
        brushParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imgPhotoEditorSource);
        addView(brushDrawingView, brushParams);
    }

    public ImageView getSource() {
        return source;
    }

    public BrushDrawingViewPhotoEditor getBrushDrawingView() {
        return brushDrawingView;
    }

    /**
     * Hands the photo shown in the source (null when it holds no bitmap) to the callback, which
     * captures the whole view.
     */
    public void saveImage(BitmapReadyCallback callback) {
        Drawable drawable = source.getDrawable();
        // Only a BitmapDrawable yields a bitmap; any other drawable, or none, gives null.
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        callback.onBitmapReady(bitmap);
    }
}
