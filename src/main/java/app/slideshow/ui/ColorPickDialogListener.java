/*
 * Forwards a color picked in a dialog to the fragment's text style listener, then repaints the
 * fragment's picker button with that color as its background and the checked color as its stroke.
 */
package app.slideshow.ui;

import android.content.DialogInterface;

import com.app.videomaker.photomusic.R;

public final class ColorPickDialogListener implements MultiChoiceCallback {
    
    public final TextColorFragment fragment;

    public ColorPickDialogListener(TextColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(DialogInterface dialog, int which, Integer[] options) {
        TextColorListener listener = fragment.textStyleController;
        // With no listener, nothing changes, not even the button.
        if (listener != null) {
            listener.onValueChanged(which);
            ColorDelegate delegate = fragment.colorPickerButton.getDelegate();
            delegate.backgroundColor = which;
            delegate.updateBackground();
            ColorDelegate delegate2 = fragment.colorPickerButton.getDelegate();
            delegate2.strokeColor = fragment.getResources().getColor(R.color.icChecked);
            delegate2.updateBackground();
        }
    }
}
