/*
 * Pairs an AlertDialog.Builder with one ColorPickerViewColorpicker made on the same context.
 * setWheelType returns this for chaining. build wraps the wheel in a padded FrameLayout, sets that
 * as the dialog's view and creates the dialog. Buttons added to builder must come before build to
 * appear.
 */
package app.slideshow.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

/**
 * Builds an alert dialog around a colour wheel. The callers set title and buttons on builder;
 * OK goes through a ColorPickerOkListener, which passes the picked colour on.
 */
public class ColorPickerDialogBuilder {
    /**
     * The colour last picked with OK in any picker dialog.
     */
    public static int selectedColor;
    public final AlertDialog.Builder builder;
    public final ColorPickerViewColorpicker colorPickerView;

    public ColorPickerDialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
        this.colorPickerView = new ColorPickerViewColorpicker(context);
    }

    public ColorPickerDialogBuilder setWheelType(ColorPickerViewColorpicker.WHEEL_TYPE wheelType) {
        colorPickerView.setWheelType(wheelType);
        return this;
    }

    /**
     * Call once per instance: the same wheel view added to a second FrameLayout already has a
     * parent, and Android throws IllegalStateException.
     */
    public AlertDialog build() {
        FrameLayout layout = new FrameLayout(builder.getContext());
        // 16dp padding, for example 48 px at density 3.0.
        int padding = (int) (16 * builder.getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(colorPickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(layout);
        return builder.create();
    }

    /**
     * OK button: hands the wheel's colour to the callback.
     */
    public static class ColorPickerOkListener implements DialogInterface.OnClickListener {
        public final ColorPickerDialogBuilder dialogBuilder;
        public final MultiChoiceCallback callback;

        public ColorPickerOkListener(ColorPickerDialogBuilder dialogBuilder, MultiChoiceCallback callback) {
            this.dialogBuilder = dialogBuilder;
            this.callback = callback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Overwrites the static on every OK, so the last dialog confirmed wins across all
            // pickers.
            selectedColor = dialogBuilder.colorPickerView.getSelectedColor();
            // The array holds only the same colour, so a callback gets one value either way.
            callback.onSelect(dialog, selectedColor, new Integer[]{selectedColor});
        }
    }
}
