/*
 * On a click, builds and shows a color-picker dialog over the photo editor activity. A
 * ColorPickerDialogBuilder is set up with a title, the flower wheel and density 12. The OK button
 * gets a listener that wraps both the builder and a new ColorPickListener for the activity. The
 * Cancel button uses the shared PhotoColorCancelListener instance.
 */
package app.slideshow.ui;

import android.view.View;


import com.app.videomaker.photomusic.ColorPickerViewColorpicker;
import com.app.videomaker.photomusic.EditPhotoActivityPhotoEditor;

import java.util.Objects;

public final class ColorPickClickListener implements View.OnClickListener {
    public final EditPhotoActivityPhotoEditor activity;

    public ColorPickClickListener(EditPhotoActivityPhotoEditor editPhotoActivityPhotoEditor) {
        this.activity = editPhotoActivityPhotoEditor;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivityPhotoEditor editPhotoActivityPhotoEditor = this.activity;
        // A null activity fails here, before any dialog is built.
        Objects.requireNonNull(editPhotoActivityPhotoEditor);
        ColorPickerDialogBuilder colorDialogBuilder = new ColorPickerDialogBuilder(editPhotoActivityPhotoEditor);
        colorDialogBuilder.builder.setTitle("Select color");
        colorDialogBuilder.setWheelType(ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        colorDialogBuilder.colorPickerView.setDensity(12);
        ColorPickListener pickListener = new ColorPickListener(editPhotoActivityPhotoEditor);
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = colorDialogBuilder.builder;
        ColorPickerDialogBuilder.ColorPickerOkListener okListener =
                new ColorPickerDialogBuilder.ColorPickerOkListener(colorDialogBuilder, pickListener);
        androidx.appcompat.app.AlertDialog.Builder alertParams = alertBuilder;
        // Buttons go on colorDialogBuilder.builder, so they must be set before build() is called
        // below.
        alertParams.setPositiveButton("OK", okListener);
        PhotoColorCancelListener cancelListener = PhotoColorCancelListener.INSTANCE;
        alertParams.setNegativeButton("Cancel", cancelListener);
        colorDialogBuilder.build().show();
    }
}
