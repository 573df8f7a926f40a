/*
 * Builds and shows a new colour-wheel dialog for the highlight fragment on every click. It wraps
 * the fragment's activity in a ColorPickerDialogBuilder, then sets the title, wheel style and
 * density. OK is wired to a ColorPickerOkListener that holds the builder and a
 * HighlightColorPickListener for the same fragment. Cancel gets the shared no-op listener. Nothing
 * is reused between clicks, so each dialog starts fresh.
 */
package app.slideshow.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

import java.util.Objects;

/**
 * Opens a flower-style color wheel dialog. OK goes through ColorPickerOkListener to
 * HighlightColorPickListener.
 */
public final class HighlightColorPickerClickListener implements View.OnClickListener {
    public final ColorHighlightFragment fragment;

    public HighlightColorPickerClickListener(ColorHighlightFragment state) {
        this.fragment = state;
    }

    @Override
    public final void onClick(View view) {
        ColorHighlightFragment state = this.fragment;
        FragmentActivity activity = state.getActivity();
        // Throws if getActivity() returns null, before any dialog is built.
        Objects.requireNonNull(activity);
        ColorPickerDialogBuilder pickerBuilder = new ColorPickerDialogBuilder(activity);
        pickerBuilder.builder.setTitle("Select color");
        pickerBuilder.setWheelType(ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        // The density of 12 is set directly on the picker view rather than through the builder.
        pickerBuilder.colorPickerView.setDensity(12);
        HighlightColorPickListener selectListener = new HighlightColorPickListener(state);
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = pickerBuilder.builder;
        // The OK listener gets the builder and the fragment-bound select listener together.
        ColorPickerDialogBuilder.ColorPickerOkListener okListener = new ColorPickerDialogBuilder.ColorPickerOkListener(pickerBuilder, selectListener);
        androidx.appcompat.app.AlertDialog.Builder params = alertBuilder;
        // Labels and listeners are written into the builder's params, so they must be set before
        // build() is called.
        params.setPositiveButton("OK", okListener);
        // One shared instance serves every dialog, since Cancel keeps no per-dialog state.
        NoOpClickListener cancelListener = NoOpClickListener.instance;
        params.setNegativeButton("Cancel", cancelListener);
        pickerBuilder.build().show();
    }
}
