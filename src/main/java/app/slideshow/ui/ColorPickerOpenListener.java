package app.slideshow.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

import java.util.Objects;

/**
 * ColorPickerOpenListener – opens the colour wheel dialog
 * ({@link ColorPickerDialogBuilder}); the picked colour is handled by a
 * {@link ColorPickDialogListener} for the {@link TextColorFragment}.
 */
public final class ColorPickerOpenListener implements View.OnClickListener {

    public final TextColorFragment host;

    public ColorPickerOpenListener(TextColorFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        TextColorFragment host = this.host;
        FragmentActivity activity = host.getActivity();
        // Throws NullPointerException at once when the fragment has no activity, before any dialog
        // exists.
        Objects.requireNonNull(activity);
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
        builder.builder.setTitle("Select color");
        builder.setWheelType(
                ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        // Same wheel type and density as ColorPickerLauncherListener; only the result listener
        // differs.
        builder.colorPickerView.setDensity(12);
        ColorPickDialogListener selectListener = new ColorPickDialogListener(host);
        ColorPickerDialogBuilder.ColorPickerOkListener okListener =
                new ColorPickerDialogBuilder.ColorPickerOkListener(builder, selectListener);
        builder.builder.setPositiveButton("OK", okListener);
        // Cancel uses the shared TextColorCancelListener.INSTANCE rather than a new listener per
        // click.
        TextColorCancelListener cancelListener = TextColorCancelListener.INSTANCE;
        builder.builder.setNegativeButton("Cancel", cancelListener);
        builder.build().show();
    }
}
