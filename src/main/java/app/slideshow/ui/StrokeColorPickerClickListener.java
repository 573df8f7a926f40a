/*
 * Click handler for the Stroke page's colour button. Each click builds a colour wheel dialog on
 * the fragment's activity, wires its OK button to a new StrokeColorPickListener for that fragment
 * and its Cancel button to a listener that changes nothing, then shows it. The chosen colour
 * reaches the fragment's strokeController only through OK.
 */
package app.slideshow.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

import java.util.Objects;

public final class StrokeColorPickerClickListener implements View.OnClickListener {
    public final StrokeFragment fragment;

    public StrokeColorPickerClickListener(StrokeFragment strokeFragment) {
        this.fragment = strokeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StrokeFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException when getActivity() returns null, before any dialog is built.
        Objects.requireNonNull(activity);
        ColorPickerDialogBuilder colorPickerDialogBuilder = new ColorPickerDialogBuilder(activity);
        // The title is a fixed English string, not a string resource.
        colorPickerDialogBuilder.builder.setTitle("Select color");
        // Uses the flower wheel with density 12.
        colorPickerDialogBuilder.setWheelType(ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        colorPickerDialogBuilder.colorPickerView.setDensity(12);
        // Made per click, so each dialog reports to the fragment this listener was built for.
        StrokeColorPickListener dialogChoiceListener = new StrokeColorPickListener(fragment);
        androidx.appcompat.app.AlertDialog.Builder alertBuilder = colorPickerDialogBuilder.builder;
        // OK is paired with a listener that wraps this fragment's StrokeColorPickListener. Cancel
        // uses the shared no-op instance.
        ColorPickerDialogBuilder.ColorPickerOkListener colorPickerOkListener = new ColorPickerDialogBuilder.ColorPickerOkListener(colorPickerDialogBuilder, dialogChoiceListener);
        // params and alertBuilder are the same builder object as colorPickerDialogBuilder.builder.
        androidx.appcompat.app.AlertDialog.Builder params = alertBuilder;
        params.setPositiveButton("OK", colorPickerOkListener);
        TextColorCancelListener noOpDialogClickListener2 = TextColorCancelListener.INSTANCE;
        // Cancel only closes the dialog.
        params.setNegativeButton("Cancel", noOpDialogClickListener2);
        // All button settings go on the builder before build(), so the dialog that is shown
        // carries them.
        colorPickerDialogBuilder.build().show();
    }
}
