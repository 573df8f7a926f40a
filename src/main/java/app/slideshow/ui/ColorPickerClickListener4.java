package app.slideshow.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.FragmentActivity;

import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

import java.util.Objects;

/**
 * Opens a flower-style color wheel dialog. OK goes through ColorPickerOkListener to
 * ItemSelectListener2.
 */
public final class ColorPickerClickListener4 implements View.OnClickListener {
    public final ColorHighlightFragment fragment;

    public ColorPickerClickListener4(ColorHighlightFragment state) {
        this.fragment = state;
    }

    @Override
    public final void onClick(View view) {
        ColorHighlightFragment state = this.fragment;
        FragmentActivity activity = state.e();
        // Throws if e() returns null, before any dialog is built.
        Objects.requireNonNull(activity);
        ColorWheelDialogBuilder pickerBuilder = new ColorWheelDialogBuilder(activity);
        pickerBuilder.builder.a_5.d = "Select color";
        pickerBuilder.setWheelType(ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        pickerBuilder.colorPickerView.setDensity(12);
        ItemSelectListener2 selectListener = new ItemSelectListener2(state);
        a.b.k.f.a_2 alertBuilder = pickerBuilder.builder;
        ColorPickerOkListener okListener = new ColorPickerOkListener(pickerBuilder, selectListener);
        AlertController.b_2 params = alertBuilder.a_5;
        // Labels and listeners are written into the builder's params, so they must be set before
        // build() is called.
        params.g = "OK";
        params.h = okListener;
        NoOpClickListener cancelListener = NoOpClickListener.instance;
        params.i = "Cancel";
        params.j = cancelListener;
        pickerBuilder.build().show();
    }
}
