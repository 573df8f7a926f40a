/*
 * MultiChoiceCallback given to ColorPickerOkListener. The single color argument, with the editor's
 * bitmap and selectedImage, goes to SharedHelpers.showTinted. The colors array is not read.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

/**
 * Tints the selected overlay of the photo editor with the colour picked on the wheel.
 */
public final class ColorPickListener implements MultiChoiceCallback {
    public final EditPhotoActivityPhotoEditor activity;

    public ColorPickListener(EditPhotoActivityPhotoEditor activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(DialogInterface dialog, int color, Integer[] colors) {
        app.util.SharedHelpers.showTinted(activity.bitmap, activity.selectedImage, color);
    }
}
