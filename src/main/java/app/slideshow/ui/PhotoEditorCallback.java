/*
 * Declares the callbacks a photo editor receives: selection, colour, value and reset events keyed
 * by ViewTypePhotoEditor, a bitmap to apply, and setup calls that take the image, text, stroke and
 * round-frame views to style.
 */
package app.slideshow.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.app.videomaker.photomusic.RoundFrameLayoutPhotoEditor;
import com.app.videomaker.photomusic.StrokeTextViewPhotoEditor;
import com.app.videomaker.photomusic.ViewTypePhotoEditor;

public interface PhotoEditorCallback {

    /**
     * Still abstract, so every implementation must provide it despite the deprecation.
     */
    @Deprecated
    void applyLegacyIndex(int index);

    void applyBitmap(Bitmap bitmap);
    void onTypeSelected(ViewTypePhotoEditor type);
    void applyTypeColor(ViewTypePhotoEditor type,int index);
    void applyTypeValue(ViewTypePhotoEditor type,int frameindex);
    void resetType(ViewTypePhotoEditor type);

    void applyImageFrame(ImageView imageView, View fromStickerImage, View fromStickerContent);
    void applyTextStyle(View imageContainer, String baseName, int frameIndex);
    void applyImageOverlay(ImageView imageView, View fromStickerImageOverlay);
    void applyStrokeFrame(StrokeTextViewPhotoEditor stroke, RoundFrameLayoutPhotoEditor round);
    void applyRoundFrame(StrokeTextViewPhotoEditor stroke, RoundFrameLayoutPhotoEditor round);
}
