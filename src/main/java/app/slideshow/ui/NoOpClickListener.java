/*
 * Shared single-instance dialog button listener; a click reads
 * ColorPickerDialogBuilder.selectedColor and changes no state.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = ColorPickerDialogBuilder.selectedColor;
    }
}
