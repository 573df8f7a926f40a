/*
 * Handler for a DialogInterface button, reached through the static INSTANCE and holding no fields.
 */
package app.slideshow.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

public final class PhotoColorCancelListener implements DialogInterface.OnClickListener {
    /**
     * A shared stateless instance, so one object serves every dialog that uses it.
     */
    public static final PhotoColorCancelListener INSTANCE = new PhotoColorCancelListener();

    /**
     * Both arguments are ignored, so every button and dialog this is set on behaves the same.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Typeface typeface = EditPhotoActivityPhotoEditor.fontTypeface;
    }
}
