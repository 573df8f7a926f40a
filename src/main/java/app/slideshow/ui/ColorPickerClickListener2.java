package app.slideshow.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.FragmentActivity;

import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

import java.util.Objects;

public final class ColorPickerClickListener2 implements View.OnClickListener {
    public final StrokeFragment fragment;

    public ColorPickerClickListener2(StrokeFragment strokeFragment) {
        this.fragment = strokeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StrokeFragment fragment = this.fragment;
        FragmentActivity activity = fragment.e();
        // Throws NullPointerException when e() returns null, before any dialog is built.
        Objects.requireNonNull(activity);
        ColorPickerDialogBuilder colorPickerDialogBuilder = new ColorPickerDialogBuilder(activity);
        colorPickerDialogBuilder.builder.a_5.d = "Select color";
        // Uses the flower wheel with density 12.
        colorPickerDialogBuilder.setWheelType(ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        colorPickerDialogBuilder.colorPickerView.setDensity(12);
        DialogChoiceListener dialogChoiceListener = new DialogChoiceListener(fragment);
        a.b.k.f.a_2 alertBuilder = colorPickerDialogBuilder.builder;
        // OK is paired with a listener that wraps this fragment's DialogChoiceListener. Cancel
        // uses the shared no-op instance.
        ColorPickerDialogBuilder.ColorPickerOkListener colorPickerOkListener = new ColorPickerDialogBuilder.ColorPickerOkListener(colorPickerDialogBuilder, dialogChoiceListener);
        AlertController.AlertParams params = alertBuilder.a_5;
        params.g = "OK";
        params.h = colorPickerOkListener;
        NoOpDialogClickListener2 noOpDialogClickListener2 = NoOpDialogClickListener2.INSTANCE;
        params.i = "Cancel";
        params.j = noOpDialogClickListener2;
        // All button settings go on the builder before build(), so the dialog that is shown
        // carries them.
        colorPickerDialogBuilder.build().show();
    }
}
