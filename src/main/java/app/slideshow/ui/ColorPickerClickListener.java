/*
 * Opens a color picker dialog over the label-editing activity each time the attached view is
 * clicked. The chosen color goes back to that activity through the listener chain set up in
 * onClick.
 */
package app.slideshow.ui;

import android.view.View;


import com.app.videomaker.photomusic.AddLabelForVideoActivityVideoSlideshow;
import com.app.videomaker.photomusic.ColorPickerViewColorpicker;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final AddLabelForVideoActivityVideoSlideshow activity;

    public ColorPickerClickListener(AddLabelForVideoActivityVideoSlideshow activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        // Builds a flower-wheel color picker with density 12. OK sends the picked color through
        // ColorPickerOkListener to ItemSelectListener. Cancel uses the shared
        // CancelOnClickListener.
        AddLabelForVideoActivityVideoSlideshow activity = this.activity;
        ColorPickerDialogBuilder with = new ColorPickerDialogBuilder(activity);
        // The title and both buttons are set on the AlertDialog.Builder held in with.builder, the
        // builder that with.build() later uses.
        with.builder.setTitle("Select color");
        with.setWheelType(ColorPickerViewColorpicker.WHEEL_TYPE.FLOWER);
        with.colorPickerView.setDensity(12);
        // The picked-color listener wraps the same activity that launched the picker.
        // ColorPickerOkListener is given both the builder and this listener.
        ItemSelectListener pickedListener = new ItemSelectListener(activity);
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = with.builder;
        ColorPickerDialogBuilder.ColorPickerOkListener positiveListener = new ColorPickerDialogBuilder.ColorPickerOkListener(with, pickedListener);
        androidx.appcompat.app.AlertDialog.Builder params = dialogBuilder;
        params.setPositiveButton("OK", positiveListener);
        CancelOnClickListener cancelListener = CancelOnClickListener.INSTANCE;
        params.setNegativeButton("Cancel", cancelListener);
        // A new builder and dialog are created on every click, so each click shows a fresh picker.
        with.build().show();
    }
}
