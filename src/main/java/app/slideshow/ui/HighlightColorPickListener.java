/*
 * Receives the colour picked in the highlight fragment's dialog and passes it to the fragment's
 * HighlightListener. It then repaints the fragment's swatch with that colour as background and a
 * checked stroke. The which argument is used directly as the colour value, and the Integer array
 * is ignored.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.R;

public final class HighlightColorPickListener implements MultiChoiceCallback {

    public final ColorHighlightFragment owner;

    public HighlightColorPickListener(ColorHighlightFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSelect(DialogInterface dialog, int which, Integer[] integers) {
        // The listener is read at each selection, so one set after the dialog opened is still
        // used.
        HighlightListener cb = owner.listener;
        // Without an item callback nothing happens, including the picker highlight.
        if (cb != null) {
            cb.setFrameColor(which);
            ColorDelegate delegate = owner.colorPickerFrame.getDelegate();
            delegate.backgroundColor = which;
            delegate.updateBackground();

            // After the index update, the selected colour is set to icChecked; each step redraws
            // the background.
            ColorDelegate checkedDelegate = owner.colorPickerFrame.getDelegate();
            checkedDelegate.strokeColor = owner.getResources().getColor(R.color.icChecked);
            checkedDelegate.updateBackground();
        }
    }
}
