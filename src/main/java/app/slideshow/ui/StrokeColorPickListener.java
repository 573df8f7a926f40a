/*
 * Result handler for the stroke colour dialog. StrokeColorPickerClickListener makes one per click,
 * and its onSelect passes the chosen value to the fragment's strokeController and repaints the
 * picker button.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.R;

public final class StrokeColorPickListener implements MultiChoiceCallback {

    public final StrokeFragment owner;

    public StrokeColorPickListener(StrokeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelect(DialogInterface dialog, int which, Integer[] selected) {
        // Nothing happens without a strokeController. Otherwise the chosen index goes to the
        // controller, and the picker button is redrawn with that selection and the icChecked
        // colour.
        if (this.owner.strokeController != null) {
            this.owner.strokeController.onStrokeColorChanged(which);
            ColorDelegate delegate =
                    this.owner.btnPickerColorStroke.getDelegate();
            // The same value that was sent to the controller becomes the button's background
            // colour.
            delegate.backgroundColor = which;
            delegate.updateBackground();
            ColorDelegate delegate2 =
                    owner.btnPickerColorStroke.getDelegate();

            // getResources needs the fragment attached to a context, or it throws
            // IllegalStateException.
            int color = this.owner.getResources()
                    .getColor(R.color.icChecked);
            delegate2.strokeColor = color;
            delegate2.updateBackground();
        }
    }

}
